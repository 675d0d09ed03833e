// Stand-in for Anko (org.jetbrains.anko), not served by any registry (JCenter only): only the members this app calls.
package org.jetbrains.anko

import android.content.Context

/** dp to px, as Android rounds a dimension down. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** dp to px for a fractional dp value, rounded down likewise. */
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

/** sp to px, with the user's font scale, rounded down. */
fun Context.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()
