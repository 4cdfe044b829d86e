/*
 * Serves as the app's Application object and as a shared store of static session values that any
 * class can read and write, such as login, agent and account figures and audit states. When the
 * process starts, onCreate runs once before any activity: it starts the push library, records a
 * device description and the app version, then configures the global image loader. The other
 * lifecycle callbacks only log. Static values last only as long as the process, so after a restart
 * they are empty again until something reassigns them.
 */
package cn.elrazo.ipartner;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 全局变量
 * 
 */
public class GlobalParams extends Application {

	public static String loginName;
	public static String userId;
	public static String agentNum;
	public static String agentName;
	public static String telephone;
	public static String integralGrade;

	public static boolean showInfoEntry;
	public static String posExtraShare;
	public static String netMerchantByThisMonth;
	public static String tradeAmountByThisMonth;
	public static String settleSum;
	public static String allTradeAmount;
	public static String merchantCount;
	public static String agentCount;
	public static String branchId;
	public static String agentId;
	public static String tradeAmountByLastDay;

	public static int integralBalance;

	public static String deviceInfo;
	public static String appVersion;
	public static String qposShare;

	/**
	 * Both audit states start as UNOPEN until code assigns a fetched status.
	 */
	public static AuditStatus qposStatus = AuditStatus.UNOPEN;
	public static AuditStatus posStatus = AuditStatus.UNOPEN;

	/**
	 * Stays 0 until some code stores a measured width.
	 */
	public static int screenWidth = 0;
	
	public static boolean qposOpen = true;

	/*
	 * 初始化缓存目录及加载配置
	 */
	public static void initImageLoader(Context context) {
		// The disk cache sits under the app's own cache directory, at the relative path given
		// here.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"zhongxin/Cache");// 获取到缓存的目录地址
		// Uses three loader threads at below-normal priority and processes tasks LIFO, so the most
		// recently requested image is fetched first. Memory uses a weak cache that holds one size
		// per image. The disk cache is unbounded and names files by MD5.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.threadPriority(3)
				.memoryCache(new WeakMemoryCache())
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiskCache(cacheDir)).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);// 全局初始化此配置
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.i("===================Application onConfigurationChanged===================");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		LogUtils.i("===================Application onCreate===================");

		// Builds a string of the form MODEL|Android|RELEASE from the build properties.
		deviceInfo = new StringBuilder(String.valueOf(Build.MODEL)).append("|").append("Android")
				.append("|").append(Build.VERSION.RELEASE).toString();

		try {
			appVersion = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package lookup fails, the version falls back to the plain text Android
			// instead of staying null.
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
