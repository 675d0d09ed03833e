/*
 * Shows a question's options as a single-choice list under a header that renders the stem as HTML.
 * The only state is the selected option's order string. A tap or setOrder stores it and redraws
 * all rows, and convert highlights each row whose order matches. A tap also passes the new order
 * to itemClick.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import britetec.com.xinghuo_daying.R

/**
 * 选择题的选项列表：表头为题干，单选；点中的选项序号（如 "A"）交给 itemClick。
 */
class ChoiceAdapter(private val stem: String, private val itemClick: (String) -> Unit) : BaseAdapter<QuestionInfoItem>(true) {

    /** 已选选项的序号 */
    private var order = ""

    /**
     * Sets the selection from outside without calling itemClick. For example, setOrder("B") marks
     * row B, while an order that matches no row leaves every row plain.
     */
    fun setOrder(order: String) {
        this.order = order
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order).setText(R.id.tv_content, item.content)
        // Both branches set both backgrounds and the text colour, so a recycled row never keeps
        // the other state's look.
        if (order == item.order) {
            holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
            holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
            holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
        } else {
            holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
            holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
            holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
        }
        holder.itemView.setOnClickListener {
            // The selection is stored before the redraw and the callback, so itemClick gets the
            // new order. Tapping the selected row again keeps it selected and calls itemClick
            // again.
            order = item.order
            notifyDataSetChanged()
            itemClick(order)
        }
    }

    override fun header(holder: ViewHolder) {
        (holder.itemView as TextView).text = Html.fromHtml(stem)
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        return TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_kaoyan, parent, false)
    }
}
