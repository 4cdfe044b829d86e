/*
 * Shows one announcement. It sets up the title bar and three text views, then asks the server for
 * the notice whose id came in the intent extra noticeId. The reply is handled by
 * AnnounceDetailCallback, which receives this page and the NoticeDetailInfo class.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.NoticeDetailInfo;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 公告详情
 * 
 * @ClassName AnnounceDetailActivity
 */
public class AnnounceDetailActivity extends BaseActivity {

	private PosApi noticeApi;
	TextView titleTv;
	TextView timeTv;
	TextView contentTv;

	private Handler handler = new AnnounceDetailHandler(this);

	private void initViews() {
		TitleNormal titleNormalHeader = (TitleNormal) findViewById(R.id.announce_detail_title);
		titleNormalHeader.setHandler(handler);
		titleNormalHeader.setLeftText("");
		titleNormalHeader.setTitle("公告详情");
		
		titleTv = (TextView) findViewById(R.id.title);
		timeTv = (TextView) findViewById(R.id.time);
		contentTv = (TextView) findViewById(R.id.content);
	}

	private void loadNotice() {
		String noticeId = getIntent().getStringExtra("noticeId");
        noticeApi = new AgentRequest();
		noticeApi.queryNoticeDetail(GlobalParams.loginName, noticeId, new AnnounceDetailCallback(this, this, NoticeDetailInfo.class, "获取公告详情"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announce_detail);
		
		// Views are looked up before the request is sent, so they exist when its result is
		// handled.
		initViews();
		loadNotice();
	}
}
