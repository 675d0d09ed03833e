/*
 * Backs a delegated property with one entry of a private SharedPreferences file: getValue reads
 * the entry with the getter chosen by the runtime type of default, and setValue writes with the
 * putter chosen by the type of value, then commits with apply(). The file is opened lazily on
 * first access.
 */
package com.example.libxhnet.oldapi

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in SharedPreferences under [name]; reads give [default] until a value is written.
 * Holds Int, Long, Float, Boolean and String values (the type of [default]).
 */
class Preference<T : Any>(private val context: Context, private val name: String, private val default: T) :
    ReadWriteProperty<Any?, T> {

    /**
     * Every Preference shares the file "xh_preference", so two delegates with the same name read
     * and write one entry.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("xh_preference", Context.MODE_PRIVATE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // The reader follows default, not the stored entry, so a value of another type stored
        // under name makes the SharedPreferences getter throw ClassCastException.
        when (default) {
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            is Float -> getFloat(name, default)
            is Boolean -> getBoolean(name, default)
            is String -> getString(name, default) ?: default
            else -> throw IllegalArgumentException("Preference $name: unsupported type")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            // An unsupported type throws before apply(), so nothing is committed.
            when (value) {
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Float -> putFloat(name, value)
                is Boolean -> putBoolean(name, value)
                is String -> putString(name, value)
                else -> throw IllegalArgumentException("Preference $name: unsupported type")
            }.apply()
        }
    }
}
