/*
 * Binds each STYLE_FOUR TikuBean row: Glide loads the bean's img into the cover view, and the
 * bean's title is shown in a color chosen by themeColor.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.provider

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.TikuBean
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter

/**
 * 作用：解析列表中的视频行（TikuBean 类型 4）：封面 img 与标题，标题颜色随 themeColor（1 常规，2 护眼，3 夜间）。
 */
class TstyleVideoProvider : BaseItemProvider<TikuBean, BaseViewHolder>() {

    var themeColor = 1

    override fun viewType(): Int = TikuPiGaiAdapter.STYLE_FOUR

    override fun layout(): Int = R.layout.adapter_tiku_video

    override fun convert(helper: BaseViewHolder, data: TikuBean, position: Int) {
        // A row with no bean returns before any view is set.
        val bean = data.bean ?: return
        Glide.with(mContext).load(bean.img).into(helper.getView<ImageView>(R.id.iv_img))
        // BaseViewHolder.setGone makes the view VISIBLE when the flag is true and GONE otherwise,
        // so an empty title hides the title view.
        helper.setGone(R.id.tv_title, bean.title.isNotEmpty())
        helper.setText(R.id.tv_title, bean.title)
        // The mapping matches the title rows: 2 gives color_323232, 3 gives color_8d95a1, and
        // anything else gives color_222.
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, when (themeColor) {
            2 -> R.color.color_323232
            3 -> R.color.color_8d95a1
            else -> R.color.color_222
        }))
    }
}
