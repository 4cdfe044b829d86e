/*
 * Shows one terminal introduction chosen by the "type" extra. onCreate reads the extra, inflates
 * the layout and binds the image and text views. showIntro then fills those views and builds a
 * TitleHeader wired to a TerminalDetailHandler.
 */
package cn.elrazo.ipartner.ui.fragment.contract;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;

public class TerminalIntroDetailActivity extends BaseActivity {
	private ImageView imageView;
	private TextView introText;
	private String type;
	private TitleHeader titleHeader;
	private Handler handler = new TerminalDetailHandler(this);

	private void initViews() {
		introText = (TextView) findViewById(R.id.terintro_tv);
		imageView = (ImageView) findViewById(R.id.terimg_iv);
	}

	/**
	 * It starts from the qpos image and empty strings, so any type other than the two cases keeps
	 * that image with a blank title and text. type must not be null, because switching on a null
	 * String throws NullPointerException.
	 */
	private void showIntro() {
		int image = R.drawable.qpos;
		String title = "", content = "";
		switch (type) {
		case "QPOS":
			title = "支付通QPOS系列";
			content = "支付通QPOS是星河支付推出的新一代收款工具。与传统的POS机相比，QPOS具有操作更为简单、机具成本更低、申请更容易、绿色环保、便携性强、增值服务多等优点，深受商户喜爱。";
			break;
		case "POS":
			title = "多款传统POS机";
			image = R.drawable.qpos_2;
			content = "安装了POS机的商家可以为持卡人提供授权、消费、结算等电子支付服务，POS机外型小巧、方便布放，最大程度地保障了持卡人的资金安全、具有交易速度快、效率高的特点。";
			break;
		default:
			break;
		}
		titleHeader = new TitleHeader(this,handler,title,true);
		imageView.setImageResource(image);
		introText.setText(content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		setContentView(R.layout.activity_terintrodetail);
		initViews();
		showIntro();
	}

}
