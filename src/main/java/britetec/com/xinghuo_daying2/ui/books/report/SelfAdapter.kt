/*
 * Adapter that shows each string item as an image URL inside a 100dp square frame built with Anko.
 * convertView creates the ImageView with id iv_img, and convert loads the item into that id, so
 * the two must keep the same id.
 */
package britetec.com.xinghuo_daying2.ui.books.report

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import britetec.com.xinghuo_daying2.R

private class SelfAdapter(
    var imgClick: (position: Int) -> Unit
) :
    BaseAdapter<String>() {
    private var currentView: View? = null

    override fun convert(holder: ViewHolder, item: String) {
        holder.setImageUrl(R.id.iv_img, item)
    }

    override fun convertView(context: Context, parent: ViewGroup): FrameLayout = context.frameLayout {
        layoutParams = FrameLayout.LayoutParams(dip(100), dip(100))
        imageView {
            id = R.id.iv_img
            // CENTER draws the image unscaled, cropping it when it is larger than the frame.
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The image fills the 100dp frame but the 10dp top margin pushes it down inside
                // it.
                width = matchParent
                height = matchParent
                topMargin = this@frameLayout.dip(10)
            }
        }
    }

}
