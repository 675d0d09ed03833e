/*
 * Shows a list of Grade names with one row at a time highlighted as selected; each row is built in
 * code as a padded text view. position holds the selected adapter position, with -1 meaning none.
 * convert styles each row by comparing it with position. A click on a different row moves the
 * selection, redraws the whole list and reports that row's Grade through onClick.
 */
package britetec.com.xinghuo_daying.ui.mine.wrong

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.example.libxhnet.oldapi.bean.Grade
import com.galdarix.cellarette.baselibrary.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class Adapter(var onClick: (Grade) -> Unit) : BaseAdapter<Grade>() {
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until the first click.
     */
    var position = -1

    override fun convert(holder: ViewHolder, item: Grade) {
        holder.setText(R.id.tv_name, item.name)
        if (position == holder.layoutPosition) {
            holder.setBackgroundResource(R.id.tv_name, britetec.com.xinghuo_daying.R.drawable.bg_shape_5_4c84ff_ffffff)
                    .setTextColorRes(R.id.tv_name, britetec.com.xinghuo_daying.R.color.color_4c84ff)
        } else {
            holder.setBackgroundResource(R.id.tv_name, britetec.com.xinghuo_daying.R.drawable.bg_shape_5_edeff0_ffffff)
                    .setTextColorRes(R.id.tv_name, britetec.com.xinghuo_daying.R.color.color_8d95a1)
        }
        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected changes nothing and skips onClick. For
            // example, with position 2, a tap on row 2 is only tracked, while a tap on row 4 sets
            // position to 4.
            if (position != holder.layoutPosition) {
                position = holder.layoutPosition
                // A full refresh is needed so the previously selected row is rebound with the grey
                // style, not only the new one.
                notifyDataSetChanged()
                onClick(item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.linearLayout {
            padding = dip(6)

            textView {
                // This id must match the one convert looks up, which comes from the library R, not
                // the app R used for colors and drawables.
                id = R.id.tv_name
                gravity = Gravity.CENTER
                textSize = 13f
                textColor = resources.getColor(britetec.com.xinghuo_daying.R.color.color_8d95a1)
                backgroundResource = britetec.com.xinghuo_daying.R.drawable.bg_shape_5_edeff0_ffffff
            }.lparams(matchParent, dip(37))
        }
    }
}
