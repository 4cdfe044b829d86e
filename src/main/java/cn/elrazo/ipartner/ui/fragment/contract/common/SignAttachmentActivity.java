/*
 * Collects the attachment pictures for a QPOS or POS merchant application and submits it. onCreate
 * reads the type, the info objects and the ifAgain flag from the intent, then builds one
 * SignAttachmentCallback. loadPicList then fills the list adapter from the "picInfos" extra.
 * submitApplication checks the required pictures and sends the matching request, notifyStatus
 * records a status and relays it through the handler as message 161, and the delete helpers clear
 * saved records and cached image files.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ListView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.PicUploadListAdapter;
import cn.elrazo.ipartner.net.QposApi;
import cn.elrazo.ipartner.api.agent.MerchantRequest;
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.PicInfo;
import cn.elrazo.ipartner.bean.response.MercNumInfo;
import cn.elrazo.ipartner.bean.response.MercQPOSBean;
import cn.elrazo.ipartner.bean.response.QualifyPicsInfo;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.ui.baseui.UploadActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class SignAttachmentActivity extends UploadActivity {

	private TitleWithTipHeader titleHeader;
	private Handler handler = new SignAttachmentHandler(this);
	QposApi merchantApi;
	/**
	 * loadPicList loads this from qposRecNum or posRecNum and the delete methods decrement it, so
	 * those methods assume loadPicList has already run.
	 */
	private int recordCount;
	private ListView attachListView;
	private boolean ifAgain;
	private Intent intent;
	String type;
	SignAttachmentCallback callback;
	ApplyMercQposInfo qposInfo;
	ApplyMercPosInfo posInfo;
	String mercNum;
	List<PicInfo> picList;
	private PicUploadListAdapter adapter;
	/**
	 * This keeps "FAILED" until notifyStatus stores another value.
	 */
	String status = "FAILED";
	private MercQPOSBean mercQposBean;

	private void initViews() {
		titleHeader = new TitleWithTipHeader(this, handler,
				"QPOS".equals(type) ? "图片信息" : "附件", "上一步", "提交");
		titleHeader.hideContent();
		attachListView = (ListView) findViewById(R.id.attachlist_lv);
	}

	void deletePosRecord(ApplyMercPosInfo posItem) {
		PrefsHelper.removePref(this, posItem.getIndex());
		// The pre-decrement stores one less than the count loaded in loadPicList, with no
		// floor at zero. For example, 3 loaded gives 2 stored.
		PrefsHelper.putInt(this, "posRecNum", --recordCount);
		LogUtils.e("pos入网记录删除后的总数："+ PrefsHelper.getInt(this, "posRecNum", 0));
	}

	void deleteQposRecord(ApplyMercQposInfo qposItem) {
		PrefsHelper.removePref(this, qposItem.getIndex());
		// This does the same bookkeeping as deletePosRecord, but against the qposRecNum key.
		PrefsHelper.putInt(this, "qposRecNum", --recordCount);
		LogUtils.e("qpos入网记录删除后的总数："+ PrefsHelper.getInt(this, "qposRecNum", 0));
	}


	/**
	 * Entries with a null or empty path are skipped. After deletion the path is set to "", so a
	 * required picture then fails the check in submitApplication.
	 */
	void deleteCachedImages(List<PicInfo> picList) {
		for (PicInfo pi : picList) {
			String imgCachePath = pi.getImgCachePath();
			if (!TextUtils.isEmpty(imgCachePath)) {
				File f = new File(imgCachePath);
				LogUtils.i(f.getName() + "被删除");
				f.delete();
				pi.setImgCachePath("");
			}
		}
	}

	private void loadPicList() {
		QualifyPicsInfo picInfo = (QualifyPicsInfo) intent
				.getSerializableExtra("picInfos");
		picList = picInfo.getListPic();
		// This sorts the returned list in place by PicInfo's own ordering, so the adapter and
		// submitApplication both see the pictures in that order.
		Collections.sort(picList);
		String picKind;
		String seq;
		// Only "QPOS" selects the QPOS kind, seq and counter. Every other type, null included,
		// reads posInfo, which must then be non-null.
		if ("QPOS".equals(type)) {
			picKind = "QPOSMERCAPP";
			seq = qposInfo.getSeq();
			recordCount = PrefsHelper.getInt(this, "qposRecNum", 0);
			LogUtils.e("qpos入网缓存界面加载时的总数："+ recordCount);
		} else {
			picKind = "POSMERCAPP";
			seq = posInfo.getSeq();
			recordCount = PrefsHelper.getInt(this, "posRecNum", 0);
			LogUtils.e("pos入网缓存界面加载时的总数："+ recordCount);
		}
		adapter = new PicUploadListAdapter(this, picList, picKind, seq);
		attachListView.setAdapter(adapter);
	}


	/**
	 * Stores the status, then posts message 161 with mercNum, so the handler reacts after this
	 * method returns.
	 */
	final void notifyStatus(String status) {
		this.status = status;
		Message message = handler.obtainMessage();
		message.what = 161;
		message.obj = mercNum;

		handler.sendMessage(message);
	}

	final void submitApplication() {
		// The first required picture without a cached path shows a toast naming it, with the
		// full-width colon removed, and the method returns before any request is sent. mustFlag
		// must equal "TRUE" exactly.
		for (PicInfo pic : picList) {
			if ("TRUE".equals(pic.getMustFlag())
					&& TextUtils.isEmpty(pic.getImgCachePath())) {
				ToastUtil.showShortToast(this,
						"请上传" + pic.getPicName().replace("：", ""));
				return;
			}
		}

		// QPOS with ifAgain reapplies, QPOS alone applies, and any other type applies as POS; all
		// three share the callback built in onCreate.
		if ("QPOS".equals(type)) {
			if (ifAgain) {
				merchantApi.reapplyQpos(qposInfo, callback);
			} else {
				merchantApi.applyQpos(qposInfo, callback);
			}
		} else {
			merchantApi.applyPos(posInfo, callback);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attachment);
		intent = getIntent();
		type = intent.getStringExtra("TYPE");
		qposInfo = (ApplyMercQposInfo) intent.getSerializableExtra("qposInfo");
		mercQposBean = (MercQPOSBean) intent.getSerializableExtra("mercQPOSBean");
		posInfo = (ApplyMercPosInfo) intent.getSerializableExtra("posInfo");
		ifAgain = intent.getBooleanExtra("ifAgain", false);
		merchantApi = new MerchantRequest();
		callback = new SignAttachmentCallback(this, this, MercNumInfo.class,
				"提交签约");
		// initViews must run first because it finds attachListView, which loadPicList gives
		// its adapter.
		initViews();
		loadPicList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits cleanup to the first down event of a back press, not its
		// auto-repeats. The key still goes to super, so normal back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			deleteCachedImages(picList);
		}
		return super.onKeyDown(keyCode, event);
	}
}
