/*
 * Subclasses Gson's TypeToken to keep the generic type List<PosAddressInfo> at runtime, so JSON
 * can be parsed into that list.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import cn.elrazo.ipartner.bean.PosAddressInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PosAddressListToken extends TypeToken<List<PosAddressInfo>> {
	final PosAddressInfoActivity activity;

	PosAddressListToken(PosAddressInfoActivity activity) {
		this.activity = activity;
	}
}
