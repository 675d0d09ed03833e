/*
 * Shows URL strings as read-only 100dp image tiles. Tapping a tile opens a full-screen
 * ImagePreview of that one image, and nothing happens if mContext is null.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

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

class ImageShowAdapter : BaseAdapter<String>() {

    override fun convertView(context: Context, parent: ViewGroup): FrameLayout {
        return with(context) {
            frameLayout {
                layoutParams = FrameLayout.LayoutParams(dip(100), dip(100))
                imageView {
                    id = R.id.iv_img
                }.lparams(matchParent, matchParent)
            }
        }
    }

    override fun convert(holder: ViewHolder, item: String) {
        holder.setImageUrl(R.id.iv_img, item)
        holder.setOnClickListener(R.id.iv_img) {
            // ImagePreview gets its settings through chained setters on the shared instance, and
            // start() opens it with them.
            mContext?.let { it1 ->
                ImagePreview.getInstance().apply {
                    // 上下文
                    setContext(it1)
                    // Tapping does not close the preview, but dragging down or up does, and no
                    // download button is shown.
                    setEnableClickClose(false)
                    setEnableDragClose(true)
                    setShowDownButton(false)
                    setEnableUpDragClose(true)
                    // 设置从第几张开始看（索引从0开始）
                    setIndex(0)
                    // Only the tapped URL is passed, so index 0 is always that image.
                    setImage(item)
                }.start()
            }
        }
    }
}
