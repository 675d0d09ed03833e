package com.talviria.appxhshouye.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper

/**
 * A notice strip that shows its item views one after another (a ViewFlipper); T is the type of
 * the items it shows.
 */
class MarqueeView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    /** Shows the items one after another, one line each, cycling while there is more than one. */
    fun startWithList(list: List<T>) {
        stopFlipping()
        removeAllViews()
        for (item in list) {
            addView(TextView(context).apply {
                text = item as? CharSequence ?: item.toString()
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
            })
        }
        if (list.size > 1) startFlipping()
    }

    /** Shows the first item only, without cycling. */
    fun startWithListOne(list: List<T>) {
        startWithList(list.take(1))
    }
}
