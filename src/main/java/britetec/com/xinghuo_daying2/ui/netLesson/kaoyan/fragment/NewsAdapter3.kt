/*
 * Lists BookRes items as rows that show the name and one or two tappable images. Spacer rows sit
 * above and below the list, and a centred image-and-text message shows when there are no items.
 * Binding picks each row's layout from field1. Each image reports the item with a flag string that
 * names which image was tapped.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhutils.utils.DeviceUtil

import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import britetec.com.xinghuo_daying2.R

class NewsAdapter3(var onItemClick: (news: BookRes, flag: String) -> Unit) : BaseAdapter<BookRes>(true, true, true) {
    override fun convertView(context: Context, parent: ViewGroup) = LayoutInflater.from(context).inflate(R.layout.layout_item_news4, parent, false)

    override fun emptyImageRes() = R.drawable.empty_study

    override fun headerView(context: Context, parent: ViewGroup) = View(context).apply {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 10f).toInt())
    }

    override fun footerView(context: Context, parent: ViewGroup) = View(context).apply {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
    }

    override fun emptyText() = "暂无内容"

    /**
     * Two zero-height spaces split the leftover height by weight 0.5 to 1.5, so the message sits a
     * quarter of the way down. With 800px of free space, 200px go above it and 600px below.
     */
    override fun emptyView(context: Context, parent: ViewGroup) = context.verticalLayout {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        //上面的占位View
        space().lparams {
            height = 0
            weight = 0.5f
            width = wrapContent
        }
        textView {
            text = emptyText()
            textSize = 15f
            gravity = Gravity.CENTER
            // The drawable from emptyImageRes is drawn above the text.
            setCompoundDrawablesWithIntrinsicBounds(0, emptyImageRes(), 0, 0)
            textColor = Color.parseColor("#666666")
        }
        //下面的占位View
        space().lparams {
            height = 0
            weight = 1.5f
            width = wrapContent
        }
    }

    override fun convert(holder: ViewHolder, item: BookRes) {
        holder.setText(R.id.tv_title, item.name)
        // Only the exact string "1" hides the divider and the second image; any other value shows
        // both. The else branch must reset them, because a recycled view may still carry the
        // hidden state from an earlier item.
        if (item.field1 == "1") {
            holder.setVisible(R.id.v_line, View.GONE)
                .setVisible(R.id.img_news2, View.GONE)
        } else {
            holder.setVisible(R.id.v_line, View.VISIBLE)
                .setVisible(R.id.img_news2, View.VISIBLE)
        }

        // Flag "1" stands for the first image and "2" for the second, which can only be tapped
        // while it is visible.
        holder.setOnClickListener(R.id.img_news) {
            onItemClick(item, "1")
        }
        holder.setOnClickListener(R.id.img_news2) {
            onItemClick(item, "2")
        }
    }
}
