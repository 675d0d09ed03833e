package com.pelvivel.appcommon.utils

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.SPUtils

/**
 * Light / dark / follow-system theme. The choice is stored, and init applies the stored choice at
 * every start (MyApp).
 */
object DarkModeUtils {

    private const val KEY_MODE = "dark_mode_setting"

    @JvmStatic
    fun init(application: Application) {
        // Nothing stored yet means the system setting decides.
        val mode = SPUtils.getInstance().getInt(KEY_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    @JvmStatic
    fun applyDayMode(application: Application) = apply(AppCompatDelegate.MODE_NIGHT_NO)

    @JvmStatic
    fun applyNightMode(application: Application) = apply(AppCompatDelegate.MODE_NIGHT_YES)

    @JvmStatic
    fun applySystemMode(application: Application) = apply(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun apply(mode: Int) {
        SPUtils.getInstance().put(KEY_MODE, mode)
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
