package britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider

import android.widget.ImageView
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.TikuBean
import britetec.com.xinghuo_daying2.R

/**
 * 作用：解析列表中的图片行（TikuBean 类型 1）：显示 imgs 中第 index 张，标题为空时隐藏；
 * 点击后从这一张开始全屏预览全部图片。
 */
class TstyleImgProvider : BaseItemProvider<TikuBean, BaseViewHolder>() {

    override fun viewType(): Int = TikuPiGaiAdapter.STYLE_ONE

    override fun layout(): Int = R.layout.adapter_tiku_img

    override fun convert(helper: BaseViewHolder, data: TikuBean, position: Int) {
        val bean = data.bean ?: return
        val imageView = helper.getView<ImageView>(R.id.iv_img)
        // The index must lie within imgs.
        Glide.with(mContext).load(bean.imgs[bean.index]).into(imageView)
        helper.setGone(R.id.tv_title, bean.title.isNotEmpty())
        helper.setText(R.id.tv_title, bean.title)
        imageView.setOnClickListener {
            ImagePreview.getInstance()
                .setContext(mContext)
                .setEnableClickClose(false)
                .setEnableDragClose(true)
                .setShowDownButton(false)
                .setEnableUpDragClose(true)
                .setIndex(bean.index)
                .setImageList(bean.imgs)
                .start()
        }
    }
}
