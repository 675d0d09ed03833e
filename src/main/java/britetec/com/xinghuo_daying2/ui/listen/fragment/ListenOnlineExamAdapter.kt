/*
 * Fills RecyclerView rows from ListeningListBean entries through BaseAdapter's hooks: a row
 * layout, an empty-state view, a blank footer and per-item binding. Taps and load-more requests go
 * out through the two constructor callbacks, so the owning screen decides what to open and when to
 * fetch more.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.example.libxhutils.utils.DeviceUtil

import britetec.com.xinghuo_daying2.R

/**
 * 在线考试列表
 */

class ListenOnlineExamAdapter (val onItemClick: (Int, ListeningListBean) -> Unit, var onLoadMore: () -> Unit) : BaseAdapter<ListeningListBean>(false, true, true){

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_listen_online_exam, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).also {
            it.findViewById<TextView>(R.id.tv).text = "暂无内容"
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // The footer is an empty, full-width view 100dp tall, which leaves blank space after the
        // last row.
        return View(context).also {
            it.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 100f).toInt()
            )
        }
    }

    override fun loadMore(holder: ViewHolder) {
        onLoadMore()
    }

    override fun convert(holder: ViewHolder, item: ListeningListBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_do, "${item.peopleNum}人已学")
        //0,未做1、继续学，2、再学一次
        when(item.finishState){
            "1" -> {
                // finishState is compared as a string: "1" and "2" each show the label with its
                // own background and text, and any other value, including "0" or null, hides it.
                holder.setVisible(R.id.ll_label, View.VISIBLE)
                holder.setBackgroundResource(R.id.ll_label, R.mipmap.ic_listen_continue)
                holder.setText(R.id.tv_label, "继续学")
            }
            "2" -> {
                holder.setVisible(R.id.ll_label, View.VISIBLE)
                holder.setBackgroundResource(R.id.ll_label, R.mipmap.ic_listen_again)
                holder.setText(R.id.tv_label, "再学一次")
            }
            else -> holder.setVisible(R.id.ll_label, View.GONE)
        }

        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it matches the
            // row's current place in the list.
            onItemClick(holder.bindingAdapterPosition, item)
        }

    }

}
