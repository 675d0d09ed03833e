/*
 * Binds GradeMenu entries as teacher cards using layout_teacher1, filling in the name and image
 * and forwarding taps to imgCallback with the item and its adapter position. onCreateViewHolder
 * and onBindViewHolder handle view type O_H specially, using the horizontal teacher layout and a
 * direct convert call. This class does not override getItemViewType, so the base adapter decides
 * which positions receive O_H. All other types go through the base adapter, and a blank 30dp by
 * 10dp view is supplied as the footer.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

/**
 * @Description 老师item
 */
class TeacherAdapter2 : BaseAdapter<GradeMenu>(false, true, false) {

    var imgCallback: ImgCallback? = null

    override fun convert(holder: ViewHolder, item: GradeMenu) {

        holder
                .setText(R.id.tv_teacher, item.name)
                .setImageUrl(R.id.img_teacher, item.imgUrl, 0, 0)

        holder.itemView.setOnClickListener {
            imgCallback?.onGet(item, holder.adapterPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_teacher1, parent, false)


    companion object {
        // view type bound with the horizontal teacher layout
        const val O_H = 11
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            if (viewType == O_H) {
                ViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_teacher_h, parent, false)
                )
            } else {
                super.onCreateViewHolder(parent, viewType)
            }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemViewType == O_H) {
            // Indexes data by position with no header offset, so O_H holders assume the position
            // maps directly onto the data list.
            convert(holder, data[position])
        } else {
            super.onBindViewHolder(holder, position)

        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View =
            View(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                        DeviceUtil.dp2px(context, 30f).toInt(),
                        DeviceUtil.dp2px(context, 10f).toInt()
                )
            }
}
