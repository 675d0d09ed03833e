/*
 * Turns a gesture into a drag once the raw screen distance from the down point passes the system
 * touch slop. Until then onInterceptTouchEvent leaves the gesture with a child, and afterwards it
 * takes the gesture over. onTouchEvent shifts the view through translationX/Y, which moveBy clamps
 * to the parent, and on release it either clicks or lets settleToEdge animate the view sideways.
 * The layout position (left, top) is never changed; only the translation moves.
 */
package com.pelvivel.appcommon.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A floating container (an advert or entry button with its close icon) that the user can drag
 * around its parent. A touch that moves less than the touch slop stays a tap for the view and its
 * children; after a drag the view settles against the nearer left or right edge, kept inside the
 * parent.
 */
open class DragFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The down is recorded here because, when a child takes it, this view's
                // onTouchEvent never sees it.
                downRawX = ev.rawX
                downRawY = ev.rawY
                lastRawX = ev.rawX
                lastRawY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.rawX - downRawX) > touchSlop || abs(ev.rawY - downRawY) > touchSlop) {
                    dragging = true
                    // Returning true sends the child ACTION_CANCEL and routes the following moves
                    // to onTouchEvent with dragging already set.
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                lastRawX = event.rawX
                lastRawY = event.rawY
                dragging = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && (abs(event.rawX - downRawX) > touchSlop || abs(event.rawY - downRawY) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    // lastRawX/Y are refreshed on every move, so when the drag starts here the
                    // distance covered inside the slop is never applied and the view trails the
                    // finger by that much.
                    moveBy(event.rawX - lastRawX, event.rawY - lastRawY)
                }
                lastRawX = event.rawX
                lastRawY = event.rawY
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    settleToEdge()
                } else {
                    performClick()
                }
                dragging = false
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    settleToEdge()
                }
                dragging = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    private fun moveBy(dx: Float, dy: Float) {
        val parentView = parent as? View ?: return
        // The view's laid-out position plus the translation must stay inside the parent.
        val minX = -left.toFloat()
        // Example: left 0 and right 100 in a 1080 px wide parent allow translationX from 0 to 980.
        val maxX = (parentView.width - right).toFloat()
        val minY = -top.toFloat()
        val maxY = (parentView.height - bottom).toFloat()
        translationX = (translationX + dx).coerceIn(minX, maxX)
        translationY = (translationY + dy).coerceIn(minY, maxY)
    }

    private fun settleToEdge() {
        val parentView = parent as? View ?: return
        val centerX = left + translationX + width / 2f
        // Example: in a 1080 px parent a visual centre at 600 lies past 540, so translationX
        // animates to the parent width minus right; only the horizontal position settles.
        val targetX = if (centerX < parentView.width / 2f) -left.toFloat() else (parentView.width - right).toFloat()
        animate().translationX(targetX).setDuration(200).start()
    }
}
