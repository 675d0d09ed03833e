/*
 * Shows short text messages as centred custom toasts and keeps only the latest one visible. Every
 * public show overload drops null or empty text, picks a context, and either calls
 * showToastInternal directly on the main thread or posts it through a main-looper Handler; cancel
 * follows the same rule. Because of that routing, currentToast is read and written only on the
 * main thread.
 */
package com.pelvivel.appcommon.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.TextViewCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

object ToastUtils {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The last toast shown; it is cancelled before a new one appears or when cancel runs.
     */
    private var currentToast: Toast? = null

    @JvmStatic
    fun showShort(message: CharSequence?) {
        show(message, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showLong(message: CharSequence?) {
        show(message, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun show(message: CharSequence?) {
        show(message, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(message: CharSequence?, duration: Int) {
        if (message.isNullOrEmpty()) {
            return
        }
        // The top activity is preferred here, but a call from a background thread does not use it
        // and posts with Utils.getApp() instead.
        val context = (ActivityUtils.getTopActivity() ?: Utils.getApp()) as Context
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastInternal(context, message, duration)
        } else {
            handler.post { showToastInternal(Utils.getApp(), message, duration) }
        }
    }

    @JvmStatic
    fun show(context: Context?, message: CharSequence?) {
        show(context, message, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(context: Context?, message: CharSequence?, duration: Int) {
        if (message.isNullOrEmpty()) {
            return
        }
        // Unlike the overload without a context, the posted call keeps this caller-supplied
        // context.
        val safeContext = context ?: Utils.getApp()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastInternal(safeContext, message, duration)
        } else {
            handler.post { showToastInternal(safeContext, message, duration) }
        }
    }

    @JvmStatic
    fun cancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            currentToast?.cancel()
            currentToast = null
        } else {
            handler.post {
                currentToast?.cancel()
                currentToast = null
            }
        }
    }

    private fun showToastInternal(context: Context, message: CharSequence?, duration: Int) {
        currentToast?.cancel()

        val toast = Toast(context)
        val textView = TextView(context).apply {
            text = message
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            includeFontPadding = false

            val density = context.resources.displayMetrics.density
            // Sizes here are dp scaled by density; at density 3.0 the line height is 63 px, the
            // padding 42 by 30 px and the maximum width 780 px.
            TextViewCompat.setLineHeight(this, (21 * density).toInt())

            val h = (14 * density).toInt()
            val v = (10 * density).toInt()
            setPadding(h, v, h, v)

            background = GradientDrawable().apply {
                setColor(Color.parseColor("#99000000"))
                cornerRadius = 6 * density
            }

            maxWidth = (260 * density).toInt()
        }

        toast.view = textView
        toast.duration = duration
        // A negative y offset lifts the toast above centre: on a 2000 px tall screen it is raised
        // by 120 px.
        toast.setGravity(Gravity.CENTER, 0, (context.resources.displayMetrics.heightPixels * -0.06f).toInt())
        toast.show()

        currentToast = toast
    }
}
