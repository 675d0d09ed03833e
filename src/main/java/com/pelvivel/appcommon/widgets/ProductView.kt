/*
 * A frame layout that inflates layout_product1 into itself when constructed. JvmOverloads gives it
 * the one-, two- and three-argument constructors that code and XML inflation call.
 */
package com.pelvivel.appcommon.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelvivel.appcommon.R

class ProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_product1, this, true)
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {

    }
}
