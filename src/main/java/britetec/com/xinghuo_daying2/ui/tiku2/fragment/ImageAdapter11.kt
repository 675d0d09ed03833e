/*
 * Shows picked images as 100dp tiles, each with a close button, plus an add tile as the footer
 * that runs addClick when tapped. Tapping close removes that tile, reports the position to
 * imageAdapterOnClick, then turns the add footer on or off based on dateCount.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import britetec.com.xinghuo_daying2.R

class ImageAdapter11(val addClick: () -> (Unit)) : BaseAdapter<String>(false, true, false) {
    override fun footer(holder: ViewHolder) {
        // The footer reuses the R.id.iv_img id, so this handler lands on its add image.
        holder.setOnClickListener(R.id.iv_img) {
            addClick.invoke()
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): FrameLayout {
        return with(context) {
            frameLayout {
                layoutParams = FrameLayout.LayoutParams(dip(100), dip(100))
                imageView {
                    id = R.id.iv_img
                    imageResource = R.mipmap.ic_tiku_up_lmg
                }.lparams(matchParent, matchParent)
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): FrameLayout {
        return with(context) {
            frameLayout {
                layoutParams = FrameLayout.LayoutParams(dip(100), dip(100))
                imageView {
                    id = R.id.iv_img
                }.lparams(matchParent, matchParent)
                // Declared after the main image so it draws on top. -2 is wrap_content, and
                // Gravity.END pins it to the top end corner.
                imageView {
                    id = R.id.iv_close
                    padding = dip(3)
                    imageResource = R.mipmap.ic_tiku_close
                }.lparams(-2, -2) { gravity = Gravity.END }
            }
        }
    }

    override fun convert(holder: ViewHolder, item: String) {
        holder.setImageUrl(R.id.iv_img, item)
                .setOnClickListener(R.id.iv_close) {
                    // The removal runs before the listener and the footer check, so both run once
                    // this item is gone.
                    remove(holder.layoutPosition)
                    imageAdapterOnClick?.setImageAdapterOnClick(holder.layoutPosition)
                    // The add footer shows while dateCount is below 3: a dateCount of 2 gives true
                    // and 3 gives false.
                    setFooter(dateCount < 3)
                }
    }

     /**
      * Stays null unless set, and while null the ?. call skips the notification.
      */
     var imageAdapterOnClick:ImageAdapterOnClick?=null
    interface ImageAdapterOnClick{
        fun setImageAdapterOnClick(position:Int)
    }
}
