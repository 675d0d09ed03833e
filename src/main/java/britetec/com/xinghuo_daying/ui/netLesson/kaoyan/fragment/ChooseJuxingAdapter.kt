/*
 * Shows Content2Bean items as single-choice rows. Each row gets a numbered label and the item's
 * content rendered as HTML in a WebView. Selection lives only in contentKey: a row is drawn
 * checked when its item's key equals it. Tapping a row that is not checked stores that row's key,
 * redraws every row and passes the position and item to onItemClick. An empty list shows a message
 * view, and a 10dp blank footer closes the list.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bokecc.livemodule.R as BokeccR
import com.example.libxhnet.oldapi.bean.Content2Bean

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.Utils

class ChooseJuxingAdapter(val onItemClick: (pos: Int, Content2Bean) -> Unit) :
    BaseAdapter<Content2Bean>(showEmptyView = true, showHeader = false, showFooter = true) {
    /**
     * Holds the selected key. Callers set it before loading data, and a tap replaces it. Every row
     * whose item carries this key shows checked.
     */
    var contentKey = ""

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun convert(holder: ViewHolder, item: Content2Bean) {
        if (contentKey == item.contentKey) {
            holder.setSelected(R.id.iv_check, true)
        } else {
            holder.setSelected(R.id.iv_check, false)
        }
        // The number comes from the holder's adapter position at bind time, not from any field of
        // the item.
        holder.setText(R.id.tv_status, "句型${holder.bindingAdapterPosition}")
        val webview = holder.getView<WebView>(BokeccR.id.webview)
        // The content is reformatted and reloaded into the WebView on every bind, because a
        // recycled row still shows the previous item's HTML.
        val html = Utils.formatHTML(item.content)
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        webview.isVerticalScrollBarEnabled =false
        holder.itemView.setOnClickListener {
            // Tapping the row that is already checked does nothing, so the callback fires only
            // when the choice changes.
            if (contentKey != item.contentKey) {
                contentKey = item.contentKey
                // The position must be read before notifyDataSetChanged. After that call,
                // RecyclerView reports NO_POSITION until the next layout.
                val pos = holder.bindingAdapterPosition
                // All rows are rebound so the row that was checked before loses its mark.
                notifyDataSetChanged()
                onItemClick(pos,item)
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_choose_juxing, parent, false)
    }

    /**
     * A 5dp blank strip.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 5f).toInt()
        )

        return view
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 10f).toInt()
        )

        return view
    }


    /**
     * Shown when the list is empty, with a fixed message.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        inflate.findViewById<TextView>(R.id.tv).text ="这里什么都没有哦~"
        return inflate
    }
}
