/*
 * Binds each image URL string to a 100dp tile and, on tap, opens that single image in a
 * full-screen ImagePreview.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import cc.shinichi.library.ImagePreview

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * desc   : 图片展示适配
 */
class ImageShowAdapter() : BaseAdapter<String>() {

    override fun convert(holder: ViewHolder, item: String) {
        holder.setImageUrl(R.id.iv_img, item)
        holder.setOnClickListener(R.id.iv_img) {
            // Without a context the tap does nothing. The preview gets only this item, hence index
            // 0. It closes by dragging rather than clicking and hides its download button.
            mContext?.apply {
                ImagePreview.getInstance()
                    .setContext(this)
                    .setEnableClickClose(false)
                    .setEnableDragClose(true)
                    .setShowDownButton(false)
                    .setEnableUpDragClose(true)
                    .setIndex(0)
                    .setImage(item)
                    .start()
            }
        }
    }

    /**
     * The iv_img id here must match the one convert binds and listens on.
     */
    override fun convertView(context: Context, parent: ViewGroup) = context.frameLayout {
        layoutParams= FrameLayout.LayoutParams(dip(100),dip(100))
        imageView {
            id = R.id.iv_img
        }.lparams(matchParent, matchParent)
    }
}
