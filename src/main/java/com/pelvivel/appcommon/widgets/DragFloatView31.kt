package com.pelvivel.appcommon.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The draggable floating container (DragFloatView) used for a floating entry on the home
 * screens; its own class so layouts and screens can tell the entries apart.
 */
class DragFloatView31 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DragFloatView(context, attrs, defStyleAttr)
