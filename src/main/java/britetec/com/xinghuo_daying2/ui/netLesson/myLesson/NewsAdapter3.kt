/*
 * Binds BookRes items into RecyclerView rows inflated from layout_item_cihui, showing each item's
 * name and, unless field1 is "1", a divider and a second image. Taps on the two images go to the
 * single onItemClick lambda, tagged "1" or "2" so the caller can tell them apart. It also supplies
 * a blank 10dp header, a blank 60dp footer and an empty-state view with a text and an image.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhutils.utils.DeviceUtil

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import britetec.com.xinghuo_daying2.R

class NewsAdapter3(var onItemClick: (item: BookRes, s: String) -> Unit) : BaseAdapter<BookRes>(
    true,
    true,
    true,
) {

    override fun convert(holder: ViewHolder, item: BookRes) {
        holder.setText(R.id.tv_title, item.name)
        // Only the exact string "1" hides the divider and second image; any other value shows
        // them.
        if (item.field1 == "1"){
            // Both branches set both views because rows are recycled, so a row hidden for one item
            // would otherwise stay hidden for the next.
            holder.setVisible(R.id.v_line,View.GONE)
                .setVisible(R.id.img_news2,View.GONE)
        }else{
            holder.setVisible(R.id.v_line,View.VISIBLE)
                .setVisible(R.id.img_news2,View.VISIBLE)
        }
        // Listeners are set again on every bind so each closure holds the item now shown in that
        // row.
        holder.setOnClickListener(R.id.img_news) { onItemClick.invoke(item, "1") }
        holder.setOnClickListener(R.id.img_news2) { onItemClick.invoke(item, "2") }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        val layoutId = R.layout.layout_item_cihui
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        return LayoutInflater.from(context).inflate(layoutId, parent, false)
    }

    override fun emptyText():String = "暂无内容"
    override fun emptyImageRes():Int = R.drawable.empty_study

    override fun headerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 10.0f).toInt()
            )
        }
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            lparams(matchParent, matchParent)
            // The spaces share the leftover height 0.5 to 1.5, so the text sits a quarter of the
            // way down rather than centred.
            space().lparams(wrapContent, 0, 0.5f)
            textView {
                text = emptyText()
                textSize = 15f
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, emptyImageRes(), 0, 0)
                textColor = Color.parseColor("#666666")
            }
            space().lparams(wrapContent, 0, 1.5f)
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60.0f).toInt()
            )
        }
    }

}
