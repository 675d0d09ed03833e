/*
 * Binds Content2Bean items into rows that show a title and HTML-rendered content, and reports row
 * taps through the constructor callback. It fills BaseAdapter's hooks: convertView inflates the
 * row, convert fills it and sets the click listener, footerView returns a blank spacer
 * (isAddFooterView = true), and emptyView returns a placeholder with a fixed message.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.Content2Bean
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class SpecialWriteMineAdapter(val onItemClick:(Int, Content2Bean) -> Unit) : BaseAdapter<Content2Bean>(isAddFooterView = true){

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_special_write_mine, parent, false)
    }

    override fun convert(holder: ViewHolder, item: Content2Bean) {
        holder.setText(R.id.tv_title, item.title)
        // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.setText(R.id.tv_content, Html.fromHtml(item.content, Html.FROM_HTML_MODE_COMPACT))
        } else {
            holder.setText(R.id.tv_content, Html.fromHtml(item.content))
        }
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so the
            // callback gets the row's current position even after items shift. It can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            onItemClick(holder.bindingAdapterPosition, item)
        }
    }

    override fun footerView(context: Context,parent: ViewGroup): View? {
        return View(context).apply {
            // The view has no content and only adds height below the rows. dp2px scales 60dp by
            // density, e.g. 120px at density 2, truncated to Int.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60F).toInt())
        }
    }

    override fun emptyView(context: Context,parent: ViewGroup): View? {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        inflate.findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
        return inflate
    }
}
