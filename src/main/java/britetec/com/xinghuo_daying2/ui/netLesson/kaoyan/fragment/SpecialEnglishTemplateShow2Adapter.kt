/*
 * Lists TemplateBean entries, each a title above HTML content rendered in a transparent WebView
 * with the vertical scrollbar off. Its header view is an empty vertical layout 15 dp tall, which
 * adds space above the rows.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TemplateBean
import com.example.libxhutils.utils.XHUtils

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.verticalLayout

import britetec.com.xinghuo_daying2.R

class SpecialEnglishTemplateShow2Adapter(val onItemClick: (Int) -> Unit) :
        BaseAdapter<TemplateBean>(true, false, false) {
    override fun convert(holder: ViewHolder, item: TemplateBean) {
        holder.setText(R.id.tv_title, item.title)
        val webview = holder.getView(R.id.webview) as WebView

        // With a null base URL, WebView uses about:blank as the base, so relative links in the
        // content have no real page to resolve against.
        val html: String = XHUtils.formatHTML(item.content)
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        webview.setBackgroundColorResource(android.R.color.transparent)
        webview.isVerticalScrollBarEnabled = false
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_special_english_template_show_2, parent, false)
    }


    override fun headerView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            // dip(15) converts 15 dp to pixels for the screen's density; at density 3.0 that gives
            // 45 px.
            layoutParams = LinearLayout.LayoutParams(matchParent, dip(15))
        }
    }
}
