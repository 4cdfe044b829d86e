/*
 * JSON response callback for HomeContractFragment requests: it shows the fragment's loading dialog
 * on start and hides it on finish, success and failure. A successful response is routed by
 * requestType: "openStatu" is cast to ResResult and passed to handleResult, and any other type is
 * cast to AgentInfo and opens the identity screen.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.Context;

import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.ResResult;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

public class ContractInfoCallback extends JsonResponseCallback {

        final HomeContractFragment fragment;

        private String requestType;
        public ContractInfoCallback(HomeContractFragment fragment, Context context, Class<?> clazz, String requestType) {
            super(context, clazz, requestType);
            this.fragment = fragment;
            this.requestType = requestType;
        }
        @Override
        public void onRequestFinished() {
            fragment.loadingDialog.dismiss();
        }

        @Override
        public void onBusinessSuccess(BaseResponse response) {
            fragment.loadingDialog.dismiss();
            // The response class given to the constructor must match this branch, or the cast
            // throws ClassCastException; agent-info requests are built with AgentInfo.class.
            if("openStatu".equals(requestType)) {
                ResResult result = (ResResult)response;
                fragment.handleResult(result);
            }else {
                AgentInfo agentInfo = (AgentInfo)response;
                fragment.startIdentityInfo(agentInfo);
            }

        }

        @Override
        public void onBusinessFailure(BaseResponse response) {
            fragment.loadingDialog.dismiss();
            // On failure the server's response message is shown as a short toast and no screen is
            // opened.
            ToastUtil.showShortToast(fragment.getActivity(), response.getRspMsg());
        }

        @Override
        public void onStart() {
            fragment.loadingDialog.show();
        }
    }
