/*
 * Shows practice items whose question and answer text are HTML, each in its own WebView, with a
 * cover view on the first row. convert passes each HTML field through Utils.formatHTML and loads
 * the result as inline data. It then sets the cover's visibility from the row's position and hides
 * the divider on the final row. Tapping the cover reports the position through the constructor
 * callback and hides the cover. The adapter turns off auto load-more and the top view, turns on a
 * footer, and supplies an empty-state placeholder.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.ads.demo.R
import com.example.libxhnet.oldapi.bean.TabContent
import org.jetbrains.anko.backgroundColorResource
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.Utils

class WriteLianxiAdapter(val onItemClick:(Int) -> Unit) : BaseAdapter<TabContent>(isAutoLoadMore = false,isAddTopView = false,isAddFooterView = true){

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_write_lianxi, parent, false)
    }

    override fun convert(holder: ViewHolder, item: TabContent) {
        holder.getView<WebView>(R.id.tv_title).apply {
            val url = Utils.formatHTML(item.practiceContent)
            // With a null base URL and a null history URL, the markup is loaded as inline data.
            // Naming UTF-8 lets non-ASCII text decode correctly.
            this.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
            // A transparent background lets the row's own background show through the WebView.
            backgroundColorResource = android.R.color.transparent
            isVerticalScrollBarEnabled = false
        }
        holder.getView<WebView>(R.id.tv_content).apply {
            val url = Utils.formatHTML(item.practiceAnswerContent)
            this.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
            backgroundColorResource = android.R.color.transparent
            isVerticalScrollBarEnabled = false
        }
        // Only position 0 shows the cover. Every other row sets it to GONE explicitly, because a
        // recycled holder keeps whatever visibility its previous item left.
        if (holder.bindingAdapterPosition == 0) {
            holder.setVisible(britetec.com.xinghuo_daying.R.id.tv_cover, View.VISIBLE)
        }else {
            holder.setVisible(britetec.com.xinghuo_daying.R.id.tv_cover, View.GONE)
        }
        // With dateCount of 3, position 2 gives 2 + 1 == 3, so only that row hides the line view.
        // The else branch restores the line on recycled holders.
        if (holder.bindingAdapterPosition + 1 == this.dateCount) {
            holder.setVisible(R.id.line, View.GONE)
        }else {
            holder.setVisible(R.id.line, View.VISIBLE)
        }
        holder.getView<View>(britetec.com.xinghuo_daying.R.id.tv_cover).setOnClickListener {
            onItemClick(holder.bindingAdapterPosition)
            // The cover is hidden on this holder only. If the row at position 0 is bound again,
            // convert shows the cover again.
            holder.setVisible(britetec.com.xinghuo_daying.R.id.tv_cover, View.GONE)
        }
    }

    override fun emptyView(context: Context,parent: ViewGroup): View? {
        val inflate = LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_empty_1, parent, false)
        inflate.findViewById<TextView>(britetec.com.xinghuo_daying.R.id.tv).text = "这里什么都没有哦~"
        return inflate
    }
}
