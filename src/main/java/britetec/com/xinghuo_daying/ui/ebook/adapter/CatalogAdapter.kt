/*
 * Lists e-book catalog entries, each with exam and knowledge buttons that report a numeric action
 * plus the entry to onClick. An entry counts as locked when isOwn is not "1" and its isTryLearn is
 * not "1"; either button on a locked entry reports 3, otherwise exam reports 1 and knowledge
 * reports 2. BaseAdapter calls convertView, convert, footerView and emptyText.
 */
package britetec.com.xinghuo_daying.ui.ebook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.EBookCatalog

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class CatalogAdapter(val onClick: (Int, EBookCatalog) -> Unit) : BaseAdapter<EBookCatalog>(false, true, true) {

    // Ownership flag ("1" = owned); changing it refreshes the first item
    var isOwn: String = "0"
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    override fun convert(holder: ViewHolder, item: EBookCatalog) {
        // Trial entries of an unowned book get leading spaces, and the same test makes tv_try
        // visible; once isOwn is "1" neither happens.
        val title = if (isOwn != "1" && item.isTryLearn == "1") "　　  ${item.name}" else item.name

        holder.setVisible(R.id.tv_try, if (isOwn != "1" && item.isTryLearn == "1") View.VISIBLE else View.GONE)
                .setText(com.ads.demo.R.id.tv_title, title)
                .setText(R.id.tv_duration, if (item.lastTime.isNullOrEmpty()) "未学习" else "上次学习 ${item.lastTime}")

        (holder.getView(R.id.tv_duration) as TextView).apply {
            // Selected only when a last study time exists, matching the duration text set above.
            isSelected = !item.lastTime.isNullOrEmpty()
        }
        holder.setOnClickListener(R.id.tv_exam) {
            // Example: isOwn "0" with isTryLearn "0" gives 3; isOwn "0" with isTryLearn "1", or
            // isOwn "1", gives 1.
            if (isOwn != "1" && item.isTryLearn != "1") {
                onClick(3, item)
            } else {
                onClick(1, item)
            }
        }
        holder.setOnClickListener(R.id.tv_kn) {
            if (isOwn != "1" && item.isTryLearn != "1") {
                onClick(3, item)
            } else {
                onClick(2, item)
            }
        }
    }

    override fun emptyText() = "暂无目录"

    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            // The footer is an empty view 60dp tall, converted to pixels for this device.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_catalog_item, parent, false)
    }

}
