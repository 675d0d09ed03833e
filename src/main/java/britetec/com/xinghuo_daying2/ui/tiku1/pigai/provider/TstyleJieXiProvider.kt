package britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider

import android.text.Html
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.TikuBean
import britetec.com.xinghuo_daying2.R

/**
 * 作用：解析列表中的解析行（TikuBean 类型 2）：标题与 HTML 正文，空的隐藏。
 * 正文字号随 themeSize（1、2、3 对应 14、16、18sp），文字颜色随 themeColor（1 常规，2 护眼，3 夜间）。
 */
class TstyleJieXiProvider : BaseItemProvider<TikuBean, BaseViewHolder>() {

    var themeSize = 1
    var themeColor = 1
    private val textSize = floatArrayOf(14f, 16f, 18f)

    override fun viewType(): Int = TikuPiGaiAdapter.STYLE_TWO

    override fun layout(): Int = R.layout.adapter_tiku_jiexi

    override fun convert(helper: BaseViewHolder, data: TikuBean, position: Int) {
        val bean = data.bean ?: return
        helper.setGone(R.id.tv_title, bean.title.isNotEmpty())
        helper.setGone(R.id.tv_sec_title, bean.secTitle.isNotEmpty())
        val color = ContextCompat.getColor(mContext, themeTextColor(themeColor))
        helper.getView<TextView>(R.id.tv_title).apply {
            text = Html.fromHtml(bean.title)
            setTextColor(color)
        }
        helper.getView<TextView>(R.id.tv_sec_title).apply {
            text = Html.fromHtml(bean.secTitle)
            setTextColor(color)
            textSize = this@TstyleJieXiProvider.textSize[(themeSize - 1).coerceIn(0, 2)]
        }
    }
}

/** Text colour of the analysis rows for a colour theme: 1 normal, 2 eye care, 3 night. */
internal fun themeTextColor(themeColor: Int): Int = when (themeColor) {
    2 -> R.color.color_323232
    3 -> R.color.color_8d95a1
    else -> R.color.color_222
}
