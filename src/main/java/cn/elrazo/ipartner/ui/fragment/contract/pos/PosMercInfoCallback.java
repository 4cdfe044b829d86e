/*
 * Turns the responses of the three merchant list requests into picker choices on
 * PosMercInfoActivity. The requestTag given at construction picks the branch: "companyList" fills
 * the company type fields, "yearsList" the brand years fields, and any other tag the merchant
 * field fields. Each branch stores the list, copies one text per item into a parallel names array
 * and hands it to showPicker with the same tag. onStart shows the progress text, and success,
 * failure and onRequestFinished each dismiss it.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseListInfoBean;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.BrandYearsBean;
import cn.elrazo.ipartner.bean.response.CompanyTypeBean;
import cn.elrazo.ipartner.bean.response.MercFieldBean;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

import java.lang.reflect.Type;

/**
 * Callback for the merchant list requests (company type, brand years, merchant field)
 */
class PosMercInfoCallback extends JsonResponseCallback {
	final PosMercInfoActivity activity;
	/**
	 * Kept so onBusinessSuccess can tell which list this response belongs to; the same value is
	 * also passed to the superclass.
	 */
	private String requestTag;

	public PosMercInfoCallback(PosMercInfoActivity activity,Context context,
			Type type, String requestTag) {
		super(context, type, requestTag);
		this.activity=activity;
		this.requestTag = requestTag;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		activity.dismissProgress();
		if ("companyList".equals(requestTag)) {
			// The cast relies on the response having been parsed with the Type that matches this
			// tag.
			activity.companyTypeInfo = (BaseListInfoBean<CompanyTypeBean>) response;
			activity.companyTypes = activity.companyTypeInfo.getListMap();
			// An empty or missing list leaves the picker closed and shows no message.
			if (activity.companyTypeInfo != null && activity.companyTypes != null
					&& activity.companyTypes.size() != 0) {
				// Names keep list order, so picker position i maps to companyTypes.get(i); with
				// three types, names[2] is the third type's getMercType().
				activity.companyTypeNames = new String[activity.companyTypes.size()];
				for (int i = 0; i < activity.companyTypes.size(); i++) {
					activity.companyTypeNames[i] = activity.companyTypes.get(i).getMercType();
				}
				activity.showPicker(activity.companyTypeNames, requestTag, "请选择公司类型");
			}
		} else if ("yearsList".equals(requestTag)) {
			activity.brandYearsInfo = (BaseListInfoBean<BrandYearsBean>) response;
			activity.brandYears = activity.brandYearsInfo.getListMap();
			if (activity.brandYearsInfo != null && activity.brandYears != null
					&& activity.brandYears.size() != 0) {
				activity.brandYearNames = new String[activity.brandYears.size()];
				for (int i = 0; i < activity.brandYears.size(); i++) {
					activity.brandYearNames[i] = activity.brandYears.get(i).getBdkMsg();
				}
				activity.showPicker(activity.brandYearNames, requestTag, "请选择品牌经营年限");
			}
		} else {
			activity.mercFieldInfo = (BaseListInfoBean<MercFieldBean>) response;
			activity.mercFields = activity.mercFieldInfo.getListMap();
			if (activity.mercFieldInfo != null && activity.mercFields != null
					&& activity.mercFields.size() != 0) {
				activity.mercFieldNames = new String[activity.mercFields.size()];
				for (int i = 0; i < activity.mercFields.size(); i++) {
					activity.mercFieldNames[i] = activity.mercFields.get(i).getMaMsg();
				}
				activity.showPicker(activity.mercFieldNames, requestTag, "请选择经营场所");
			}
		}
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}

	@Override
	public void onStart() {
		activity.showProgress("正在加载...");
	}

}
