package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.bean.AgentInfo;

/**
 * Starts the QPOS-typed agent info request once the dialog is closed.
 */
class ContractQposClickListener implements DialogInterface.OnClickListener {
        final HomeContractFragment fragment;

        ContractQposClickListener(HomeContractFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Set before the request is sent, so the flag already reflects the QPOS path when the
            // response arrives.
            fragment.dataFromBack = true;
            fragment.infoCallback = new ContractInfoCallback(fragment, fragment.getActivity(), AgentInfo.class, "获取合伙人信息");
            // Uses the same callback type and label as the plain agent-info request, but asks for
            // the details of the returned QPOS application (appCheckBusyRel).
            fragment.agentTask.checkBusinessRelation(GlobalParams.loginName, "QPOS", fragment.infoCallback);
        }
    }
