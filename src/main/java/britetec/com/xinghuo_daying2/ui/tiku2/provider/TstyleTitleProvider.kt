/*
 * Binds each STYLE_FIVE TikuBean row to one text line: the bean's title, rendered as HTML and
 * colored by themeColor.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.provider

import android.text.Html
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.TikuBean
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter

/**
 * 作用：解析列表中的小标题行（TikuBean 类型 5），颜色随 themeColor（1 常规，2 护眼，3 夜间）。
 */
class TstyleTitleProvider : BaseItemProvider<TikuBean, BaseViewHolder>() {

    var themeColor = 1

    override fun viewType(): Int = TikuPiGaiAdapter.STYLE_FIVE

    override fun layout(): Int = R.layout.adapter_tiku_title

    override fun convert(helper: BaseViewHolder, data: TikuBean, position: Int) {
        // A missing bean or title gives empty text. Html.fromHtml turns any markup in the title
        // into styled text.
        helper.setText(R.id.tv_pigai, Html.fromHtml(data.bean?.title ?: ""))
        // themeColor 2 picks color_323232 and 3 picks color_8d95a1. Any other value, including the
        // default 1, falls back to color_222.
        helper.setTextColor(R.id.tv_pigai, ContextCompat.getColor(mContext, when (themeColor) {
            2 -> R.color.color_323232
            3 -> R.color.color_8d95a1
            else -> R.color.color_222
        }))
    }
}
