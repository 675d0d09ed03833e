/*
 * Adapts a list of image URLs into 100dp square rows. Each row is a FrameLayout built in code with
 * Anko and holds a single ImageView that convert loads by URL.
 */
package britetec.com.xinghuo_daying.ui.books.report

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

internal class SelfAdapter(var imgClick: (Int) -> Unit) : BaseAdapter<String>() {

    private var currentView: View? = null

    override fun convertView(context: Context, parent: ViewGroup): FrameLayout {
        return context.frameLayout {
            // The frame is fixed at 100x100 dp, and the image matches the parent with a 10dp top
            // margin, so the image gets 100 − 10 = 90dp of height.
            layoutParams = FrameLayout.LayoutParams(dip(100), dip(100))
            imageView {
                id = R.id.iv_img
                // CENTER does not scale the image, so larger images are cropped and smaller ones
                // sit centred.
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                width = matchParent
                height = matchParent
                topMargin = dip(10)
            }
        }
    }

    override fun convert(holder: ViewHolder, item: String) {
        // The id looked up here must match the id assigned to the ImageView in convertView.
        holder.setImageUrl(R.id.iv_img, item)
    }
}
