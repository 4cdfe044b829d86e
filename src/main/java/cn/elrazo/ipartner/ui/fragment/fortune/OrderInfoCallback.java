/*
 * Handles each request OrderInfoActivity makes, with tag deciding what a success means. One
 * instance serves one request. After a refund, success builds a new instance tagged "orderDetail",
 * stores it in activity.requestCallback and queries the order again, so the reload's answer lands
 * in the detail branch.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.CheckBankAuthBean;
import cn.elrazo.ipartner.bean.response.OrderDetailBean;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * tag routes the response: "orderDetail" shows the order, "check" opens payment (SMS page or bank
 * authentication), "refund" confirms the refund request and reloads the order.
 */
class OrderInfoCallback extends JsonResponseCallback {
	final OrderInfoActivity activity;
	private String tag;

	public OrderInfoCallback(OrderInfoActivity activity, Context context, Class response, String tag) {
		super(context, response, tag);
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		activity.dismissProgress();
		if ("orderDetail".equals(tag)) {
			// The detail is kept on the activity because the "check" branch later takes its sum as
			// the payment amount.
			activity.orderDetail = (OrderDetailBean) response;
			activity.showOrderDetail(activity.orderDetail);
			activity.setupAdapter();
		} else if ("check".equals(tag)) {
			// Until a detail has loaded, the amount falls back to the "price" extra the page was
			// opened with.
			activity.startActivity(ConfirmOrderActivity.paymentIntent(activity, (CheckBankAuthBean) response,
					activity.orderTermNum, activity.orderDetail != null ? activity.orderDetail.getSumAmt() : activity.extras.getString("price")));
			// The payment flow reopens the order detail when it is done.
			ActivityStack.getInstance().finishTopActivity();
		} else if ("refund".equals(tag)) {
			ToastUtil.showShortToast(activity, response.getRspMsg());
			activity.completedBtn.setText("完成");
			// The flag is cleared before the reload answers, so it already reflects the request
			// just made.
			activity.canRefund = false;
			// Reload so the progress shows the refund request.
			activity.requestCallback = new OrderInfoCallback(activity, activity, OrderDetailBean.class, "orderDetail");
			activity.apiService.queryOrderDetail(GlobalParams.loginName, activity.orderTermNum, activity.requestCallback);
		}
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}

	@Override
	public void onStart() {
		// The base class's start handling runs first, then the wait dialog appears.
		super.onStart();
		activity.showProgress("请稍候...");
	}
}
