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

/**
 * Teachers of a home-page lesson row (name and photo), with a spacer footer. A tap on a teacher
 * goes to imgCallback.
 */
class TeacherAdapter2 : BaseAdapter<GradeMenu>(false, true, false) {
    var imgCallback: ImgCallback? = null

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_teacher1, parent, false)
    }

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        holder.setText(R.id.tv_teacher, item.name)
            .setImageUrl(R.id.img_teacher, item.imgUrl, 0, 0)
        holder.itemView.setOnClickListener {
            imgCallback?.onGet(item, holder.adapterPosition)
        }
    }

    /** Empties the list (the rows of a recycled lesson go before the new teachers come in). */
    override fun clear() = setData(null)

    override fun footerView(context: Context, parent: ViewGroup): View? {
        val footer = View(context)
        footer.layoutParams = RecyclerView.LayoutParams(
            DeviceUtil.dp2px(context, 30f).toInt(), DeviceUtil.dp2px(context, 10f).toInt()
        )
        return footer
    }
}
