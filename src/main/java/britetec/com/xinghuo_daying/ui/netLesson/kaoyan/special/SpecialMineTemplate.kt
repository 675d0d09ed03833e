/*
 * Adapter that renders each Content2Bean as a card whose body is HTML shown in a WebView, and
 * reports taps back by position. convert fills one row with a fixed title, the bean's content
 * passed through Utils.formatHTML and loaded as text/html, a transparent non-scrolling WebView,
 * and a click listener. convertView, headerView, footerView and emptyView supply the views the
 * base adapter asks for: the row layout, 10 dp spacers above and below the list, and an
 * empty-state message.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ads.demo.R
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import org.jetbrains.anko.backgroundColorResource

import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.Utils

/**
 * onItemClick receives the holder's bindingAdapterPosition at tap time, not the position from
 * binding, so it reflects later inserts or moves.
 */
class SpecialMineTemplate(
    val onItemClick: (Int) -> Unit

) : BaseAdapter<Content2Bean>(true, false, true) {
    override fun convert(holder: ViewHolder, item: Content2Bean) {
        holder.setText(R.id.tv_title, "模板")
        (holder.getView(com.bokecc.livemodule.R.id.webview) as WebView).apply {
            val str = Utils.formatHTML(item.content)
            loadDataWithBaseURL(null, str, "text/html", "utf-8", null)
            // The same page is also handed to the analytics JS bridge hook, which receives the
            // WebView and the identical load arguments.
            JSHookAop.loadDataWithBaseURL(this, null, str, "text/html", "utf-8", null)
            backgroundColorResource = android.R.color.transparent
            isVerticalScrollBarEnabled = false
        }
        holder.itemView.setOnClickListener { view ->
            onItemClick(holder.bindingAdapterPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(britetec.com.xinghuo_daying.R.layout.layout_special_mine_template, parent, false)
    }

    override fun headerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            // -1 is MATCH_PARENT, so the spacer spans the list width and is 10 dp tall after
            // conversion to pixels.
            layoutParams = RecyclerView.LayoutParams(-1, DeviceUtil.dp2px(context, 10F).toInt())
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(-1, DeviceUtil.dp2px(context, 10F).toInt())
        }
    }

    override fun emptyView(context: Context, parent: ViewGroup): View? {
        // Shown when the list has no items; the message reads "Nothing here~".
        return LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_empty_1, parent, false).apply {
            findViewById<TextView>(britetec.com.xinghuo_daying.R.id.tv).text = "这里什么都没有哦~"
        }
    }
}
