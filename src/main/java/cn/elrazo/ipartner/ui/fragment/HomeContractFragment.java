/*
 * Shows a grid of six merchant-signing entry points and turns each tap into a short spin of the
 * tapped icon, after which onAnimationEnd opens the screen for the index that onItemClick
 * recorded. Entry 0 first queries the QPOS open status, and handleResult either shows a dialog or
 * spins the icon, so the index, the tapped view and the animation are shared fields that must all
 * be set before the spin ends. handleResult also writes GlobalParams.qposStatus, which entry 2
 * checks later. Cancelling the loading dialog cancels both network tasks.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.elrazo.ipartner.AuditStatus;
import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.HomePageFuncListAdapter;
import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.bean.AgentInfo.DataSource;
import cn.elrazo.ipartner.bean.FuncInfo;
import cn.elrazo.ipartner.bean.response.FormIdInfo;
import cn.elrazo.ipartner.bean.response.ResResult;
import cn.elrazo.ipartner.callback.ApplyMercCallback;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.QposApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.api.agent.MerchantRequest;
import cn.elrazo.ipartner.ui.fragment.contract.HkrtIntroduceActivity;
import cn.elrazo.ipartner.ui.fragment.contract.TerminalIntroduceActivity;
import cn.elrazo.ipartner.ui.fragment.contract.common.SignCacheActivity;
import cn.elrazo.ipartner.ui.fragment.contract.open.IdentityInfoActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.PurchaseTerminalActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.widget.CustomDialog;
import cn.elrazo.ipartner.widget.LoadingDialog;
import cn.elrazo.ipartner.widget.TitleNormal;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeContractFragment extends Fragment implements DialogInterface.OnCancelListener, Animation.AnimationListener, AdapterView.OnItemClickListener {

	private View rootView;

	/**
	 * Given to the title bar in initViews; ContractHandler holds this fragment.
	 */
	public Handler handler = new ContractHandler(this);

	AgentApi agentTask;
	private QposApi qposTask;
	private ApplyMercCallback applyMercCallback;
	private GridView funcGrid;
	private HomePageFuncListAdapter funcAdapter;
	private List<FuncInfo> funcList;
	LoadingDialog loadingDialog;

	ContractInfoCallback infoCallback;

	/**
	 * Picks the data source stamped on agentInfo in startIdentityInfo: true gives BACK, false
	 * gives COMPLETED.
	 */
	boolean dataFromBack;

	/**
	 * The icon inside the most recently tapped grid cell; handleResult spins this view, so it must
	 * come from the tap that started the status query.
	 */
	private TextView selectedTextView;

	private RotateAnimation rotateAnimation;
	/**
	 * Reset to false on each tap and set only by entries that should spin.
	 */
	private boolean shouldAnimate = false;

	/**
	 * Reused for every navigation; each start path builds a new Intent before calling
	 * startActivity.
	 */
	private Intent intent;

	/**
	 * Grid position of the last tap, read by onAnimationEnd to choose the destination screen.
	 */
	private int selectedIndex;

	/**
	 * A null result or a null status counts as not opened: it sets UNOPEN and offers activation.
	 * TOCHECK and BACK show their dialogs. Any other non-null status, for example "CHECKED" or an
	 * unknown value, is treated as approved and spins the icon; the spin ends in onAnimationEnd,
	 * which for index 0 calls openQposContract.
	 */
	void handleResult(ResResult result) {

		if (result != null && result.getStatus() != null) {

			if ("TOCHECK".equals(result.getStatus())) {

				GlobalParams.qposStatus = AuditStatus.TOCHECK;
				showAuditingDialog();

			} else if ("BACK".equals(result.getStatus())) {

				GlobalParams.qposStatus = AuditStatus.BACK;
				showAuditFailedDialog();

			} else {
				// 审核通过
				GlobalParams.qposStatus = AuditStatus.CHECKED;

				shouldAnimate = true;

				if (shouldAnimate) {
					selectedTextView.startAnimation(rotateAnimation);
				}
			}
		} else {

			GlobalParams.qposStatus = AuditStatus.UNOPEN;

			// A non-empty message, so showActivateDialog's QPOS-and-POS default text is not used
			// here.
			showActivateDialog("点击确认按钮开通Qpos商户签约功能");
		}
	}

	private void showActivateDialog(String info) {

		// Null or empty info falls back to the default message.
		String infoText = TextUtils.isEmpty(info) ? "点击确认按钮开通Qpos和Pos商户签约功能。" : info;

		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle("立即开通？");
		dialog.setMessage(infoText);
		dialog.setConfirmButton("确定", new ContractAgentInfoClickListener(this));
		dialog.setCancelButton("取消", new ContractCloseListener(this));
		// Not cancelable, so only the confirm or cancel button can close it.
		dialog.setCancelable(false);
		dialog.show();
	}

	private void initViews() {

		// One full turn about the view's own centre (pivot at half its width and height) in 500
		// ms; this fragment is the listener, so onAnimationEnd fires after each spin.
		rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(500);
		rotateAnimation.setAnimationListener(this);

		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.setMessage("正在加载...");
		// A back press or an outside touch cancels the dialog and runs onCancel, which cancels the
		// pending requests.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setOnCancelListener(this);

		TitleNormal title = (TitleNormal) rootView.findViewById(R.id.contract_title);
		title.setHandler(handler);
		title.setTitle("商户签约");

		funcGrid = (GridView) rootView.findViewById(R.id.contract_funclist_gv);
	}

	private void initFuncList() {
		FuncInfo qpos = null;
		FuncInfo pos = null;
		FuncInfo purchaseter = null;
		FuncInfo logo_terminal = null;
		FuncInfo logo_hkrt = null;
		FuncInfo logo_zx = null;

		// The add order below sets positions 0 to 5, which onItemClick and onAnimationEnd switch
		// on by number; reordering the list requires changing both switches.
		funcList = new ArrayList<FuncInfo>();

		// 创建功能模块列表数据源
		qpos = new FuncInfo();
		qpos.setExist(true);
		qpos.setFuncName("Qpos商户签约");
		qpos.setFuncBg(R.drawable.qpos_after_normal);

		pos = new FuncInfo();
		pos.setExist(true);
		pos.setFuncName("Pos商户签约");
		pos.setFuncBg(R.drawable.pos_after_normal);

		purchaseter = new FuncInfo();
		purchaseter.setExist(true);
		purchaseter.setFuncName("购买机具");
		purchaseter.setFuncBg(R.drawable.purchaseter);

		logo_terminal = new FuncInfo();
		logo_terminal.setExist(true);
		logo_terminal.setFuncName("机具介绍");
		logo_terminal.setFuncBg(R.drawable.logo_terminal);

		logo_hkrt = new FuncInfo();
		logo_hkrt.setExist(true);
		logo_hkrt.setFuncName("示例科技");
		logo_hkrt.setFuncBg(R.drawable.logo_hkrt);

		logo_zx = new FuncInfo();
		logo_zx.setExist(true);
		logo_zx.setFuncName("示例理财");
		logo_zx.setFuncBg(R.drawable.zx_after_normal);

		// 创建列表数据源
		funcList.add(qpos);
		funcList.add(pos);
		funcList.add(purchaseter);
		funcList.add(logo_terminal);
		funcList.add(logo_hkrt);
		funcList.add(logo_zx);

		// 创建功能列表适配器
		funcAdapter = new HomePageFuncListAdapter(funcList, getActivity());

		// 设置适配器
		funcGrid.setAdapter(funcAdapter);

		// 为列表设置点击事件监听器
		funcGrid.setOnItemClickListener(this);
	}

	private void showAuditingDialog() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle("信息审核中...");
		dialog.setMessage("您的业务开通申请尚未审核完成，我们会在15分钟内完成审核，当日21:00后的申请，我们将于下个工作日为您审核。");
		dialog.setConfirmButton("确定", new ContractDialogListener(this));
		dialog.setCancelable(false);
		dialog.show();
	}

	private void showAuditFailedDialog() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitleWithIcon("信息审核失败", R.drawable.error_red);
		dialog.setMessage("很抱歉，您的业务开通申请审核未通过，请点击确认进行信息修改并重新提交开通申请。");
		dialog.setConfirmButton("确定", new ContractQposClickListener(this));
		dialog.setCancelButton("取消", new ContractConfirmListener(this));
		dialog.setCancelable(false);
		dialog.show();
	}

	public void clickFirstItem() {
		// Acts like a tap on entry 0, which starts the QPOS status query. The tap waits for the grid's
		// layout, so the view passed is the grid's visible child, the icon that can spin. Needs
		// onCreateView to have run first.
		funcGrid.post(new Runnable() {
			@Override
			public void run() {
				funcGrid.performItemClick(funcGrid.getChildAt(0), 0, funcGrid.getItemIdAtPosition(0));
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Created on each view creation; onCancel cancels whichever of them exists.
		agentTask = new AgentApiImpl();
		qposTask = new MerchantRequest();
		// One callback is shared by the QPOS and POS flows; its type is set just before each
		// request.
		applyMercCallback = new ApplyMercCallback(getActivity(), FormIdInfo.class, "获取申请单ID", this);

		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_contract, null);

		initViews();

		initFuncList();

		return rootView;
	}

	public void startBlankIdentityInfo() {

		startIdentityInfo(null);
	}

	public void startIdentityInfo(AgentInfo agentInfo) {

		intent = new Intent(getActivity(), IdentityInfoActivity.class);

		if (agentInfo != null) {
			// The data source follows dataFromBack at the moment of the call.
			agentInfo.setDateSource(dataFromBack ? DataSource.BACK : DataSource.COMPLETED);

			intent.putExtra("agentInfo", agentInfo);
		}

		startActivity(intent);

	}

	// Qpos商户签约
	public void openQposContract() {

		// The saved count defaults to 0. With 0, a new form ID is requested for QPOS; with any
		// other value, for example 2, the saved-records screen opens for QPOS instead.
		int qposRecNum = PrefsHelper.getInt(getActivity(), "qposRecNum", 0);

		if (qposRecNum == 0) {
			// The type must be set before the request, because the same callback also serves POS.
			applyMercCallback.setType("QPOS");
			qposTask.requestFormId("merchantNetId", applyMercCallback);
		} else {
			intent = new Intent(getActivity(), SignCacheActivity.class);
			intent.putExtra("TYPE", "QPOS");
			startActivity(intent);
		}
	}

	// Pos商户签约
	public void openPosContract() {

		// Same rule as the QPOS flow, using the POS count and type.
		int posRecNum = PrefsHelper.getInt(getActivity(), "posRecNum", 0);

		if (posRecNum == 0) {
			applyMercCallback.setType("POS");
			qposTask.requestFormId("merchantNetId", applyMercCallback);
		} else {
			intent = new Intent(getActivity(), SignCacheActivity.class);
			intent.putExtra("TYPE", "POS");
			startActivity(intent);
		}
	}

	/**
	 * Runs after each spin, using the index recorded at tap time. Index 0 gets here only after an
	 * approved status in handleResult. Index 2 gets here only when qposStatus is CHECKED.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		switch (selectedIndex) {
			case 0: {

				// Qpos商户签约
				openQposContract();
				break;
			}

			case 1: {

				// Pos商户签约
				openPosContract();

				break;
			}

			case 2: {

				// 机具采购
				intent = new Intent(getActivity(), PurchaseTerminalActivity.class);
				startActivity(intent);
				break;
			}

			case 3: {

				// 机具介绍
				intent = new Intent(getActivity(), TerminalIntroduceActivity.class);
				startActivity(intent);
				break;
			}

			case 4: {

				// 公司介绍
				intent = new Intent(getActivity(), HkrtIntroduceActivity.class);
				startActivity(intent);
				break;
			}

			case 5: {
				// 打开合作方网页
				intent = new Intent();
				// A VIEW intent with a web URI hands the partner page to whatever app handles it.
				intent.setAction("android.intent.action.VIEW");
				Uri contentUri = Uri.parse("http://m.partner.example/");
				intent.setData(contentUri);
				startActivity(intent);
				break;
			}

			default:
				break;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onCancel(DialogInterface dialog) {

		LogUtils.i("联网任务取消");

		if (qposTask != null) {
			qposTask.cancel();
		}

		if (agentTask != null) {
			agentTask.cancel();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Dropped here; the next onCreateView inflates a new view.
		rootView = null;

		LogUtils.i("HomeContractFragment destory");
	}

	@Override
	public void onResume() {
		super.onResume();

		LogUtils.i("HomeContractFragment onResume");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Recorded first, because onAnimationEnd reads it when the spin finishes.
		this.selectedIndex = position;

		selectedTextView = (TextView) view.findViewById(R.id.item_homepage_funclist_img_tv);

		// Cleared so a previous tap's value cannot start a spin for an entry that should not spin.
		shouldAnimate = false;

		switch (position) {
			case 0:
				// Entry 0 does not spin yet. The open-status query for GlobalParams.userId
				// decides, and its reply goes to handleResult.
				infoCallback = new ContractInfoCallback(this, getActivity(), ResResult.class, "openStatu");
				qposTask.queryBusinessStatus("QPOS", GlobalParams.userId, infoCallback);
				break;

			case 1:
				// Entry 1 shows only a notice and never spins, so onAnimationEnd case 1 is not
				// reached from a tap.
				final CustomDialog infoDialog = new CustomDialog(getActivity());
				infoDialog.setTitle("信息提示");
				infoDialog.setMessage("此功能尚未开通，敬请期待");
				infoDialog.setConfirmButton("确定", new ContractDismissListener(this));
				infoDialog.show();
				break;

			case 2:
				// Buying terminals requires qposStatus CHECKED, as handleResult sets it after
				// an approved entry-0 query.
				if (GlobalParams.qposStatus != AuditStatus.CHECKED) {

					final CustomDialog completeDialog = new CustomDialog(getActivity());
					completeDialog.setTitle("信息提示");
					completeDialog.setMessage("您尚未开通签约业务，无法购买机具");
					completeDialog.setConfirmButton("确定", new ContractCancelListener(this));
					completeDialog.show();

					// Returning here skips the spin, so no navigation happens.
					return;
				}

				shouldAnimate = true;

				break;

			case 3:

				shouldAnimate = true;
				break;

			case 4:
				shouldAnimate = true;
				break;

			case 5:
				shouldAnimate = true;
				break;

			default:
				break;
		}

		// Entries 2 (when allowed) to 5 spin now; entry 0 spins later, from handleResult.
		if (shouldAnimate) {
			selectedTextView.startAnimation(rotateAnimation);
		}
	}

}
