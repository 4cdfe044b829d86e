/*
 * Typed get, put and remove helpers over a single private SharedPreferences file, plus named
 * accessors for the gesture-lock settings (enabled flag, saved pattern, tries left). Every write
 * goes through commit, so it is written synchronously before the call returns, and the commit
 * result is ignored.
 */
package cn.elrazo.ipartner.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置的读写（一个SharedPreferences文件）
 */
public class PrefsHelper {

	private static final String PREFS_NAME = "ipartner";
	private static final String KEY_GESTURE_ALLOWED = "shared_key_gesture_allowed";
	private static final String KEY_GESTURE_PWD = "shared_key_gesture_pwd";
	/**
	 * The stored key string differs from the constant's name. Changing the string would orphan the
	 * value already saved on devices.
	 */
	private static final String KEY_GESTURE_TRIES_LEFT = "shared_key_gesture_notify";

	private static SharedPreferences prefs(Context context) {
		// Every helper reopens the file by name. Android caches the instance per name, so all
		// helpers share one store.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit blocks until the write finishes, unlike apply. Its boolean result is dropped, so
		// a failed write goes unnoticed.
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void removePref(Context context, String key) {
		// Removing a key makes the matching getter return its default again.
		prefs(context).edit().remove(key).commit();
	}

	/** 是否开启手势密码 */
	public static boolean isGestureAllowed(Context context) {
		// Defaults to false, so the gesture lock stays off until it is enabled explicitly.
		return getBoolean(context, KEY_GESTURE_ALLOWED, false);
	}

	public static void setGestureAllowed(Context context, boolean allowed) {
		putBoolean(context, KEY_GESTURE_ALLOWED, allowed);
	}

	/** 手势密码 */
	public static String getGesturePwd(Context context) {
		// Defaults to an empty string when no pattern has been saved.
		return getString(context, KEY_GESTURE_PWD, "");
	}

	public static void setGesturePwd(Context context, String pwd) {
		putString(context, KEY_GESTURE_PWD, pwd);
	}

	/** 手势密码剩余可输入次数 */
	public static int getGestureTriesLeft(Context context) {
		// Defaults to 4 when the count has never been written or has been removed.
		return getInt(context, KEY_GESTURE_TRIES_LEFT, 4);
	}

	public static void setGestureTriesLeft(Context context, int value) {
		putInt(context, KEY_GESTURE_TRIES_LEFT, value);
	}
}
