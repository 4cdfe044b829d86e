/*
 * Subclasses Gson's TypeToken so the full generic type BaseListInfoBean<CompanyTypeBean> is kept
 * at runtime for parsing a response.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import cn.elrazo.ipartner.bean.response.BaseListInfoBean;
import cn.elrazo.ipartner.bean.response.CompanyTypeBean;

import com.google.gson.reflect.TypeToken;

class CompanyTypeListToken extends
		TypeToken<BaseListInfoBean<CompanyTypeBean>> {
	final PosMercInfoActivity activity;

	CompanyTypeListToken(PosMercInfoActivity activity) {
		this.activity = activity;
	}
}
