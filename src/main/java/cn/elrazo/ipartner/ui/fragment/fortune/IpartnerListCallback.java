/*
 * Reports a partner-list request to IpartnerListActivity's tab list, resetting the list's refresh
 * and filter states before showing the partners or the error.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.PartnerListInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * Ends the tab list's refresh and load-more states and unlocks its first filter on every outcome,
 * then either shows the partners or toasts rspMsg.
 */
class IpartnerListCallback extends JsonResponseCallback{

	final IpartnerListActivity activity;
	
	public IpartnerListCallback(
			final IpartnerListActivity activity,
			final Context context,
			final Class<?> clazz, String action) {
		super(context, clazz, action);
		this.activity = activity;
	}


	@Override
	public void onRequestFinished() {
		this.activity.tabListView.onPullDownRefreshComplete();
		this.activity.tabListView.onPullUpRefreshComplete();
		// All three callbacks repeat these resets, so whichever of them runs, the spinners stop
		// and the filter is clickable again.
		this.activity.tabListView.setFirstConditionClickable(true);
	}


	@Override
	public void onBusinessSuccess(final BaseResponse response) {
		this.activity.tabListView.onPullDownRefreshComplete();
		this.activity.tabListView.onPullUpRefreshComplete();
		this.activity.tabListView.setFirstConditionClickable(true);
		// The refresh time is stamped only on success, so a failed request leaves the previous
		// time shown.
		this.activity.updateRefreshTime();
		
		// The cast needs the callback to have been built with PartnerListInfo as clazz.
		PartnerListInfo infoResponse = (PartnerListInfo) response;
		this.activity.showPartnerList(infoResponse);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		this.activity.tabListView.onPullDownRefreshComplete();
		this.activity.tabListView.onPullUpRefreshComplete();
		
		ToastUtil.showShortToast(this.activity, response.getRspMsg());	
		this.activity.tabListView.setFirstConditionClickable(true);
	}

}
