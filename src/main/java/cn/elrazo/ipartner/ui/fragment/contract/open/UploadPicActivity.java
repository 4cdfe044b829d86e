/*
 * Lists an agent's qualification pictures and submits the agent's data. onCreate sets the layout,
 * builds the title bar and list, then fills the list from the agentInfo and picInfos intent
 * extras. The title bar's right button reaches submitPics through UploadPicHandler; after a
 * successful submit UploadThread clears cached images and the handler shows the success dialog.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.PicUploadListAdapter;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.bean.PicInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.PQualifyPicsInfo;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.ui.WebViewActivity;
import cn.elrazo.ipartner.ui.baseui.UploadActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class UploadPicActivity extends UploadActivity {
    /**
     * Built in the constructor so it exists before onCreate hands it to the title bar;
     * UploadThread also messages it.
     */
    Handler handler;
    AgentInfo agentInfo;
    List<PicInfo> picInfos;
    private AgentApi submitter;
    private SubmitCallback submitCallback;
    private TitleWithTipHeader titleBar;

    private ListView listView;
    private PicUploadListAdapter adapter;
    private Intent webViewIntent;

    public UploadPicActivity() {
        handler = new UploadPicHandler(this);
    }

    /**
     * Builds the title bar and finds the list view. This must run before loadPicList, which
     * uses both.
     */
    private void initViews() {
        //初始化titlebar
        titleBar = new TitleWithTipHeader(this, handler, "照片上传", "", "提交");
        listView = (ListView) findViewById(R.id.attachlist_lv);
    }


    /**
     * Deletes each cached file and blanks its path so submitPics later sees that picture as
     * missing; empty paths are skipped. Runs on the main thread on back and on UploadThread after
     * submit.
     */
    void deleteCachedPics(List<PicInfo> picInfos) {
        for (PicInfo picInfo : picInfos) {
            String path = picInfo.getImgCachePath();
            if (!TextUtils.isEmpty(path)) {
                File img = new File(path);
                LogUtils.i(img.getName()+"被删除");
                img.delete();
                picInfo.setImgCachePath("");
            }
        }
    }

    private void loadPicList() {
        agentInfo = (AgentInfo) getIntent().getSerializableExtra("agentInfo");
        //判断是首次开通业务还是修改
        boolean showIntro = agentInfo.getDateSource() != AgentInfo.DataSource.BACK;
        // Intro text shows unless the data source is BACK; for BACK the check time and remark show
        // instead, with fallback text when the remark is empty.
        titleBar.showIntroduce(showIntro);
        if (!showIntro) {
            titleBar.setErrorTime(agentInfo.getCheckTime());
            titleBar.setFailReason(TextUtils.isEmpty(agentInfo.getRemark()) ? "暂无失败原因" : agentInfo.getRemark());
        }
        PQualifyPicsInfo responseinfo = (PQualifyPicsInfo) getIntent().getSerializableExtra("picInfos");
        picInfos = responseinfo.getParam();
        // Sorts in place by PicInfo's natural order, which the adapter then follows.
        Collections.sort(picInfos);
        adapter = new PicUploadListAdapter(this, picInfos, "QPOSBUSAPP",
                GlobalParams.userId);
        // Footer goes in before setAdapter, which ListView requires on older Android versions.
        addFooter();
        listView.setAdapter(adapter);
    }

    private View footerView;

    private void addFooter() {
        footerView = View.inflate(this, R.layout.footer_uploadpic, null);
        listView.addFooterView(footerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment);
        webViewIntent = new Intent(this, WebViewActivity.class);
        submitter = new cn.elrazo.ipartner.net.agent.AgentApiImpl();
        submitCallback = new SubmitCallback(this, this, BaseResponse.class, "提交合伙人信息");
        initViews();
        loadPicList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count zero runs cleanup once per press, not for each repeat of a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            deleteCachedPics(picInfos);
        }
        return super.onKeyDown(keyCode, event);
    }

    final void submitPics() {
        // Only the first required picture lacking a cached path is reported and nothing is sent;
        // two missing required pictures give one toast for the first in sorted order.
        for (PicInfo picInfo : picInfos) {
            //  必传项没有上传
            if ("TRUE".equals(picInfo.getMustFlag())) {
                if (TextUtils.isEmpty(picInfo.getImgCachePath())) {
                    ToastUtil.showShortToast(this, "请上传" + picInfo.getPicName().replace("：", ""));
                    return;
                }

            }

        }
        submitter.saveAgent(agentInfo, submitCallback);
    }

    final void showSuccessDialog() {
        CustomDialog dialog = new CustomDialog(this);
        // Back and outside taps cannot close it, so the only way out is the confirm button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("提交成功");
        dialog.setMessage("您的业务开通申请已经提交完成,我们将会在15分钟内完成审核,当日21:00后的申请,我们将于下个工作日为您审核.");
        dialog.setConfirmButton("确认", new UploadConfirmListener(this));
        dialog.show();
    }
}
