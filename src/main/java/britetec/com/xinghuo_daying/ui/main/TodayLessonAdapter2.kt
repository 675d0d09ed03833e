/*
 * Binds lesson rows for a list of today's lessons and styles each row by its live-state code.
 * convert fills the time, title and teacher texts, then calls setLiveStateStr to show one state
 * panel and set colors and icon. It then sets a row click listener that calls itemClick and
 * reports the click to Sensors analytics. convertView supplies the inflated row layout that these
 * bindings look up by id.
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.libxhnet.oldapi.bean.TodyLesson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * itemClick is a var, so the click action can be swapped after construction; each listener reads
 * it when the row is tapped.
 */
class TodayLessonAdapter2(var itemClick: (TodyLesson) -> Unit): BaseAdapter<TodyLesson>(false, false, true) {

    override fun convert(holder: ViewHolder, item: TodyLesson) {
        holder.setText(R.id.tv_time, item.liveTime)
            .setText(R.id.tv_title,item.name)
            .setText(R.id.tv_owner,item.teacher)
        // This runs after the texts are set because it restyles tv_time's color and background,
        // not its text.
        setLiveStateStr(holder,item)
        // The listener is set again on each bind, so a reused row view calls itemClick with its
        // current item. itemClick runs before the analytics call.
        holder.itemView.setOnClickListener{ view ->
            itemClick(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Hides all five state panels and the icon first, then shows only what the matching case turns
     * on, so a reused view does not keep another row's panel. States "0" and "2" share the orange
     * styling, and "1" and "4" share the blue styling.
     */
    fun setLiveStateStr(holder: ViewHolder, item: TodyLesson) {
        val rl_item = holder.getView<RelativeLayout>(R.id.rl_item)
        val ll_state5 = holder.getView<LinearLayout>(R.id.ll1)
        val ll_state2 = holder.getView<LinearLayout>(R.id.ll_state2)
        val ll_state4 = holder.getView<LinearLayout>(R.id.ll_state4)
        val ll_state1 = holder.getView<LinearLayout>(R.id.ll_state1)
        val ll_state0 = holder.getView<LinearLayout>(R.id.ll5)
        val tv_time = holder.getView<TextView>(R.id.tv_time)
        val iv_qjdc = holder.getView<ImageView>(R.id.iv556)
        ll_state5.visibility = View.GONE
        ll_state2.visibility = View.GONE
        ll_state4.visibility = View.GONE
        ll_state1.visibility = View.GONE
        ll_state0.visibility = View.GONE
        iv_qjdc.visibility = View.GONE
        // A liveState with no branch, such as "3" or null, leaves every panel and the icon hidden.
        // It also leaves rl_item's background and tv_time's color and background as they were
        // before this call.
        when (item.liveState) {
            "0" -> {
                ll_state0.visibility = View.VISIBLE
                // mContext!! throws if the adapter's context is still null when a row is bound.
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku96)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FFFF7800)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku100)
                iv_qjdc.visibility = View.VISIBLE
                iv_qjdc.setImageResource(R.mipmap.icon_qjdc82)
            }
            "1" -> {
                ll_state1.visibility = View.VISIBLE
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku97)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FF008AFF)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku102)
                iv_qjdc.visibility = View.VISIBLE
                iv_qjdc.setImageResource(R.mipmap.icon_qjdc83)
            }
            "2" -> {
                ll_state2.visibility = View.VISIBLE
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku96)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FFFF7800)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku100)
                // The icon image is set here, but the icon stays hidden because of the reset
                // above; the "5" case does the same.
                iv_qjdc.setImageResource(R.mipmap.icon_qjdc82)
            }
            "4" -> {
                ll_state4.visibility = View.VISIBLE
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku97)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FF008AFF)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku102)
                iv_qjdc.visibility = View.VISIBLE
                iv_qjdc.setImageResource(R.mipmap.icon_qjdc84)
            }
            "5" -> {
                ll_state5.visibility = View.VISIBLE
                rl_item.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku98)
                tv_time.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FFC4CBDE)
                tv_time.background = ContextCompat.getDrawable(mContext!!, R.drawable.bg_tiku103)
                iv_qjdc.setImageResource(R.mipmap.icon_qjdc82)
            }
        }
    }

    /**
     * attachToRoot is false: the list attaches the row itself, while parent still supplies the
     * layout params.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_today_class_item2, parent, false)
    }

}
