/*
 * Shows a list of TabContent practice items, each as two WebViews: the practice HTML and the
 * answer HTML, both passed through XHUtils.formatHTML first. Only the first row shows the tv_cover
 * view. Tapping it reports the position and hides the cover. Each row except the last shows a
 * separating line.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TabContent
import com.example.libxhutils.utils.XHUtils

import org.jetbrains.anko.setBackgroundColorResource

import britetec.com.xinghuo_daying2.R

class WriteLianxiAdapter(val onItemClick: (Int) -> Unit) : BaseAdapter<TabContent>(false, false, true) {
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_write_lianxi, parent, false)
    }

    override fun convert(holder: ViewHolder, item: TabContent) {
        (holder.getView(R.id.tv_title) as WebView).apply {
            val data = XHUtils.formatHTML(item.practiceContent)
            // A null base URL means relative links in the HTML resolve against no site, and the
            // data is read as UTF-8 text/html.
            loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
            // A transparent background lets the row behind show through the WebView.
            setBackgroundColorResource(android.R.color.transparent)
            isVerticalScrollBarEnabled = false
        }
        (holder.getView(R.id.tv_content) as WebView).apply {
            val data = XHUtils.formatHTML(item.practiceAnswerContent)
            loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
            setBackgroundColorResource(android.R.color.transparent)
            isVerticalScrollBarEnabled = false
        }
        // Visibility is set in both branches because recycled holders keep whatever a previous row
        // left.
        if (holder.bindingAdapterPosition == 0) {
            holder.setVisible(R.id.tv_cover, View.VISIBLE)
        } else {
            holder.setVisible(R.id.tv_cover, View.GONE)
        }
        // Hides the line on the last row. With dateCount 3, position 2 gives 2 + 1 == 3, so that
        // row has no line.
        if (holder.bindingAdapterPosition + 1 == dateCount) {
            holder.setVisible(R.id.line, View.GONE)
        } else {
            holder.setVisible(R.id.line, View.VISIBLE)
        }
        holder.getView<View>(R.id.tv_cover).setOnClickListener {
            onItemClick.invoke(holder.bindingAdapterPosition)
            // Only this holder's view is hidden. Any later convert for position 0 makes tv_cover
            // visible again.
            holder.setVisible(R.id.tv_cover, View.GONE)
        }
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        view.findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
        return view
    }

}
