/*
 * Shows the agent's merchants in a pull-to-refresh list that loads further pages as the user
 * scrolls, filtered by the search text and ordered by sortDescending. A pull-down refresh resets
 * indexNo to 1, while a scroll load sends the current indexNo. Both call queryMerchants with
 * MerchantListCallback, and showMerchantList merges each page and advances indexNo. Enter in the
 * search box, the clear icon and reload each start a new pull-down refresh. Tapping a row opens
 * MerchantInfoActivity for that merchant.
 */
package cn.elrazo.ipartner.ui.fragment.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.elrazo.ipartner.AuditStatus;
import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.MerchantListAdapter;
import cn.elrazo.ipartner.net.FileApi;
import cn.elrazo.ipartner.api.agent.MerchantRequests;
import cn.elrazo.ipartner.bean.MerchantInfo;
import cn.elrazo.ipartner.bean.response.MercListInfo;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshBase;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshListView;
import cn.elrazo.ipartner.widget.pullrefreshview.RefreshState;

import com.lidroid.xutils.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Paged merchant list with keyword search; indexNo starts at 1 on every pull-down refresh and
 * grows by pageSize after each page that leaves records outstanding.
 */
public class HomeMerchantFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnKeyListener,
											OnRefreshListener<ListView>{
	/**
	 * The 1-based start record of the next request; pull-down sets it to 1, and only
	 * showMerchantList moves it forward.
	 */
	private int indexNo;
	private int pageSize;
	/**
	 * The total reported by the last response, compared with the loaded list size to decide
	 * whether more pages remain.
	 */
	private int totalRecords;
	
	private View rootView;
	private EditText searchEdit;	
	PullToRefreshListView pullListView;
	private ListView listView;
	
	private List<MerchantInfo> merchants;
	private MerchantListAdapter adapter;
	
	private FileApi dataRequester;
	private MerchantListCallback merchantCallback;
	/**
	 * The sort order sent with every query; it is true from onCreateView until reload changes it.
	 */
	private boolean sortDescending;
	
	public Handler handler = new HomeMerchantHandler(this);
	
	private void initViews() {
		this.rootView =  LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_merchant1,null);
		searchEdit = (EditText) rootView.findViewById(R.id.merchant_search_et);
		searchEdit.setOnKeyListener(this);
		ImageView imageView = (ImageView)rootView.findViewById(R.id.merchant_search_clear_iv);
		imageView.setOnClickListener(this);
		
		adapter = null;
		pullListView = (PullToRefreshListView) rootView.findViewById(R.id.merchant_listview);
		// More pages come from scrolling to the end of the list, not from a pull-up gesture.
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setOnRefreshListener(this);
		listView = pullListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		
		updateRefreshTime();
		//第一次默认刷新
		if(GlobalParams.qposStatus!= AuditStatus.UNOPEN){
			pullListView.doPullRefreshing(false, 0);
		}
	}
	
	// shows the previously stored refresh time, then stores the current time
	final void updateRefreshTime(){	
		// Falls back to a fixed label when no time has been stored yet.
		String refreshTime = PrefsHelper.getString(getActivity(), "mercLastRefreshTime", "从未刷新");
		pullListView.setLastUpdatedLabel(refreshTime);	  
        // The current time is stored on every call, so the next label shows the moment of this
        // call rather than when data arrived.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");       
        String lastRefreshTime =format.format(Long.valueOf(new Date().getTime()));
        PrefsHelper.putString(getActivity(), "mercLastRefreshTime", lastRefreshTime);
	}
	
	/**
	 * indexNo still holds the start of the request this response answers, so 1 marks a first page
	 * that replaces the list and any other value marks a page to append.
	 */
	public void showMerchantList(MercListInfo response) {
		totalRecords = response.getTotalRec();
		if (indexNo == 1) {
			if (merchants == null) {
				// The first response's list becomes the adapter's backing list; later first pages
				// clear and refill it, so the adapter keeps the same instance.
				merchants = response.getMerList();
			} else {
				merchants.clear();
				merchants.addAll(response.getMerList());
			}
			
			// With no records, the list is emptied, a toast says there are no signed merchants,
			// and scroll loading stops.
			if (totalRecords == 0) {
				ToastUtil.showShortToast(getActivity(), "当前无签约商户信息");
				pullListView.setHasMoreData(false);
			} else {
				// Paging stops once the loaded count equals totalRecords; otherwise indexNo
				// advances, e.g. with pageSize 10 the requests send 1, then 11, then 21.
				if (merchants.size() == totalRecords) {
					pullListView.setHasMoreData(false);
				} else {
					pullListView.setHasMoreData(true);
					indexNo += pageSize;
				}
			}
			
			if (adapter == null ) {
				adapter = new MerchantListAdapter(getActivity(), merchants);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();			
			}
		} else {
			// Appending requires a first page to have been shown, since merchants and the adapter
			// are only created there. For example, with totalRecords 25 and pageSize 10, sizes 10
			// and 20 move indexNo to 11 and then 21, and 25 stops paging.
			merchants.addAll(response.getMerList());
			if (merchants.size() == totalRecords) {
				pullListView.setHasMoreData(false);
			} else {
				pullListView.setHasMoreData(true);
				indexNo += pageSize;
			}
			adapter.notifyDataSetChanged();				
		}
	}
	
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The search text is read again on every load, so editing the box without a refresh
		// changes the filter used for later pages.
		String  search = searchEdit.getText().toString().trim();
		dataRequester.queryMerchants(sortDescending, search, GlobalParams.agentNum, String.valueOf(indexNo), String.valueOf(pageSize),merchantCallback);
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		indexNo = 1;
		
		String keyWord = searchEdit.getText().toString().trim();    
		dataRequester.queryMerchants(sortDescending, keyWord, GlobalParams.agentNum, String.valueOf(indexNo), String.valueOf(pageSize),merchantCallback);
	}
	
	/**
	 * Ends any refresh or load in progress and cancels its request, then starts a new pull-down
	 * refresh with the given order. If the view is not built, it only logs.
	 */
	public void reload(boolean descending) {
		if (pullListView == null) {
			LogUtils.i("listView为空");
			return;
		} 
		
		if (RefreshState.REFRESHING == pullListView.getState() || 
				RefreshState.LOADING == pullListView.getState()) {
			pullListView.onPullDownRefreshComplete();
			pullListView.onPullUpRefreshComplete();
			if (dataRequester != null) {
				dataRequester.cancel();
			}
		}
		// The order is stored before refreshing because both refresh callbacks pass sortDescending
		// to the query.
		sortDescending = descending;
		updateRefreshTime();
		pullListView.doPullRefreshing(false, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
					// Every view creation resets paging to the first page of 10 in descending
					// order and builds a new requester, callback and view tree.
					indexNo = 1;
					pageSize = 10;
					totalRecords = 0;
					sortDescending = true;
					LogUtils.i("merchantFragment  onCreateView");
					dataRequester = new MerchantRequests();
					merchantCallback = new MerchantListCallback(this);
					initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		LogUtils.i("merchantFragment  onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		LogUtils.i("merchantFragment  onDestroyView");
		super.onDestroyView();
		rootView =null;
		if (dataRequester != null) {
			dataRequester.cancel();
		}
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean  handled = false;
		
		// Enter (its key-down) hides the keyboard and restarts the search from the first page.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			((InputMethodManager) ((getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))))
			.hideSoftInputFromWindow(searchEdit .getWindowToken(),0);

			pullListView.doPullRefreshing(true, 0);
			handled = true;
		}
		return handled;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.merchant_search_clear_iv:
			// The clear icon refreshes only when the box held text, so tapping it on an empty box
			// sends no request.
			if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
				searchEdit.setText("");
				pullListView.doPullRefreshing(true, 0);
			}
			break;
		default:
			break;
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			// The row position indexes merchants directly, since this list has no header view.
			Intent  i = new Intent(getActivity(), MerchantInfoActivity.class);
			MerchantInfo merchantInfo = merchants.get(position);
			i.putExtra("merchant",  merchantInfo);
			i.putExtra("date", merchantInfo.getAppleDate());
			i.putExtra("id", merchantInfo.getMercNum());
			i.putExtra("statu", merchantInfo.getStatus());
			startActivity(i);
	}
}
