/*
 * Maps two page item ids to the fragment classes shown for them, filled once when the object is
 * first used. get(id) throws for any id that was not put in init. get() returns the map itself, so
 * callers see and share the same entries.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index3.rili

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import britetec.com.xinghuo_daying.R

object RiliFragmentFactory1 {

    const val RiliFactory_name1 = "日历"

    const val RiliFactory_name2 = "日历下方列表"

    private val sIndexFragments = SparseArrayCompat<Class<out Fragment>>()

    init {
        sIndexFragments.put(R.id.rili1_page_0_item_0, RiliAct1F1::class.java)
        sIndexFragments.put(R.id.rili1_page_0_item_1, RiliAct1F2::class.java)
    }

    operator fun get(id: Int): Class<out Fragment> {
        if (sIndexFragments.indexOfKey(id) >= 0) {
            // The index check above rules out a missing key, so the non-null assertion rests only
            // on init never storing null.
            return sIndexFragments.get(id)!!
        }
        throw UnsupportedOperationException("cannot find fragment by $id")
    }

    @JvmStatic
    fun get(): SparseArrayCompat<Class<out Fragment>> {
        return sIndexFragments
    }
}
