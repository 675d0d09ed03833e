/*
 * Binds each Content2Bean row of a list: its HTML content goes into a WebView, rows whose total
 * exceeds 1 get a choose icon and possibly a one-time notice, and the divider is hidden on the
 * last row. Whether the notice has been shown is stored in MMKV under "TemplateNotice", so the
 * flag outlives the adapter and every instance of it shares the same flag. Tapping the choose icon
 * hides the notice and reports the row's current position and item through onItemClick.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.libutils.data.MmkvUtils

import org.jetbrains.anko.setBackgroundColorResource

import britetec.com.xinghuo_daying2.R

class SpecialEnglishTemplateItem1Adapter(var pos: Int, val onItemClick: (Int, Content2Bean) -> Unit) :
        BaseAdapter<Content2Bean>(false, false, false) {
    override fun convert(holder: ViewHolder, item: Content2Bean) {
        if (item.total.toInt() > 1) {
            holder.setVisible(R.id.iv_choose, View.VISIBLE)
        } else {
            holder.setVisible(R.id.iv_choose, View.GONE)
        }
        // The notice is shown only once, the first time a choosable item appears
        if (item.total.toInt() > 1) {
            val get_common = MmkvUtils.getInstance().get_common("TemplateNotice")
            if (get_common == null || get_common.isEmpty()) {
                holder.setVisible(R.id.iv_notice, View.VISIBLE)
                MmkvUtils.getInstance().set_common("TemplateNotice", "1")
            } else {
                holder.setVisible(R.id.iv_notice, View.GONE)
            }
        } else {
            holder.setVisible(R.id.iv_notice, View.GONE)
        }
        val webview = holder.getView(R.id.webview) as WebView
        val html: String = XHUtils.formatHTML(item.content)
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        webview.isVerticalScrollBarEnabled = false
        webview.setBackgroundColorResource(android.R.color.transparent)
        // For example, if dateCount is 3, the row at position 2 gives 2 + 1 == 3 and loses its
        // divider, while positions 0 and 1 keep theirs.
        if (holder.bindingAdapterPosition + 1 == dateCount) {
            holder.setVisible(R.id.line, View.GONE)
        } else {
            holder.setVisible(R.id.line, View.VISIBLE)
        }


        holder.setOnClickListener(
                R.id.iv_choose
        ) {
            if (holder.getVisible(R.id.iv_notice) == View.VISIBLE) {
                holder.setVisible(R.id.iv_notice, View.GONE)
            }
            // The position is read when the click happens, not when the row was bound, so it
            // matches the row's place in the adapter at tap time.
            onItemClick.invoke(holder.bindingAdapterPosition, item)
        }


    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_special_english_template_item_1, parent, false)
    }


}
