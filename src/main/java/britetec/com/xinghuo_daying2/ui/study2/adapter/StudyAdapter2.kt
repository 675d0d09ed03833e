/*
 * Feeds StudystyleBean1 items into a multi-type list: three item providers are registered and each
 * item's type field selects its view type. The init block must call finishInitialize so the
 * providers get registered.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

/**
 * @Description 提分系统item
 */
class StudyAdapter2(data: List<StudystyleBean1>) :
    MultipleItemRvAdapter<StudystyleBean1, BaseViewHolder>(data as MutableList<StudystyleBean1>?) {
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(Studystyle1Provider())
        mProviderDelegate.registerProvider(Studystyle2Provider())
        mProviderDelegate.registerProvider(Studystyle3Provider())
    }

    /**
     * Types 1, 2 and 3 map to 100, 200 and 300. Any other value, such as 0 or 7, falls back to
     * STYLE_ONE.
     */
    override fun getViewType(bean: StudystyleBean1): Int {
        return if (bean.type == 1) {
            STYLE_ONE
        } else if (bean.type == 2) {
            STYLE_TWO
        } else if (bean.type == 3) {
            STYLE_THREE
        } else {
            STYLE_ONE
        }
    }

    companion object {
        const val STYLE_ONE = 100
        const val STYLE_TWO = 200
        const val STYLE_THREE = 300
    }

    init {
        finishInitialize()
    }
}
