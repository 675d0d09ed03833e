/*
 * Binds each TemplateBean into an inflated row that shows its title and one of two bodies: a
 * nested list of its secondListStr entries, or its HTML content in a WebView. Tapping the row's
 * ll_edit view passes the holder's current position and the item to the onItemClick callback given
 * to the constructor. The adapter also supplies a 15dp header spacer and an empty-state view with
 * a fixed message.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.TemplateBean

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.verticalLayout

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.Utils

class SpecialEnglishTemplateShowAdapter(val onItemClick: (position: Int, model: TemplateBean) -> Unit) :
    BaseAdapter<TemplateBean>(true, false, true) {
    override fun convert(holder: ViewHolder, item: TemplateBean) {
        holder.setText(R.id.tv_title, item.title)
        // A non-empty secondListStr picks the nested list, and an empty one picks the WebView.
        // Both views get an explicit visibility in each branch, so a reused holder never keeps the
        // other branch's body showing.
        if (item.secondListStr.size > 0) {
            holder.setVisible(R.id.webview, View.GONE)
            holder.setVisible(R.id.rv_list, View.VISIBLE)
            val rv_list = holder.getView<RecyclerView>(R.id.rv_list)
            // A fresh layout manager and nested adapter are created on every bind, so the nested
            // list always reflects the current item's entries.
            rv_list.layoutManager = LinearLayoutManager(mContext)
            val adapter1 = SpecialEnglishTemplateShow2Adapter {

            }
            rv_list.adapter = adapter1
            adapter1.setData(item.secondListStr)
        } else {
            holder.setVisible(R.id.webview, View.VISIBLE)
            holder.setVisible(R.id.rv_list, View.GONE)
            holder.getView<WebView>(R.id.webview).apply {
                // The content goes through Utils.formatHTML before loading, with a null base URL
                // and the HTML declared as UTF-8.
                val newHtmlStr = Utils.formatHTML(item.content)
                loadDataWithBaseURL(null, newHtmlStr, "text/html", "utf-8", null)
                // With a transparent background and no vertical scrollbar, the WebView reads as
                // part of the row.
                setBackgroundColorResource(android.R.color.transparent)
                isVerticalScrollBarEnabled = false
            }
        }
        holder.setOnClickListener(R.id.ll_edit) {
            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after items move.
            onItemClick.invoke(holder.bindingAdapterPosition, item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_special_english_template_show, parent, false)
    }

    /**
     * The header is an empty vertical layout that is 15dp tall, which only adds space above the
     * first row.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, dip(15))
        }
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        inflate.findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
        return inflate
    }
}
