/*
 * Lists the options of a choice question under a title row showing sort. Each option is coloured
 * by the adapter's stateFlag, jiexi flag and selected order, together with the option's own
 * isAnswer value. convert takes one of three paths: state "3" colours purely by isAnswer; states
 * "0", "4" and "5" use isAnswer plus the selection once jiexi is on; every other case only
 * highlights the option whose order matches the selected one. order and stateFlag are plain fields
 * that trigger no refresh of their own, while setJiexi redraws all rows.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class ChoiceAdapter(
    val sort: String = "",
    val ItemClick: (order: String?, value: String?) -> Unit
) : BaseAdapter<QuestionInfoItem>(true) {

    /**
     * Order of the selected option; each row compares it with its item's own order to decide the
     * highlight.
     */
    var order = ""
    var stateFlag = ""
    private var jiexi = false


    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        item.run {
            holder.setText(R.id.tv_order, this.order).setText(R.id.tv_content, content)
            // Shows every option's isAnswer state regardless of selection. "0" gives the neutral
            // stroke with #5A81F6 text, "1" the 00ca0d shapes and "2" the ff5d32 shapes; other
            // values change no colours. The return skips the selection logic and click listener
            // below.
            if (stateFlag == "3") {
                if (isAnswer == "0") {
                    holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(
                        R.id.tv_order, Color.parseColor("#5A81F6")
                    )
                } else if (isAnswer == "1") {
                    holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(
                        R.id.tv_order, Color.parseColor("#ffffff")
                    )
                } else if (isAnswer == "2") {
                    holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(
                        R.id.tv_order, Color.parseColor("#ffffff")
                    )
                }
                return
            }
            // states 0, 4 and 5 can show the analysis; other states only mark the selected option
            if (stateFlag == "0" || stateFlag == "4" || stateFlag == "5") {
                // The isAnswer colours are applied first and the selected-option check second, so
                // the check can overwrite them. With order "B", option B having isAnswer "0" ends
                // in the ff5d32 shapes, while option A having isAnswer "1" stays in the 00ca0d
                // shapes.
                if (jiexi) {
                    if (isAnswer == "0") {
                        holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setTextColor(
                            R.id.tv_order, Color.parseColor("#5A81F6")
                        )
                    } else if (isAnswer == "1") {
                        holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4_00ca0d_stroke)
                        holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                        holder.setTextColor(
                            R.id.tv_order, Color.parseColor("#ffffff")
                        )
                    }

                    if (this@ChoiceAdapter.order == this.order) {
                        if (isAnswer != "1") {
                            // 错误，
                            holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4_ff5d32_stroke)
                            holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                            holder.setTextColor(
                                R.id.tv_order, Color.parseColor("#ffffff")
                            )
                        }
                    }


                } else {
                    // Before the analysis is shown, only the selection is marked: the matching
                    // option gets the 4c84ff shapes and white text, and all others get the neutral
                    // stroke.
                    if (this@ChoiceAdapter.order == this.order) {
                        holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4c84ff)
                        holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                        holder.setTextColor(
                            R.id.tv_order, Color.parseColor("#ffffff")
                        )
                    } else {
                        holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setTextColor(
                            R.id.tv_order, Color.parseColor("#5A81F6")
                        )
                    }
                    // The listener only reports the click to tracking.
                    holder.itemView.setOnClickListener {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }

            } else {
                if (this@ChoiceAdapter.order == this.order) {
                    holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(
                        R.id.tv_order, Color.parseColor("#ffffff")
                    )
                } else {
                    holder.setBackgroundResource(R.id.rl_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(
                        R.id.tv_order, Color.parseColor("#5A81F6")
                    )
                }
                holder.itemView.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

        }
    }

    /**
     * Redraws every row so the new flag takes effect at once.
     */
    fun setJiexi(flag: Boolean) {
        this.jiexi = flag
        notifyDataSetChanged()
    }

    override fun header(holder: ViewHolder) {
        holder.setText(R.id.tv_title, sort)
    }

    /**
     * Inflated with attachToRoot false so the RecyclerView can attach the row itself.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_choice_tiku, parent, false)
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        val textView = TextView(context)
        // -2 is WRAP_CONTENT for both sides; the 15dp bottom margin is converted to pixels and
        // truncated by toInt.
        textView.layoutParams = RecyclerView.LayoutParams(-2, -2).apply {
            setMargins(0, 0, 0, DeviceUtil.dp2px(context, 15f).toInt())
        }
        return textView.apply {
            id = R.id.tv_title
            textColor = ContextCompat.getColor(context, R.color.color_222)
            textSize = 12f
        }
    }

}
