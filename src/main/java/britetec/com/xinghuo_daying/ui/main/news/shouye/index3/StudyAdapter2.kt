/*
 * Shows a list of StudystyleBean1 items in three layouts. Each item's type picks a view type
 * constant, and the registered providers render that view type.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index3

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

class StudyAdapter2(data: List<StudystyleBean1>?) : MultipleItemRvAdapter<StudystyleBean1, BaseViewHolder>(data) {

    init {
        // finishInitialize runs registerItemProvider and sets up the provider lookup, so it must
        // be called in the constructor before the adapter binds any rows.
        finishInitialize()
    }

    /**
     * Example: type 2 gives 200. Any type other than 1, 2 or 3 (for example 0 or 5) falls through
     * to STYLE_ONE (100).
     */
    override fun getViewType(bean: StudystyleBean1): Int {
        //根据实体类中，你定义的type字段来判断，具体type是什么类型，由你自己设定和定义。
        when (bean.type) {
            1 -> return STYLE_ONE
            2 -> return STYLE_TWO
            3 -> return STYLE_THREE
        }
        return STYLE_ONE
    }

    override fun registerItemProvider() {
        //在这个方法中注册你多类型的ItemViewProvider
        mProviderDelegate.registerProvider(Studystyle1Provider() as BaseItemProvider<StudystyleBean1, BaseViewHolder>)
        // These casts are unchecked, so each provider must really handle StudystyleBean1.
        mProviderDelegate.registerProvider(Studystyle2Provider() as BaseItemProvider<StudystyleBean1, BaseViewHolder>)
        mProviderDelegate.registerProvider(Studystyle3Provider() as BaseItemProvider<StudystyleBean1, BaseViewHolder>)
    }

    companion object {

        const val STYLE_ONE = 100
        const val STYLE_TWO = 200
        const val STYLE_THREE = 300
    }
}
