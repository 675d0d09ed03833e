/*
 * Binds KynBean5 tasks into rows inflated from pop_n4_item1, filling labelled stage and type
 * lines, the task name, and a reason row that is shown only when the task has a reason. The footer
 * is a blank full-width spacer 90dp tall.
 */
package com.pelvivel.appcommon.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.KynBean5
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R

class PopAdapterNew1(var onClick: (data: KynBean5, pos: Int) -> Unit) :
    BaseAdapter<KynBean5>(false, true, true) {
    override fun emptyImageRes(): Int {
        return R.mipmap.ic_emtry_content
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.pop_n4_item1, parent, false)
    }

    override fun emptyText(): String {
        return "暂无数据"
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // A plain View with no content, so the footer only adds 90dp of space after the last row.
        val view = View(context)
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 90f).toInt()
        )
        view.layoutParams = layoutParams
        return view
    }

    override fun convert(holder: ViewHolder, item: KynBean5) {
        val tva1 = holder.getView(R.id.tva1) as TextView
        val tva11 = holder.getView(R.id.tva11) as TextView
        val tva112 = holder.getView(R.id.tva112) as TextView
        val tva1112 = holder.getView(R.id.tva1112) as TextView
        val llr1= holder.getView(R.id.llr1) as LinearLayout
        tva1.setText("任务阶段：" + item.taskStageName)
        tva11.setText("任务类型：" + item.taskTypeName)
        tva112.setText(item.taskName)

        // Visibility is set in both branches because rows are reused: a row that last showed a
        // reason would otherwise keep its reason block visible for an item without one.
        if (TextUtils.isEmpty(item.reason)){
            llr1.setVisibility(View.GONE)
        }else{
            llr1.setVisibility(View.VISIBLE)
            tva1112.setText(item.reason)
        }
    }
}
