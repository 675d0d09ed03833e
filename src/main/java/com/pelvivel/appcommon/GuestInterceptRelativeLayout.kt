/*
 * Provides a RelativeLayout that, while interceptClicks is on, turns taps anywhere inside it into
 * the onClickIntercepted callback and still lets drags reach its children. dispatchTouchEvent
 * tracks each gesture from ACTION_DOWN and marks it as a scroll once the finger moves past the
 * system touch slop. An ACTION_UP that was not a scroll invokes the callback, and the children get
 * ACTION_CANCEL instead of the up.
 */
package com.pelvivel.appcommon

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import kotlin.math.abs

class GuestInterceptRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // 是否拦截点击
    var interceptClicks = false

    // 触摸滑动阈值
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // 记录初始点击位置
    private var startX = 0f
    private var startY = 0f

    // 是否处于滑动状态
    private var isScrolling = false

    // 回调接口，被拦截的点击时触发
    var onClickIntercepted: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!interceptClicks) {
            return super.dispatchTouchEvent(ev)
        }

        // Only down, move and up are inspected; every other action, including cancel and
        // extra-pointer events, takes the default dispatch path.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                isScrolling = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once set, isScrolling stays true until the next down, so moving back near the
                // start still counts as a drag. Example: with a slop of 8 px, a 10 px horizontal
                // move ends tap detection.
                if (!isScrolling) {
                    val diffX = abs(ev.x - startX)
                    val diffY = abs(ev.y - startY)

                    // 超过阈值，判定为滑动
                    if (diffY > touchSlop || diffX > touchSlop) {
                        isScrolling = true
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!isScrolling) {
                    // 非滑动，判定为点击
                    onClickIntercepted?.invoke()

                    // 传递一个取消事件给子View，避免其响应
                    val originalAction = ev.action
                    // Children see a cancel, so they drop any pressed state without firing their
                    // own click. The action is then restored so the event is left as the caller
                    // passed it, and returning true reports the up as handled.
                    ev.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(ev)
                    ev.action = originalAction
                    return true
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
