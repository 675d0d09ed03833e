/*
 * Shows a full-height, undimmed dialog on the right edge with a stored time and two choices,
 * passing "1" or "2" plus the time in whole seconds to the callback. setTime works before or after
 * onCreate. show() makes the window non-focusable while it appears, hides the navigation bar, then
 * restores focusability.
 */
package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.shuyu.gsyvideoplayer.utils.CommonUtil

import kotlinx.android.synthetic.main.choose_mark_points.*

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

import britetec.com.xinghuo_daying2.R

class ChooseMarkPointsDialog(context: Context, val click: (mark: String, seconds: Int) -> Unit) : Dialog(context, R.style.custom_dialog_full) {
    /**
     * Milliseconds, read by the label and by both click handlers.
     */
    private var time: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.choose_mark_points)

        iv_close.setOnClickListener { dismiss() }
        tv_time.text = CommonUtil.stringForTime(time)
        ll_zhongdian.setOnClickListener {
            dismiss()
            // Dismisses first, then converts by integer division, which truncates: 65500 ms
            // becomes 65 seconds.
            click("1", (time / 1000).toInt())
        }
        ll_nandian.setOnClickListener {
            dismiss()
            click("2", (time / 1000).toInt())
        }

    }

    fun setTime(time: Long) {
        this.time = time
        // Before onCreate no layout is set and the lookup yields null, so only the field is stored
        // and onCreate shows it later.
        findViewById<TextView>(R.id.tv_time)?.text = CommonUtil.stringForTime(time)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Back key and outside taps no longer close it; only iv_close or a choice does.
        setCancelable(false)
        val lp = window?.attributes
        lp?.width = wrapContent
        lp?.height = matchParent
        window?.attributes = lp
        window?.setDimAmount(0f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.END)
    }


    override fun show() {
        // The flag must be set before super.show so the window does not take focus as it appears.
        window?.let { focusNotAle(it) }
        super.show()
        window?.let {
            hideNavigationBar(it)
            clearFocusNotAle(it)
        }
    }

    fun hideNavigationBar(window: Window) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Reapplies the flags on every visibility change: immersive sticky on API 19 and above,
        // low profile below.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            } else {
                View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
        }
    }

    fun focusNotAle(window: Window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun clearFocusNotAle(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
