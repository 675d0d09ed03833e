/*
 * Binds listening-exercise rows: each row gets a title, a subtitle and a status label chosen by
 * finishState. Taps on the two action views go to onItemClick with action code 1 or 2, the row's
 * current position and the item. The adapter also supplies an empty-state view that reads "暂无内容"
 * and a blank footer. It passes load-more requests from the base class straight to onLoadMore.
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

class ListenFenTiListAdapter(
    val onItemClick: (Int, Int, ListeningListBean) -> Unit,
    var onLoadMore: () -> Unit
) : BaseAdapter<ListeningListBean>(false, true, true) {

    override fun convert(holder: ViewHolder, item: ListeningListBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_title_1, item.subtitle)
        // Any other value, null included, hides the label, so a recycled row never shows a label
        // left from an earlier item.
        when (item.finishState) { //1:继续做题  2:重新做题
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
        // The position is read when the tap happens, not at bind time. It therefore follows later
        // moves, and RecyclerView gives -1 if the row has already been removed.
        holder.setOnClickListener(R.id.tv2, {
            onItemClick(1, holder.bindingAdapterPosition, item)
        })
        holder.setOnClickListener(R.id.tv3, {
            onItemClick(2, holder.bindingAdapterPosition, item)
        })


    }

    override fun convertView(context: Context, parent: ViewGroup): View{
        return LayoutInflater.from(context).inflate(R.layout.item_listen_fenti_list, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        view.findViewById<TextView>(R.id.tv).text = "暂无内容"
        return view
    }

    /**
     * The footer is an empty 100dp spacer, so the last row can scroll clear of anything covering
     * the bottom of the list.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(context, 100f).toInt()
            )
        }
    }

    /**
     * onLoadMore is a var, so the owner can swap this callback after the adapter is built.
     */
    override fun loadMore(holder: ViewHolder) {
        onLoadMore()
    }
}
