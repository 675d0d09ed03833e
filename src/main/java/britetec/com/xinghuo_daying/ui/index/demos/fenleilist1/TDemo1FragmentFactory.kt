/*
 * Maps two menu item ids to the fragment classes they open, filled once when the object is first
 * used.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist1

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment

import britetec.com.xinghuo_daying.R

/**
 * Fragment工厂
 */
object TDemo1FragmentFactory {
    private val sIndexFragments: SparseArrayCompat<Class<out Fragment>> = SparseArrayCompat<Class<out Fragment>>()

    init {
        sIndexFragments.put(R.id.tdemo1_page_0_item_0, TDemo1Fragment11::class.java)
        sIndexFragments.put(R.id.tdemo1_page_0_item_1, TDemo1Fragment22::class.java)
    }

    operator fun get(id: Int): Class<out Fragment> {
        // Unknown ids throw here, so the !! below never fails.
        if (sIndexFragments.indexOfKey(id) < 0) {
            throw UnsupportedOperationException("cannot find fragment by $id")
        }
        return sIndexFragments.get(id)!!
    }

    @JvmStatic
    fun get(): SparseArrayCompat<Class<out Fragment>> {
        return sIndexFragments
    }

}
