/*
 * Binds video note thumbnails with rounded corners into a list that keeps one row selected, and
 * appends a blank footer spacer. The position field holds the selected row. convert highlights the
 * matching row, and a click on a different row moves the selection, reports it through onItemClick
 * and rebinds every row.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.VideoNoteBean
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.CornerTransform
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class NoteThumbnailAdapter(val onItemClick: (item: VideoNoteBean, position: Int) -> Unit) :
    BaseAdapter<VideoNoteBean>(false, true) {
    var position = 0

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_note_thumbnail, parent, false)
    }

    /**
     *
     * 主要用于在列表或集合的底部添加一个额外的视图，用于标识列表的结束或提供其他信息。
     *
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        // The footer is an empty, full-width view 60dp tall that only adds space below the last
        // thumbnail.
        val view = View(context)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 60F).toInt()
        )
        return view
    }


    override fun convert(holder: ViewHolder, item: VideoNoteBean) {
        holder.itemView.context.apply {
            // A 7dp radius is set on all four corners. centerCrop runs before this transform, so
            // the cropped image is what gets rounded.
            val cornerTransform = CornerTransform(this, dip(7).toFloat())
            cornerTransform.setNeedCorner(true, true, true, true)
            Glide.with(holder.itemView.context)
                .load(item.img)
                .centerCrop()
                .transform(cornerTransform)
                .dontAnimate()
                .into(holder.getView<ImageView>(R.id.iv_thumbnail)!!)
        }
        // Because position starts at 0, the first row is highlighted until another row is clicked.
        if (holder.bindingAdapterPosition == position) {
            holder.setSelected(R.id.cl_bg, true)
        } else {
            holder.setSelected(R.id.cl_bg, false)
        }
        holder.itemView.setOnClickListener {
            // Clicking the row that is already selected does nothing. Otherwise
            // notifyDataSetChanged rebinds all rows, so the previous highlight clears.
            if (holder.bindingAdapterPosition != position) {
                position = holder.bindingAdapterPosition
                onItemClick.invoke(item, holder.bindingAdapterPosition)
                notifyDataSetChanged()
            }
        }
    }

}
