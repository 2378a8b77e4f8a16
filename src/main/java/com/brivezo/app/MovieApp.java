/*
 * Starts the app process: it installs itself as the default crash handler, copies manifest
 * meta-data into public static settings, then initialises the map SDK, Preferences, UserManager,
 * the HTTP client, the request cache and the image loader in that order. Other code reads the
 * static fields and calls static helpers such as getSelectedCityId, which resolve the city either
 * from the single-cinema settings or from Preferences. A crash is handled by uncaughtException,
 * which builds a report, may show a toast and wait, and then hands over to the handler that was
 * installed before. The sRefresh flags are shared mutable state, and this class only ever sets
 * them to true.
 */
package com.brivezo.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.brivezo.core.Configurators;
import com.brivezo.core.Preferences;
import com.brivezo.core.UserManager;
import com.brivezo.lib.map.MapLocationManager.IOnLocationChangedListener;
import com.brivezo.log.Log;
import com.brivezo.net.OkHttpClientConfig;
import com.brivezo.net.OkHttpClientGenerator;
import com.brivezo.net.cache.RequestCacheManager;
import com.brivezo.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.brivezo.universalimageloader.core.DisplayImageOptions;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.ImageLoaderConfiguration;
import com.brivezo.universalimageloader.core.assist.QueueProcessingType;
import com.brivezo.universalimageloader.core.download.OkHttpImageDownloader;
import com.brivezo.util.ResourceUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Acts as the Application, as a location listener that turns each fix into a broadcast, and as the
 * process-wide uncaught-exception handler.
 */
public class MovieApp extends Application implements IOnLocationChangedListener, Thread.UncaughtExceptionHandler {

	/**
	 * Meta-data key for the UnionPay test flag; when the key is absent, onCreate defaults it to
	 * true.
	 */
	public static final String KEY_UNIONPAY_TEST = "unionPayTest";
	
	/**
	 * Stays null until onCreate builds it, so adapters must not read it before the Application has
	 * been created.
	 */
	public static DisplayImageOptions sDisplayOptionsForAdapter;

	/** 应用上下文
	 */
	public static MovieApp sInstance;

	/** 文件目录名称 */
	public static String sDirectoryName = "brivezo";
	/** 调试模式开关 */
	public static boolean sDebuggable = true;
	/** 是否存储接口请求数据 */
	public static boolean sCacheable = false;
	/** 绑定会员卡时是否需要选择影院 */
	public static boolean sNeedCinemaWhenBindMembercard = false;
	/** MD5验证密匙 */
	public static String sMD5Key = "MD5KeyNotSet";
	
	/** 选座时最多能选择的座位数 */
	public static int sMaxSeatSelectedCount = 4;
	
	/** 客户服务电话 */
	public static String sServiceTel = "4000000000";

	/** 数据库版本 */
	public static int sDatabaseVersion = 1;

	/** 是否单一影院的客户端 */
	public static boolean sSingleCinema = false;
	/** 单一影院所在的城市ID */
	public static String sSingleCinemaCityId = "";
	/** 单一影院所在的城市名称 */
	public static String sSingleCinemaCityName = "";
	
	/** 是否需要刷新列表数据 */
	public static boolean sRefreshMovieInCity = false;
	/**
	 * notifySelectedCityChanged sets this flag, the two after it and sRefreshMovieInCity to true;
	 * it does not touch the order, product-order or membercard flags below.
	 */
	public static boolean sRefreshCinemaInCity = false;
	public static boolean sRefreshCinemaForMovie = false;
	public static boolean sRefreshCinemaForProduct = false;
	public static boolean sRefreshOrderList = false;
	public static boolean sRefreshProductOrderList = false;
	public static boolean sRefreshMembercardList = false;
	
	/** 是否为测试模式 */
	public static boolean sUnionTestMode;
	/**
	 * Overwritten in onCreate from the integer CHANNEL_ID meta-data, converted to text, with the
	 * same default of 2.
	 */
	public static String sChannelId = "2";
	/**
	 * Replaced by the UMENG_CHANNEL meta-data string when that key exists.
	 */
	public static String sChannelName = "DEFAULT_CHANNEL";
	
	/** CIAS服务器地址 */
	public static String sServerCias = "";
	/** 通用产品服务器地址 */
	public static String sServerProduct = "";
	/** 用的当前用户ID */
	public static String sServerUid = "app";
    /** KOTA服务器地址 */
	public static String sServerKota = "";
	/** 开通会员服务器地址 */
	public static String sServerBuyMember = "";
	/** 二维码地址 */
	public static String sServerQrCode = "";
	/** 广告轮播地址 */
	public static String sServerBanner = "";
	
	/** 运营商id */
	public static String sPlatID = "";

	/** 是否使用二维码方式取票 */
	public static boolean sSupportQrCode = false;
	/** 是否客户端支持优惠券 */
	public static boolean sSupportCoupon = false;

	/**
	 * Filled from the wxpayAppId and wxpayPartnerId meta-data keys and left empty when they are
	 * absent.
	 */
	public static String sWXPayAppId = "";
	public static String sWXPayPartnerId = "";

	/** 系统原有的异常处理器 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	
	/**
	 * Builds a report from the SDK level, the device model, the exception text and the full stack
	 * trace, logs it, and passes it to onCatchException. It then delegates to the handler saved in
	 * onCreate so the normal crash behaviour still happens. If no handler was saved, it kills the
	 * process and exits with status 1.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		//捕捉程序异常进行弹出并结束程序
		final Writer writer = new StringWriter();
        // The stack trace is printed into a StringWriter so it can be added to the report as a
        // single string.
        final PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
		final String report = "OS Version LEVEL: " + android.os.Build.VERSION.SDK_INT + "\t\n" + "Model is:" + android.os.Build.MODEL+ "\t\n" +ex.toString() + "\t\n"+ writer.toString();

        Log.e("Application", "uncaught exception: "+ report);
		
		// Called before delegating, so that the optional toast and its two-second wait happen
		// before the previous handler ends the process.
		onCatchException(report);

		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	/**
	 * Only acts when Configurators reports a non-debug build. The crashing thread may be the main
	 * thread, whose looper can no longer run, so the toast is shown from a new thread that
	 * prepares and loops its own Looper. The crashing thread then sleeps 2000 ms, about one short
	 * toast, so the message is visible before the process is killed. Subclasses may override this
	 * method to report crashes differently.
	 */
	protected void onCatchException(final String report) {
		if(!Configurators.isDebuggable()) {
			android.util.Log.e("Application", "onCatchException: " + report);
			//弹出提示框
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					Toast.makeText(MovieApp.this, "程序异常，将自动关闭", Toast.LENGTH_SHORT).show();
					Looper.loop();
				}
			}.start();
			// 等待短提示显示（约2秒）后再结束程序
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// Restores the interrupt flag that the InterruptedException cleared, then returns
				// without completing the wait.
				Thread.currentThread().interrupt();
			}
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		
		// Assigned first because the initialisers below receive sInstance, and static callers may
		// rely on it.
		sInstance = this;
		// The existing handler is saved before it is replaced, so uncaughtException can still
		// forward to it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

		// 加载属性
		ApplicationInfo info = ResourceUtil.getApplicationInfo(getApplicationContext());
		// Without meta-data every static setting keeps its initial value.
		if(info != null && info.metaData != null) {
			final Bundle bundle = info.metaData;

			// 加载渠道号
			if(bundle.containsKey("CHANNEL_ID")) {
				// Read as an int; if the manifest value is not an integer, Bundle returns the
				// default, so the channel id becomes "2".
				sChannelId = "" + bundle.getInt("CHANNEL_ID", 2);
			}
			if(bundle.containsKey("UMENG_CHANNEL")) {
				sChannelName = bundle.getString("UMENG_CHANNEL");
			}

			// 加载崩溃统计系统标识ID和调试开关
			if(bundle.containsKey("BUGLY_APPID") && bundle.containsKey("BUGLY_ENABLE_DEBUG")) {
				Beta.autoCheckUpgrade = false;
				// 设置是否显示弹窗提示用户更新
                Beta.showInterruptedStrategy = true;

				Bugly.init(this, bundle.getString("BUGLY_APPID"), bundle.getBoolean("BUGLY_ENABLE_DEBUG"));
			}
			
			// Defaults to true, so a manifest without a debug entry leaves debug mode on.
			sDebuggable = bundle.getBoolean("debug", true);
			sCacheable = bundle.getBoolean("cacheable", false);
			if(bundle.containsKey("md5key")) {
				sMD5Key = bundle.getString("md5key");
			}
			if(bundle.containsKey("directory")) {
				sDirectoryName = bundle.getString("directory");
			}
			sNeedCinemaWhenBindMembercard = bundle.getBoolean("needCinemaWhenBindMembercard", false);
			sDatabaseVersion = bundle.getInt("databaseVersion", 1);
			sMaxSeatSelectedCount = bundle.getInt("maxSeatCount", 4);
			if(bundle.containsKey("serviceTel")) {
				sServiceTel = bundle.getString("serviceTel");
			}
			if(bundle.containsKey("wxpayAppId")) {
				sWXPayAppId = bundle.getString("wxpayAppId");
			}
			if(bundle.containsKey("wxpayPartnerId")) {
				sWXPayPartnerId = bundle.getString("wxpayPartnerId");
			}

			// 加载配置的服务器名
			if( bundle.containsKey("serverBanner") ) {
				sServerBanner = bundle.getString("serverBanner");
			}
			if( bundle.containsKey("serverUid") ) {
				sServerUid = bundle.getString("serverUid");
			}
			if( bundle.containsKey("serverProduct") ) {
				sServerProduct = bundle.getString("serverProduct");
			}

			// plat_id is read as an integer and turned into text, e.g. 7 becomes "7"; when absent
			// it stays "".
			if( bundle.containsKey("plat_id") ) {
				sPlatID =""+ bundle.getInt("plat_id");
			}
			
			// Unlike the guarded keys above, the reads from here on are unconditional: a missing
			// singleCityId gives "0", and a missing string key gives null, replacing the ""
			// defaults. For example, with singleCinema true and no singleCityId, isSelectedCity
			// returns true for the city "0".
			sSingleCinema = bundle.getBoolean("singleCinema", false);
			sSingleCinemaCityId = "" + bundle.getInt("singleCityId", 0);
			sSingleCinemaCityName = bundle.getString("singleCityName");
			sServerCias = bundle.getString("serverCias");
			sServerBuyMember = bundle.getString("serverBuyMember");
			sServerKota = bundle.getString("serverKota");
			sServerQrCode = bundle.getString("serverQrCode");
			sSupportQrCode = bundle.getBoolean("supportQrCode", false);
			sSupportCoupon = bundle.getBoolean("supportCoupon", false);
			// A missing unionPayTest key leaves test mode on.
			sUnionTestMode = bundle.getBoolean(KEY_UNIONPAY_TEST, true);
		}

		Log.i("Application",
				"application settings, "
				+ "channelid: "+ sChannelId 
				+ ", channelname: "+ sChannelName 
				+ ", directory: "+ sDirectoryName
				+ ", debuggable: "+ sDebuggable
				+ ", cacheable: "+ sCacheable
				+ ", needCinemaWhenBindMembercard: " + sNeedCinemaWhenBindMembercard
				+ ", serviceTel: " + sServiceTel
				+ ", singleCinema: " + sSingleCinema
				+ ", sSingleCinemaCityId: " + sSingleCinemaCityId
				+ ", sSingleCinemaCityName: " + sSingleCinemaCityName
				+ ", sServerCias: " + sServerCias
				+ ", sServerProduct: " + sServerProduct
				+ ", sServerBuyMember: " + sServerBuyMember
				+ ", sServerKota: " + sServerKota
				+ ", sServerUid: " + sServerUid
				+ ", sServerQrCode: " + sServerQrCode
				+ ", sSupportQrCode: " + sSupportQrCode
				+ ", sServerBanner: " + sServerBanner
				+ ", sSupportCoupon: " + sSupportCoupon
				+ ", sPlatID: " + sPlatID
				);
		
		// 初始化地图SDK
		SDKInitializer.initialize(this);
		
		//初始化配置参数
		Preferences.init(sInstance);
		// Preferences and UserManager are set up before the request cache, because the
		// first-launch check below reads Configurators and then writes Preferences.
		UserManager.init(sInstance);

		// The shared HTTP client is configured before the image loader, whose downloader is
		// created later in initImageLoader.
		OkHttpClientGenerator.init(OkHttpClientConfig.createDefault());

		// 初始化网络请求缓存
		RequestCacheManager.init(sInstance);
		// On the first launch the request cache is reset, the launch is recorded so this branch
		// does not run again, and the image-cache clearing flag is saved.
		if(Configurators.isAppFirstLaunch(this)) {
			// 首次加载，重置请求缓存
			RequestCacheManager.reset();

			Configurators.saveAppLaunched(sInstance);

			// 首次加载，重置缓存清空标识
			Preferences.saveClearImageCache();
		}
		
		// 初始化通用图片显示组件ImageLoader
		sDisplayOptionsForAdapter = new DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.resetViewBeforeLoading()
			.build();
		// Must run before the cache check below, because clearDiscCache needs an initialised
		// ImageLoader.
		initImageLoader(getApplicationContext());
		
		// Clearing the disc cache can fail; the failure is only printed, and the flag is saved
		// whether or not the clearing succeeded.
		if(Preferences.needClearImageCache()) {
			try {
				// 清空缓存
				Log.w("Application", "try clear image cache.");
				ImageLoader.getInstance().clearDiscCache();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 重置清空标识
			Preferences.saveClearImageCache();
		}
	}
	
	/**
	 * The memory cache gets one sixth of the maximum heap; for example, a 192 MB heap gives 32 MB.
	 * Disc files go under sDirectoryName + "/images", so the directory meta-data must already be
	 * loaded, which onCreate does before calling here. LIFO ordering loads the most recently
	 * requested images first, and each image is kept in memory at only one size. The thread
	 * priority is NORM_PRIORITY - 2, which is 3.
	 */
	protected void initImageLoader(Context context) {
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 6);

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.resetViewBeforeLoading()
			.build();
		String discCacheDir = sDirectoryName + "/images";
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(defaultOptions)
                .memoryCacheSize(memoryCacheSize)
				.discCacheDir(discCacheDir)
				.imageDownloader(new OkHttpImageDownloader(this));
		// Image-loader logging is switched on only in debug builds.
		if(Configurators.isDebuggable()) {
			configBuilder.enableLogging();
		}
        ImageLoaderConfiguration config = configBuilder.build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * The location object is not used; only the action is broadcast, so receivers must get the
	 * position some other way.
	 */
	@Override
	public void onLocatedGPS(BDLocation location) {
		// 地址定位通知
		// 发送广播
		Intent intent = new Intent("com.brivezo.android.action.GPS_LOCATED");
		sendBroadcast(intent);
	}
	
	/** 通知城市切换
	 * Marks the movies and cinemas data of the selected city to be reloaded.
	 */
	public static void notifySelectedCityChanged() {
		// 城市切换
		sRefreshMovieInCity = true;
		// These flags are only raised here; whoever reloads the data is expected to reset them.
		sRefreshCinemaInCity = true;
		sRefreshCinemaForMovie = true;
		sRefreshCinemaForProduct = true;
	}
	
	/**
	 * 是否已选择城市
	 * @return 已选择城市时返回true
	 */
	public static boolean isSelectedCity() {
		// Returns false for both a null id and an empty id.
		return !TextUtils.isEmpty(getSelectedCityId());
	}
	
	/**
	 * 获得所选城市ID
	 * @return 城市ID
	 */
	public static String getSelectedCityId() {
		// 如果是单一地区的客户端，则所有返回都为相同值
		if(sSingleCinema) {
			// A single-cinema client ignores the area stored in Preferences and always returns the
			// configured city.
			return sSingleCinemaCityId;
		}else {
			return Preferences.getSelectedArea().getCityId();
		}
	}

	/**
	 * 获得所选城市名称
	 * @return 城市名称
	 */
	public static String getSelectedCityName() {
		// 如果是单一地区的客户端，则所有返回都为相同值
		if(sSingleCinema) {
			return sSingleCinemaCityName;
		}else {
			return Preferences.getSelectedArea().getCityName();
		}
	}

	
}
