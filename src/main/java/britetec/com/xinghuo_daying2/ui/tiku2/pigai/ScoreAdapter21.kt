/*
 * Draws one level comment per LevelListBean with a selectable marker, coloring the text by
 * themeType. With stateFlag "3" the marker follows the data and rows get no click listener;
 * otherwise a single tapped row is selected, tracked by lastClickPos, and reported through
 * OnItemClick with its position.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LevelListBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R

class ScoreAdapter21(val OnItemClick: (LevelListBean, Int) -> Unit) :
    BaseAdapter<LevelListBean>(false, false, false) {
    var themeType = 1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Position of the selected row, compared with bindingAdapterPosition on each bind;
     * ScoreAdapter2 seeds it from the group's bean.
     */
    var lastClickPos = -1
    var userScore: String = ""
    var stateFlag: String = ""

    override fun convert(holder: ViewHolder, item: LevelListBean) {

        val tv_level_text = holder.getView(R.id.tv_level_text) as TextView
        when (themeType) {
            1 -> {
                tv_level_text.textColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
            }
            2 -> {
                tv_level_text.textColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
            }
            3 -> {
                tv_level_text.textColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71)
            }
        }


        (holder.getView(R.id.tv_level_text) as TextView).text = item.levelComment


        if ("3" == stateFlag) {
            // A row is marked when its levelPoint is non-null and non-empty.
            holder.setSelected(R.id.iv_level, !item.levelPoint.isNullOrEmpty())
        } else {
            holder.setSelected(R.id.iv_level, lastClickPos == holder.bindingAdapterPosition)
            holder.itemView.setOnClickListener {
                // Rebinding everything after updating the position clears the previous row's
                // marker, so one row stays marked; e.g. tapping row 2 sets lastClickPos to 2 and
                // the parent stores 2 on its group.
                lastClickPos = holder.bindingAdapterPosition
                OnItemClick.invoke(item, lastClickPos)
                notifyDataSetChanged()
                // Reports the click to the Sensors Analytics auto-tracking helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }


    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(
                R.layout.layout_tiku_translate_writing_score_21,
                parent, false
            )
    }
}
