/*
 * Shows a grid of File images as 100dp tiles with a close icon, plus a footer tile that calls
 * addClick when its image is tapped. convertView and footerView build the views in code, and
 * convert and footer bind them. The close icon's visibility follows showDel on each bind. Tapping
 * it removes the row, reports the holder's position to imageAdapterOnClick and updates the footer
 * from dateCount.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder

import java.io.File

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

import britetec.com.xinghuo_daying2.R

class ImageAdapter(val addClick:()->Unit):
    BaseAdapter<File>(false, true, false){

    /**
     * Read on every bind, so changing it affects only rows bound after the change.
     */
    var showDel = true
    var imageAdapterOnClick: ImageAdapterOnClick? = null


    override fun convert(holder: ViewHolder, item: File) {
        holder.setVisible(R.id.iv_close,if (showDel)View.VISIBLE else View.GONE)
        holder.setImageUrl(R.id.iv_img,item.path).setOnClickListener(R.id.iv_close){
            // After remove, the listener gets holder.layoutPosition as read at that moment.
            // setFooter then gets dateCount<3: true for 2, false for 3.
            remove(holder.layoutPosition)
            imageAdapterOnClick?.setImageAdapterOnClick(holder.layoutPosition)
            setFooter(dateCount<3)
        }
    }


    override fun footer(holder: ViewHolder) {
        holder.setOnClickListener(R.id.iv_img){
            addClick.invoke()
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): FrameLayout {
        return with(context){

            frameLayout{

                lparams(dip(100),dip(100))
                imageView{
                    id = R.id.iv_img
                }.lparams(matchParent, matchParent)
                // Added after the image, so the FrameLayout draws it on top, pinned to the end
                // edge.
                imageView {
                    id = R.id.iv_close
                    val padding = dip(3)
                    setPadding(padding,padding,padding,padding)
                    setImageResource(R.mipmap.ic_tiku_close)
                }.lparams(wrapContent, wrapContent){
                    gravity = Gravity.END
                }
            }
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): FrameLayout {
        return with(context){

            frameLayout {

                lparams(dip(100),dip(100))
                imageView{
                    id = R.id.iv_img
                    setImageResource(R.mipmap.ic_tiku_up_lmg)
                }.lparams(matchParent, matchParent)
            }

        }
    }

    interface ImageAdapterOnClick{
        fun setImageAdapterOnClick(position:Int)
    }

}
