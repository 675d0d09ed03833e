/*
 * Binds e-book catalog entries to list rows. Each row shows a trial badge, a last-studied line,
 * and exam and practice buttons. Which action code a button passes to onClick depends on isOwn and
 * on the entry's isTryLearn flag. A 60dp blank footer and a fixed empty-list message complete the
 * list.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.EBookCatalog
import com.example.libxhutils.utils.DeviceUtil

import britetec.com.xinghuo_daying2.R

class CatalogAdapter(
    val onClick: (Int, EBookCatalog) -> Unit
) : BaseAdapter<EBookCatalog>(false, true, true) {

    /**
     * "1" marks the content as owned. Setting it redraws only position 0, so other rows show the
     * new value when they are next bound.
     */
    var isOwn: String = "0"
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    override fun convert(holder: ViewHolder, item: EBookCatalog) {
        // The badge and the leading full-width spaces go together, so the title text starts after
        // the badge. Both appear only for trial entries of content that is not owned.
        val title = if (isOwn != "1" && item.isTryLearn == "1") "　　  " + item.name else item.name
        holder.setVisible(
            R.id.tv_try,
            if (isOwn != "1" && item.isTryLearn == "1") View.VISIBLE else View.GONE
        )
            .setText(R.id.tv_title, title)
            .setText(R.id.tv_time, if (item.lastTime?.isNotEmpty() == true)
                "上次学习 ${item.lastTime}" else "未学习"
            )
        (holder.getView(R.id.tv_time) as TextView).isSelected = item.lastTime?.isNotEmpty() == true
        // For content that is not owned, a non-trial entry sends code 3 from either button.
        // Otherwise exam sends 1 and practice sends 2. For example, with isOwn "0" and isTryLearn
        // "1", exam sends 1. With isOwn "1", the flag is ignored.
        holder.setOnClickListener(R.id.tv_exam) {
            if (isOwn != "1" && item.isTryLearn != "1") {
                onClick(3, item)
            } else {
                onClick(1, item)
            }
        }
        holder.setOnClickListener(R.id.tv_practice) {
            if (isOwn != "1" && item.isTryLearn != "1") {
                onClick(3, item)
            } else {
                onClick(2, item)
            }
        }
    }


    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_catalog_item, parent, false)
    }

    /**
     * A plain 60dp-high full-width view that leaves blank space after the last row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            this.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 60f).toInt()
            )
        }
    }

    override fun emptyText(): String {
        return "暂无目录"
    }
}
