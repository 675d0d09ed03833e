package britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.TikuBean
import britetec.com.xinghuo_daying2.R

/**
 * 作用：解析列表中的文字行（TikuBean 类型 3）：标题原样显示，颜色随 themeColor。
 */
class TstyleTextProvider : BaseItemProvider<TikuBean, BaseViewHolder>() {

    var themeColor = 1

    override fun viewType(): Int = TikuPiGaiAdapter.STYLE_THREE

    override fun layout(): Int = R.layout.adapter_tiku_text

    override fun convert(helper: BaseViewHolder, data: TikuBean, position: Int) {
        helper.setText(R.id.tv_pigai, data.bean?.title ?: "")
        helper.setTextColor(R.id.tv_pigai, ContextCompat.getColor(mContext, themeTextColor(themeColor)))
    }
}
