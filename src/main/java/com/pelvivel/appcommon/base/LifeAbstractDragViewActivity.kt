/*
 * Lays a draggable floating view over the whole activity window and leaves the activity's own
 * content alone. A subclass calls initFloatingView, which wraps the view from createFloatingView
 * in a full-size transparent FrameLayout and adds that layout to the decor view. The view is
 * placed by editing one shared set of layout margins. The first placement, each drag step and the
 * snap animation all write those margins, and each is bounded by the screen size read in onCreate.
 * Releasing the view either snaps it to the nearer side edge or counts as a click, and the
 * container is detached in onDestroy.
 */
package com.pelvivel.appcommon.base

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.libutils.app.BaseApp

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 可拖动的Activity浮标View抽象类 - 只需要继承并实现createFloatingView()方法
 */
abstract class LifeAbstractDragViewActivity<P : BasePresenter> : LifeActivity<P>() {

    /**
     * Key for the intent extra that advType reads.
     */
    companion object {
        const val ADV_TYPE = "ADV_TYPE"
    }

    private var container: FrameLayout? = null
    private var floatingView: View? = null
    private var screenWidth = 0
    private var screenHeight = 0
    private var params: FrameLayout.LayoutParams? = null
    /**
     * Raw screen coordinates of the last touch point. During a move they change only after a step
     * passes the threshold, so small moves add up from that point.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Tells ACTION_UP whether to snap or report a click.
     */
    private var isDragging = false
    protected var adverts: ArrayList<Advert>? = null
    /**
     * A positive value is a margin from the left or top edge. Zero or less counts back from the
     * right or bottom edge. Example: with the default of -540 px (180dp at density 3), a 1920 px
     * screen and a 200 px tall view, the top margin is 1920 - 200 - 540 = 1180.
     */
    private var initialX = 0
    private var initialY = -DeviceUtil.dp2px(BaseApp.get(), 180f).toInt()

    protected val advType: String by lazy {
        intent.getStringExtra(ADV_TYPE) ?: ""
    }

    protected val advPosition: String by lazy {
        intent.getStringExtra("ADV_POSITION") ?: ""
    }

    /**
     * Screen size is read here so the placement, clamp and snap steps have bounds before the view
     * is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getScreenSize() // 获取屏幕尺寸
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }


    /**
     * 获取屏幕尺寸
     */
    private fun getScreenSize() {
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenWidth = size.x
        screenHeight = size.y
    }

    /**
     * 抽象方法 - 子类必须实现来创建具体的浮动View
     */
    abstract fun createFloatingView(): View

    /**
     * 浮动View点击事件回调 - 子类可以重写
     */
    protected open fun onFloatingViewClicked() {}

    /**
     * 浮动View关闭事件回调 - 子类可以重写
     */
    protected open fun onFloatingViewClosed() {}

    /**
     * 初始化浮动View
     */
    protected fun initFloatingView() {
        // The floating view's position is its margins inside the full-window container.
        val decorView = window.decorView as ViewGroup
        // 创建容器
        container = FrameLayout(this)
        // 创建浮动View
        floatingView = createFloatingView()
        // 设置布局参数
        params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        container?.addView(floatingView, params)
        // 添加到DecorView
        decorView.addView(container, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // 设置透明背景
        container?.setBackgroundColor(Color.TRANSPARENT)
        container?.setOnTouchListener(null) // 让容器不消费触摸事件
        // Posting delays this until after layout, when the view's width and height are measured;
        // before that they are zero. With initialX 0, x = screenWidth - width, so the view sits
        // flush with the right edge.
        container?.post {
            // 计算初始位置，非正值表示相对右/下边缘的偏移
            var x = if (initialX > 0) initialX else screenWidth - (floatingView?.width ?: 0) + initialX
            var y = if (initialY > 0) initialY else screenHeight - (floatingView?.height ?: 0) + initialY
            params?.leftMargin = x
            params?.topMargin = y
            container?.updateViewLayout(floatingView, params)
        }
        // 设置触摸监听
        floatingView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 记录初始触摸点位置
                        lastTouchX = event.rawX
                        lastTouchY = event.rawY
                        isDragging = false
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // 计算移动距离
                        val deltaX = event.rawX - lastTouchX
                        val deltaY = event.rawY - lastTouchY

                        // 如果移动距离足够大，开始拖拽模式
                        if (abs(deltaX) > 5f || abs(deltaY) > 5f) {
                            isDragging = true

                            // Clamping keeps the whole view on screen. Example: with screenWidth
                            // 1080, width 150 and leftMargin 1000, the result is min(930, 1000) =
                            // 930.
                            params?.let {
                                // 更新位置
                                it.leftMargin += deltaX.toInt()
                                it.topMargin += deltaY.toInt()

                                // 限制在屏幕范围内
                                it.leftMargin = max(0, it.leftMargin)
                                it.leftMargin = min(screenWidth - (floatingView?.width ?: 0), it.leftMargin)
                                it.topMargin = max(0, it.topMargin)
                                it.topMargin = min(screenHeight - (floatingView?.height ?: 0), it.topMargin)
                            }
                            container?.updateViewLayout(floatingView, params)
                            // 更新最后触摸点
                            lastTouchX = event.rawX
                            lastTouchY = event.rawY
                        }
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        // This is a click only if no move ever passed the threshold since
                        // ACTION_DOWN.
                        if (isDragging) {
                            // 如果是拖拽，执行吸附效果
                            performEdgeAttraction()
                        } else {
                            // 如果不是拖拽，认为是点击操作
                            onFloatingViewClicked()
                        }
                        return true
                    }
                }
                // Any other action, such as a cancel, is not consumed.
                return false
            }
        })
    }

    /**
     * 设置初始位置
     */
    protected fun setInitialPosition(x: Int, y: Int) {
        // These values are read only when initFloatingView's posted block runs, so this must be
        // called before that.
        initialX = x
        initialY = y
    }

    /**
     * 关闭浮动View
     */
    protected fun closeFloatingView() {
        // Only the floating view is removed, and the container stays in the decor view until
        // onDestroy. The callback fires only when a container exists.
        container?.let {
            it.removeView(floatingView)
            onFloatingViewClosed()
        }
    }

    /**
     * 在Activity销毁时判断是否关闭浮动View
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removing the container and clearing both references detaches everything initFloatingView
        // added.
        if (container != null) {
            val decorView = window.decorView as ViewGroup
            decorView.removeView(container)
            container = null
            floatingView = null
        }
    }

    /**
     * 执行边缘吸附效果
     */
    private fun performEdgeAttraction() {
        // The horizontal distance is measured to the view's centre, so the side is chosen by where
        // the centre lies. Example: with screenWidth 1080, width 150 and leftMargin 400, left is
        // 475 and right is 605, so the view snaps to 0. A tie goes right.
        val leftDistance = params!!.leftMargin + floatingView!!.width / 2
        val rightDistance = screenWidth - leftDistance
        val topDistance = params!!.topMargin
        val bottomDistance = screenHeight - (params!!.topMargin + floatingView!!.height)

        val minHorizontal = min(leftDistance, rightDistance)
        val minVertical = min(topDistance, bottomDistance)

        // targetY stays at the current top margin, so only the horizontal position changes.
        var targetX = params!!.leftMargin
        var targetY = params!!.topMargin

        if (leftDistance < rightDistance) {
            // 吸附到左边缘
            targetX = 0
        } else {
            // 吸附到右边缘
            targetX = screenWidth - floatingView!!.width
        }
        // 执行动画
        animateToPosition(targetX, targetY)
    }

    /**
     * 平滑动画移动到目标位置
     */
    private fun animateToPosition(targetX: Int, targetY: Int) {
        val startX = params!!.leftMargin
        val startY = params!!.topMargin

        // The fraction runs from 0 to 1 over 300 ms. Margins move linearly from the start captured
        // above, so going from 400 to 0 gives 200 at fraction 0.5.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener { animation ->
            val fraction = animation.animatedFraction

            params!!.leftMargin = (startX + (targetX - startX) * fraction).toInt()
            params!!.topMargin = (startY + (targetY - startY) * fraction).toInt()

            container?.updateViewLayout(floatingView, params)
        }

        animator.start()
    }
}
