/*
 * Binds Content2Bean items into list cards, each card holding a WebView that renders the item's
 * content as HTML under a fixed title. A tap on a card calls onItemClick with that card's adapter
 * position, not with the item itself. The list also gets 10dp blank spacers above and below, and a
 * text view shown when there are no items.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import org.jetbrains.anko.setBackgroundColorResource
import britetec.com.xinghuo_daying2.R

class SpecialMineTemplate(val onItemClick: (Int) -> Unit) : BaseAdapter<Content2Bean>(true, false, true) {
    override fun convert(holder: ViewHolder, item: Content2Bean) {
        holder.setText(R.id.tv_title, "模板")
        (holder.getView(R.id.webview) as WebView).run {
            // The HTML from XHUtils.formatHTML is loaded with a null base URL, so relative links
            // or images in the content have no base to resolve against.
            this.loadDataWithBaseURL(null, XHUtils.formatHTML(item.content), "text/html", "utf-8", null)
            // The WebView draws its own background by default; making it transparent lets the card
            // layout show through.
            setBackgroundColorResource(android.R.color.transparent)
            isVerticalScrollBarEnabled = false
        }
        // The position is read when the tap happens, not at bind time, so it follows later inserts
        // and removals; it can be RecyclerView.NO_POSITION (-1) if the item is gone before layout
        // catches up.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }

    override fun convertView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context)
            .inflate(R.layout.layout_special_mine_template, parent, false)

    /**
     * This is a 10dp spacer above the list. The footer below uses the same height.
     */
    override fun headerView(context: Context, parent: ViewGroup): View = View(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 10F).toInt())
    }

    override fun footerView(context: Context, parent: ViewGroup): View = View(context).apply {
        // A plain View sized to 10dp, matching the header, so the last card gets the same gap
        // below as the first gets above.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 10F).toInt())
    }

    /**
     * The shared empty layout is reused, with its text set here to this list's own message.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_1, parent, false)
            .apply { findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~" }
}
