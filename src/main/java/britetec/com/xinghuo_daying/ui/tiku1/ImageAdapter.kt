/*
 * Shows picked image files as 100dp tiles, each with a corner close button, followed by a footer
 * tile whose tap runs addClick. Tapping a close button removes that tile, reports the holder's
 * layout position to imageAdapterOnClick if one is set, and calls setFooter with whether dateCount
 * is now below 3. showDel is read on every bind, so changing it affects only tiles bound
 * afterwards.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import java.io.File

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * isOpenLoadMore is passed as true to the base adapter, and addClick is invoked only from the
 * footer tile's listener.
 */
class ImageAdapter(val addClick: () -> Unit) : BaseAdapter<File>(isOpenLoadMore = true) {
    var imageAdapterOnClick: ImageAdapterOnClick? = null
    var showDel: Boolean = true
    override fun convert(holder: ViewHolder, item: File) {
        holder.setVisible(com.ads.demo.R.id.iv_close, if (this.showDel) View.VISIBLE else View.GONE)
        holder.setImageUrl(R.id.iv_img, item.path).setOnClickListener(com.ads.demo.R.id.iv_close) {
            remove(holder.layoutPosition)
            if (imageAdapterOnClick!=null)
                imageAdapterOnClick!!.setImageAdapterOnClick(holder.layoutPosition)
            // For example, dateCount 2 passes true and dateCount 3 passes false.
            setFooter(dateCount < 3)
        }
    }

    override fun footer(holder: ViewHolder) {
        holder.setOnClickListener(R.id.iv_img) {
            addClick()
        }
    }

    /**
     * The ids iv_img and iv_close set here are the ones convert looks up, so renaming either
     * breaks binding.
     */
    override fun convertView(context: Context, parent: ViewGroup) = context.frameLayout {
        layoutParams= FrameLayout.LayoutParams(dip(100),dip(100))
        imageView {
            id = R.id.iv_img
        }.lparams(matchParent, matchParent)
        imageView {
            id = com.ads.demo.R.id.iv_close
            setPadding(dip(3), dip(3), dip(3), dip(3))
            imageResource = R.mipmap.ic_tiku_close
        }.lparams(wrapContent, wrapContent) {
            gravity = Gravity.END
        }
    }

    /**
     * The footer reuses the iv_img id because footer attaches its click listener to that id.
     */
    override fun footerView(context: Context, parent: ViewGroup) = context.frameLayout {
        layoutParams= FrameLayout.LayoutParams(dip(100),dip(100))
        imageView {
            id = R.id.iv_img
            setImageResource(R.mipmap.ic_tiku_up_lmg)
        }.lparams(matchParent, matchParent)
    }
    interface ImageAdapterOnClick {
        fun setImageAdapterOnClick(position: Int)
    }
}
