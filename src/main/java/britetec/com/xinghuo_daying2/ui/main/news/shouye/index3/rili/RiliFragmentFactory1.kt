/*
 * Singleton registry that maps two item ids to the calendar fragment classes. The map is filled
 * once in init and read either by id or as a whole.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import britetec.com.xinghuo_daying2.R

object RiliFragmentFactory1 {
    const val RiliFactory_name1: String = "日历"
    const val RiliFactory_name2: String = "日历下方列表"
    private val sIndexFragments = SparseArrayCompat<Class<out Fragment>>()

    /**
     * An unregistered id throws UnsupportedOperationException instead of returning null. This
     * check is why the !! below cannot fail.
     */
    operator fun get(id: Int): Class<out Fragment> {
        if (sIndexFragments.indexOfKey(id) < 0) {
            throw UnsupportedOperationException("cannot find fragment by $id")
        }
        return sIndexFragments.get(id)!!
    }

    /**
     * Returns the live map itself, not a copy, so a caller's put or remove changes what get(id)
     * returns everywhere.
     */
    @JvmStatic
    fun get(): SparseArrayCompat<Class<out Fragment>> {
        return sIndexFragments
    }

    init {
        sIndexFragments.put(R.id.rili1_page_0_item_0, RiliAct1F1::class.java)
        sIndexFragments.put(R.id.rili1_page_0_item_1, RiliAct1F2::class.java)
    }
}
