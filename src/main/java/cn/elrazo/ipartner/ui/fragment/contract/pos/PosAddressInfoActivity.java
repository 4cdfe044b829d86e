/*
 * Edits the list of shop rows (name, phone, province, city, street address, terminal number) of a
 * POS application draft kept as JSON in preferences under the key passed as posInfoIndex. onResume
 * rereads the draft and, on the first pass only, builds rows from its shop JSON or one blank row.
 * The add and delete buttons grow or shrink the list from its end. Tapping a row's province or
 * city records that row and requests an area list, and the picked name and code land in the
 * TextView's text and tag. Next collects every row, writes them back into the draft, saves it and
 * asks for the attachment list through SignAttachmentCallback.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.PosAddressInfo;
import cn.elrazo.ipartner.bean.response.AreaBean;
import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.QualifyPicsInfo;
import cn.elrazo.ipartner.callback.SignAttachmentCallback;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.ItemDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PosAddressInfoActivity extends BaseActivity {

	private Intent intent;

	/**
	 * Serves both the area-list requests and the attachment query.
	 */
	private PosApi requester;
	/**
	 * Handed the saved draft just before the attachment query is sent.
	 */
	private SignAttachmentCallback callback;

	private LinearLayout container;
	private Button deleteButton;

	private Gson gson;
	/**
	 * Preference key of the draft, read from the posInfoIndex extra in onCreate and used by every
	 * resume.
	 */
	private String posIndex;
	/**
	 * Replaced from preferences on every resume, so the rows, not this object, hold the user's
	 * edits until Next saves them.
	 */
	private ApplyMercPosInfo mercPosInfo;

	private TitleWithTipHeader titleBar;
	private Handler handler = new PosAddressHandler(this);

	/**
	 * One inflated row per shop, in screen order; its size is what removeLastAddress,
	 * collectAddresses and onResume rely on.
	 */
	private ArrayList<View> addressViews;

	/** The shop row whose province or city is being picked, and the list shown for it. */
	TextView pickedProvTv, pickedCityTv;
	/**
	 * True when the city column was tapped; it picks the dialog title and the parent code of the
	 * area request.
	 */
	boolean pickingCity;
	List<AreaBean> areas;

	/**
	 * Needs setContentView to have run because it looks views up, and it creates addressViews,
	 * which onResume reads right after onCreate.
	 */
	private void initViews() {

		addressViews = new ArrayList<View>();

		titleBar = new TitleWithTipHeader(this, handler, "机具网点明细", "上一步", "下一步");
		titleBar.hideContent();

		deleteButton = (Button) findViewById(R.id.pos_addrinfo_delete_btn);
		container = (LinearLayout) findViewById(R.id.pos_addrinfo_container_ll);

		deleteButton.setOnClickListener(this);
		findViewById(R.id.pos_addrinfo_add_btn)
				.setOnClickListener(this);
		findViewById(R.id.next_btn).setOnClickListener(this);

	}

	/**
	 * A null addressInfo gives a blank row; otherwise every field is filled, with the province and
	 * city codes kept in the TextViews' tags for collectAddresses to read back.
	 */
	private void addAddressView(PosAddressInfo addressInfo) {

		View contentView = View
				.inflate(this, R.layout.layout_pos_addrdetail, null);

		addressViews.add(contentView);

		// the last child of the container is kept below the address views
		container.addView(contentView, container.getChildCount() - 1);

		TextView addressIndex = (TextView) contentView
				.findViewById(R.id.pos_addrdetail_index);
		TextView shopProvinceTv = (TextView) contentView
				.findViewById(R.id.pos_addrdetail_pro_tv);
		TextView shopCityTv = (TextView) contentView
				.findViewById(R.id.pos_addrdetail_city_tv);
		shopProvinceTv.setOnClickListener(this);
		shopCityTv.setOnClickListener(this);

		if (addressInfo != null) {

			((EditText) contentView.findViewById(R.id.pos_addrdetail_name_et))
					.setText(addressInfo.getShopName());
			((EditText) contentView.findViewById(R.id.pos_addrdetail_tel_et))
					.setText(addressInfo.getShopTel());
			shopProvinceTv.setText(addressInfo.getShopProvStr());
			shopProvinceTv.setTag(addressInfo.getShopProv());
			shopCityTv.setText(addressInfo.getShopCityStr());
			shopCityTv.setTag(addressInfo.getShopCity());
			((EditText) contentView.findViewById(R.id.pos_addrdetail_detail_et))
					.setText(addressInfo.getShopAddress());
			((EditText) contentView.findViewById(R.id.pos_addrdetail_terid_et))
					.setText(addressInfo.getTermNo());
		}

		// Numbered from the container size, so with the trailing child the first row reads 网点1,
		// and a third row, at child count 4, reads 网点3; since only the last row is ever removed,
		// the other rows keep correct numbers.
		addressIndex.setText("网点" + (container.getChildCount() - 1));

	}

	@SuppressWarnings("unchecked")
	private void loadShops() {

		// The shop field holds a JSON array of rows; the token supplies the generic list type Gson
		// needs, and rows are added in array order.
		List<PosAddressInfo> shops = gson.fromJson(mercPosInfo.getShop(),
				new PosAddressListToken(this).getType());
		for (int i = 0; i < shops.size(); i++) {
			addAddressView(shops.get(i));
		}

	}

	/**
	 * Returns the rows in screen order, or null after a toast at the first row with an empty
	 * field, so no partial list reaches the caller; text is not trimmed, so a field of spaces
	 * counts as filled.
	 */
	private ArrayList<PosAddressInfo> collectAddresses() {

		ArrayList<PosAddressInfo> addresses = new ArrayList<PosAddressInfo>();

		for (int i = 0; i < addressViews.size(); i++) {
			EditText shopNameEt = (EditText) addressViews.get(i).findViewById(
					R.id.pos_addrdetail_name_et);
			EditText shopTelEt = (EditText) addressViews.get(i).findViewById(
					R.id.pos_addrdetail_tel_et);
			EditText shopDetailEt = (EditText) addressViews.get(i)
					.findViewById(R.id.pos_addrdetail_detail_et);
			EditText terminalIdEt = (EditText) addressViews.get(i)
					.findViewById(R.id.pos_addrdetail_terid_et);
			TextView shopProvTv = (TextView) addressViews.get(i)
					.findViewById(R.id.pos_addrdetail_pro_tv);
			TextView shopCityTv = (TextView) addressViews.get(i)
					.findViewById(R.id.pos_addrdetail_city_tv);

			if (TextUtils.isEmpty(shopNameEt.getText().toString())
					|| TextUtils.isEmpty(shopTelEt.getText().toString())
					|| TextUtils.isEmpty(shopDetailEt.getText().toString())
					|| TextUtils.isEmpty(terminalIdEt.getText().toString())
					|| TextUtils.isEmpty(shopProvTv.getText().toString())
					|| TextUtils.isEmpty(shopCityTv.getText().toString())) {

				ToastUtil.showShortToast(this, "请先补全信息");

				// Null tells onClick to stop, and any rows gathered before this one are dropped.
				addresses = null;

				break;
			}

			PosAddressInfo addressInfo = new PosAddressInfo();
			addressInfo.setShopName(shopNameEt.getText().toString());
			addressInfo.setShopTel(shopTelEt.getText().toString());
			// The tag holds the area code, while the text holds only the display name.
			addressInfo.setShopProv(shopProvTv.getTag().toString());
			addressInfo.setShopProvStr(shopProvTv.getText().toString());
			addressInfo.setShopCity(shopCityTv.getTag().toString());
			addressInfo.setShopCityStr(shopCityTv.getText().toString());
			addressInfo.setShopAddress(shopDetailEt.getText().toString());
			addressInfo.setTermNo(terminalIdEt.getText().toString());

			addresses.add(addressInfo);

		}

		return addresses;
	}

	/**
	 * Shows the province or city list for pickedProvTv / pickedCityTv; the choice (see
	 * ShopAreaSelectListener) fills the text and keeps the code in the view's tag.
	 */
	void showAreaPicker(List<AreaBean> areas) {
		// Kept so the dialog's item positions match the entries of this list.
		this.areas = areas;
		String[] names = new String[areas.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = areas.get(i).getPro_name();
		}
		new ItemDialog(this, names).buildDialog(new ShopAreaSelectListener(this),
				pickingCity ? "请选择城市" : "请选择省份").show();
	}

	private void addEmptyAddress() {
		addAddressView(null);
	}

	private void removeLastAddress() {

		// Removes the newest entry from both the list and the container. onClick disables delete
		// once one entry is left, as onResume does for a single first entry.
		container.removeView(addressViews.remove(addressViews.size() - 1));

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.pos_addrinfo_delete_btn:
			removeLastAddress();
			// Two children mean one row plus the trailing child, so the last row cannot be
			// deleted.
			if (container.getChildCount() == 2)
				deleteButton.setEnabled(false);
			break;
		case R.id.pos_addrinfo_add_btn:
			// After an add at least two rows exist, so deletion is allowed again.
			deleteButton.setEnabled(true);
			addEmptyAddress();
			break;
		case R.id.pos_addrdetail_pro_tv:
		case R.id.pos_addrdetail_city_tv:
			// The tapped row's province and city; a city is picked under the row's province code.
			View row = (View) view.getParent().getParent();
			pickedProvTv = (TextView) row.findViewById(R.id.pos_addrdetail_pro_tv);
			pickedCityTv = (TextView) row.findViewById(R.id.pos_addrdetail_city_tv);
			// Compared by identity against the row's own city view, so one case serves both
			// columns.
			pickingCity = view == pickedCityTv;
			if (pickingCity && pickedProvTv.getTag() == null) {
				ToastUtil.showShortToast(this, "请先选择省份");
			} else {
				// Provinces are requested under the parent code 000000, cities under the province
				// code in the row's tag, which the branch above ensures is set.
				requester.queryList("PROCTY", pickingCity ? pickedProvTv.getTag().toString() : "000000",
						new PosAreasCallback(this, this, AreasBeanInfo.class, "请求区域列表"));
			}
			break;
		case R.id.next_btn:

			// Null means a row was incomplete; nothing is saved and the screen stays.
			ArrayList<PosAddressInfo> shops = collectAddresses();
			if (shops != null) {

				// Every row is complete here and at least one exists, so the first row's province,
				// city and address joined, e.g. "浙江省" + "杭州市" + "文三路1号", become the draft's first
				// address.
				PosAddressInfo addressInfo = shops.get(0);
				mercPosInfo.setShopFirstAddress(addressInfo.getShopProvStr()
						+ addressInfo.getShopCityStr()
						+ addressInfo.getShopAddress());
				mercPosInfo.setShop(gson.toJson(shops));

				// Saved under the draft's own index before the query, so a later resume rereads
				// the rows just collected.
				PrefsHelper.putString(this, mercPosInfo.getIndex(),
						gson.toJson(mercPosInfo));

				callback.setPosInfo(mercPosInfo);
				requester.queryQualifyPics("POSMERCAPP",
						mercPosInfo.getComType(), "", "POS", callback);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets up the draft key, the request object and the callback before onResume runs, and
		// initViews follows setContentView so its lookups find the layout.
		gson = new Gson();
		intent = getIntent();
		posIndex = intent.getStringExtra("posInfoIndex");

		requester = new AgentRequest();

		callback = new SignAttachmentCallback(PosAddressInfoActivity.this,
				QualifyPicsInfo.class, "获取附件列表");

		setContentView(R.layout.activity_pos_addrinfo);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reread on each resume so changes that other screens saved under the same key are picked
		// up.
		String posTempJson = PrefsHelper.getString(this, posIndex, "");
		Gson gson = new Gson();
		mercPosInfo = gson.fromJson(posTempJson, ApplyMercPosInfo.class);
		// address views are only built once, not again on every resume
		if (addressViews.isEmpty()) {
			if (!TextUtils.isEmpty(mercPosInfo.getShop()))
				loadShops();
			else
				addEmptyAddress();
			// a single shop row cannot be deleted
			deleteButton.setEnabled(addressViews.size() > 1);
		}
	}
}
