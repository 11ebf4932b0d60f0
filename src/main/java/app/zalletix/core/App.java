/*
 * Application subclass that sets up process-wide services at start-up and holds static state that
 * the rest of the app shares. In every process, onCreate sets the static context, configures the
 * image loader and display, and registers for push before any process check. It then stops early
 * in the TCMS service process. Otherwise it starts the TAE SDK asynchronously, and in the main
 * process it also installs the crash handler, analytics, IM, logging, sharing and the live show
 * and app indexing managers. A static activity list, kept up to date by insertActivity and
 * clearActivity, tracks the current activity and lets finishAllActivity close every tracked
 * screen.
 */
package app.zalletix.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.zalletix.R;
import app.zalletix.center.AppIndexingDelegate;
import app.zalletix.sdk.IM.IMInitializer;
import app.zalletix.sdk.push.handler.PushRegisterCallback;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.login.WelcomeActivity;

import com.alibaba.wxlib.util.SysUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.InitResultCallback;
import com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager;
import com.sylarix.androidframe.common.log.EventLog;
import com.sylarix.androidframe.common.system.UnCaughtExHandler;
import com.sylarix.module.base.BaseApplication;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import welrevio.umengcenter.push.PushEventListener;
import welrevio.umengcenter.push.PushManager;

public class App extends BaseApplication {

	private static final String TAG = App.class.getName();
	/**
	 * Assigned at the start of onCreate. getContext, initImageLoader and CustomerSession's static
	 * initialisers all read it, so they must not run before onCreate.
	 */
	public static App context = null;
	@SuppressWarnings("FieldCanBeLocal")
	private UnCaughtExHandler mUnCaughtExHandler;
	/**
	 * Filled once by init. The width and height getters dereference it without a check, so they
	 * must not be called before onCreate has run.
	 */
	private Display display;
	private AppIndexingManager appIndexingManager;
	/**
	 * Created only in the main process, so getLiveShowManager and getAppIndexingManager return
	 * null in any other process.
	 */
	private LiveShowManager liveShowManager;

	public String distance;
	/**
	 * Customer location and address values shared through the application instance. The
	 * coordinates stay 0 and the strings empty until some caller sets them.
	 */
	public double customerLng = 0;
	public double customerLat = 0;
	public String customerCity = "";
	public String lastAddress = "";
	public String address = "";
	public String addressSelect = "";
	private boolean isAppStart = false;

	/**
	 * Defaults to true and changes only through setIsActive.
	 */
	public boolean isActive = true;
	private static final String APP_CACAHE_DIRNAME = "/webcache";

	/**
	 * setSelectedGoods replaces the whole map, so a caller that kept the old map keeps that
	 * reference rather than the new one.
	 */
	public HashMap<String,String> selectedGoods = new HashMap<>();

	public HashMap<String, String> getSelectedGoods() {
		return selectedGoods;
	}

	public void setSelectedGoods(HashMap<String, String> selectedGoods) {
		this.selectedGoods = selectedGoods;
	}

	/**
	 * Kept in insertion order, so the last element is the newest activity; clearActivity relies on
	 * this to choose the next current activity. Entries hold strong references until they are
	 * removed.
	 */
	private static List<Activity> activityArray = new ArrayList<Activity>();

	private static Activity currentActivity;

	@Override
	public void onCreate() {
		Log.d("App", "onCreate");
		super.onCreate();
		// Must be set before init and the SDK calls below, because initImageLoader and
		// CustomerSession read App.getContext().
		context = this;
		if (Build.VERSION.SDK_INT >= 24) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
			builder.detectFileUriExposure();
		}
		init();

		// Push registration uses the packageName string resource, and the listener ignores every
		// incoming message.
		PushManager pushManager = new PushManager(this);
		pushManager.register(new PushRegisterCallback(this), true,getContext().getString(R.string.packageName));
		pushManager.setPushEventListener(new PushEventListener() {
			@Override
			public void pushEvent(UMessage uMessage) {

			}
		});
		SysUtil.setApplication(this);
		SysUtil.setShareChannelDomain(3);
		// In the TCMS service process onCreate stops here, so neither the TAE SDK init nor the
		// main-process setup below runs there.
		if (SysUtil.isTCMSServiceProcess(this)) // for tcms
		{
			return;
		} else {
			int envType = 1;

			TaeSDK.setEnvIndex(envType);
			// Initialisation is asynchronous and a failure is only logged with its code, so
			// onCreate carries on either way.
			TaeSDK.asyncInit(this, new InitResultCallback() {
				@Override
				public void onFailure(int code, String msg) {
					Logger.log("init fail", code+"");
				}

				@Override
				public void onSuccess() {
				}
			});
		}
		// Everything in this block happens only in the main process, including the crash handler,
		// IM and both managers.
		if (SysUtil.isMainProcess()) {

			if (Build.VERSION.SDK_INT >= 24) {
				StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
				StrictMode.setVmPolicy(builder.build());
				builder.detectFileUriExposure();
			}

			initUnCaughtExHandler();
			// These debug switches (analytics debug mode, enablePgy, the logger and Config.DEBUG)
			// are all on exactly when isRelease is false.
			MobclickAgent.setDebugMode(!isRelease());
			IMInitializer.init(getContext());
			enablePgy(!isRelease());
			initLogger("", !isRelease());
			setFooterBgColor(R.color.background_color);
			UMShareAPI.get(this);

			// Reading CustomerSession fields on the next lines runs its static initialisers, which
			// call getString on App.getContext(), so context must already be set.
			Config.isUmengSina = true;
			Config.DEBUG = !isRelease();
			// 微信 appId appSecret
			PlatformConfig.setWeixin(CustomerSession.appId, CustomerSession.weChatSecret);

			liveShowManager = new LiveShowManager();

			appIndexingManager = new AppIndexingManager(new AppIndexingDelegate());

		}
	}

	/**
	 * Sets the default handler for every thread in the process. Its clearActivies override
	 * finishes all tracked activities and exits with status 2, and getReLoginActivityClass names
	 * WelcomeActivity.
	 */
	private void initUnCaughtExHandler() {
		mUnCaughtExHandler = new UnCaughtExHandler(this) {
			@Override
			protected void clearActivies() {
				App.finishAllActivity();
				System.exit(2);
			}

			@Override
			public Class<?> getReLoginActivityClass() {
				Log.e("UnCaughtExHandler",WelcomeActivity.class.toString());
				return WelcomeActivity.class;
			}
		};
		Thread.setDefaultUncaughtExceptionHandler(mUnCaughtExHandler);
	}

	public AppIndexingManager getAppIndexingManager() {
		return appIndexingManager;
	}

	public LiveShowManager getLiveShowManager() {
		return liveShowManager;
	}

	/**
	 * Keeps the base logger setup but always turns EventLog off, whatever the flag passed in.
	 */
	@Override
	public void initLogger(String s, boolean b) {
		super.initLogger(s, b);
		EventLog.setEnabled(false);
	}

	/**
	 * 是否为正式版本
	 */
	public boolean isRelease() {
		// A build counts as a release only when the DEBUG_RELEASE resource equals "true" exactly;
		// any other value, including "True", counts as debug.
		return "true".equals(getString(R.string.DEBUG_RELEASE));
	}

	@Override
	protected void attachBaseContext(Context base) {
		Log.d("App", "attachBaseContext");
		super.attachBaseContext(base);
		// MultiDex.install has to run here, before any class from a secondary dex is loaded.
		MultiDex.install(this);
		File file = null;
		// Because of the break, only the first file whose name starts with libsecuritysdk is
		// deleted on each start; any further matches stay until a later launch.
		for (File f : getFilesDir().listFiles()) {
			if (f.getName().startsWith("libsecuritysdk")) {
				file = f;
				break;
			}
		}
		if (file != null) {
			file.delete();
		}
	}

	public static App getContext() {
		return context;
	}

	/**
	 * Only the static pointer changes; activityArray is left untouched.
	 */
	public static void setCurrentActivity(Activity a) {
		currentActivity = a;
	}

	public Activity getCurrentActivity(){
		return currentActivity;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean isAppStart() {
		return isAppStart;
	}

	public void setIsAppStart(boolean isAppStart) {
		this.isAppStart = isAppStart;
	}

	/**
	 * 插入activity
	 */
	public static void insertActivity(Activity activity) {
		if (activityArray != null) {
			Log.d("App", "App add Activity ---->" + activity.toString());
			currentActivity = activity;
			// A second insert of the same activity adds a second entry, and clearActivity removes
			// just one of them per call.
			activityArray.add(activity);
		}
	}

	/**
	 * 删除Activity
	 */
	public static void clearActivity(Activity activity) {
		if (activityArray != null) {
			Log.d("App", "App remove Activity ---->" + activity.toString());
			activityArray.remove(activity);
			// The current activity falls back to the last remaining entry, or to null when the
			// list is empty. With [A, B, C], removing C makes B current, while removing B leaves C
			// current.
			currentActivity = activityArray.size() == 0 ? null : activityArray.get(activityArray.size() - 1);
		}
	}

	/**
	 * 清空Activity
	 */
	public static void clearAllActivities() {
		activityArray.clear();
	}

	/**
	 * 结束所有activity
	 */
	public static void finishAllActivity() {
		if (activityArray != null) {
			for (Activity activity : activityArray) {
				activity.finish();
			}
			// The list is cleared only after the loop, because removing entries inside the
			// for-each would throw ConcurrentModificationException.
			clearAllActivities();
			currentActivity = null;
		}
	}

	private void init() {

		initImageLoader(getApplicationContext());

		// The display is looked up once and then reused.
		if (display == null) {
			WindowManager wManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			display = wManager.getDefaultDisplay();
		}
	}

	/**
	 * 初始化ImageLoder
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(5);
		config.denyCacheImageMultipleSizesInMemory();
		// The memory cache gets a quarter of the VM heap limit; for example, a maxMemory of 256 MB
		// gives a 64 MB cache.
		config.memoryCacheSize(((int) Runtime.getRuntime().maxMemory()) / 4);
		config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator());
		// Disk cache limit: 100 × 1024 × 1024 = 104,857,600 bytes.
		config.diskCacheSize(100 * 1024 * 1024);
		// LIFO, so the most recently requested images load first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		// Connect and read timeouts are 5000 ms each. It uses App.getContext() rather than the
		// argument, so context must be set first.
		config.imageDownloader(new BaseImageDownloader(App.getContext(), 5000, 5000));

		ImageLoader.getInstance().init(config.build());

	}

	public String getCachePath() {

		File file = null;
		// Uses the external cache directory when storage is mounted and the internal one
		// otherwise, creating it if it is missing before returning its absolute path.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 如果有SD卡
			file = getExternalCacheDir();
		} else {
			file = getCacheDir();
		}

		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	public int getWindowWidth() {
		return display.getWidth();
	}

	public int getWindowHeight() {
		return display.getHeight();
	}

	public int getHalfWidth() {
		// Integer division truncates: a width of 1082 gives 541 here and 270 in getQuarterWidth.
		return display.getWidth() / 2;
	}

	public int getQuarterWidth() {
		return display.getWidth() / 4;
	}

}
