package com.example.appxhlogin.changePhone

import android.app.Activity
import android.view.View

/**
 * The view of this screen's layout with the given id, as the type the caller names.
 */
fun <T : View> Activity.instance(id: Int): T = findViewById(id)
