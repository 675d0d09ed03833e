/*
 * Shows RilistyleBean1 items in a list with two row layouts. getViewType picks the layout from
 * each item's type, and the two providers registered in registerItemProvider draw the rows.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index3.rili

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

class RiliAdapter1 constructor(data: List<RilistyleBean1>) : MultipleItemRvAdapter<RilistyleBean1, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun getViewType(bean: RilistyleBean1): Int {
        if (bean.type == 1){
            return  STYLE_ONE
        }
        if (bean.type == 2) {
            return STYLE_TWO
        }

        // Any other type, such as 0 or 3, falls back to the first style rather than failing.
        return STYLE_ONE
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(Rilistyle1Provider())
        mProviderDelegate.registerProvider(Rilistyle2Provider())
    }

    companion object {
        const val STYLE_ONE = 100
        const val STYLE_TWO = 200

    }
}
