/*
 * Settings tab that sends every row of its layout to one click handler, most of which just open a
 * detail activity. The personal-info row opens only when the QPOS or POS audit status is CHECKED;
 * otherwise a reused message dialog explains why. A switch shows and writes the gesture-lock
 * preference through PrefsHelper. The logout button opens a confirm dialog whose
 * LogoutConfirmListener clears global state and returns to login, reusing this fragment's shared
 * intent field. The title widget's handler is a MoreHandler, which ignores its messages.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.AuditStatus;
import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.ui.GestureSetActivity;
import cn.elrazo.ipartner.ui.WebViewActivity;
import cn.elrazo.ipartner.ui.fragment.more.AboutActivity;
import cn.elrazo.ipartner.ui.fragment.more.AnnouncementActivity;
import cn.elrazo.ipartner.ui.fragment.more.FeedbackActivity;
import cn.elrazo.ipartner.ui.fragment.more.ModifyPwdActivity;
import cn.elrazo.ipartner.ui.fragment.more.SalesManOrderActivity;
import cn.elrazo.ipartner.ui.fragment.more.UserDetailActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.widget.CustomDialog;
import cn.elrazo.ipartner.widget.SwitchButton;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 更多标签
 */

public class HomeMoreFragment extends Fragment implements View.OnClickListener{

    /**
     * Last intent started; package-private so LogoutConfirmListener can set it before starting the
     * login screen.
     */
    Intent intent;
    private View rootView;
    private SwitchButton switchButton;
    private TextView usernameView;
    /**
     * Created lazily by showMessage and then reused, so its confirm listener is attached only
     * once.
     */
    private CustomDialog messageDialog;

    /**
     * Given to the title widget in onCreateView; MoreHandler's handleMessage is empty, so title
     * messages have no effect on this tab.
     */
    public Handler handler = new MoreHandler(this);

    public HomeMoreFragment() {
        super();
    }

    /**
     * Builds the dialog on the first call only; later calls replace the message text and show the
     * same dialog again.
     */
    private void showMessage(String message) {
        if (null == messageDialog) {
            messageDialog = new CustomDialog(getActivity());
            messageDialog.setConfirmButton("确定", new MoreDialogDismissListener(this));
        }
        messageDialog.setMessage(message);
        messageDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_name_ll:
                // Either product audited as CHECKED is enough; with neither CHECKED the
                // explanation dialog is shown instead of the detail screen.
                if(GlobalParams.qposStatus == AuditStatus.CHECKED || GlobalParams.posStatus == AuditStatus.CHECKED ) {
                    intent = new Intent(getActivity(), UserDetailActivity.class);
                    startActivity(intent);
                }else {
                    showMessage("您尚未开通签约业务，无法查看我的信息");
                }

                break;

            case R.id.salesman_order_ll:
                intent = new Intent(getActivity(), SalesManOrderActivity.class);
                startActivity(intent);
                break;

            /**
             * 设置手势密码
             */
            case R.id.more_alter_gesture:
                // The stored gesture password is cleared before GestureSetActivity starts, so the
                // old pattern is gone even if no new one is saved.
                PrefsHelper.setGesturePwd(getActivity(), "");
                intent = new Intent(getActivity(), GestureSetActivity.class);
                startActivity(intent);
                break;

            case R.id.more_modify_pwd_ll:
                intent = new Intent(getActivity(), ModifyPwdActivity.class);
                startActivity(intent);
                break;

            case R.id.more_announcement_ll:
                intent = new Intent(getActivity(), AnnouncementActivity.class);
                startActivity(intent);
                break;

            case R.id.more_suggestion_ll:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;

            case R.id.more_operation_ll:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("protocol", 1006);
                startActivity(intent);
                break;

            case R.id.more_about_ll:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.more_logout_btn:
                // A new logout dialog is built on each tap; cancel has no listener, and confirm
                // hands off to LogoutConfirmListener.
                CustomDialog logoutDialog = new CustomDialog(getActivity());
                logoutDialog.setTitle("确定退出登录？");
                logoutDialog.setConfirmButton("确定", new LogoutConfirmListener(this));
                logoutDialog.setCancelButton("取消", null);
                logoutDialog.show();
                break;

            default:
                break;

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_more, null);
        TitleNormal title = (TitleNormal)rootView.findViewById(R.id.more_title);
        title.setHandler(handler);
        title.setTitle("更多");

        usernameView = (TextView)rootView.findViewById(R.id.username_tv);
        // The agent name is shown only when a product is CHECKED and the name is non-empty;
        // otherwise the view keeps its text from the layout.
        if(GlobalParams.qposStatus == AuditStatus.CHECKED || GlobalParams.posStatus == AuditStatus.CHECKED ) {
            if(!TextUtils.isEmpty(GlobalParams.agentName))
                usernameView.setText(GlobalParams.agentName);
        }

        // Every row and the logout button route to this fragment's onClick, which switches on the
        // view id; a view not registered here never reaches it.
        LinearLayout usernameLL = (LinearLayout)rootView.findViewById(R.id.more_name_ll);
        usernameLL.setOnClickListener(this);


        LinearLayout modifyPwdLL = (LinearLayout)rootView.findViewById(R.id.more_modify_pwd_ll);
        modifyPwdLL.setOnClickListener(this);

        LinearLayout announcementLL = (LinearLayout)rootView.findViewById(R.id.more_announcement_ll);
        announcementLL.setOnClickListener(this);

        LinearLayout suggestionLL = (LinearLayout)rootView.findViewById(R.id.more_suggestion_ll);
        suggestionLL.setOnClickListener(this);

        LinearLayout aboutLL = (LinearLayout)rootView.findViewById(R.id.more_about_ll);
        aboutLL.setOnClickListener(this);

        LinearLayout operationLL = (LinearLayout)rootView.findViewById(R.id.more_operation_ll);
        operationLL.setOnClickListener(this);


        LinearLayout modifyGestureLL = (LinearLayout)rootView.findViewById(R.id.more_alter_gesture);
        modifyGestureLL.setOnClickListener(this);

        LinearLayout salesOrdersLL = (LinearLayout)rootView.findViewById(R.id.salesman_order_ll);
        salesOrdersLL.setOnClickListener(this);

        Button logoutBtn = (Button)rootView.findViewById(R.id.more_logout_btn);
        logoutBtn.setOnClickListener(this);

        switchButton = (SwitchButton)rootView.findViewById(R.id.wiperSwitch1);
        // The initial state is set before the listener is attached, so loading the saved
        // preference does not write it back.
        switchButton.setOn(PrefsHelper.isGestureAllowed(getActivity()));
        switchButton.setOnChangeListener(new MoreSwitchListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view reference lets the old hierarchy be collected while the fragment is
        // retained; onCreateView inflates a fresh one.
        rootView = null;
    }


}
