/*
 * Shows each string item as an image in a fixed square cell, and opens a full-screen preview of
 * that one image when the cell is tapped. convertView builds the cell with the view id that
 * convert later looks up, so both must use R.id.iv_img.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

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

class ImageShowAdapter : BaseAdapter<String>() {
    override fun convert(holder: ViewHolder, item: String) {
        holder.setImageUrl(R.id.iv_img, item)
        holder.setOnClickListener(R.id.iv_img) {
            // The property is copied into a local so the null check can smart-cast it. With no
            // context, the tap does nothing.
            val mContext = mContext
            if (mContext != null) {
                ImagePreview.instance
                    .setContext(mContext)
                    .setEnableClickClose(false)
                    .setEnableDragClose(true)
                    .setShowDownButton(false)
                    .setEnableUpDragClose(true)
                    .setIndex(0)
                    .setImage(item).start()
            }
        }

    }

    override fun convertView(context: Context, parent: ViewGroup): FrameLayout {
        return context.frameLayout {
            layoutParams = FrameLayout.LayoutParams(dip(100), dip(100))
            imageView {
                id = R.id.iv_img
            }.lparams(matchParent, matchParent)
        }
    }
}
