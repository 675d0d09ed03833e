/*
 * Multi-type list adapter for the correction screen. getViewType turns TikuBean.type 1 to 5 into
 * the view-type codes 100 to 500, and the library picks the registered provider whose own view
 * type matches. registerItemProvider registers five providers, copying the current text size and
 * color into the ones that take them. Changing themeSize or themeColor runs finishInitialize
 * again, so the providers are registered again with the new values, and then redraws the list.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.example.libxhnet.oldapi.bean.TikuBean
import britetec.com.xinghuo_daying2.ui.tiku2.provider.TstyleTitleProvider
import britetec.com.xinghuo_daying2.ui.tiku2.provider.TstyleVideoProvider

class TikuPiGaiAdapter(data: List<TikuBean>?) :
    MultipleItemRvAdapter<TikuBean, BaseViewHolder>(data) {

    companion object {
        const val STYLE_ONE = 100
        const val STYLE_TWO = 200
        const val STYLE_THREE = 300
        const val STYLE_FOUR = 400
        const val STYLE_FIVE = 500
    }

    /**
     * Example: a bean with type 3 gets code 300.
     */
    override fun getViewType(bean: TikuBean): Int {
        if (bean.type == 1) {
            return STYLE_ONE
        } else if (bean.type == 2) {
            return STYLE_TWO
        } else if (bean.type == 3) {
            return STYLE_THREE
        } else if (bean.type == 4) {
            return STYLE_FOUR
        } else if (bean.type == 5) {
            return STYLE_FIVE
        }
        // Any type outside 1 to 5 yields 0, which is none of the codes above.
        return 0
    }

    override fun registerItemProvider() {
        // Providers receive copies of the theme values at registration. They see a later change
        // only when a setter runs finishInitialize again.
        mProviderDelegate.registerProvider(TstyleJieXiProvider().apply {
            themeSize = this@TikuPiGaiAdapter.themeSize
            themeColor = this@TikuPiGaiAdapter.themeColor
        })
        // This is the only provider registered without any theme value.
        mProviderDelegate.registerProvider(TstyleImgProvider())
        mProviderDelegate.registerProvider(TstyleTextProvider().apply {
            themeColor = this@TikuPiGaiAdapter.themeColor
        })
        mProviderDelegate.registerProvider(TstyleVideoProvider().apply {
            themeColor=this@TikuPiGaiAdapter.themeColor
        })
        mProviderDelegate.registerProvider(TstyleTitleProvider().apply {
            themeColor=this@TikuPiGaiAdapter.themeColor
        })
    }
    //文字大小
    var themeSize = 1
        set(value) {
            field = value
            // This re-runs registration so the providers pick up the new size before the redraw.
            finishInitialize()
            notifyDataSetChanged()

        }
    //题库颜色
    var themeColor =1
        set(value) {
            field = value
            finishInitialize()
            notifyDataSetChanged()
        }

    /**
     * This must stay after the property declarations. Initializers run in order, so themeSize and
     * themeColor already hold 1 when registerItemProvider reads them.
     */
    init {
        finishInitialize()
    }
}
