/*
 * Turns layout passes of a zero-width popup into keyboard-height events. The popup's global-layout
 * listener calls handleLayout, which tells the registered observers only when the height differs
 * from the last one it reported.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import com.bokecc.livemodule.live.chat.KeyboardHeightObserver

/**
 * 作用：测量软键盘高度。一个不可见、铺满高度的 PopupWindow 随键盘缩小，
 * 屏幕高度与它可见区域底部之差即键盘高度（收起时为 0），变化时告诉所有观察者。
 * start() 要在界面显示后调用，close() 在界面销毁时调用。
 */
class KeyboardHeightProvider2(private val activity: Activity) : PopupWindow(activity) {

    private val observers = mutableListOf<KeyboardHeightObserver>()
    private val popupView: View = View(activity)
    private val parentView: View = activity.findViewById(android.R.id.content)
    /**
     * -1 never equals a computed height, which is at least 0, so the first layout always reports,
     * even a height of 0.
     */
    private var lastHeight = -1

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { handleLayout() })
    }

    fun start() {
        // Before the window is attached the token is null and nothing is shown, so start must be
        // called again later.
        if (!isShowing && parentView.windowToken != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun close() {
        observers.clear()
        dismiss()
    }

    fun addKeyboardHeightObserver(observer: KeyboardHeightObserver) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun clearObserver() {
        observers.clear()
    }

    private fun handleLayout() {
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // For example, a screen height of 2340 and a frame bottom of 1500 give 840. A bottom past
        // heightPixels is clamped to 0.
        val keyboardHeight = (screenHeight - rect.bottom).coerceAtLeast(0)
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight
            val orientation = activity.resources.configuration.orientation
            // The loop runs over a copy, so an observer may add or clear observers inside its
            // callback.
            observers.toList().forEach { it.onKeyboardHeightChanged(keyboardHeight, orientation) }
        }
    }
}
