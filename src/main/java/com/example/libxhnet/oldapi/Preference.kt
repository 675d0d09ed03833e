/*
 * Extension on Delegates that builds a Preference for a name and default value, context optional.
 */
package com.example.libxhnet.oldapi

import android.content.Context
import com.pelvivel.libutils.app.BaseApp
import kotlin.properties.Delegates

public fun <T : Any> Delegates.preference(name: String, default: T,
                                          context: Context = BaseApp.get()): Preference<T> = Preference(context, name, default)
