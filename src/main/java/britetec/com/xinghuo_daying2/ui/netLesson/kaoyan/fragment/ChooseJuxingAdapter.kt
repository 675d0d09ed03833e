/*
 * Lists Content2Bean items as selectable rows, each with a check icon, a numbered label and its
 * content rendered as HTML in a WebView. Thin spacer views serve as header and footer, and a text
 * message shows when the list is empty. Selection is held only in the contentKey field: binding
 * marks a row checked when its key matches. A tap on an unchecked row stores the new key, redraws
 * every row and then reports the tapped position and item to onItemClick.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils

import britetec.com.xinghuo_daying2.R

class ChooseJuxingAdapter(val onItemClick: (position: Int, item: Content2Bean) -> Unit) : BaseAdapter<Content2Bean>(true, false, true) {
    /**
     * Key of the selected row. Callers can set it before setData so that the current pick shows as
     * checked when the list first appears.
     */
    var contentKey = ""
    override fun convertView(context: Context, parent: ViewGroup) = LayoutInflater.from(context).inflate(R.layout.layout_choose_juxing, parent, false)

    override fun headerView(context: Context, parent: ViewGroup) = View(context).apply {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 5f).toInt())
    }

    override fun footerView(context: Context, parent: ViewGroup) = View(context).apply {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 10f).toInt())
    }

    override fun emptyView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply { findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~" }

    override fun convert(holder: ViewHolder, item: Content2Bean) {
        holder.setSelected(R.id.iv_check, contentKey == item.contentKey)//选择句型
        // The number comes from the holder's adapter position, not from the item's index in the
        // data list.
        holder.setText(R.id.tv_label, "句型" + (holder.bindingAdapterPosition))//序号
        (holder.getView(R.id.webview) as WebView).apply {//句型
            loadDataWithBaseURL(null, XHUtils.formatHTML(item.content), "text/html", "utf-8", null)
            this.setVerticalScrollBarEnabled(false);
        }
        holder.itemView.setOnClickListener {
            // Tapping the row that is already checked does nothing, so onItemClick fires only when
            // the selection changes.
            if (this@ChooseJuxingAdapter.contentKey != item.contentKey) {
                this@ChooseJuxingAdapter.contentKey = item.contentKey
                // The position is read when the row is tapped, before the refresh invalidates it.
                val position = holder.bindingAdapterPosition
                notifyDataSetChanged()
                onItemClick(position, item)
            }
        }
    }
}
