/*
 * Overlays a draggable floating view on the host activity's window for a fragment, and tells
 * subclasses about taps and closes. onCreate records the screen size. A subclass then calls
 * initFloatingView, which wraps the view from createFloatingView in a full-screen FrameLayout
 * added to the decor view. Touch handling, edge snapping and the animation all change the margins
 * of the shared params and then call updateViewLayout. setInitialPosition must be called before
 * initFloatingView to have any effect, and onDestroy detaches the container.
 */
package com.pelvivel.appcommon.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.libutils.app.BaseApp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class LifeAbstractDragViewFragment<P : BasePresenter> : LifeV4Fragment<P>()
{

    companion object
    {
        const val ADV_TYPE = "ADV_TYPE"
    }

    /**
     * Read lazily from the fragment arguments; missing arguments or a missing entry give an empty
     * string.
     */
    protected val advType: String by lazy { arguments?.getString(ADV_TYPE) ?: "" }

    /**
     * Subclasses fill this before calling initFloatingView, because createFloatingView reads it.
     */
    protected var adverts: ArrayList<Advert>? = null
    private var container: FrameLayout? = null
    private var floatingView: View? = null
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var screenWidth = 0
    private var screenHeight = 0
    private var params: FrameLayout.LayoutParams? = null
    private var isDragging = false
    private var initialX = 0
    /**
     * A zero or negative value is an offset from the right or bottom edge, so by default the view
     * sits against the right edge with its bottom 180 dp above the screen bottom.
     */
    private var initialY = -DeviceUtil.dp2px(BaseApp.get(), 180f).toInt()
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Must run before initFloatingView, because placement, clamping and snapping all use
        // screenWidth and screenHeight.
        getScreenSize()
    }

    private fun getScreenSize()
    {
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenWidth = size.x
        screenHeight = size.y
    }

    protected fun initFloatingView()
    {

        // The container goes on the decor view rather than in the fragment's layout, so the
        // floating view sits above the whole activity window.
        val decorView = requireActivity().window.decorView as ViewGroup
        container = FrameLayout(requireActivity())

        // 创建浮标视图
        floatingView = createFloatingView()
        params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        container!!.addView(floatingView, params)

        // 将容器添加到 DecorView 并设置全屏
        decorView.addView(container, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        container!!.setBackgroundColor(Color.TRANSPARENT)
        // No listener on the container, so only the floating view itself handles touches.
        container!!.setOnTouchListener(null)

        // 在视图布局后设置位置
        container!!.post {
            // 计算合适的初始位置
            var safeX = initialX
            var safeY = initialY

            // 如果坐标是负数，表示从右侧或底部开始
            if (initialX <= 0)
            {
                // This runs after layout, so the view's measured size is known. Example: with
                // screenWidth 1080, a view 200 px wide and initialX 0, safeX is 1080 - 200 + 0 =
                // 880, flush with the right edge.
                safeX = screenWidth - floatingView!!.width + initialX
            }
            if (initialY <= 0)
            {
                // Example: with screenHeight 1920, a view 200 px tall and initialY -540, safeY is
                // 1920 - 200 - 540 = 1180.
                safeY = screenHeight - floatingView!!.height + initialY
            }

            // 更新位置
            params!!.leftMargin = safeX
            params!!.topMargin = safeY
            container!!.updateViewLayout(floatingView, params)
        }

        floatingView!!.setOnTouchListener(object : View.OnTouchListener
        {
            override fun onTouch(v: View, event: MotionEvent): Boolean
            {
                when (event.action)
                {
                    MotionEvent.ACTION_DOWN ->
                    {
                        // Raw coordinates are relative to the screen, so the deltas stay correct
                        // while the view moves under the finger.
                        lastTouchX = event.rawX
                        lastTouchY = event.rawY
                        isDragging = false
                        return true
                    }

                    MotionEvent.ACTION_MOVE ->
                    {
                        val deltaX = event.rawX - lastTouchX
                        val deltaY = event.rawY - lastTouchY
                        // A move of 5 px or less on both axes neither moves the view nor marks a
                        // drag, so a slightly shaky tap still counts as a click. The last touch
                        // point only advances when a move is applied, so small moves add up until
                        // they pass the threshold.
                        if (abs(deltaX) > 5 || abs(deltaY) > 5)
                        {
                            isDragging = true
                            params!!.leftMargin += deltaX.toInt()
                            params!!.topMargin += deltaY.toInt()
                            // Clamping keeps each margin between 0 and the screen size minus the
                            // view size, so the whole view stays on screen.
                            params!!.leftMargin = max(0, params!!.leftMargin)
                            params!!.leftMargin = min(screenWidth - floatingView!!.width, params!!.leftMargin)
                            params!!.topMargin = max(0, params!!.topMargin)
                            params!!.topMargin = min(screenHeight - floatingView!!.height, params!!.topMargin)
                            container!!.updateViewLayout(floatingView, params)
                            lastTouchX = event.rawX
                            lastTouchY = event.rawY
                        }
                        return true
                    }

                    MotionEvent.ACTION_UP ->
                    {
                        if (isDragging)
                        {
                            // Releasing after a drag snaps the view to a side; releasing without
                            // any move past the threshold counts as a click.
                            performEdgeAttraction()
                        }
                        else
                        {
                            onFloatingViewClicked()
                        }
                        return true
                    }

                    else -> return false
                }
            }
        })
    }

    // 设置初始位置的方法（可选）
    protected fun setInitialPosition(x: Int, y: Int)
    {
        // The values are only stored and are read when the block posted by initFloatingView runs,
        // so calling this later does not move a view already shown.
        initialX = x
        initialY = y
    }

    // 隐藏浮标
    protected fun closeFloatingView()
    {
        // Removes only the floating view; the empty container stays on the decor view until
        // onDestroy. Does nothing if initFloatingView was never called.
        container?.let {
            it.removeView(floatingView)
            onFloatingViewClosed()
        }
    }

    /**
     * Called once inside initFloatingView. That method sets its own touch listener on the returned
     * view, replacing any listener the view already had.
     */
    abstract fun createFloatingView(): View

    // 子类可以重写的回调方法
    protected open fun onFloatingViewClicked()
    {
    }

    protected open fun onFloatingViewClosed()
    {
    }

    private fun performEdgeAttraction()
    {
        // Picks the nearer side by the view's centre. Example: with screenWidth 1080, width 200
        // and leftMargin 300, the centre is 400 and rightDistance is 680, so targetX is 0. At
        // leftMargin 600 the centre is 700 and rightDistance is 380, so targetX is 880.
        val viewCenterX = params!!.leftMargin + floatingView!!.width / 2
        val rightDistance = screenWidth - viewCenterX
        val topDistance = params!!.topMargin
        val bottomDistance = screenHeight - (params!!.topMargin + floatingView!!.height)

        val minHorizontal = min(viewCenterX, rightDistance)
        val minVertical = min(topDistance, bottomDistance)

        val targetX = if (viewCenterX < rightDistance) 0
        else screenWidth - floatingView!!.width

        val targetY = when
        {
            else ->
            {
                params!!.topMargin // 保持当前高度不变
            }
        }

        animateToPosition(targetX, targetY)
    }

    private fun animateToPosition(targetX: Int, targetY: Int)
    {
        val startX = params!!.leftMargin
        val startY = params!!.topMargin
        // Animates a fraction from 0 to 1 over 300 ms and sets each margin to its start plus
        // fraction times the distance to go, so both axes arrive together.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(300)
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.addUpdateListener { animation: ValueAnimator ->
            val fraction = animation.animatedFraction
            params!!.leftMargin = (startX + (targetX - startX) * fraction).toInt()
            params!!.topMargin = (startY + (targetY - startY) * fraction).toInt()
            // Once onDestroy has cleared the container, further animation frames update nothing.
            container?.updateViewLayout(floatingView, params)
        }
        animator.start()
    }

    // 清理资源
    override fun onDestroy()
    {
        super.onDestroy()
        container?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            container = null
            floatingView = null
        }
    }

}
