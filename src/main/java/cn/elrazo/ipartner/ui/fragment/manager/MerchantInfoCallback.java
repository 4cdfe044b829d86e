package cn.elrazo.ipartner.ui.fragment.manager;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;

/**
 * 商户信息请求回调
 *
 * 处理 FileApi.queryPosMerchant()、queryQposMerchant() 的响应，解析商户详细信息。
 * 使用统一的 infoType 参数区分 POS 和 QPOS 两种信息类型。
 *
 */
class MerchantInfoCallback extends JsonResponseCallback {

    private String infoType;

    final MerchantInfoActivity activity;

    /**
     * @param mercInfoActivity MerchantInfoActivity 实例
     * @param context 上下文
     * @param responseClass 响应数据类型 (MercPosBean.class 或 MercQPOSBean.class)
     * @param infoType 信息类型标识（区分 POS 和 QPOS）
     */
    public MerchantInfoCallback(MerchantInfoActivity mercInfoActivity, Context context,
            Class responseClass, String infoType) {
        // infoType goes to the superclass and is also kept here, because handleInfoResponse
        // dispatches on the same string.
        super(context, responseClass, infoType);
        activity = mercInfoActivity;
        this.infoType = infoType;
    }

    /**
     * 请求开始：显示加载提示
     */
    @Override
    public void onStart() {
        activity.showProgress("请稍候...");
    }

    /**
     * 请求结束：取消加载提示
     */
    @Override
    public void onRequestFinished() {
        activity.dismissProgress();
    }

    /**
     * 业务判定成功：委托给 Activity 处理具体的商户信息响应
     */
    @Override
    public void onBusinessSuccess(BaseResponse responseData) {
        // Progress is dismissed before delegating, so it is gone before the page fills its views.
        activity.dismissProgress();
        activity.handleInfoResponse(infoType, responseData);
    }

    /**
     * 业务判定失败
     */
    @Override
    public void onBusinessFailure(BaseResponse failureResponse) {
        // A business failure only dismisses progress; no message is shown and the views stay
        // empty.
        activity.dismissProgress();
    }
}
