/*
 * Builds the outer training list: a header with tabs, then one row per EvalList. Each row holds a
 * nested XunLian2Adapter list of its LevelEval items. Taps from nested rows pass straight up
 * through onItemClick, and the header's course tab calls onChooseClick.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.EvalList
import com.example.libxhnet.oldapi.bean.LevelEval

import britetec.com.xinghuo_daying2.R

class XunLianAdapter(
    val onItemClick: (Int, LevelEval) -> Unit,//跳转 进行评测:1    课时进入播放:2
    val onChooseClick: () -> Unit,
) : BaseAdapter<EvalList>(true, false, false) {


    override fun convert(holder: ViewHolder, item: EvalList) {

        // Rows are matched from position 1, so position 1 is treated as the first EvalList. Only
        // positions 1 and 2 get an icon.
        if (holder.bindingAdapterPosition == 1) {
            holder.setVisible(R.id.line_1, View.GONE)
        } else {
            holder.setVisible(R.id.line_1, View.VISIBLE)
        }

        if (holder.bindingAdapterPosition == 1) {
            holder.setImageResource(R.id.iv, R.mipmap.icon_ky_xueqianpingce)
        } else if (holder.bindingAdapterPosition == 2) {
            holder.setImageResource(R.id.iv, R.mipmap.icon_ky_shengjipingce)
        }

        // Each bind builds a fresh layout manager and inner adapter. Nested scrolling is off so
        // the inner list does not scroll on its own.
        val rv: RecyclerView = holder.getView(R.id.rv) as RecyclerView

        rv.layoutManager = LinearLayoutManager(mContext)

        rv.isNestedScrollingEnabled = false
        // The inner list is marked last when this row's position equals data.size. For example,
        // with 2 items, the row at position 2 is last.
        val adapter2 =
            XunLian2Adapter(
                data.size == holder.bindingAdapterPosition
            ) { pos, item ->
                onItemClick(pos, item)
            }
        rv.adapter = adapter2
        // Set before setData, since the inner convert reads num.
        adapter2.num = item.evalList.size
        adapter2.setData(item.evalList)
    }


    override fun convertView(context: Context, parent: ViewGroup): View {

        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_xunlian, parent, false)

        return view
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_xunlian_header, null)

        // The class area is hidden and the training tab is shown as selected; only the other tab
        // gets a click handler.
        view.findViewById<RelativeLayout>(R.id.rl_class).visibility = View.GONE

        view.findViewById<TextView>(R.id.tv_xunlian).isSelected = true

        view.findViewById<TextView>(R.id.tv_wangke).setOnClickListener {
            onChooseClick()
        }

        return view
    }
}
