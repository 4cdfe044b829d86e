/*
 * Shows the fortune page: a title bar and eight tappable rows, each opening one fortune or history
 * screen. onClick maps a row's id to an activity class. Most rows set clazz and a flag so the
 * shared block at the end starts the activity, while two rows start theirs directly.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.ui.fragment.fortune.HistoryEntryNetListActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.HistoryOrdersActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.HistoryProfitListActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.HistoryTradeListActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.IpartnerListActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.MyFortuneActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.PurchaseTerminalActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.RegisterLowLevelActivity;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 我的财富
 * 
 */
public class HomeFortuneFragment extends Fragment implements View.OnClickListener {

	private View rootView;

	private LinearLayout historyOrderLayout;

	/**
	 * Given to the title bar; FortuneRedirectHandler holds this fragment.
	 */
	public Handler handler = new FortuneRedirectHandler(this);

	private Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with a null parent, so a new view tree is built on every onCreateView.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_fortune, null);

		TitleNormal title = (TitleNormal) rootView.findViewById(R.id.fortune_title);
		title.setHandler(handler);
		title.setTitle("财富");

		LinearLayout profitHistory = (LinearLayout) rootView.findViewById(R.id.fortune_profit_history_ll);
		profitHistory.setOnClickListener(this);

		LinearLayout lowerPartner = (LinearLayout) rootView.findViewById(R.id.fortune_lower_partner_ll);
		lowerPartner.setOnClickListener(this);

		LinearLayout registerLowLevel = (LinearLayout) rootView.findViewById(R.id.fortune_add_lowleavel_ll);
		registerLowLevel.setOnClickListener(this);

		LinearLayout purchase = (LinearLayout) rootView.findViewById(R.id.fortune_purchase_ll);
		purchase.setOnClickListener(this);

		LinearLayout myFortune = (LinearLayout) rootView.findViewById(R.id.fortune_all_ll);
		myFortune.setOnClickListener(this);

		LinearLayout tradeHistory = (LinearLayout) rootView.findViewById(R.id.fortune_history_trade_ll);
		tradeHistory.setOnClickListener(this);

		LinearLayout entryHistory = (LinearLayout) rootView.findViewById(R.id.fortune_history_add_ll);
		entryHistory.setOnClickListener(this);

		// The only row kept in a field; the other rows are reached only through their click
		// listeners.
		historyOrderLayout = (LinearLayout) rootView.findViewById(R.id.fortune_history_order_ll);
		historyOrderLayout.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
	}

	@Override
	public void onClick(View v) {
		
		// clazz is set only by the rows that also set needStartActivity, so it is non-null
		// whenever the final block runs.
		Class<?> clazz = null;
		boolean needStartActivity = false;

		switch (v.getId()) {

		case R.id.fortune_purchase_ll: {
			clazz = PurchaseTerminalActivity.class;
			needStartActivity = true;
			break;
		}
		case R.id.fortune_profit_history_ll: {
			clazz = HistoryProfitListActivity.class;
			needStartActivity = true;
			break;
		}
		case R.id.fortune_lower_partner_ll: {
			clazz = IpartnerListActivity.class;
			needStartActivity = true;
			break;
		}
		case R.id.fortune_add_lowleavel_ll: {
			clazz = RegisterLowLevelActivity.class;
			needStartActivity = true;
			break;
		}
		case R.id.fortune_all_ll: {

			// Starts the activity here without setting the flag, so the shared block below is
			// skipped and the screen is not opened twice.
			startActivity(new Intent(getActivity(), MyFortuneActivity.class));

			break;
		}
		case R.id.fortune_history_trade_ll: {
			needStartActivity = true;
			clazz = HistoryTradeListActivity.class;
			break;
		}
		case R.id.fortune_history_order_ll: {
			startActivity(new Intent(getActivity(), HistoryOrdersActivity.class));
			break;
		}
		case R.id.fortune_history_add_ll: {
			needStartActivity = true;
			clazz = HistoryEntryNetListActivity.class;
			break;
		}
		default:
			break;
		}
		// False for the two direct-start rows and for any unknown id, which then does nothing.
		if (needStartActivity) {
			intent = new Intent(getActivity(), clazz);
			startActivity(intent);
		}
	}
}
