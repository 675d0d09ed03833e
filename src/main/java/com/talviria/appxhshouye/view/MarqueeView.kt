package com.talviria.appxhshouye.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * A notice strip that shows its item views one after another (a ViewFlipper); T is the type of
 * the items it shows.
 */
class MarqueeView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs)
