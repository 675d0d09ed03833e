/*
 * Turns the continuous vertical offsets that an AppBarLayout reports into three discrete states
 * and tells a subclass only when the state changes. onOffsetChanged compares each offset with the
 * layout's total scroll range, stores the result in currentState, and calls the abstract
 * onStateChanged just on a transition. Repeated offsets within one state therefore produce no
 * callbacks.
 */
package com.pelvivel.appcommon

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first offset strictly inside the range reports nothing, while a first
     * offset of 0 reports EXPANDED.
     */
    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.let { layout ->
            val totalScrollRange = layout.totalScrollRange
            val absOffset = abs(verticalOffset)

            when {
                verticalOffset == 0 -> {
                    if (currentState != State.EXPANDED) {
                        currentState = State.EXPANDED
                        onStateChanged(layout, State.EXPANDED, verticalOffset)
                    }
                }
                // Example: with a scroll range of 300, an offset of -300 gives 300 >= 300 and
                // means COLLAPSED, while -150 falls through to IDLE; 0 is checked first, so it
                // always means EXPANDED.
                absOffset >= totalScrollRange -> {
                    if (currentState != State.COLLAPSED) {
                        currentState = State.COLLAPSED
                        onStateChanged(layout, State.COLLAPSED, verticalOffset)
                    }
                }
                else -> {
                    if (currentState != State.IDLE) {
                        currentState = State.IDLE
                        onStateChanged(layout, State.IDLE, verticalOffset)
                    }
                }
            }
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State, verticalOffset: Int)

    enum class State {
        EXPANDED,    // 完全展开
        COLLAPSED,   // 完全折叠
        IDLE         // 中间状态
    }
}
