/*
 * Renders each Content2Bean as HTML in a transparent WebView and forwards taps on the choose icon,
 * with the row position and item, to onItemClick. A notice next to the icon is shown at most once,
 * gated by a stored TemplateNotice value.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.pelvivel.libutils.data.MmkvUtils
import org.jetbrains.anko.setBackgroundColorResource
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.Utils

class SpecialEnglishTemplateItem1Adapter(var pos: Int, val onItemClick: (Int, Content2Bean) -> Unit) : BaseAdapter<Content2Bean>(false, false, false) {
    override fun convert(holder: ViewHolder, item: Content2Bean) {
        if (item.total.toInt() > 1) {
            holder.setVisible(R.id.iv_choose, View.VISIBLE)
        } else {
            holder.setVisible(R.id.iv_choose, View.GONE)
        }
        if (item.total.toInt() > 1) {
            // The first bind of a row with total above 1 finds TemplateNotice empty, shows the
            // notice and writes "1", so every later bind in any row hides it.
            val templateNotice = MmkvUtils.getInstance().get_common("TemplateNotice") as CharSequence?
            if (templateNotice.isNullOrEmpty()) {
                holder.setVisible(R.id.tv_1, View.VISIBLE)
                MmkvUtils.getInstance().set_common("TemplateNotice", "1")
            } else {
                holder.setVisible(R.id.tv_1, View.GONE)
            }
        } else {
            holder.setVisible(R.id.tv_1, View.GONE)
        }

        val webView = holder.getView<WebView>(R.id.webview)
        // The content is reloaded on every bind, so a recycled row never keeps the previous item's
        // HTML.
        webView.loadDataWithBaseURL(
            null,
            Utils.formatHTML(item.content),
            "text/html",
            "utf-8",
            null
        )
        webView.isVerticalScrollBarEnabled = false
        webView.setBackgroundColorResource(android.R.color.transparent)

        //处理最后一行的分割线
        if (holder.bindingAdapterPosition + 1 == dateCount) {
            holder.setVisible(R.id.line, View.GONE)
        } else {
            holder.setVisible(R.id.line, View.VISIBLE)
        }
        holder.setOnClickListener(R.id.iv_choose) {
            // Tapping the icon dismisses the notice in this row before the callback runs.
            if (holder.getVisible(R.id.tv_1) == View.VISIBLE) {
                holder.setVisible(R.id.tv_1, View.GONE)
            }
            // The position is read at tap time, so it reflects any moves since the row was bound.
            onItemClick(holder.bindingAdapterPosition, item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_special_english_template_item_1, parent, false)
    }
}
