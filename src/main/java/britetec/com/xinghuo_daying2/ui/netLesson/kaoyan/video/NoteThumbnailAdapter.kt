/*
 * Shows video note thumbnails as rounded images and keeps one row marked selected by its adapter
 * position. Tapping a different row moves the selection and reports the note and its position
 * through onItemClick. It then rebinds every row so the previous selection is cleared. A blank
 * footer view pads the end of the list.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.VideoNoteBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.utils.CornerTransform
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R

class NoteThumbnailAdapter(val onItemClick: (VideoNoteBean, Int) -> Unit) :
    BaseAdapter<VideoNoteBean>(false, true, false) {
    /**
     * Starts at 0, so the first row is shown selected before any tap.
     */
    var position = 0 //选中项的位置

    override fun convert(holder: ViewHolder, item: VideoNoteBean) {
        // Rounds all four corners by 7dp, converted to pixels for this context.
        val transform = CornerTransform(holder.itemView.context, holder.itemView.context.dip(7).toFloat())
        transform.setNeedCorner(true, true, true, true)
        // dontAnimate skips Glide's transition, so rebinding all rows after a selection change
        // does not replay image animations.
        Glide.with(holder.itemView.context)
            .load(item.img)
            .centerCrop().transform(transform)
            .dontAnimate().into(holder.getView(R.id.iv) as ImageView)
        if (holder.bindingAdapterPosition == position) {
            holder.setSelected(R.id.cl_bg, true)
        } else {
            holder.setSelected(R.id.cl_bg, false)
        }
        holder.itemView.setOnClickListener {
            // Tapping the row already selected does nothing, so onItemClick fires only when the
            // selection changes.
            if (holder.bindingAdapterPosition != position) {
                position = holder.bindingAdapterPosition
                onItemClick(item, position)
                notifyDataSetChanged()
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_note_thumbnail, parent, false)
    }

    /**
     * The footer is an empty full-width view 60dp high.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        view.layoutParams =
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 60f).toInt()
            )
        return view
    }
}
