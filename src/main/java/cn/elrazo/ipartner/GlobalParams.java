package cn.elrazo.ipartner;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import cn.jpush.android.api.d;

import com.b.a.a.a.a.c;
import com.b.a.b.g_2;
import com.b.a.b.j;
import com.b.a.c.h;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

/**
 * 全局变量
 * 
 */
public class GlobalParams extends Application {

	/**
	 * Session and profile state shared as statics across the process. Values last only as long as
	 * the process and stay null until assigned.
	 */
	public static String userPhone;
	public static String userName;
	public static String userToken;
	public static String merchantNo;
	public static String agentNo;
	public static String sessionId;

	public static boolean showInfoEntry;
	public static String realName;
	public static String agentCode;
	public static String inviteCode;
	public static String idCard;
	public static String address;
	public static String bankCard;
	public static String mobile;
	public static String email;
	public static String shopName;
	public static String avatarUrl;

	/**
	 * An int with no initializer, so it is 0 until assigned.
	 */
	public static int pageSize;

	public static String deviceInfo;
	public static String appVersion;
	public static String cityCode;

	/**
	 * Both statuses start as UNOPEN, so every screen sees an unopened account until real values
	 * are set.
	 */
	public static AuditStatus accountStatus = AuditStatus.UNOPEN;
	public static AuditStatus certStatus = AuditStatus.UNOPEN;

	public static int loginCount = 0;
	
	public static boolean enableCache = true;

	/*
	 * 初始化缓存目录及加载配置
	 */
	public static void initImageLoader(Context context) {
		// Builds the image-loading configuration with a cache under "zhongxin/Cache" and installs
		// it globally. Any context works; onCreate passes the application context.
		File cacheDir = h.a(context,
				"zhongxin/Cache");// 获取到缓存的目录地址
		com.b.a.b.h config = new j(context)
				.a(3)
				.b(3)
				.a(new com.b.a.a.b.a.c())
				.a().a(new com.b.a.a.a.b.c())
				.a(com.b.a.b.a.h.LIFO)
				.a(new c(cacheDir)).b().c();
		g_2.a().a(config);// 全局初始化此配置
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.i("===================Application onConfigurationChanged===================");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		d.a(false);
		d.a(this);
		LogUtils.i("===================Application onCreate===================");

		// The format is model|Android|release. For example, model "X1" on release "9" gives
		// "X1|Android|9".
		deviceInfo = new StringBuilder(String.valueOf(Build.MODEL)).append("|").append("Android")
				.append("|").append(Build.VERSION.RELEASE).toString();

		try {
			appVersion = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package lookup fails, appVersion holds "Android" instead of a version name,
			// so this path never leaves it null.
			appVersion = "Android";
		}

		initImageLoader(getApplicationContext());
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		LogUtils.i("===================Application onLowMemory===================");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		LogUtils.i("===================Application onTerminate===================");
	}

}
