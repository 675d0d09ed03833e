/*
 * Shows image URLs or paths as 100dp tiles, and opens a full-screen ImagePreview of the tapped
 * image. The preview can be closed by dragging, but not by a click, and has no download button.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import cc.shinichi.library.ImagePreview

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent

import britetec.com.xinghuo_daying2.R

class ImageShowAdapter: BaseAdapter<String>() {


    override fun convert(holder: ViewHolder, item: String) {
        holder.setImageUrl(R.id.iv_img,item)
        holder.setOnClickListener(R.id.iv_img){
            // With a null mContext the tap does nothing.
            mContext?.let {
                // Only this item is passed to the preview, so index 0 is always that image.
                ImagePreview.getInstance().setContext(it).setEnableClickClose(false)
                    .setEnableDragClose(true).setShowDownButton(false).setEnableUpDragClose(true).setIndex(0).setImage(item).start()
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): FrameLayout {
        return with(context){
            frameLayout{
                lparams(dip(100),dip(100))
                imageView{
                    id = R.id.iv_img
                }.lparams(matchParent, matchParent)
            }
        }
    }
}
