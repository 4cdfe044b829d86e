/* Stand-in for xUtils 2's LogUtils: android.util.Log under the tag "xUtils", each level behind its switch. */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	/**
	 * A fixed tag, while xUtils 2 builds it from the calling class, method and line.
	 */
	private static final String TAG = "xUtils";

	public static boolean allowD = true;
	public static boolean allowE = true;
	public static boolean allowI = true;
	public static boolean allowV = true;
	public static boolean allowW = true;

	public static void d(String content) {
		if (allowD) Log.d(TAG, String.valueOf(content));
	}

	public static void e(String content) {
		if (allowE) Log.e(TAG, String.valueOf(content));
	}

	public static void i(String content) {
		if (allowI) Log.i(TAG, String.valueOf(content));
	}

	public static void v(String content) {
		if (allowV) Log.v(TAG, String.valueOf(content));
	}

	public static void w(String content) {
		if (allowW) Log.w(TAG, String.valueOf(content));
	}
}
