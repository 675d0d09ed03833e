package com.pelvivel.appcommon.utils

import android.os.Build

/**
 * Tells HarmonyOS apart from Android, for the device description MyApp stores and reports.
 */
object HarmonyUtils {

    /**
     * HarmonyOS ships com.huawei.system.BuildEx, whose getOsBrand() answers "harmony".
     */
    @JvmStatic
    fun isHarmonyOs(): Boolean {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            "harmony".equals(osBrand?.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * The HarmonyOS version, e.g. "2.0.0"; "" on other systems.
     */
    @JvmStatic
    fun getHarmonyVersion(): String = getProp("hw_sc.build.platform.version", "")

    /**
     * The build's display version, as the system's "about phone" page shows it.
     */
    @JvmStatic
    fun getHarmonyDisplayVersion(): String = Build.DISPLAY ?: ""

    private fun getProp(property: String, defaultValue: String): String {
        return try {
            val spClz = Class.forName("android.os.SystemProperties")
            val method = spClz.getDeclaredMethod("get", String::class.java)
            val value = method.invoke(spClz, property) as String?
            if (value.isNullOrEmpty()) defaultValue else value
        } catch (e: Throwable) {
            defaultValue
        }
    }
}
