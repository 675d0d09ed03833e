/*
 * Shows GradeMenu entries as teachers, with a name and an image, and passes clicks to imgCallback
 * along with the position. A blank 30dp by 10dp view is supplied as the footer. When dateCount is
 * 1, the item row uses the O_H view type. That type is inflated from a separate horizontal layout
 * and bound by calling convert directly.
 */
package britetec.com.xinghuo_daying2.ui.main.adapter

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

class TeacherAdapter1 : BaseAdapter<GradeMenu>(false, true, false) {
    /**
     * While this is null, clicks on rows do nothing.
     */
    var imgCallback: ImgCallback? = null

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_teacher, parent, false)
    }

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        holder.setText(R.id.tv_teacher, item.name)
            .setImageUrl(
                R.id.img_teacher, item.imgUrl, 0, 0
            )
        holder.itemView.setOnClickListener {
            imgCallback?.onGet(item, holder.adapterPosition)
        }
    }

    /**
     * dp values are converted to pixels and truncated to Int for RecyclerView.LayoutParams.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        val header = View(context)
        header.layoutParams = (RecyclerView.LayoutParams(
            DeviceUtil.dp2px(
                context,
                30f
            ).toInt(), DeviceUtil.dp2px(context, 10f).toInt()
        ))
        return header
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // Only O_H is handled here; every other view type is created by the base adapter.
            O_H -> {
                val hv = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_teacher_h, parent, false)
                ViewHolder(hv)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    // 只有一位老师时使用横向布局
    override fun getItemViewType(position: Int): Int {
        // The check position < dateCount keeps positions at or past dateCount on the base type.
        // For example, with one teacher, position 0 is O_H and position 1 falls through.
        return if (dateCount == 1 && position < dateCount) {
            O_H
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // O_H rows skip the base binding and call convert with data[position]. The cast expects
        // that entry to be a GradeMenu.
        if (holder.itemViewType == O_H) {
            var item: GradeMenu = data[position] as GradeMenu
            convert(holder, item)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    companion object {
        /**
         * View type shared by getItemViewType, onCreateViewHolder and onBindViewHolder for the
         * single-teacher row.
         */
        const val O_H = 11
    }
}
