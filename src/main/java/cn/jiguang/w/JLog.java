/*
 * Appends a process-based suffix to a log tag and sends one message to Android's Log at the
 * requested level, after a chain of filters. The suffix is worked out once from the current
 * process name and package name, then cached in a static field for all later calls. printLog may
 * first pass the message to e.a when the flag h_2 is set, and only then applies its filters. It
 * catches every Throwable, so logging never throws to its caller.
 */
package cn.jiguang.w;

import android.content.Context;

import cn.jiguang.internal.JConstants;

public class JLog {
	
	/**
	 * Null until the first addProcessSuffix call; afterwards holds a value starting with "-", such
	 * as "-push" or "-main".
	 */
	private static String processSuffix;

	/**
	 * Example: tag "Core" in process "com.app:push" returns "Core-push"; in process "com.app" with
	 * package "com.app" it returns "Core-main".
	 */
	public static String addProcessSuffix(String tag) {
		if (processSuffix == null) {
			Context context = JConstants.getAppContext();
			String currentProcessName = cn.jiguang.aw.a.a(context);
			// Without a context the package name stays null, so the main process cannot be mapped
			// to "main" and keeps its full name.
			String packageName = context != null ? context.getPackageName() : null;
			processSuffix = "-" + extractProcessName(currentProcessName, packageName);
		}
		return tag + processSuffix;
	}

	// Returns the part after the first ':' of the process name, or "main" for the package's own process.
	private static String extractProcessName(String processName, String packageName) {
		if (processName == null || processName.isEmpty()) {
			// A null or empty process name gives "", so the cached suffix is just "-".
			return "";
		}
		int firstColon = processName.indexOf(':');
		// A colon in the last position, as in "com.app:", does not count; that name falls through
		// to the checks below.
		if (firstColon >= 0 && firstColon < processName.length() - 1) {
			return processName.substring(firstColon + 1);
		}
		if (packageName != null && packageName.equals(processName)) {
			return "main";
		}
		return processName;
	}

	public static void printLog(String subPrefix, String tag, boolean warn, int level, String msg, Throwable th) {
		try {
			// Despite its name, this holds the suffixed tag, not the message; it appears in
			// brackets before msg below.
			String taggedMsg = addProcessSuffix(tag);
			// This forwarding happens before the filters, so it runs even when nothing reaches
			// Log.
			if (cn.jiguang.a.a.h_2) {
				switch (level) {
					case android.util.Log.VERBOSE:
						e.a("T", "JIGUANG-" + subPrefix, taggedMsg, msg, null);
						break;
					case android.util.Log.DEBUG:
						e.a("D", "JIGUANG-" + subPrefix, taggedMsg, msg, null);
						break;
					case android.util.Log.INFO:
						e.a("I", "JIGUANG-" + subPrefix, taggedMsg, msg, null);
						break;
					case android.util.Log.WARN:
						e.a("W", "JIGUANG-" + subPrefix, taggedMsg, msg, null);
						break;
					case android.util.Log.ERROR:
						e.a("E", "JIGUANG-" + subPrefix, taggedMsg, msg, null);
						break;
				}
			}

			boolean isDebugEnabled = false;
			try {
				// If reading this flag throws, it stays false and normal filtering applies.
				isDebugEnabled = JConstants.CMD_TO_PRINT_ALL_LOG;
			} catch (Throwable e) {
			}

			if (!isDebugEnabled) {
				// Example: outside debug mode DEBUG (3) stops here and WARN (5) continues.
				if (!JConstants.DEBUG_MODE && level < android.util.Log.WARN) {
					return;
				}

				// With warn set, only ERROR (6) and above get through.
				if (warn && level < android.util.Log.ERROR) {
					return;
				}

				if (!shouldLog(level)) {
					return;
				}
			}

			// Levels outside VERBOSE..ERROR match no case, so nothing is printed.
			switch (level) {
				case android.util.Log.VERBOSE:
					android.util.Log.v("JIGUANG-" + subPrefix, "[" + taggedMsg + "] " + msg);
					break;
				case android.util.Log.DEBUG:
					android.util.Log.d("JIGUANG-" + subPrefix, "[" + taggedMsg + "] " + msg);
					break;
				case android.util.Log.INFO:
					android.util.Log.i("JIGUANG-" + subPrefix, "[" + taggedMsg + "] " + msg);
					break;
				case android.util.Log.WARN:
					android.util.Log.w("JIGUANG-" + subPrefix, "[" + taggedMsg + "] " + msg);
					break;
				case android.util.Log.ERROR:
					android.util.Log.e("JIGUANG-" + subPrefix, "[" + taggedMsg + "] " + msg);
					break;
			}
		} catch (Throwable e) {
		}
	}

	private static boolean shouldLog(int level) {
		// Only values below VERBOSE (2), such as 0 or 1, are dropped at this stage.
		return level >= android.util.Log.VERBOSE;
	}

}
