/*
 * Tracks open activities on one static stack. Activities are pushed as they are opened, and the
 * code can pop and finish them from the top, from the bottom, or all at once. Since the stack and
 * the current-activity field are static, every instance shares the same state, and getInstance
 * only provides one place to reach it. exitApp finishes everything and then ends the process.
 */
package cn.elrazo.ipartner.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import cn.elrazo.ipartner.R;

import com.lidroid.xutils.util.LogUtils;

import java.util.Stack;

/**
 * 获取并管理所有栈里的页面
 */
public class ActivityStack {

	/**
	 * Scratch reference that holds the activity being finished; finishTopActivity clears it
	 * afterwards, but finishAllButTop leaves the last one it finished in it.
	 */
	private static Activity currentActivity;

	// Activity栈
	private static Stack<Activity> activityStack = new Stack<Activity>();

	// 单一实例
	private static ActivityStack instance;

	/**
	 * 单例模式，取得栈管理器
	 */
	public static ActivityStack getInstance() {
		// The instance is created lazily without synchronization, so it is meant to be used from
		// one thread.
		if (instance == null)
			instance = new ActivityStack();
		return instance;
	}

	/**
	 * 结束几个栈顶页面
	 */
	public void finishTopActivities(int count) {
		if (count <= 0)
			return;
		// Does nothing unless more than count activities are on the stack. For example, with 3 on
		// the stack, count 3 is refused and count 2 leaves 1.
		if (activityStack.size() <= count)
			return;
		while (count > 0) {
			finishTopActivity();
			count--;
		}
		LogUtils.i("" + activityStack.size() + "个Activity");
	}

	/**
	 * 添加一个Activity到栈顶
	 */
	public void pushActivity(Activity ac) {
		if (ac == null)
			return;
		activityStack.push(ac);
		LogUtils.i("添加一个Activity，目前" + activityStack.size() + "个Activity");
	}

	/**
	 * 结束所有Activity，直接杀进程
	 */
	public void exitApp(Context context) {
		// Any exception during shutdown is swallowed, so a failure in one step skips the rest
		// without notice.
		try {
			finishAllActivities();
			ActivityManager activityMgr = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.restartPackage(context.getPackageName());
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * 取得Activity实例个数
	 */
	public int getActivityCount() {
		return activityStack.size();
	}

	/**
	 * 从栈底开始结束Activity，只保留栈顶的一个
	 */
	public void finishAllButTop() {
		// Removes from index 0, the oldest activity, until only the newest one is left; an empty
		// or single-entry stack is left unchanged.
		while (activityStack.size() > 1) {
			currentActivity = activityStack.elementAt(0);
			if (currentActivity != null) {
				currentActivity.finish();
				activityStack.removeElementAt(0);
			}
			LogUtils.i("" + activityStack.size() + "个Activity");
		}
	}

	/**
	 * 结束最顶上的Activity
	 */
	public void finishTopActivity() {
		// Popping an empty stack would throw, hence the size check. When the stack becomes empty,
		// the bottom/top animation is used; otherwise the left/right back animation is used.
		if (activityStack.size() > 0) {
			currentActivity = activityStack.pop();
			if (currentActivity != null) {
				currentActivity.finish();
				// 结束Activity 动画
				if (activityStack.size() == 0) {
					currentActivity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_top_out);
				} else {
					currentActivity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
				}
				currentActivity = null;
				LogUtils.i("删除一个Activity，目前" + activityStack.size() + "个Activity");
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivities() {
		// Each pass pops one entry, so the loop ends with an empty stack.
		while (activityStack.size() > 0) {
			finishTopActivity();
		}
		LogUtils.i("" + activityStack.size() + "个Activity");
	}

}
