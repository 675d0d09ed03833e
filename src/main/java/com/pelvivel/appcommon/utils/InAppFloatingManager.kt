/*
 * Shows a caller-supplied view in a wrapper laid over the activity's window, placed by gravity
 * plus x/y offsets, and optionally dragged by touch. The builder setters only store the view,
 * margins, gravity, maximum width and drag flag; show() reads them, caps the wrapper width,
 * detaches old parents, measures, installs the touch listener and adds the wrapper. The touch
 * listener keeps per-gesture state in dX/dY and the down coordinates, and keeps each move inside
 * parentLayout minus the margins. dismiss() detaches the wrapper and drops both it and the view,
 * so setView must run again before the next show() displays anything.
 */
package com.pelvivel.appcommon.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * InAppFloatingManager
 * 
 * 模拟 Toast 的 Gravity 属性，提供一个应用内、悬浮、可拖拽的视图容器。
 * 支持上下左右居中及角落定位。
 */
class InAppFloatingManager private constructor(private val activity: Activity) {

    private var parentLayout: FrameLayout? = null
    private var floatingView: View? = null
    private var wrapperLayout: FloatingWrapperLayout? = null
    
    // Gravity 默认为 TOP | LEFT (左上角)
    private var gravity: Int = Gravity.TOP or Gravity.LEFT

    // 默认开启拖拽
    var isDraggable: Boolean = true
    
    /**
     * A value of 0 or less means no custom cap, and show() falls back to the screen width minus
     * the left and right margins.
     */
    private var customMaxWidth: Int = 0

    // 触摸相关
    private var dX = 0f
    /**
     * Together with dX, this holds the view position minus the finger's raw position at
     * ACTION_DOWN. Adding it to each move's raw coordinates keeps the view under the same grab
     * point.
     */
    private var dY = 0f
    /**
     * The down point is kept so that ACTION_UP can tell a tap from a drag.
     */
    private var downRawX = 0f
    private var downRawY = 0f

    // 安全边距
    private var leftMargin = 0
    /**
     * These margins in px shrink the default width and bound dragging. They do not offset the
     * first placement, which uses only show()'s x and y.
     */
    private var topMargin = 0
    private var rightMargin = 0
    private var bottomMargin = 0

    /**
     * 自定义 Wrapper Layout，用于处理对子 View 的最大宽度限制
     */
    private class FloatingWrapperLayout(context: Context) : FrameLayout(context) {
        /**
         * A value of 0 means no cap, and the incoming width spec is passed through unchanged.
         */
        var maxWidthPx = 0
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var newWidthSpec = widthMeasureSpec
            if (maxWidthPx > 0) {
                val mode = MeasureSpec.getMode(widthMeasureSpec)
                val size = MeasureSpec.getSize(widthMeasureSpec)
                // The mode always becomes AT_MOST, even for EXACTLY, so the child can stay
                // narrower. For example, EXACTLY 1080 with a cap of 600 gives AT_MOST 600, and
                // UNSPECIFIED gives AT_MOST 600.
                val targetWidth = if (mode == MeasureSpec.UNSPECIFIED) {
                    maxWidthPx
                } else {
                    minOf(size, maxWidthPx)
                }
                newWidthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.AT_MOST)
            }
            super.onMeasure(newWidthSpec, heightMeasureSpec)
        }
    }

    /**
     * 设置要显示的 View
     */
    fun setView(view: View, onViewCreated: ((View) -> Unit)? = null): InAppFloatingManager {
        this.floatingView = view
        onViewCreated?.invoke(view)
        return this
    }

    /**
     * 设置要显示的 View
     */
    fun setView(layoutId: Int, onViewCreated: ((View) -> Unit)? = null): InAppFloatingManager {
        // The content FrameLayout is passed only so that the inflater builds matching layout
        // params. Because attachToRoot is false, the view is not added to it.
        val container = activity.findViewById<View>(android.R.id.content) as? FrameLayout
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(layoutId, container, false)
        return setView(view, onViewCreated)
    }

    /**
     * 设置外边距
     */
    fun setMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): InAppFloatingManager {
        leftMargin = left
        topMargin = top
        rightMargin = right
        bottomMargin = bottom
        return this
    }

    /**
     * 设置重力位置 (Gravity)
     * 支持 Gravity.CENTER, Gravity.TOP, Gravity.BOTTOM, Gravity.START 等组合
     */
    fun setGravity(gravity: Int): InAppFloatingManager {
        this.gravity = gravity
        return this
    }

    /**
     * 设置最大宽度 (像素)
     */
    fun setMaxWidth(maxWidthPx: Int): InAppFloatingManager {
        this.customMaxWidth = maxWidthPx
        return this
    }

    /**
     * 是否允许拖拽
     */
    fun setDraggable(draggable: Boolean): InAppFloatingManager {
        this.isDraggable = draggable
        return this
    }

    // 标记当前是否正在显示
    val isShowing: Boolean
        get() = wrapperLayout?.parent != null

    /**
     * 显示悬浮窗
     * 
     * @param x 初始位置偏移 X
     * @param y 初始位置偏移 Y
     * @param gravity 指定显示位置 (默认使用 setGravity 设置的值)
     */
    fun show(x: Int = 0, y: Int = 0, gravity: Int = this.gravity) {
        // If no view has been set, for example after dismiss(), show() returns without doing
        // anything.
        val view = floatingView ?: return
        // parentLayout is set only when the parent is a FrameLayout. Otherwise it stays null and
        // dragging is not clamped.
        val parent = activity.window.decorView as? ViewGroup ?: activity.findViewById<View>(android.R.id.content) as? ViewGroup ?: return
        parentLayout = parent as? FrameLayout
        
        // 1. 获取屏幕宽度
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth: Int
        
        // On API 30 and above, the width comes from the current window bounds; on older versions
        // it comes from the display's real size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            screenWidth = windowMetrics.bounds.width()
            val screenHeight = windowMetrics.bounds.height()
        } else {
            val display = windowManager.defaultDisplay
            val realSize = Point()
            display.getRealSize(realSize)
            screenWidth = realSize.x
            val screenHeight = realSize.y
        }

        // 计算最大宽度
        val maxWidth = if (customMaxWidth > 0) {
            // For example, a screen of 1080 with margins of 16 and 16 and a custom value of 2000
            // gives min(2000, 1048) = 1048.
            minOf(customMaxWidth, maxOf(0, screenWidth - leftMargin - rightMargin))
        } else {
            // 默认最大宽度为屏幕宽度 (减去边距)
            maxOf(0, screenWidth - leftMargin - rightMargin)
        }

        // 初始化 Wrapper Layout
        if (wrapperLayout == null) {
            wrapperLayout = FloatingWrapperLayout(activity)
        }
        // The wrapper is reused across repeated show() calls until dismiss() sets it to null.
        val wrapper = wrapperLayout!!
        
        // 如果已经在容器中，先移除 (后续操作都在 wrapper 上进行)
        // 检查作用域：只要 wrapper 有 parent 就先移除
        if (wrapper.parent != null) {
            (wrapper.parent as? ViewGroup)?.removeView(wrapper)
        }
        // Clearing the wrapper ensures that it holds only the current view, even if show() was
        // called earlier with another one.
        wrapper.removeAllViews()
        
        // 如果 view 自身也有父容器，移除 view 本身
        if (view.parent != null) {
            (view.parent as? ViewGroup)?.removeView(view)
        }

        // 设置最大宽度
        wrapper.maxWidthPx = maxWidth

        // 将 View 添加到 Wrapper 中，包裹内容
        val contentParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A view can have only one parent, so it has to be removed from its former parent first or
        // addView throws IllegalStateException.
        wrapper.addView(view, contentParams)
        
        // 强制测量以确定尺寸 (使用限制后的宽度进行测量)
        wrapper.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val wrapperWidth = wrapper.measuredWidth
        val wrapperHeight = wrapper.measuredHeight
        
        // 初始化触摸事件
        setupTouchListener(wrapper)

        // 设置 LayoutParams
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        
        // 确定 HorizontalGravity 和 VerticalGravity
        val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        
        // For example, gravity BOTTOM|RIGHT with x = 20 and y = 40 gives rightMargin 20 and
        // bottomMargin 40. With CENTER_HORIZONTAL, x is ignored.
        val isRight = horizontalGravity == Gravity.END || horizontalGravity == Gravity.RIGHT
        val isCenterH = horizontalGravity == Gravity.CENTER_HORIZONTAL
        
        val isBottom = verticalGravity == Gravity.BOTTOM
        val isCenterV = verticalGravity == Gravity.CENTER_VERTICAL
        
        // 设置 layout_gravity
        params.gravity = gravity
        
        // 根据 gravity 和偏移量设置边距
        if (isRight) {
            // 右侧: rightMargin = x (也就是从右边往左偏移)
            params.rightMargin = x
        } else if (!isCenterH) {
            // 左侧: leftMargin = x
            params.leftMargin = x
        }
        
        // The vertical offset works the same way: bottom gravity takes y as bottomMargin, vertical
        // centring ignores y, and anything else uses it as topMargin.
        if (isBottom) {
            // 底部: bottomMargin = y
            params.bottomMargin = y
        } else if (!isCenterV) {
            // 顶部: topMargin = y
            params.topMargin = y
        }
        
        // 将 Wrapper 添加到根布局
        parent.addView(wrapper, params)
    }

    /**
     * 隐藏悬浮窗
     */
    fun dismiss() {
        // Both fields are cleared, so a later show() returns early until setView is called again.
        wrapperLayout?.let { wrapper ->
            (wrapper.parent as? ViewGroup)?.removeView(wrapper)
            wrapper.removeAllViews() // 清理内容
        }
        wrapperLayout = null
        floatingView = null
    }

    private fun setupTouchListener(targetView: View) {
        // When dragging is disabled, returning false leaves the event for the view's normal touch
        // handling.
        targetView.setOnTouchListener { view, event ->
            if (!isDraggable) {
                return@setOnTouchListener false
            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // For example, with view.x = 100 and rawX = 250, dX is -150; a move to rawX
                    // 300 then gives newX = 150.
                    dX = view.x - event.rawX
                    dY = view.y - event.rawY
                    downRawX = event.rawX
                    downRawY = event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    var newX = event.rawX + dX
                    var newY = event.rawY + dY
                    
                    // 限制在父容器范围内
                    parentLayout?.let { parent ->
                        val parentWidth = parent.width
                        val parentHeight = parent.height
                        
                        // parentLayout 本身可能包含全屏范围，限制它移动不能超过全屏
                        
                        val maxX = (parentWidth - view.width - rightMargin).toFloat()
                        val minX = leftMargin.toFloat()
                        val maxY = (parentHeight - view.height - bottomMargin).toFloat()
                        val minY = topMargin.toFloat()
                        
                        // 确保 minX <= maxX, minY <= maxY
                        val finalMaxX = if (maxX < minX) minX else maxX
                        val finalMaxY = if (maxY < minY) minY else maxY
                        
                        newX = newX.coerceIn(minX, finalMaxX)
                        newY = newY.coerceIn(minY, finalMaxY)
                    }
                    
                    // Setting x and y changes only the translation, so the layout params from
                    // show() keep their original margins.
                    view.x = newX
                    view.y = newY
                    true
                }
                MotionEvent.ACTION_UP -> {
                    val deltaX = abs(event.rawX - downRawX)
                    val deltaY = abs(event.rawY - downRawY)
                    // Movement under 10 px on both axes counts as a tap, and the click goes to
                    // floatingView when it is still set.
                    if (deltaX < 10 && deltaY < 10) {
                        // 优先触发 floatingView 的点击，如果没有则触发 wrapper (虽然 wrapper 也不应该处理点击，但作为兜底)
                        floatingView?.performClick() ?: view.performClick()
                    }
                    // UP is consumed even after a drag, so the wrapper's own onTouchEvent does not
                    // run.
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Each call to with() creates a new, independent manager, and no instance is shared.
     */
    companion object {
        /**
         * 获取 Manager 实例
         */
        fun with(activity: Activity): InAppFloatingManager {
            return InAppFloatingManager(activity)
        }
    }
}
