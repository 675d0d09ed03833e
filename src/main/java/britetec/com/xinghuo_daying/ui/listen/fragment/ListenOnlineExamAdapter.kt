/*
 * Binds ListeningListBean items into list rows showing a title, a learner count built from
 * peopleNum and a status label chosen from finishState. A tap anywhere on a row calls onItemClick
 * with the position and item, without the action code that ListenFenTiListAdapter passes.
 * Empty-state and footer views are enabled in the constructor, and loadMore just forwards to
 * onLoadMore.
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

class ListenOnlineExamAdapter(val onItemClick: (Int, ListeningListBean) -> Unit, var onLoadMore: () -> Unit) :
    BaseAdapter<ListeningListBean>(
        isFooterEnable = true,
        isEmptyEnable = true
    ) {

    override fun convert(holder: ViewHolder, item: ListeningListBean) {
        holder
            .setText(com.ads.demo.R.id.tv_title, item.title)
            .setText(R.id.tv_do, item.peopleNum.toString()+"人已学")
        // Only "1" and "2" show the label. Any other value hides it, and a reused row must be
        // reset this way or it keeps the previous item's label.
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

        holder.itemView.setOnClickListener {
            // The position is read at click time, so it stays current if rows above move after
            // binding.
            onItemClick(holder.bindingAdapterPosition, item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_listen_online_exam, parent, false)
        return inflate
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_1, parent, false)
        inflate.findViewById<TextView>(R.id.tv).text = "暂无内容"
        return inflate
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // A blank spacer 100dp tall, converted to pixels for the device, placed after the last
        // row.
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 100f).toInt()
            )
        }
    }

    override fun loadMore(holder: ViewHolder) {
        onLoadMore.invoke()
    }
}
