/*
 * Shows today's lessons as cards with time, title and teacher, styles each card from its
 * liveState, and passes taps to the itemClick lambda given at construction. convert fills in the
 * texts, then setLiveStateStr hides every state row and the status icon before revealing the one
 * that matches the state. The reset stops recycled views from keeping a row shown for an earlier
 * lesson. Binding reads colors and drawables through mContext!!, so mContext must be non-null by
 * then.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.example.libxhutils.utils.XHUtils
import org.jetbrains.anko.textColor
import britetec.com.xinghuo_daying2.R

/**
 * @Description 今日课程列表
 */
class TodayLessonAdapter2(var itemClick: (lesson: TodyLesson) -> Unit) : BaseAdapter<TodyLesson>(false, true, false) {

    override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context)
                    .inflate(R.layout.layout_today_class_item2, parent, false)

    override fun convert(holder: ViewHolder, item: TodyLesson) {
        holder
                .setText(R.id.tv_time, item.liveTime)
                .setText(R.id.tv_title, item.name)
                .setText(R.id.tv_teacher, item.teacher)
        setLiveStateStr(holder, item)

        holder.itemView.setOnClickListener {
            // itemClick runs only when XHUtils.isFastClick() returns true. When it returns false,
            // the tap is dropped.
            if (XHUtils.isFastClick()) {
                itemClick(item)
            }
        }

    }

    /**
     * Looks up the card, the five state rows, the time label and the status icon from the holder.
     * Each cast throws if the layout gives that id a different view type.
     */
    fun setLiveStateStr(holder: ViewHolder, item: TodyLesson) {
        var rl_item = holder.getView(R.id.rl_item) as RelativeLayout
        var ll1 = holder.getView(R.id.ll1) as LinearLayout
        var ll2 = holder.getView(R.id.ll2) as LinearLayout
        var ll3 = holder.getView(R.id.ll3) as LinearLayout
        var ll4 = holder.getView(R.id.ll4) as LinearLayout
        var ll5 = holder.getView(R.id.ll5) as LinearLayout
        var tv_time = holder.getView(R.id.tv_time) as TextView
        var iv556 = holder.getView(R.id.iv556) as ImageView
        ll1.visibility = View.GONE
        ll2.visibility = View.GONE
        ll3.visibility = View.GONE
        ll4.visibility = View.GONE
        ll5.visibility = View.GONE
        iv556.visibility = View.GONE


        // Each known state shows exactly one of ll1 to ll5 and sets the card background,
        // time-label color and time-label background. "0" and "2" share one scheme, "1" and "4"
        // another, and "5" uses a third. Only "0", "1" and "4" make iv556 visible; "2" and "5" set
        // its image but leave it hidden. Any other state, such as "3", keeps every row and the
        // icon hidden and does not touch the backgrounds or color, so these keep whatever the
        // recycled view last had.
        when (item.liveState) {
            "0" -> {
                ll5.visibility = View.VISIBLE
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku96)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FFFF7800)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku100)
                iv556.visibility = View.VISIBLE
                iv556.setImageResource(R.mipmap.icon_qjdc82)
            }

            "1" -> {
                ll4.visibility = View.VISIBLE
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku97)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FF008AFF)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku102)
                iv556.visibility = View.VISIBLE
                iv556.setImageResource(R.mipmap.icon_qjdc83)
            }
            "4" -> {
                ll3.visibility = View.VISIBLE
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku97)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FF008AFF)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku102)
                iv556.visibility = View.VISIBLE
                iv556.setImageResource(R.mipmap.icon_qjdc84)
            }
            "2" -> {
                ll2.visibility = View.VISIBLE
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku96)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FFFF7800)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku100)
                iv556.setImageResource(R.mipmap.icon_qjdc82)
            }
            "5" -> {
                ll1.visibility = View.VISIBLE
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku98)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FFC4CBDE)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku103)
                iv556.setImageResource(R.mipmap.icon_qjdc82)
            }
            else -> {

            }
        }
    }
}
