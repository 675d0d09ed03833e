/*
 * Multi-type question list for the correction screen. Each TikuBean's type is mapped to a view
 * type, and the item provider that declares that view type renders the item. themeSize goes only
 * to the analysis provider, so changing it means building the providers again.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.example.libxhnet.oldapi.bean.TikuBean
import britetec.com.xinghuo_daying.ui.tiku2.provider.TstyleTitleProvider
import britetec.com.xinghuo_daying.ui.tiku2.provider.TstyleVideoProvider

class TikuPiGaiAdapter(data: MutableList<TikuBean>) : MultipleItemRvAdapter<TikuBean, BaseViewHolder>(data) {

    companion object {
        const val STYLE_ONE = 100
        const val STYLE_TWO = 200
        const val STYLE_THREE = 300
        const val STYLE_FOUR = 400
        const val STYLE_FIVE = 500

    }

    /**
     * Declared above init so it already holds 1 when finishInitialize calls registerItemProvider.
     */
    private var themeSize=1

    init {
        finishInitialize()
    }

    fun setThemeSize(themeSize:Int)
    {
        this.themeSize=themeSize
        // Calls registerItemProvider again, so a new analysis provider picks up the new size, then
        // redraws every row.
        finishInitialize()
        notifyDataSetChanged()
    }

    override fun getViewType(baseRecActDemo42Bean: TikuBean): Int {
        // Example: type 3 maps to 300. Unknown types map to 0, which only renders if some provider
        // declares that view type.
        return when {

            baseRecActDemo42Bean.type == 1 -> STYLE_ONE
            baseRecActDemo42Bean.type == 2 -> STYLE_TWO
            baseRecActDemo42Bean.type == 3 -> STYLE_THREE
            baseRecActDemo42Bean.type == 4 -> STYLE_FOUR
            baseRecActDemo42Bean.type == 5 -> STYLE_FIVE
            else -> 0
        }
    }

    override fun registerItemProvider() {
        val provider=TstyleJieXiProvider()
        // The size is set before registration, since only this provider instance receives it.
        provider.setThemeSize(themeSize)
        mProviderDelegate.registerProvider(TstyleImgProvider())
        mProviderDelegate.registerProvider(provider)
        mProviderDelegate.registerProvider(TstyleTextProvider())
        mProviderDelegate.registerProvider(TstyleVideoProvider())
        mProviderDelegate.registerProvider(TstyleTitleProvider())
    }

}
