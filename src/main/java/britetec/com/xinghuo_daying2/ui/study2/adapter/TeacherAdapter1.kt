/*
 * Binds GradeMenu entries as teacher cards that show a name and an image, and reports taps through
 * imgCallback with the item and its adapter position. When the list holds exactly one entry, that
 * entry gets view type O_H. onCreateViewHolder answers O_H with the horizontal layout, and
 * onBindViewHolder binds it straight through convert. Every other position goes through the base
 * adapter. A blank 30dp by 10dp view is supplied as the footer.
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
class TeacherAdapter1 : BaseAdapter<GradeMenu>(false, true, false) {

    var imgCallback: ImgCallback? = null

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        holder
                .setText(R.id.tv_teacher, item.name)
                .setImageUrl(R.id.img_teacher, item.imgUrl, 0, 0)
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the tap happens rather than at bind time, so it follows
            // the item after inserts or removals.
            imgCallback?.onGet(item, holder.adapterPosition)

        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_teacher, parent, false)


    companion object {
        // view type used when the list holds a single item (horizontal layout)
        const val O_H = 11
    }

    override fun getItemViewType(position: Int): Int {
        // With dateCount 1, position 0 becomes O_H, while the footer at position 1 fails position
        // < dateCount and keeps the base type. With two or more entries, every position defers to
        // the base.
        if (dateCount == 1 && position < dateCount) {
            return O_H
        }
        return super.getItemViewType(position)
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
