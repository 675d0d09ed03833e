/*
 * Static Android helpers with no shared state: one checks whether a package is installed, one
 * brings this app's task to the front, one tests whether the app's process is in the foreground,
 * and one collapses the status bar. setTopApp calls isRunningForeground first and acts only when
 * that returns false.
 */
package com.example.libxhutils.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;

public class SystemHelper {

	/**
	 * 根据包名判断APP是否存在
	 */
	public static boolean appIsExist(Context context, String packageName) {
		// A null context, or a null or whitespace-only name, returns false without querying the
		// package manager.
		if (context != null && packageName != null && !"".equals(packageName.trim())) {
			try {
				// Any exception from the lookup, such as for an uninstalled package, yields false.
				context.getPackageManager().getPackageInfo(packageName.trim(), 0);
			} catch (Exception e) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 置于前台
	 */
	public static void setTopApp(Context context) {
		try {
			if (!isRunningForeground(context)) {
				ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				// Scans up to 100 tasks and moves the first one whose top activity belongs to this
				// package to the front. Returns without action if none matches.
				Iterator iterator = activityManager.getRunningTasks(100).iterator();

				ActivityManager.RunningTaskInfo taskInfo;
				do {
					if (!iterator.hasNext()) {
						return;
					}

					taskInfo = (ActivityManager.RunningTaskInfo) iterator.next();
				} while (!taskInfo.topActivity.getPackageName().equals(context.getPackageName()));

				activityManager.moveTaskToFront(taskInfo.id, 0);
			}
		} catch (Exception e) {
			// Any failure, including one from the foreground check, is silently ignored.
			;
		}

	}

	/**
	 * 判断本应用进程是否处于前台（importance 100 即前台）
	 */
	public static boolean isRunningForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		Iterator iterator = activityManager.getRunningAppProcesses().iterator();

		ActivityManager.RunningAppProcessInfo processInfo;
		do {
			if (!iterator.hasNext()) {
				return false;
			}

			processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
		} while (processInfo.importance != 100 || !processInfo.processName.equals(context.getApplicationInfo().processName));

		return true;
	}

	/**
	 * 收起系统状态栏
	 */
	public static void collapseStatusBar(Context context) {
		try {
			Object statusBarService = context.getSystemService("statusbar");
			// Calls collapsePanels by reflection. Failures are printed, not rethrown.
			statusBarService.getClass().getMethod("collapsePanels").invoke(statusBarService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
