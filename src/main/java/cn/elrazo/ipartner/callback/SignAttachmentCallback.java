/*
 * After a qualification-picture query succeeds, opens the sign-attachment screen and hands it
 * every piece of contract state stored on this callback. The setters must be called before the
 * request finishes. setPosInfo or setQposInfo also sets the TYPE extra, so the setter called last
 * decides it. Progress is shown through the host BaseActivity in onStart and dismissed on every
 * finishing path.
 */
package cn.elrazo.ipartner.callback;

import android.content.Intent;

import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.MercQPOSBean;
import cn.elrazo.ipartner.bean.response.QualifyPicsInfo;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.ui.fragment.contract.common.SignAttachmentActivity;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * 查询资质图片后跳转到签约附件页的回调
 */
public class SignAttachmentCallback extends JsonResponseCallback {
    private ApplyMercQposInfo qposInfo;
    private BaseActivity activity;
    /**
     * Stays null when neither info setter is called; the null is then sent as the TYPE extra.
     */
    private String type;
    private ApplyMercPosInfo posInfo;
    private MercQPOSBean mercQposBean;
    /**
     * Sent as the ifAgain extra; it defaults to false when setAgain is not called.
     */
    private boolean again;

    public SignAttachmentCallback(BaseActivity context, Class<? extends BaseResponse> responseClass, String tag) {
        super(context, responseClass, tag);
        this.activity = context;
    }

    @Override
    public void onRequestFinished() {
        activity.dismissProgress();
    }

    /**
     * Calling both info setters keeps both beans, but type keeps only the value from the last
     * call.
     */
    public void setPosInfo(ApplyMercPosInfo posInfo) {
        type = "POS";
        this.posInfo = posInfo;
    }

    public void setQposInfo(ApplyMercQposInfo qposInfo) {
        type = "QPOS";
        this.qposInfo = qposInfo;
    }

    @Override
    public void onBusinessSuccess(BaseResponse response) {
        activity.dismissProgress();
        QualifyPicsInfo qualifyPicsInfo = ((QualifyPicsInfo) response);
        // An empty picture list shows a toast and does not navigate. A null list throws, and the
        // base onSuccess turns that into onFailure.
        if (qualifyPicsInfo.getListPic().size() == 0) {
            ToastUtil.showShortToast(activity, "");
        } else {
            Intent intent = new Intent(activity, SignAttachmentActivity.class);
            // All five extras are always added, so fields never set arrive as null, and ifAgain
            // arrives as false.
            intent.putExtra("TYPE", type);
            intent.putExtra("picInfos", qualifyPicsInfo);
            intent.putExtra("qposInfo", qposInfo);
            intent.putExtra("mercQPOSBean", mercQposBean);
            intent.putExtra("posInfo", posInfo);
            intent.putExtra("ifAgain", again);
            activity.startActivity(intent);
        }
    }

    public void setMercQposBean(MercQPOSBean mercQposBean) {
        this.mercQposBean = mercQposBean;
    }

    public void setAgain(boolean again) {
        this.again = again;
    }

    @Override
    public void onBusinessFailure(BaseResponse response) {
        activity.dismissProgress();
        ToastUtil.showShortToast(activity, response.getRspMsg());
    }

    @Override
    public void onStart() {
        activity.showProgress("");
    }
}
