/*
 * Maps item ids to fragment classes in a fixed registry that is filled once, when the object is
 * first used; callers look up one class by id or take the whole map.
 */
package com.example.appxhkjappdemo.fenleilist1

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import com.example.appxhkjappdemo.R
import britetec.com.xinghuo_daying.ui.index.demos.fenleilist1.TDemo1Fragment11
import kotlin.jvm.JvmStatic

object TDemo1FragmentFactory {

    /**
     * key:item id
     * value:Fragment.class
     */
    private val sIndexFragments = SparseArrayCompat<Class<out Fragment>>()

    init {
        sIndexFragments.put(R.id.tdemo1_page_0_item_0, TDemo1Fragment11::class.java)
        sIndexFragments.put(R.id.tdemo1_page_0_item_1, TDemo1Fragment22::class.java)

    }

    operator fun get(id: Int): Class<out Fragment> {
        // An unknown id throws UnsupportedOperationException instead of returning null, so the !!
        // below cannot fail.
        if (sIndexFragments.indexOfKey(id) < 0) {
            throw UnsupportedOperationException("cannot find fragment by $id")
        }
        return sIndexFragments[id]!!
    }

    @JvmStatic
    fun get(): SparseArrayCompat<Class<out Fragment>> {
        return sIndexFragments
    }

    const val GradeFactory_name0 = "轮播图bufen"
}
