/*
 * Subclasses Gson's TypeToken so the full generic type BaseListInfoBean<MercFieldBean> is kept at
 * runtime for parsing a response.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import cn.elrazo.ipartner.bean.response.BaseListInfoBean;
import cn.elrazo.ipartner.bean.response.MercFieldBean;

import com.google.gson.reflect.TypeToken;

class MercFieldListToken extends
		TypeToken<BaseListInfoBean<MercFieldBean>> {
	final PosMercInfoActivity activity;

	MercFieldListToken(PosMercInfoActivity activity) {
		this.activity = activity;
	}
}
