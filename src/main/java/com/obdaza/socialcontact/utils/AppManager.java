/*
 * Keeps a static registry of live activities and ends the app. activityStack holds instances in
 * the order addActivity saw them and classStack their classes, so each class keeps one instance
 * because adding a class again finishes the earlier instance first. Methods that drop matches
 * while looping collect them in the shared temp lists and call removeAll after the loop. Both main
 * lists exist only after the first addActivity, and the temp lists are created by getAppManager,
 * the only way to obtain the instance. The exit methods finish activities and end the process in
 * different orders; AppExitFinishService also clears a restart flag, stops the notification
 * service and kills the ":push" and ":service" processes.
 */
package com.obdaza.socialcontact.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obdaza.socialcontact.notification.HttpNotificationService;
import com.obdaza.utils.VLog;
import com.obdaza.utils.log.LogcatHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    /**
     * Both stay null until the first addActivity, so calls that touch them before then fail unless
     * wrapped in a try block.
     */
    private static Stack<Activity> activityStack;
    private static List<Class> classStack;
    private static AppManager instance;
    private static Context mContext;
    /**
     * Scratch lists shared by every removal loop; each loop clears them when done, so they are
     * empty between calls.
     */
    private static Stack<Activity> tempActivityStack;
    private static List<Class> tempClassStack;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        if (tempActivityStack == null) {
            tempActivityStack = new Stack<Activity>();
        }
        if (tempClassStack == null) {
            tempClassStack = new ArrayList<>();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        VLog.i(this, "---------------------------------------addActivity activity: " + activity.getClass().getSimpleName());
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
            classStack = new ArrayList<>();
        }
        // The earlier instance of the same class is finished and both its entries removed before
        // the new one is pushed.
        if (classStack.contains(activity.getClass())) {
            finishActivity(activity.getClass());
            classStack.remove(activity.getClass());
        }
        // The newest activity's simple class name is saved as the top activity on every add.
        com.obdaza.utils.PreferencesUtils.saveTopActivityName(activity, activity.getClass()
                .getSimpleName());

        classStack.add(activity.getClass());
        activityStack.add(activity);
        VLog.i(this, "------------activityStack.size: " + activityStack.size());
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        Activity activity = null;
        try {
            // Returns null before any addActivity and when the stack is empty.
            if (activityStack != null && activityStack.size() > 0) {
                activity = activityStack.lastElement();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        try {
            // On an empty stack lastElement throws, and the catch block absorbs it.
            Activity activity = activityStack.lastElement();
            finishActivity(activity);
            // After the top is removed, the name of the new top is saved so the stored top name
            // follows the stack.
            if (activityStack.size() > 0) {
                com.obdaza.utils.PreferencesUtils.saveTopActivityName(activityStack.lastElement(), activityStack
                        .lastElement().getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // Removes only from activityStack; classStack keeps the class, so a later addActivity of
        // that class finds no instance to finish and just drops the stale class entry.
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Only the first instance of the class is finished, because of the break. removeAll on
        // classStack then drops every entry of that class.
        for (Activity activity : activityStack) {
            if (activity.getClass() == cls) {
                tempActivityStack.add(activity);
                tempClassStack.add(activity.getClass());
                activity.finish();
                break;
            }
        }
        activityStack.removeAll(tempActivityStack);
        classStack.removeAll(tempClassStack);
        tempActivityStack.clear();
        tempClassStack.clear();
    }

    /**
     * Same bookkeeping as finishActivity(Class) without calling finish on the match.
     */
    public void removeActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass() == cls) {
                tempActivityStack.add(activity);
                tempClassStack.add(activity.getClass());
                break;
            }
        }
        activityStack.removeAll(tempActivityStack);
        classStack.removeAll(tempClassStack);
        tempActivityStack.clear();
        tempClassStack.clear();
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {

        // Finishes every instance and empties activityStack but leaves classStack as it was.
        for (int i = 0; i < activityStack.size(); i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        try {
            VLog.i(this, "开始退出程序！");
            mContext = context;
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(mContext.getPackageName());
            LogcatHelper.getInstance(mContext).stop();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            VLog.i(this, "已经退出程序！");
        } catch (Exception e) {
            e.printStackTrace();
            VLog.i(this, "退出异常：" + e.getMessage());
        }
    }

    public void AppExitFinishService(Context context) {
        try {

            VLog.i(this, "开始退出程序！");

            mContext = context;
            // MODE_MULTI_PROCESS lets the app's other processes reread the flag, and commit writes
            // synchronously, so ISRESTART=false is stored before the processes are killed.
            SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor ed = sp.edit();
            ed.putBoolean("ISRESTART", false);
            ed.commit();
            // The notification service is stopped before the ":push" and ":service" processes are
            // killed.
            mContext.stopService(new Intent(mContext.getApplicationContext(),
                    HttpNotificationService.class));
            ActivityManager activityMgr = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName() + ":push");
            activityMgr.killBackgroundProcesses(context.getPackageName() + ":service");
            android.os.Process.killProcess(android.os.Process.myPid());
            activityMgr.restartPackage(mContext.getPackageName());
            LogcatHelper.getInstance(mContext).stop();

            finishAllActivity();
            System.exit(0);


            VLog.i(this, "已经退出程序！");
        } catch (Exception e) {
            e.printStackTrace();
            VLog.i(this, "退出异常：" + e.getMessage());
        }
    }

    /**
     * Finds ActivityManager's forceStopPackage by reflection and calls it for this package. If the
     * method is absent it returns quietly, and invocation errors are only printed.
     */
    public void AppExitInvoke(Context context) {
        ActivityManager am = (ActivityManager) context.
                getSystemService(Context.ACTIVITY_SERVICE);
        Method forceStopPackage = null;
        try {
            forceStopPackage = am.getClass()
                    .getDeclaredMethod("forceStopPackage", String.class);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
            return;
        }
        forceStopPackage.setAccessible(true);
        try {
            forceStopPackage.invoke(am, context.getPackageName());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context, Boolean isBackground) {
        // Any exception is swallowed. The finally block still runs, so the process exits unless
        // isBackground is true.
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
        } catch (Exception e) {
        } finally {
            // 注意，如果您有后台程序运行，请不要支持此句子
            if (!isBackground) {
                System.exit(0);
            }
        }
    }

    /**
     * Returns the live stack, not a copy, so changes by callers alter the registry.
     */
    public Stack<Activity> getStacks() {
        return activityStack;
    }

    public void finishNotCurrentActivity(Context context) {
        try {
            Activity currentActivity = activityStack.lastElement();
            for (Activity activity : activityStack) {
                // Compares classes, not instances, so every instance of the top activity's class
                // survives; an empty stack throws at lastElement and is absorbed by the catch.
                if (activity != null && !activity.getClass().equals(currentActivity.getClass())) {
                    // removal from activityStack happens after the loop
                    activity.finish();
                    tempActivityStack.add(activity);
                    tempClassStack.add(activity.getClass());
                }
            }
            activityStack.removeAll(tempActivityStack);
            classStack.removeAll(tempClassStack);
            tempActivityStack.clear();
            tempClassStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
