/*
 * Calendar list adapter that picks one of two registered item providers for each RilistyleBean1
 * according to its type field.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

//日历－日历－－继承
class RiliAdapter1(data: List<RilistyleBean1>?) :
    MultipleItemRvAdapter<RilistyleBean1, BaseViewHolder>(data) {
    /**
     * type 2 maps to STYLE_TWO. type 1 and every other value, for example 0 or 3, fall back to
     * STYLE_ONE.
     */
    protected override fun getViewType(bean: RilistyleBean1): Int {
        return if (bean.type == 1) {
            STYLE_ONE
        } else if (bean.type == 2) {
            STYLE_TWO
        } else {
            STYLE_ONE
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(Rilistyle1Provider())
        mProviderDelegate.registerProvider(Rilistyle2Provider())
    }

    companion object {
        const val STYLE_ONE = 100 //日历－日历
        const val STYLE_TWO = 200
    }

    /**
     * Runs at the end of construction; the library's finishInitialize triggers
     * registerItemProvider, so both providers exist before any row is bound.
     */
    init {
        finishInitialize()
    }
}
