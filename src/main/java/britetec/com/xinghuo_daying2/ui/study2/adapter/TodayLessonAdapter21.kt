/*
 * Binds each TodyLesson to a row inflated from layout_today_class_item21. convert fills the title
 * and teacher text, then setLiveStateStr shows the single status panel that matches the liveState
 * string and writes liveTime into it. A click on the row passes the item to the itemClick lambda,
 * and every click is reported to SensorsDataAutoTrackHelper.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.example.libxhutils.utils.XHUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

/**
 * itemClick is a var read through this@TodayLessonAdapter21 when a click happens, so rows bound
 * earlier also call whichever handler is stored at that moment.
 */
class TodayLessonAdapter21(var itemClick: ((TodyLesson) -> Unit)) : BaseAdapter<TodyLesson>(false, false, true) {
    override fun convert(holder: ViewHolder, item: TodyLesson) {
        holder.setText(R.id.tv_title, item.name).setText(R.id.tv_teacher, item.teacher)
        setLiveStateStr(holder, item)
        holder.itemView.setOnClickListener {
            // The handler runs only when XHUtils.isFastClick() returns true; the tracking call
            // below runs on every click either way.
            if (XHUtils.isFastClick())
                this@TodayLessonAdapter21.itemClick.invoke(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 设置直播状态
     */
    fun setLiveStateStr(holder: ViewHolder, item: TodyLesson) {
        val llBackRound = holder.getView(R.id.ll1) as RelativeLayout
        val tvTime = holder.getView(R.id.tv_time2) as TextView

        val llBackRound2 = holder.getView(R.id.ll2) as RelativeLayout
        val tvTime2 = holder.getView(R.id.tv_time3) as TextView

        val llBackRound3 = holder.getView(R.id.ll3) as RelativeLayout
        val tvTime3 = holder.getView(R.id.tv_time4) as TextView

        val llBackRound4 = holder.getView(R.id.ll4) as RelativeLayout
        val tvTime4 = holder.getView(R.id.tv_time) as TextView

        val llBackRound5 = holder.getView(R.id.ll5) as RelativeLayout
        val tvTime5 = holder.getView(R.id.tv_time5) as TextView

        // All five panels are hidden first, so a panel shown by an earlier binding of the same
        // holder does not stay visible; at most one is shown again below.
        llBackRound.visibility = View.GONE
        llBackRound2.visibility = View.GONE
        llBackRound3.visibility = View.GONE
        llBackRound4.visibility = View.GONE
        llBackRound5.visibility = View.GONE
        // Panels do not follow the state numbers: "1" uses ll4 with tv_time, and "4" uses ll3 with
        // tv_time4. Any other value, such as "3", leaves every panel hidden.
        when (item.liveState) {
            "0" -> {
                llBackRound.visibility = View.VISIBLE
                tvTime.text = item.liveTime
            }

            "1" -> {
                llBackRound4.visibility = View.VISIBLE
                tvTime4.text = item.liveTime
            }


            "2" -> {
                llBackRound2.visibility = View.VISIBLE
                tvTime2.text = item.liveTime
            }
            "4" -> {
                llBackRound3.visibility = View.VISIBLE
                tvTime3.text = item.liveTime
            }
            "5"->{
                llBackRound5.visibility=View.VISIBLE
                tvTime5.text=item.liveTime
            }
            else -> {

            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_today_class_item21, parent, false)
}
