/*
 * Shows the about page: a title header, the app version text and a QR image whose long press opens
 * a QrSaveDialog. onCreate sets the layout before initViews, because every view lookup in
 * initViews depends on it.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.widget.QrSaveDialog;

/**
 * 关于我们
 * 
 * @ClassName AboutActivity
 */
public class AboutActivity extends BaseActivity implements OnLongClickListener {

	private TitleHeader titleHeader;
	private TextView versionTv;
	private ImageView qrImage;

	private Handler handler = new AboutActivityHandler(this);

	private void initViews() {
		titleHeader = new TitleHeader(this, handler, "关于我们", true);
		versionTv = (TextView) findViewById(R.id.appvername_tv);
		// The version text comes from the shared GlobalParams.appVersion, so it shows whatever
		// that field holds when the page opens.
		versionTv.setText(GlobalParams.appVersion + "版");

		qrImage = (ImageView) findViewById(R.id.iv_ewm);
		qrImage.setOnLongClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		initViews();
	}

	@Override
	public boolean onLongClick(View v) {

		QrSaveDialog dia = new QrSaveDialog(this);
		dia.show();

		// Returning false reports the long press as not consumed, even though the dialog has
		// already been shown.
		return false;
	}
}
