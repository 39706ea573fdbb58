/*
 * Reads running services, tasks and app processes from the ActivityManager. Three static methods
 * each answer one question: whether a service class is running, whether a task belongs to a given
 * package at both its top and base, and what the current process is called. The instance methods
 * getTasks, getService and getProcess each rebuild one group of index-aligned fields and bump a
 * counter. For services and processes, a PackageUtil snapshot of installed applications turns a
 * process name into an icon and label. Failures are logged through VLog instead of being thrown;
 * the two running checks catch only SecurityException.
 */
package com.obdaza.socialcontact.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.obdaza.socialcontact.R;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 获取系统的信息
 */
public class ServiceUtil {
	// 每个数组的元素总是出现在相同的索引位置。
	private ArrayList<String> aryListProcessName;// 存放进程名称
	private ArrayList<String> aryListProcessInfo;// 存放进程的信息
	private LinkedList<Drawable> linkListProcessIcon;// 存放View的图标
	/**
	 * Raised by one for each process getProcess adds; it has no initializer, so it starts at 0.
	 */
	private int intProcessNum;// 进程的数量

	// 每个数组的元素总是出现在相同的索引位置。
	private ArrayList<String> aryListServiceName;// 存放Service的进程名称
	private ArrayList<String> aryListServiceInfo;// 存放Service的进程的信息
	private LinkedList<Drawable> linkListServiceIcon;// 存放Service的view的图标
	private int intServiceNum;// Service线程的数量

	// 每个数组的元素总是出现在相同的索引位置。
	private ArrayList<String> aryListTaskName;// 存放进程名称
	/**
	 * Task ids kept as decimal strings, so id 37 is stored as "37", at the same index as its
	 * base-activity class name.
	 */
	private ArrayList<String> aryListTaskID;// 存放进程的信息
	private int intTaskNum;// 进程的数量


	/*** 判断服务是否开启 **/
	public static boolean isServiceRunning(Context mContext, String className,String lable) {
		boolean isRunning = false;
		try {
			ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> serviceList = activityManager
					.getRunningServices(60);
			if (serviceList.size() <= 0)
				return false;
			for (int i = 0; i < serviceList.size(); i++) {
				// Compares the full class name with equals, so a short name without its package
				// does not match.
				if (serviceList.get(i).service.getClassName().equals(className)) {
					isRunning = true;
					VLog.e("ServiceUtil", "服务列表："+serviceList.get(i).service.getClassName()+"状态："+serviceList.get(i).foreground);
					return isRunning;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
			VLog.e("ServiceUtil", "isServiceRunning-----" + e.getMessage());
			return false;
		}
		return isRunning;
	}

	/*** 判断服务是否开启 **/
	public static boolean isServiceTaskRunning(Context mContext, String className,String lable) {
		boolean isRunning = false;
		try {
			ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> serviceList = activityManager
					.getRunningTasks(100);
			if (serviceList.size() <= 0)
				return false;
			for (int i = 0; i < serviceList.size(); i++) {
				// Both sides must match, so a task that began in this package but now shows
				// another package's activity on top does not count.
				if (serviceList.get(i).topActivity.getPackageName().equals(className) && serviceList.get(i).baseActivity.getPackageName().equals(className)) {
					isRunning = true;
					VLog.e("ServiceUtil", "服务任务列表："+serviceList.get(i).topActivity.getPackageName());
					return isRunning;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
			VLog.e("ServiceUtil", "isServiceTaskRunning-----" + e.getMessage());
			return false;
		}
		return isRunning;
	}


	/**获取当前包名*/
	public static String getCurProcessName(Context context) {
		String curProcessName = null;
		try {
			ActivityManager mActivityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
					.getRunningAppProcesses()) {
				if (appProcess.processName.equals(context.getPackageName())) {
					VLog.e("ServiceUtil", "进程名称："+appProcess.processName);
					curProcessName = appProcess.processName;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			VLog.e("ServiceUtil", "getCurProcessName-----" + e.getMessage());
		}
		return curProcessName;
	}


	/**
	 * Puts in new task lists before querying, so an earlier call's entries are dropped. Each of up
	 * to 100 tasks adds its class name and id at the same index.
	 */
	public void getTasks(Context mContext) {
		try {
			aryListTaskID = new ArrayList<String>();
			aryListTaskName = new ArrayList<String>();
			ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> mRunningTasks = mActivityManager
					.getRunningTasks(100);
			for (ActivityManager.RunningTaskInfo amTask : mRunningTasks) {
				aryListTaskName.add(amTask.baseActivity.getClassName());
				aryListTaskID.add(amTask.id + "");
				intTaskNum = intTaskNum + 1;
			}
		} catch (Exception e) {
			VLog.e("ServiceUtil", "getTasks-----" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * For each of up to 100 services, finds the application whose process name equals the
	 * service's process and records its icon and label. With no match, the launcher icon and the
	 * raw process name take their place, so each service still adds one entry to each list.
	 */
	public void getService(Context mContext) {
		try {
			linkListServiceIcon = new LinkedList<Drawable>();
			aryListServiceInfo = new ArrayList<String>();
			aryListServiceName = new ArrayList<String>();
			ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> serivces = mActivityManager
					.getRunningServices(100);
			PackageManager packageManager = mContext.getApplicationContext()
					.getPackageManager();
			for (ActivityManager.RunningServiceInfo service : serivces) {
				// A new PackageUtil, and so a fresh query of installed applications, is made for
				// every service in the loop.
				ApplicationInfo tempAppInfo = new PackageUtil(mContext)
						.getApplicationInfo(service.process);
				if (tempAppInfo != null) {
					linkListServiceIcon.add(tempAppInfo.loadIcon(packageManager));
					aryListServiceName.add(tempAppInfo.loadLabel(packageManager)
							.toString());
				} else {
					// A null lookup comes from no match, a null process name or a failed scan, and
					// all three take this fallback.
					linkListServiceIcon.add(mContext.getApplicationContext()
							.getResources().getDrawable(R.drawable.ic_launcher));
					aryListServiceName.add(service.process);
				}
				intServiceNum = intServiceNum + 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			VLog.e("ServiceUtil", "getService-----" + e.getMessage());
		}
	}

	/**
	 * Follows the same steps as getService but over every running app process, using the context's
	 * own PackageManager for icons and labels.
	 */
	public void getProcess(Context mContext) {
		try {
			linkListProcessIcon = new LinkedList<Drawable>();
			aryListProcessInfo = new ArrayList<String>();
			aryListProcessName = new ArrayList<String>();
			PackageManager packageManager = mContext.getPackageManager();
			ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> apps = mActivityManager.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo app : apps) {
				ApplicationInfo tempAppInfo = new PackageUtil(mContext)
						.getApplicationInfo(app.processName);
				if (tempAppInfo != null) {
					linkListProcessIcon.add(tempAppInfo.loadIcon(packageManager));
					aryListProcessName.add(tempAppInfo.loadLabel(packageManager)
							.toString());
				} else {
					linkListProcessIcon.add(mContext.getApplicationContext()
							.getResources().getDrawable(R.drawable.ic_launcher));
					aryListProcessName.add(app.processName);
				}
				intProcessNum = intProcessNum + 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			VLog.e("ServiceUtil", "getProcess-----" + e.getMessage());
		}
	}
	
	/**
	 * Takes one snapshot of installed applications, including those kept by
	 * GET_UNINSTALLED_PACKAGES. Each later lookup walks this list and never queries again.
	 */
	class PackageUtil {
		private List<ApplicationInfo> allAppList;
		public PackageUtil(Context context) {
			try {
				PackageManager packManager = context.getApplicationContext()
						.getPackageManager();
				// If this throws, allAppList stays null, and each lookup then fails inside its own
				// try block and returns null.
				allAppList = packManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
				packManager.getInstalledPackages(0);
			} catch (Exception e) {
				e.printStackTrace();
				VLog.e("ServiceUtil", "PackageUtil-----" + e.getMessage());
			}
		}

		/**
		 * Runs a linear search and returns the first application whose processName, not
		 * packageName, equals the argument. Null input, no match or a failed scan all give null.
		 */
		public ApplicationInfo getApplicationInfo(String packagName) {
			ApplicationInfo applicationInfo = null;
			try {
				if (packagName == null) {
					return applicationInfo;
				}
				Iterator<ApplicationInfo> iterator = allAppList.iterator();
				while (iterator.hasNext()) {
					ApplicationInfo app = iterator.next();
					// Calling equals on the argument, already known to be non-null, stops an entry
					// with a null processName from throwing.
					if (packagName.equals(app.processName)) {
						applicationInfo = app;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				VLog.e("ServiceUtil", "getApplicationInfo-----" + e.getMessage());
			}
			return applicationInfo;
		}
	}
}
