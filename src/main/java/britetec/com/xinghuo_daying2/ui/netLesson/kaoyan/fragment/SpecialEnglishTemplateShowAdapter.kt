/*
 * Turns each template item into a row that shows its title and then one of two bodies: a nested
 * list of its secondary entries, or its content rendered as HTML in a WebView. Its edit control
 * reports the row's position and item through the constructor callback. BaseAdapter builds the
 * row, header and empty views through the overrides here, and convert fills a row each time one is
 * bound.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TemplateBean
import com.example.libxhutils.utils.XHUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.verticalLayout
import britetec.com.xinghuo_daying2.R

/**
 * 模板展示适配器
 */
class SpecialEnglishTemplateShowAdapter(val onItemClick: (Int, TemplateBean) -> Unit) :
    BaseAdapter<TemplateBean>(false, true, true) {
    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(
            R.layout.layout_special_english_template_show, parent, false
        )

    override fun headerView(context: Context, parent: ViewGroup): View {
        // The header is an empty vertical layout 15dp tall, used as top spacing above the rows.
        return context.verticalLayout{
            layoutParams = LinearLayout.LayoutParams(matchParent, dip(15))
        }
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
            .apply { findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~" }
    }

    override fun convert(holder: ViewHolder, item: TemplateBean) {
        holder.setText(R.id.tv_title, item.title)
        // A non-empty secondListStr picks the nested list; an empty one picks the HTML body. Each
        // branch sets both views' visibility because rows are recycled, and a reused row could
        // otherwise keep the body it showed last.
        if (item.secondListStr.size > 0){
            holder.setVisible(R.id.webview, View.GONE)
            holder.setVisible(R.id.rv_list, View.VISIBLE)
            holder.getView<RecyclerView>(R.id.rv_list).run {
                layoutManager = LinearLayoutManager(mContext)
                // A new layout manager and nested adapter are created on every bind, and this
                // row's secondListStr is passed to it.
                adapter = SpecialEnglishTemplateShow2Adapter {
                }.apply {
                    setData(item.secondListStr)
                }
            }
        } else{
            holder.setVisible(R.id.webview, View.VISIBLE)
            holder.setVisible(R.id.rv_list, View.GONE)
            holder.getView<WebView>(R.id.webview).run {
                val content = XHUtils.formatHTML(item.content)
                // The HTML is loaded as data with no base URL. The background is made transparent
                // so the row's own background shows behind the text.
                loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                setBackgroundColorResource(android.R.color.transparent)
                isVerticalScrollBarEnabled = false
            }
        }
        holder.setOnClickListener(R.id.ll_edit){
            // The position is read when the click happens, not when the row is bound, so it
            // follows later inserts and removals in the adapter.
            onItemClick(holder.bindingAdapterPosition, item)
        }
    }
}
