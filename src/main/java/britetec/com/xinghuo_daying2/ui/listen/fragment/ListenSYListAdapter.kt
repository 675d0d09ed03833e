/*
 * Binds listening-list entries into RecyclerView rows through BaseAdapter, showing title,
 * subtitle, listener count, duration and a progress badge picked from finishState. Each row has
 * two buttons that report through onItemClick with a type code (0 or 1), the position and the
 * item. When the base adapter calls loadMore, the request goes straight to onLoadMore. The empty
 * and footer views come from here as well.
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
 * 听力列表 适配器
 */
class ListenSYListAdapter(
    val onItemClick: (type: Int, position: Int, item: ListeningListBean) -> Unit,
    var onLoadMore: () -> Unit
) : BaseAdapter<ListeningListBean>(false, true, true) {

    override fun convert(holder: ViewHolder, item: ListeningListBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_title_1, item.subtitle)
        holder.setText(R.id.tv3, item.peopleNum + "人已收听")
        holder.setText(R.id.tv2, item.duration)

        val finishState = item.finishState
        // "1" shows the continue badge and "2" the learn-again badge. Any other value hides
        // ll_label, so a recycled row never keeps a badge from its last item.
        when (finishState) {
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

        // The position is read when the button is tapped, not captured at bind time, so it matches
        // the row's position at the moment of the click.
        holder.setOnClickListener(R.id.tv_zhuju) {
            onItemClick(0, holder.bindingAdapterPosition, item)
        }
        holder.setOnClickListener(R.id.tv_quanwen) {
            onItemClick(1, holder.bindingAdapterPosition, item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_listen_sy, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        view.findViewById<TextView>(R.id.tv).text = "暂无内容"
        return view
    }

    /**
     * The footer is a blank spacer 100dp high, turned into pixels by DeviceUtil.dp2px.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 100f).toInt())
        }
    }

    /**
     * The holder is ignored. onLoadMore is a var, so the owner can replace the callback after
     * construction.
     */
    override fun loadMore(holder: ViewHolder) {
        onLoadMore()
    }
}
