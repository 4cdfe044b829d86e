/*
 * Static helpers for the app version, for clearing the logged-in session held in GlobalParams, and
 * for grouping a bank card number into blocks of four while it is typed.
 */
package cn.elrazo.ipartner.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.elrazo.ipartner.AuditStatus;
import cn.elrazo.ipartner.GlobalParams;

public class AppUtils {

	/** 当前应用的版本号 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives 0, so callers cannot tell that apart from a real version
			// code of 0.
			return 0;
		}
	}

	/** 退出登录时清除会话信息 */
	public static void resetGlobalParams() {
		// Sets every session field back to its empty value: strings to null, the balance to 0, and
		// both statuses to UNOPEN.
		GlobalParams.loginName = null;
		GlobalParams.userId = null;
		GlobalParams.agentNum = null;
		GlobalParams.agentName = null;
		GlobalParams.telephone = null;
		GlobalParams.integralGrade = null;
		GlobalParams.integralBalance = 0;
		GlobalParams.qposStatus = AuditStatus.UNOPEN;
		GlobalParams.posStatus = AuditStatus.UNOPEN;
	}

	/** 银行卡号每4位加一个空格 */
	public static void addCardNumberFormatter(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Rebuilds the grouping from the bare digits each time, so it stays correct after
				// edits in the middle of the number. For example, "62220212" becomes "6222 0212".
				String digits = s.toString().replace(" ", "");
				StringBuilder grouped = new StringBuilder();
				for (int i = 0; i < digits.length(); i++) {
					if (i > 0 && i % 4 == 0) {
						grouped.append(' ');
					}
					grouped.append(digits.charAt(i));
				}
				// Only replaces the text when it differs. The replace fires this watcher again,
				// but on that pass the text already matches, so the recursion stops.
				if (!grouped.toString().equals(s.toString())) {
					s.replace(0, s.length(), grouped);
				}
			}
		});
	}
}
