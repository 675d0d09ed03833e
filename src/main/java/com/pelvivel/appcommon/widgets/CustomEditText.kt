/*
 * A text field that strips whitespace from its text as the user types and can show a tip popup
 * placed relative to its own centre. A text watcher rewrites the text and cursor, and it closes
 * any visible tip once the text is non-empty. showCustomTips inflates the tip, sizes it, and gives
 * it a coloured background with an arrow pointing up. It then positions and shows the tip in a
 * posted task. The popup field and a main-thread handler that holds the pending auto-dismiss are
 * shared state, and both are cleared before a new tip is shown and when the view detaches.
 */
package com.pelvivel.appcommon.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R

class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var tipPopupWindow: PopupWindow? = null
    private val handler = Handler(Looper.getMainLooper())

    private val TAG = "CustomEditText"

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 去除所有空白字符
                val originalText = s.toString()
                val filteredText = originalText.replace(Regex("\\s"), "")

                if (s.toString() != filteredText) {
                    // The whitespace before the cursor goes too, so the cursor keeps its place in
                    // the shorter text: "ab |cd" becomes "ab|cd".
                    val cursorPos = originalText.take(selectionStart).replace(Regex("\\s"), "").length
                    // setText runs this watcher again; on that second pass the text has no
                    // whitespace left, so the branch is skipped and the recursion stops.
                    setText(filteredText)
                    setSelection(cursorPos)
                }

                // 输入时隐藏提示
                if (s.toString().isNotEmpty()) {
                    // The tip is closed only once the text is non-empty; clearing the field leaves
                    // an open tip showing.
                    dismissTips()
                }
            }
        })
    }

    fun showCustomTips() {
        // Uses the hint as the message and a duration of 0, so the tip gets no auto-dismiss and
        // stays until dismissTips or the next tip closes it.
        showCustomTips((hint ?: "").toString().trim(), TipStyle.INFO, 0L)
    }

    fun showCustomTips(
        message: String,
        style: TipStyle,
        duration: Long = 2000L
    ) {
        Log.d(TAG, "showCustomTips called with message: $message, style: $style")

        // Drops a pending auto-dismiss left by an earlier tip so it cannot close the tip about to
        // be shown.
        handler.removeCallbacksAndMessages(null)
        if (tipPopupWindow?.isShowing == true) {
            tipPopupWindow?.dismiss()
        }

        val tipView = LayoutInflater.from(context).inflate(R.layout.custom_tip_layout, null)
        val tipText = tipView.findViewById<TextView>(R.id.tip_text) ?: run {
            Log.e(TAG, "tip_text ID not found in custom_tip_layout.xml")
            return
        }

        tipText.text = message
        tipText.setTextColor(Color.WHITE)

        // 测量提示视图
        tipView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Both measure specs are UNSPECIFIED, so these are the tip's natural size; the popup uses
        // this size and the background uses the width to centre its arrow.
        val tipWidth: Int = tipView.measuredWidth.coerceAtLeast(0)
        val tipHeight: Int = tipView.measuredHeight.coerceAtLeast(0)

        // 设置自定义背景
        val customBg = createCustomBackground(style.getBackgroundColor(), tipWidth)
        tipText.background = customBg

        Log.d(TAG, "Tip view measured: width=$tipWidth, height=$tipHeight")

        // The popup does not take focus, so the user can keep typing while it is shown. The
        // dismiss listener nulls the field, so later dismissTips calls do nothing.
        tipPopupWindow = PopupWindow(tipView, tipWidth, tipHeight, false).apply {
            isOutsideTouchable = true
            setOnDismissListener { tipPopupWindow = null }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Positioning is posted so that it runs after layout, when width, height and the on-screen
        // location are valid.
        post {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels

            // 获取光标位置（仅记录日志）
            val cursorPos = selectionStart
            Log.d(TAG, "Cursor position: $cursorPos")

            // 以输入框中心为基准
            val location = IntArray(2)
            getLocationOnScreen(location)
            // The centre of the field in screen coordinates, not the cursor position.
            val (centerX, centerY) = (location[0] + width / 2) to (location[1] + height / 2)

            // x 以提示宽度居中
            val centeredX = (centerX - tipWidth / 2f).toInt()

            // y 加上固定间距
            val tightY = getResources().getDimensionPixelSize(R.dimen.tip_y_offset) + centerY

            // 边界保护
            val x = centeredX.coerceIn(0, (screenWidth - tipWidth).coerceAtLeast(0))
            // Example: the field starts at x=100 and is 400 wide, so centerX=300; a 200-wide tip
            // gives centeredX=200; on a 1080-wide screen x is clamped to [0, 880], so it stays
            // 200.
            val y = tightY.coerceIn(10, screenHeight - tipHeight)  // 确保不超出

            Log.d(TAG, "Raw cursor/center x/y: $centerX/$centerY, measuredWidth: $tipWidth, centeredX: $centeredX, safeX: $x, tightY: $tightY, safeY: $y")

            tipPopupWindow?.showAtLocation(this@CustomEditText, Gravity.NO_GRAVITY, x, y)

            // A duration of 0 or less leaves the tip open until something else dismisses it.
            if (duration > 0) {
                handler.postDelayed({ dismissTips() }, duration)
            }
        }
    }

    /**
     * Builds a two-layer drawable: a rounded rectangle with an arrow above it that has the same
     * fill colour.
     */
    private fun createCustomBackground(backgroundColor: Int, measuredWidth: Int): LayerDrawable {
        // 基础矩形
        val background = GradientDrawable().apply {
            setColor(backgroundColor)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DeviceUtil.dp2px(context, 4f).toFloat()  // 小圆角
        }

        // 三角箭头（顶部居中，朝上）
        val arrowWidth = DeviceUtil.dp2px(context, 24f).toFloat()
        val arrowHeight = DeviceUtil.dp2px(context, 10f).toFloat()
        // The rectangle starts 5dp down while the arrow is 10dp tall, so the lower half of the
        // arrow overlaps the rectangle and merges with it.
        val arrowOffsetFromBottom = DeviceUtil.dp2px(context, 5f).toInt()  // 矩形顶部内缩

        val path = Path().apply {
            moveTo(arrowWidth / 2, 0f)  // 顶点
            lineTo(0f, arrowHeight)  // 左下角
            lineTo(arrowWidth, arrowHeight)  // 右下角
            close()
        }
        // The PathShape's standard size equals the path's own size, so the triangle scales to
        // whatever bounds the layer gets.
        val arrowShape = ShapeDrawable(PathShape(path, arrowWidth, arrowHeight)).apply {
            paint.color = backgroundColor
            intrinsicWidth = arrowWidth.toInt()
            intrinsicHeight = arrowHeight.toInt()
        }

        val layerDrawable = LayerDrawable(arrayOf(background, arrowShape)).apply {
            setLayerInset(0, 0, arrowOffsetFromBottom, 0, 0)
            // Centres the arrow: for example, a 200px tip with a 72px arrow (24dp at density 3)
            // gets an inset of 64px on each side.
            val horizontalInset = ((measuredWidth - arrowWidth) / 2).toInt()
            setLayerInset(1, horizontalInset, 0, horizontalInset, (measuredHeight - arrowHeight).toInt())  // 箭头在顶部
        }

        Log.d(TAG, "Custom background created with arrowHeight: $arrowHeight, color: $backgroundColor")
        return layerDrawable
    }

    fun dismissTips() {
        tipPopupWindow?.dismiss()
    }

    /**
     * Cancels the pending auto-dismiss and closes the tip before detaching, so neither outlives
     * the field's window.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        dismissTips()
        super.onDetachedFromWindow()
    }

    /**
     * Returns the cursor position in screen coordinates: x at the cursor's left edge, y at the
     * vertical middle of its line.
     */
    private fun getCursorCoordinates(cursorPosition: Int): IntArray {
        val coords = IntArray(2)
        // Before the text is laid out there is no layout, so the centre of the view on screen is
        // returned instead.
        val layout = layout ?: run {
            Log.w(TAG, "Layout is null, using fallback coords")
            getLocationOnScreen(coords)
            coords[0] += width / 2
            coords[1] += height / 2
            Log.d(TAG, "Final cursor coords: x=${coords[0]}, y=${coords[1]}")
            return coords
        }

        val line = layout.getLineForOffset(cursorPosition)
        val lineTop = layout.getLineTop(line)
        val lineBottom = layout.getLineBottom(line)
        val centerYInternal = lineTop + (lineBottom - lineTop) / 2
        val internalLeft = layout.getPrimaryHorizontal(cursorPosition)

        // 屏幕起点
        val screenLoc = IntArray(2).also { getLocationOnScreen(it) }
        val screenX = screenLoc[0]
        val screenY = screenLoc[1]

        // 修正：屏幕 + padding + 内部 - 滚动
        coords[0] = (screenX + paddingLeft + (internalLeft - scrollX)).toInt()
        coords[1] = (screenY + centerYInternal).toInt()

        Log.d(TAG, "Cursor coords calculated: screenX=$screenX, paddingLeft=$paddingLeft, internalLeft=$internalLeft, scrollX=$scrollX, correctedX=${coords[0]}, line=$line")
        Log.d(TAG, "Final cursor coords: x=${coords[0]}, y=${coords[1]}")
        return coords
    }
}
