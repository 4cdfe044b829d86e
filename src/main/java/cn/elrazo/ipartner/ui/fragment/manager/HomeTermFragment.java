/*
 * Lists the terminals bound under GlobalParams.userId, loading further pages as the user scrolls.
 * The merchant-number field and the status and model pickers sit in the list's header view. A
 * refresh sets indexNo to 1, while a scroll load sends the current indexNo; both pass the merchant
 * number and both filters to queryTerminals with TermListCallback. showTermList then merges each
 * page, updates the header count and advances indexNo. Pull gestures are disabled, so refreshes
 * come only from doPullRefreshing, at start-up and on a search action.
 */
package cn.elrazo.ipartner.ui.fragment.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.BindedTermListAdapter;
import cn.elrazo.ipartner.net.FileApi;
import cn.elrazo.ipartner.api.agent.MerchantRequests;
import cn.elrazo.ipartner.bean.BindedTermInfo;
import cn.elrazo.ipartner.bean.response.BindedTermListInfo;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.ItemDialog;
import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshBase;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Paged list of bound terminals, filtered by merchant number, status and model; the header holding
 * the filters is the list's header view.
 */
public class HomeTermFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener,
		OnRefreshListener<ListView> {

	private int indexNo;
	private int pageSize;
	/**
	 * The total reported by the last response; it is shown in the header and compared with the
	 * loaded count to stop paging.
	 */
	private int totalCount;
	
	private View rootView;
	private EditText searchEdit;
	TextView statusText;
	TextView typeText;	
	private TextView totalText;
	
	PullToRefreshListView pullListView;
	private ListView listView;

	private List<BindedTermInfo> terms;
	private BindedTermListAdapter adapter;

	private FileApi dataRequester;
	private TermListCallback termCallback;
	
	private ItemDialog picker;
	private AlertDialog.Builder pickerDialog;
	/**
	 * Filter codes passed to every queryTerminals call; both start empty.
	 */
	String statusFilter = "";
	String typeFilter = "";
	private String[] statusOptions;
	private String[] typeOptions;
	private String[] statusValues;
	private String[] typeValues;
	private LinearLayout statusLayout;
	private LinearLayout typeLayout;
	
	public Handler handler = new HomeTermHandler(this);

	// styles the first and the last three characters of the tip
	private SpannableString highlightCount(String countTip) {
		SpannableString countSpan = new SpannableString(countTip);
		countSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_input_bg)), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		countSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_input_bg)),
				countTip.length() - 3, countTip.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		countSpan.setSpan(new AbsoluteSizeSpan(15, true), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		countSpan.setSpan(new AbsoluteSizeSpan(15, true),
				countTip.length() - 3, countTip.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return countSpan;
	}

	/**
	 * The header is built first because initListView adds it to the list; the option arrays are
	 * filled afterwards and are read only when a picker opens.
	 */
	private void initView() {
		this.rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_fragment_term, null);
		
		View headerView = createHeaderView();
		initListView(headerView);

		initOptions();
	}
	
	private void initListView(View headerView) {
		adapter = null;
		pullListView =  (PullToRefreshListView) rootView.findViewById(R.id.term_listview);
		// With pull-down and pull-up both off and scroll load on, more pages load on reaching the
		// end, and refreshes start only from code.
		pullListView.setPullRefreshEnabled(false);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setOnRefreshListener(this);
		listView = pullListView.getRefreshableView();
		// The header occupies list position 0, so adapter rows start at position 1 in list
		// callbacks.
		listView.addHeaderView(headerView);
		
		updateRefreshTime();
		pullListView.doPullRefreshing(false, 0);
	}
	
	private View createHeaderView() {
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.header_term_manager, null);
		searchEdit = (EditText) view.findViewById(R.id.et_merchant_id);
		searchEdit.setOnEditorActionListener(this);

		statusText = (TextView) view.findViewById(R.id.et_term_statu);
		typeText = (TextView) view.findViewById(R.id.et_term_type);

		totalText = (TextView) view.findViewById(R.id.tv_total_num);
		statusLayout = (LinearLayout) view.findViewById(R.id.ll_term_statu);
		typeLayout = (LinearLayout) view.findViewById(R.id.ll_term_type);

		statusLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		return view;
	}
	
	private void initOptions() {
		// Labels and codes are parallel arrays of equal length, both handed to
		// OptionSelectListener; the status and model arrays reuse the codes "10A" and "10B" for
		// different fields.
		statusOptions = new String[] { "全部", "正常", "注销" }; 		
		statusValues = new String[] { "", "10A", "10B" };
		
		typeOptions = new String[] { "全部", "Qpos2.0", "Qpos3.0", "Qpos3.2", "D180" };
		typeValues = new String[] { "", "10A", "10B", "10C", "10D" };
	}
	
	// shows the previously stored refresh time, then stores the current time
	final void updateRefreshTime(){	
		// Uses its own stored refresh time key, apart from the merchant list's.
		String refreshTime = PrefsHelper.getString(getActivity(), "termLastRefreshTime", "从未刷新");
		pullListView.setLastUpdatedLabel(refreshTime);	  
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");       
        // Written on every call, so the next label shows the moment of this call rather than when
        // data arrived.
        String lastRefreshTime =format.format(Long.valueOf(new Date().getTime()));
        PrefsHelper.putString(getActivity(), "termLastRefreshTime", lastRefreshTime);
	}
	
	/**
	 * Updates the header count from every response, then replaces the list when indexNo is 1 and
	 * appends otherwise. For example, with totalCount 23, loaded sizes 10 and 20 keep paging, and
	 * 23 stops it with indexNo left at 21.
	 */
	public void showTermList(BindedTermListInfo response) {
		totalCount = response.getCount();
		totalText.setText(this.highlightCount("共查到  " + totalCount + " 条记录"));
		
		if (indexNo == 1) {
			if (terms == null) {
				// The first response's list becomes the adapter's backing list; later first pages
				// clear and refill it to keep the same instance.
				terms = response.getResult();
			} else {
				terms.clear();
				terms.addAll(response.getResult());
			}
			
			// A zero count shows a toast and stops scroll loading.
			if (totalCount == 0) {
				ToastUtil.showShortToast(getActivity(), "当前无绑定设备信息");
				pullListView.setHasMoreData(false);
			} else {
				// Paging stops once the loaded count equals totalCount; otherwise indexNo advances
				// by pageSize, e.g. 1, then 11, then 21.
				if (terms.size() == totalCount) {
					pullListView.setHasMoreData(false);
				} else {
					pullListView.setHasMoreData(true);
					indexNo += pageSize;
				}
			}
			
			if (adapter == null ) {
				adapter = new BindedTermListAdapter(getActivity(), terms);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();			
			}
		} else {
			// Appending requires a first page to have been shown, since terms and the adapter are
			// only created there.
			terms.addAll(response.getResult());
			if (terms.size() == totalCount) {
				pullListView.setHasMoreData(false);
			} else {
				pullListView.setHasMoreData(true);
				indexNo += pageSize;
			}
			adapter.notifyDataSetChanged();				
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		indexNo = 1;
		String merchantNo = searchEdit.getText().toString().trim();
		// No terminal-number filter is offered, so an empty string is always sent.
		String terminalNo = "";
		// Pull-down always restarts at page 1 with the current merchant number and both filters.
		dataRequester.queryTerminals(GlobalParams.userId, merchantNo, statusFilter, terminalNo, typeFilter, String.valueOf(indexNo), String.valueOf(pageSize),termCallback);		
	}


	/**
	 * A field of "Status" gets the status prompt, and any other value gets the model prompt. Each
	 * call builds a new dialog and listener, replacing the ones held before.
	 */
	public void showPicker(String field, String[] options, String[] values) {
		String msg = (field.equals("Status")?"请选择设备状态":"请选择设备型号");
		picker = new ItemDialog(getActivity(), options);
		OptionSelectListener listener = new OptionSelectListener(this, field, options, values);
		pickerDialog = picker.buildDialog(listener, msg);
		pickerDialog.show();
	}
	

	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		String merchantNo = searchEdit.getText().toString().trim();
		String terminalNo = "";
		// Load-more reuses the current filters and the indexNo that showTermList last advanced.
		dataRequester.queryTerminals(GlobalParams.userId, merchantNo, statusFilter, terminalNo, typeFilter, String.valueOf(indexNo), String.valueOf(pageSize),termCallback);		
	}


	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.ll_term_statu:
			this.showPicker("Status", statusOptions, statusValues);
			break;
		case R.id.ll_term_type:
			this.showPicker("Models", typeOptions, typeValues);	
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView outlives onDestroyView here, so a recreated view reuses the same tree and
		// paging state. The view is first detached from its old parent, because a view can have
		// only one parent.
		if(rootView==null){
			indexNo = 1;
			pageSize = 10;
			totalCount = 0;
	
			dataRequester = new MerchantRequests();
			termCallback = new TermListCallback(this);
	
			initView();
		}else{
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent!=null){
			parent.removeView(rootView);
			}
		}
		return rootView;
	}
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels any outstanding query while keeping rootView for reuse.
		if (dataRequester != null) {
			dataRequester.cancel();
		}
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		switch (view.getId()) {
		case R.id.et_merchant_id:
			// Only the search action starts a refresh, but the keyboard is hidden for any action
			// on this field, and returning true marks every action as handled.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				pullListView.doPullRefreshing(false, 0);
			}
			((InputMethodManager) ((getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))))
					.hideSoftInputFromWindow(view.getWindowToken(),
							0);
			break;
		default:
			break;
		}

		return true;
	}
}
