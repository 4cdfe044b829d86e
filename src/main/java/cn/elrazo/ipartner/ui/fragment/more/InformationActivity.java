/*
 * Shows the VIP level and points rules as fixed text set in code, under a title header that is
 * given this page's handler.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;

/**
 * VIP等级积分制度
 * 
 * @ClassName InformationActivity
 */
public class InformationActivity extends BaseActivity {

	private TitleHeader titleHeader;
	private TextView levelTv;
	private TextView integralTv;

	public Handler handler = new InformationHandler(this);

	private void initViews() {
		titleHeader = new TitleHeader(this, handler, "等级制度", true);
		levelTv = (TextView) findViewById(R.id.levelexp_tv);
		integralTv = (TextView) findViewById(R.id.integralexp_tv);
		
		// The level bands and bonus rates, and the points per action below, are display text only;
		// nothing here computes a level from them.
		levelTv.setText("VIP等级说明：\n" +
				"　　VIP1 （0-3000积分）\n" +
				"　　额外获取分润 0%\n" +
				"　　VIP2 （3001-8000积分）\n" +
				"　　额外获取分润 5%\n" +
				"　　VIP3 （8001-15000积分）\n" +
				"　　额外获取分润10%\n" +
				"　　VIP4 （15000以上积分）\n" +
				"　　额外获取分润20%");
		integralTv.setText("积分获取说明：\n" +
				"　　业务审核通过 200积分\n" +
				"　　商户入网成功 200积分/商户\n" +
				"　　成功购买机具 50积分/台");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);

		initViews();
	}
}
