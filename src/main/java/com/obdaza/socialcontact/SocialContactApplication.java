/*
 * Application entry point that sets up process-wide services at startup. It opens the local
 * database and starts TCAgent analytics with uncaught-exception reporting. It then records itself
 * as the static instance, caches the screen size and configures image loading with a cache path.
 * getInstance and getInstance_2 return that static instance, which stays null until onCreate has
 * run.
 */
package com.obdaza.socialcontact;

import android.annotation.SuppressLint;

import com.obdaza.MyApplication;
import com.obdaza.activity.base.ConnectionActivity;
import com.obdaza.socialcontact.db.DBHelper;
import com.obdaza.socialcontact.utils.SocketUtil;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.ImageLoaderUtil;
import com.ta.util.TAInjector;
import com.ta.util.netstate.TANetChangeObserver;
import com.tendcloud.tenddata.TCAgent;


public class SocialContactApplication extends MyApplication{

	private ConnectionActivity mCurrentActivity;

	protected Boolean networkAvailable = false;
	
	public static final String IMAGELOADER_CACHE_IMG_PATH="SocialContact/Cache";
	
	private TANetChangeObserver mNetChangeObserver;

	private TAInjector mInjector;
	
	private static SocialContactApplication mApplication=null;
 
	public static SocketUtil socketUtil=null;
	
	public static MyApplication getInstance()
	{
		return getInstance_2();
	}

	@SuppressLint("NewApi")
	public void onCreate() {
		super.onCreate();
		// Asks for a writable database once at launch, so it is opened before any screen uses it.
		new DBHelper(this).getWritableDatabase();
	   //测试数据统计
		try {
			TCAgent.init(getApplicationContext());
			TCAgent.setReportUncaughtExceptions(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mApplication=this;
		init();
		loadCommons();
		ImageLoaderUtil.initImageLoaderConfig(getApplicationContext(), IMAGELOADER_CACHE_IMG_PATH, 0, 0, 0);
	}

	private void loadCommons() {
	}
	public static SocialContactApplication getInstance_2() {
		return mApplication;
	}
	@Override
	public void init() {
		// Stores the screen size in CommonUtils statics for code that reads them later.
		CommonUtils.screenWidth = CommonUtils.getScreenWidth(this);
		CommonUtils.screenHeight = CommonUtils.getScreenHeight(this);
	}
}
