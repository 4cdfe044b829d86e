package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.bean.AgentInfo;

class ContractAgentInfoClickListener implements DialogInterface.OnClickListener {
        final HomeContractFragment fragment;

        ContractAgentInfoClickListener(HomeContractFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // With no partner name on record (login stores it in agentName), the blank identity
            // screen opens and no request is made. Otherwise agent info is fetched, with dataFromBack false, unlike the QPOS
            // path.
            if(TextUtils.isEmpty(GlobalParams.agentName)) {
                fragment.startBlankIdentityInfo();
            }else {
                fragment.dataFromBack = false;
                // The callback is stored on the fragment before the request is sent, and the
                // request is sent with an empty phone.
                fragment.infoCallback = new ContractInfoCallback(fragment, fragment.getActivity(), AgentInfo.class, "获取合伙人信息");
                fragment.agentTask.queryAgentInfo(GlobalParams.loginName, "", fragment.infoCallback);
            }

        }
    }
