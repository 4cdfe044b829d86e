/*
 * Shows the wealth summary from values already held in GlobalParams. onCreateView inflates the
 * layout, then bindData builds the title and user headers and fills in current share, settled
 * total, merchant count and agent count, each with a unit suffix. No request is made, so the
 * figures are those current when the view is created. The current-share text is the only view
 * given a click listener. The title handler is a FortuneRefreshHandler, whose message 160 finishes
 * the top activity.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.header.UserInfoHeader;
import cn.elrazo.ipartner.ui.fragment.fortune.CurrentProfitListActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.MyFortuneActivity;

/**
 * 我的财富
 */
public class MyFortuneFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    private TitleHeader titleHeader;
    private UserInfoHeader userInfoHeader;

    private TextView currentShareView;
    private TextView historyShareView;
    private TextView mercCountView;
    private TextView agentCountView;

    public Handler handler = new FortuneRefreshHandler(this);

    /**
    * 	绑定控件
    */
    private void bindData() {
        // The last argument tells TitleHeader whether the host activity is MyFortuneActivity.
        titleHeader = new TitleHeader(rootView, handler, "我的财富", getActivity() instanceof MyFortuneActivity);
        userInfoHeader = new UserInfoHeader(getActivity(), rootView);

        userInfoHeader.setUsername(GlobalParams.agentName);
        userInfoHeader.setVip(GlobalParams.integralGrade);
        userInfoHeader.setRatio(GlobalParams.posExtraShare);

        currentShareView = (TextView)rootView.findViewById(R.id.current_share_tv);
        historyShareView = (TextView)rootView.findViewById(R.id.history_share_tv);
        mercCountView = (TextView)rootView.findViewById(R.id.merc_count_tv);
        agentCountView = (TextView)rootView.findViewById(R.id.agent_count_tv);

        currentShareView.setOnClickListener(this);

        // Values are concatenated as they are, so a null global would show as "null元".
        currentShareView.setText(GlobalParams.qposShare+"元");
        historyShareView.setText(GlobalParams.settleSum+"元");
        mercCountView.setText(GlobalParams.merchantCount+"个");
        agentCountView.setText(GlobalParams.agentCount+"个");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_myfortune, null);
        bindData();
        return rootView;
    }

    /** A tap on 本期分润 opens the current period's profit records. */
    @Override
    public void onClick(View v) {
        // Any view using this listener lands here whatever its id, so a second clickable view
        // would also open the profit list.
        startActivity(new Intent(getActivity(), CurrentProfitListActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the inflated view when the view is destroyed; the next onCreateView inflates
        // and binds a new one.
        rootView = null;
    }

}
