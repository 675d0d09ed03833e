/*
 * Binds ListeningListBean rows for a listening list: title, subtitle, listener count, duration,
 * and a progress label chosen by finishState. Taps on a whole row and on its ll_account area both
 * go to onItemClick, told apart by a first argument of 0 or 1. loadMore forwards to onLoadMore,
 * and a blank footer and an "暂无内容" empty view complete the list.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.ListeningListBean

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class ListenSYListAdapter(val onItemClick: (Int, Int, ListeningListBean) -> Unit,
                          var onLoadMore: () -> Unit)
    : BaseAdapter<ListeningListBean>(false, true, true) {

    override fun convert(holder: ViewHolder, item: ListeningListBean) {
        holder.setText(com.ads.demo.R.id.tv_title, item.title)
        holder.setText(R.id.tv_medal, item.subtitle)
        holder.setText(R.id.tv_num, "${item.peopleNum}人已收听")
        holder.setText(R.id.tv_time, item.duration)
        // "1" shows the continue label and "2" the learn-again label. Any other value, including
        // null, hides ll_label, and this must be done explicitly because reused rows could still
        // show a previous item's label.
        when (item.finishState) {
            "1" -> {
                holder.setVisible(R.id.ll_label, View.VISIBLE)
                holder.setBackgroundResource(R.id.ll_label, R.mipmap.ic_listen_continue)
                holder.setText(R.id.tv_label, "继续学")
            }
            "2" -> {
                holder.setVisible(R.id.ll_label, View.VISIBLE)
                holder.setBackgroundResource(R.id.ll_label, R.mipmap.ic_listen_again)
                holder.setText(R.id.tv_label, "再学一次")
            }
            else -> {
                holder.setVisible(R.id.ll_label, View.GONE)
            }
        }
        // bindingAdapterPosition is read when the tap happens, not at bind time, so it gives the
        // row's current position even after items shift.
        holder.setOnClickListener(R.id.ll_item) {
            onItemClick.invoke(0, holder.bindingAdapterPosition, item)
        }
        holder.setOnClickListener(R.id.ll_account) {
            onItemClick.invoke(1, holder.bindingAdapterPosition, item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.item_listen_sy, parent, false)

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        view.findViewById<TextView>(R.id.tv).text = "暂无内容"
        return view
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        // An empty spacer 100dp tall across the full width, converted to pixels for the device
        // density.
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 100f).toInt())
        return view
    }

    /**
     * onLoadMore is a var, so the owner can replace the load-more handler after the adapter is
     * created.
     */
    override fun loadMore(holder: ViewHolder) {
        onLoadMore.invoke()
    }
}
