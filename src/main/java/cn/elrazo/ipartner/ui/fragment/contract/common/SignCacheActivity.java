/*
 * Lists the unfinished merchant applications of one type, QPOS or otherwise POS, that were cached
 * in PrefsHelper as JSON under keys "qpos"+i or "pos"+i. Three stored counters drive it: a record
 * count, the next free slot, and the lowest slot still scanned; loading reads the slots from
 * newest to oldest. Tapping a record opens QposTariffInfoActivity or PosMercInfoActivity with that
 * record and closes this list. A long press asks for confirmation before deleting, and taps on the
 * footer row go to SignCacheClickListener.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.SignCacheListAdapter;
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.response.FormIdInfo;
import cn.elrazo.ipartner.callback.ApplyMercCallback;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.net.QposApi;
import cn.elrazo.ipartner.api.agent.MerchantRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.ui.fragment.contract.pos.PosMercInfoActivity;
import cn.elrazo.ipartner.ui.fragment.contract.qpos.QposTariffInfoActivity;
import cn.elrazo.ipartner.util.DimenUtils;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.widget.CustomDialog;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 缓存类型入网数据列表
 * @FileName: cn.elrazo.ipartner.ui.fragment.contract.common.SignCacheActivity.java
 * @Encoding:UTF-8
 */

public class SignCacheActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Given to TitleHeader in initViews.
     */
    private Handler handler = new SignCacheHandler( this );

    private TitleHeader titleHeader;
    private ListView recordListView;
    private CustomDialog confirmDialog;
    private SignCacheListAdapter recordAdapter;

    private List<ApplyMercQposInfo> qposRecords;
    private List<ApplyMercPosInfo> posRecords;

    /**
     * Read from the stored counters on load; of the three, only recordCount is written back here,
     * when a record is removed.
     */
    private int recordCount, nextRecordIndex, removeIndex;
    private Intent intent;
    /**
     * Only the exact value "QPOS" selects the QPOS records and next step; anything else, null
     * included, uses POS.
     */
    String signType;        // 入网类型
    QposApi merchantApi;
    ApplyMercCallback formIdCallback;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        intent = getIntent();
        signType = intent.getStringExtra( "TYPE" );

        merchantApi = new MerchantRequest();
        // The fourth argument, this activity, is the cancel listener.
        formIdCallback = new ApplyMercCallback( this, FormIdInfo.class, "获取申请单ID", this );

        setContentView( R.layout.activity_signcache );

        initViews();
        // Loading needs recordListView, so initViews has to run first.
        loadRecords();
    }

    private void initViews() {
        titleHeader = new TitleHeader( this, handler, "提示信息", true );
        recordListView = (ListView) findViewById( R.id.rec_lv );
    }

    /**
     * 加载QPOS入网缓存记录
     */
    private void loadQposRecords() {
        qposRecords = new ArrayList<>();
        LogUtils.e( "qpos入网缓存界面加载时的总数：" + PrefsHelper.getInt( this, "qposRecNum", 0 ) );
        recordCount = PrefsHelper.getInt( this, "qposRecNum", 0 );
        nextRecordIndex = PrefsHelper.getInt( this, "qposNextRec", 0 );
        removeIndex = PrefsHelper.getInt( this, "qposNexrRemove", 0 );

        // Example: nextRecordIndex 5 and removeIndex 2 read qpos4, qpos3 and qpos2, newest first;
        // a slot with no stored value yields the empty default and is skipped, so the list can be
        // shorter than the range.
        for ( int i = nextRecordIndex - 1; i >= removeIndex; --i ) {
            String jsonString = PrefsHelper.getString( this, "qpos" + i, "" );
            if ( !TextUtils.isEmpty( jsonString ) ) {
                qposRecords.add( new Gson().fromJson( jsonString, ApplyMercQposInfo.class ) );
            }
        }

        // The adapter receives both lists; in this mode posRecords is still null.
        recordAdapter = new SignCacheListAdapter( this, qposRecords, posRecords );
        // The footer is added before setAdapter, which older ListView versions require for
        // footers.
        addFooterButton();
        recordListView.setAdapter( recordAdapter );
        recordListView.setOnItemClickListener( this );
        recordListView.setOnItemLongClickListener( this );
    }

    private void loadPosRecords() {
        posRecords = new ArrayList<>();
        LogUtils.e( "pos入网缓存界面加载时的总数：" + PrefsHelper.getInt( this, "posRecNum", 0 ) );
        recordCount = PrefsHelper.getInt( this, "posRecNum", 0 );
        nextRecordIndex = PrefsHelper.getInt( this, "posNextRec", 0 );
        removeIndex = PrefsHelper.getInt( this, "posNexrRemove", 0 );

        for ( int i = nextRecordIndex - 1; i >= removeIndex; --i ) {
            String jsonString = PrefsHelper.getString( this, "pos" + i, "" );
            if ( !TextUtils.isEmpty( jsonString ) ) {
                posRecords.add( new Gson().fromJson( jsonString, ApplyMercPosInfo.class ) );
            }
        }

        // Mirror of the QPOS path; here qposRecords is the list left null.
        recordAdapter = new SignCacheListAdapter( this, qposRecords, posRecords );
        addFooterButton();
        recordListView.setAdapter( recordAdapter );
        recordListView.setOnItemClickListener( this );
        recordListView.setOnItemLongClickListener( this );
    }

    /**
     * 加载入网记录
     */
    private void loadRecords() {
        if ( "QPOS".equals( signType ) ) {
            loadQposRecords();
        } else {
            loadPosRecords();
        }
    }

    /**
     * Builds the footer row in code: centred text with 10 dp of padding above and below and 10 dp
     * margins, wrapped in a LinearLayout.
     */
    private void addFooterButton() {
        TextView tv = new TextView( this );
        tv.setBackgroundColor( Color.WHITE );
        tv.setTextSize( 18 );
        tv.setTextColor( getResources().getColor( R.color.blue_light ) );
        tv.setGravity( Gravity.CENTER );
        tv.setPadding( 0, DimenUtils.dipToPx( this, 10 ), 0, DimenUtils.dipToPx( this, 10 ) );
        tv.setText( "新增商户" );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        layoutParams.topMargin = layoutParams.bottomMargin = DimenUtils.dipToPx( this, 10 );
        tv.setLayoutParams( layoutParams );
        LinearLayout ll = new LinearLayout( this );
        // Taps are handled by the wrapper layout that holds the text.
        ll.setOnClickListener( new SignCacheClickListener( this ) );
        ll.addView( tv );
        recordListView.addFooterView( ll );
    }

    final void removeQposRecord( int position ) {
        // The record is read before it is dropped from the list, because its index is the
        // PrefsHelper key to remove.
        ApplyMercQposInfo record = (ApplyMercQposInfo) recordAdapter.getItem( position );
        qposRecords.remove( position );
        recordAdapter.notifyDataSetChanged();

        PrefsHelper.removePref( this, record.getIndex() );
        // Only the count drops, for example from 3 to 2; the next-slot and remove counters stay as
        // they are, so the freed slot just reads empty and is skipped on later loads.
        PrefsHelper.putInt( this, "qposRecNum", --recordCount );
        LogUtils.e( "qpos入网记录删除后的总数：" + PrefsHelper.getInt( this, "qposRecNum", 0 ) );

        if ( qposRecords.size() == 0 ) {
            // Deleting the last record closes the top activity through ActivityStack.
            ActivityStack.getInstance().finishTopActivity();
        }
    }

    final void removePosRecord( int position ) {
        // Same steps as removeQposRecord, applied to the POS list and keys.
        ApplyMercPosInfo record = (ApplyMercPosInfo) recordAdapter.getItem( position );
        posRecords.remove( position );
        recordAdapter.notifyDataSetChanged();

        PrefsHelper.removePref( this, record.getIndex() );
        PrefsHelper.putInt( this, "posRecNum", --recordCount );
        LogUtils.e( "pos入网记录删除后的总数：" + PrefsHelper.getInt( this, "posRecNum", 0 ) );

        if ( posRecords.size() == 0 ) {
            ActivityStack.getInstance().finishTopActivity();
        }
    }

    /**
     * Slides the view left by its own full width over 500 ms, starting from where it sits.
     */
    protected void slideOut( View v ) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0
        );
        translateAnimation.setDuration( 500 );
        v.startAnimation( translateAnimation );
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        Intent nextIntent = new Intent();
        if ( "QPOS".equals( signType ) ) {
            nextIntent.setClass( this, QposTariffInfoActivity.class );
            // The whole record goes into the extra, not just its index.
            nextIntent.putExtra( "qposInfo", (ApplyMercQposInfo) recordAdapter.getItem( position ) );
        } else {
            nextIntent.setClass( this, PosMercInfoActivity.class );
            nextIntent.putExtra( "posInfo", (ApplyMercPosInfo) recordAdapter.getItem( position ) );
        }
        startActivity( nextIntent );
        // This list is finished, so going back from the next screen skips it.
        finish();
    }

    @Override
    public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id ) {
        confirmDialog = new CustomDialog( this );
        confirmDialog.setTitle( "确认删除？" );
        // The confirm listener receives the row's view and position; the cancel listener only gets
        // this activity.
        confirmDialog.setConfirmButton( "确定", new DelayedDismissListener( this, view, position ) );
        confirmDialog.setCancelButton( "取消", new DismissListener( this ) );
        confirmDialog.show();

        // Returning true consumes the long press, so the same touch doesn't also count as an item
        // click.
        return true;
    }

    @Override
    public void onCancel( DialogInterface dialogInterface ) {
        super.onCancel( dialogInterface );

        // Cancelling the dialog also cancels any pending merchantApi request.
        if ( merchantApi != null ) {
            merchantApi.cancel();
        }
    }
}
