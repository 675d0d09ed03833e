/*
 * Binds a list of Content2Bean rows, each showing a title and HTML-rendered content, and reports
 * taps with the row position and item. It also supplies a fixed-height blank footer view and an
 * empty-state view with a set message.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.example.libxhutils.utils.DeviceUtil

import britetec.com.xinghuo_daying2.R

/**
 * onItemClick gets the adapter position, read at click time, together with the bound item.
 */
class SpecialWriteMineAdapter(val onItemClick: (Int, Content2Bean) -> Unit) :
    BaseAdapter<Content2Bean>(false, false, true) {
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_special_write_mine, parent, false)
    }

    override fun convert(holder: ViewHolder, item: Content2Bean) {
        holder.setText(R.id.tv1, item.title)
        // The flags overload of Html.fromHtml exists only from API 24 (N), so older devices fall
        // back to the one-argument form; compact mode separates block elements with single line
        // breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.setText(R.id.tv3, Html.fromHtml(item.content, Html.FROM_HTML_MODE_COMPACT))
        } else {
            holder.setText(R.id.tv3, Html.fromHtml(item.content))
        }
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, so it reflects
            // later moves; it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            onItemClick.invoke(holder.bindingAdapterPosition, item)
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        // The height is 60dp passed through dp2px and truncated to Int, so this view only adds
        // empty space.
        val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        view.layoutParams = layoutParams;
        return view
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        // Overrides the text of the shared empty layout for this list.
        view.findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
        return view
    }

}
