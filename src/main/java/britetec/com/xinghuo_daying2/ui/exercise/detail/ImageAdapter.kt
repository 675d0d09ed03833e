/*
 * Shows picked image files as 100dp tiles, each with a close icon, followed by a footer tile that
 * calls addClick. A close tap removes the item, reports its position to the optional listener,
 * then shows or hides the footer depending on a count of 3.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import java.io.File
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.wrapContent
import britetec.com.xinghuo_daying2.R

class ImageAdapter(val addClick: () -> Unit) : BaseAdapter<File>(false, true, false) {
    var imageAdapterOnClick: ImageAdapterOnClick? = null
    override fun convert(holder: ViewHolder, item: File) {
        // The close handler removes the item at the holder's current position, then passes that
        // position to imageAdapterOnClick if one is set.
        holder.setImageUrl(R.id.iv_img, item.path)
            .setOnClickListener(R.id.iv_close) {
                remove(holder.layoutPosition)
                imageAdapterOnClick?.setImageAdapterOnClick(holder.layoutPosition)
                // The footer flag is true only below 3: a dateCount of 2 shows it, and 3 hides it.
                setFooter(dateCount < 3)
            }

    }

    /**
     * The footer reuses the id iv_img, so a tap on its image calls addClick.
     */
    override fun footer(holder: ViewHolder) {
        holder.setOnClickListener(R.id.iv_img) {
            addClick()
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): FrameLayout {
        return context.frameLayout {
            layoutParams = FrameLayout.LayoutParams(dip(100), dip(100))
            imageView { id = R.id.iv_img }.lparams(matchParent, matchParent)
            // iv_close is added after iv_img, so it draws on top in the top end corner.
            imageView {
                id = R.id.iv_close
                setImageResource(R.mipmap.ic_close)
                dip(3).let {
                    padding = it
                }
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.END
            }
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): FrameLayout {
        return context.frameLayout {
            layoutParams = FrameLayout.LayoutParams(dip(100), dip(100))
            imageView {
                id = R.id.iv_img
                setImageResource(R.drawable.ic_over_up_lmg)
            }.lparams(matchParent, matchParent)
        }
    }

    interface ImageAdapterOnClick {
        fun setImageAdapterOnClick(position: Int)
    }
}
