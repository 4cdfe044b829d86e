/*
 * Stand-in for the JPush push-message SDK (cn.jpush.android.api), which no registry serves: a push service
 * is not rebuilt here. The calls the app makes are accepted and do nothing; no message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Every method has an empty body, while JPush's init starts its push service.
 */
public class JPushInterface {

	public static void setDebugMode(boolean debugMode) {
	}

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
