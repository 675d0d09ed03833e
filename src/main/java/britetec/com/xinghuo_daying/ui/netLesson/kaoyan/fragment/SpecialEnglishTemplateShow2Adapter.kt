/*
 * Lists TemplateBean entries as a title above transparent, scroll-bar-free HTML content, with a
 * blank 15dp header strip above the rows.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.example.libxhnet.oldapi.bean.TemplateBean
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.verticalLayout
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.Utils

class SpecialEnglishTemplateShow2Adapter(val onItemClick: (Int) -> Unit) : BaseAdapter<TemplateBean>(true, false, false) {
    override fun convert(holder: ViewHolder, item: TemplateBean) {
        holder.setText(R.id.tv_title, item.title)
        val view = holder.getView<WebView>(R.id.webview)
        // Each bind reloads the WebView, so a recycled row shows the new item's HTML rather than
        // the old one.
        view.loadDataWithBaseURL(null, Utils.formatHTML(item.content), "text/html", "utf-8", null)
        view.setBackgroundColorResource(android.R.color.transparent)
        view.isVerticalScrollBarEnabled = false
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_special_english_template_show_2, parent, false)
    }

    /**
     * The header is an empty vertical layout, full width and dip(15) tall, serving only as
     * spacing.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            lparams(
                width = matchParent,
                height = dip(15)
            )
        }
    }
}
