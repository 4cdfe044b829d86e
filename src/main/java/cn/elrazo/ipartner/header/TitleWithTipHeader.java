/*
 * Drives a title bar with a tip area below it that shows either an introduction link or an
 * audit-failure panel. The constructor finds every view in the activity and registers itself as
 * the click listener. Callers fill the failure panel with setErrorTime and setFailReason, then
 * pick a panel with showIntroduce or hide both with hideContent. The reason given to setFailReason
 * is kept for the detail dialog.
 */
package cn.elrazo.ipartner.header;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.ui.WebViewActivity;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 子页面带提示的标题栏
 * 
 */
public class TitleWithTipHeader implements View.OnClickListener {
	private TitleNormal title;
	private LinearLayout introduceLayout;
	private RelativeLayout errorLayout;
	private TextView errorTimeTv;
	private TextView errorReasonTv;
	private TextView errorDetailTv;

	private Activity activity;
	private String failReason;

	public TitleWithTipHeader(Activity activity, Handler handler, String titleString, String tipName) {
		// Delegates with an empty subtitle, so the left text starts blank.
		this(activity, handler, titleString, "", tipName);
	}

	public TitleWithTipHeader(Activity activity, Handler handler, String titleString, String subTitleString,
			String tipName) {
		this.activity = activity;

		title = (TitleNormal) activity.findViewById(R.id.titlewithtip_title);

		title.setHandler(handler);
		title.setTitle(titleString);
		title.setLeftText(subTitleString);
		title.setRightText(tipName);
		introduceLayout = (LinearLayout) activity.findViewById(R.id.titlewithtip_introduce_ll);
		errorLayout = (RelativeLayout) activity.findViewById(R.id.titlewithtip_error_rl);

		errorTimeTv = (TextView) activity.findViewById(R.id.titlewithtip_error_time_tv);
		errorReasonTv = (TextView) activity.findViewById(R.id.titlewithtip_error_reason_tv);
		errorDetailTv = (TextView) activity.findViewById(R.id.titlewithtip_error_detail_tv);

		introduceLayout.setOnClickListener(this);
		errorDetailTv.setOnClickListener(this);
	}

	public void resetTitle() {
		title.setLeftText("");
	}

	public void setErrorTime(String time) {
		errorTimeTv.setText("审核失败 " + time);
	}

	/**
	 * The two panels exclude each other. True shows the introduction and hides the error panel,
	 * and false does the reverse.
	 */
	public void showIntroduce(boolean show) {
		if (show) {
			introduceLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		} else {
			introduceLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}
	}

	public void hideContent() {
		introduceLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
	}

	public void setFailReason(String reason) {
		this.failReason = reason;

		errorReasonTv.setText("失败原因：" + reason);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the introduction starts WebViewActivity with the integer protocol extra
			// 1004.
			case R.id.titlewithtip_introduce_ll:
				Intent introduceIntent = new Intent(activity, WebViewActivity.class);
				introduceIntent.putExtra("protocol", 1004);
				activity.startActivity(introduceIntent);
				break;
			case R.id.titlewithtip_error_detail_tv:
				// The dialog shows the reason from the last setFailReason call, and before any
				// such call the field is still null.
				AlertDialog detailDlg = new AlertDialog.Builder(activity).create();
				detailDlg.setMessage(failReason);
				detailDlg.show();
				break;
		}
	}
}
