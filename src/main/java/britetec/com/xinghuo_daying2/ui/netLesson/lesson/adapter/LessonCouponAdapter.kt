/*
 * Binds each promotion's name into an inflated row and hides the row's divider on the last row;
 * tapping any row runs the same no-argument callback, so the callback never learns which item was
 * tapped.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Promotional
import britetec.com.xinghuo_daying2.R

class LessonCouponAdapter(var click: () -> Unit) : BaseAdapter<Promotional>() {
    override fun convert(holder: ViewHolder, item: Promotional) {
        holder.setText(R.id.tv_title, item.name)
        // Positions are zero-based, so with 3 items only position 2 gives 3 == data.size; the else
        // branch makes the divider visible again on recycled holders.
        if (holder.bindingAdapterPosition + 1 == data.size) {
            holder.setVisible(R.id.view, View.GONE)
        } else {
            holder.setVisible(R.id.view, View.VISIBLE)
        }
        holder.itemView.setOnClickListener {
            click()
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_lesson_coupon, parent, false)
    }
}
