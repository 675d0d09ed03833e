// Stand-in for Anko (org.jetbrains.anko), not served by any registry (JCenter only): only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat

/** Sets the background to the colour of the given colour resource. */
fun View.setBackgroundColorResource(colorId: Int) = setBackgroundColor(ContextCompat.getColor(context, colorId))

@set:JvmName("setBackgroundColorResourceProperty")
var View.backgroundColorResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(colorId) = setBackgroundColorResource(colorId)

/** Sets the text colour to the colour of the given colour resource. */
fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))

@set:JvmName("setTextColorResourceProperty")
var TextView.textColorResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(colorId) = setTextColorResource(colorId)

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
