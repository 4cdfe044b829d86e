/*
 * Binds the profile page header inside a given view. The caller sets the name, VIP and ratio
 * texts, and each setter overwrites the previous text. An info icon opens WebViewActivity with the
 * protocol extra 1008.
 */
package cn.elrazo.ipartner.header;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.ui.WebViewActivity;

/**
 * 个人页面的头部
 * 
 */
public class UserInfoHeader implements View.OnClickListener {
	private TextView usernameTv;
	private TextView vipTv;
	private TextView ratioTv;
	private ImageView infoIv;

	private Activity activity;
	private View view;

	public UserInfoHeader(Activity activity, View view) {
		this.activity = activity;
		this.view = view;

		usernameTv = (TextView) view.findViewById(R.id.username_tv);
		vipTv = (TextView) view.findViewById(R.id.vip_tv);
		ratioTv = (TextView) view.findViewById(R.id.ratio_main_tv);
		infoIv = (ImageView) view.findViewById(R.id.info_iv);

		// The flag is read only here, so later changes to GlobalParams.showInfoEntry do not affect
		// an existing header. INVISIBLE keeps the icon's space in the layout.
		infoIv.setVisibility(GlobalParams.showInfoEntry ? View.VISIBLE : View.INVISIBLE);

		infoIv.setOnClickListener(this);
	}

	public void setUsername(String name) {
		usernameTv.setText(name);
	}

	public void setVip(String vip) {
		vipTv.setText(vip);
	}

	public void setRatio(String ratio) {
		ratioTv.setText(ratio);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.info_iv:
				Intent introduceIntent = new Intent(activity, WebViewActivity.class);
				introduceIntent.putExtra("protocol", 1008);
				activity.startActivity(introduceIntent);
				break;
		}
	}
}
