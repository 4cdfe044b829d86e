/*
 * Subclasses Gson's TypeToken so the full generic type BaseListInfoBean<BrandYearsBean> is kept at
 * runtime for parsing a response.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import cn.elrazo.ipartner.bean.response.BaseListInfoBean;
import cn.elrazo.ipartner.bean.response.BrandYearsBean;

import com.google.gson.reflect.TypeToken;

class BrandYearsListToken extends
		TypeToken<BaseListInfoBean<BrandYearsBean>> {
	final PosMercInfoActivity activity;

	BrandYearsListToken(PosMercInfoActivity activity) {
		this.activity = activity;
	}
}
