// Stand-in for Anko (org.jetbrains.anko), not served by any registry (JCenter only): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.view.View

/** The activity's view with this id, as T. */
inline fun <reified T : View> Activity.find(id: Int): T = findViewById(id)
