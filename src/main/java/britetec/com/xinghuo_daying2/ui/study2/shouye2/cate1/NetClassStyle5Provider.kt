/*
 * The layout_netclass_5 row with a countdown. The companion keeps one map, shared by all
 * instances, from item id to end time in elapsedRealtime milliseconds. Because of this, a
 * countdown keeps running across rebinds and scrolling instead of restarting. convert renders the
 * countdown through bindCountdownOnly, and outside callers can prepare, query, clear or reset the
 * map entries. A countdownTime of -1 means no countdown: the timer view is gone and the name may
 * use two lines.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import britetec.com.xinghuo_daying2.R

class NetClassStyle5Provider : NetClassStyle5BaseProvider() {

    /**
     * Returns the same 500 as NetClassStyle5BaseProvider.
     */
    override fun viewType(): Int = 500

    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        super.convert(helper, data, position)
        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        setPriceCustomName(tvPrice, data, 11, 17)

        val tvName = helper.getView<AppCompatTextView>(R.id.tvName)
        // Only -1 allows two lines. Zero, positive and other negative values keep the name on one
        // line.
        if (data.countdownTime == -1) {
            tvName.isSingleLine = false
            tvName.maxLines = 2
        } else {
            tvName.isSingleLine = true
            tvName.maxLines = 1
        }
        bindCountdownOnly(
            helper.getView(R.id.downTime),
            data,
            position
        )
    }

    companion object {
        /**
         * Entries stay until clearCountdown removes one or resetCountdownState empties the map.
         */
        private val endTimeMap = HashMap<String, Long>()

        /**
         * 清空所有倒计时动态数据，不影响原始 JSON
         */
        fun resetCountdownState() {
            endTimeMap.clear()
        }

        private fun buildItemId(item: CourseData, position: Int): String {
            // When key is blank, the id is name plus position, for example "Math_3". The same item
            // bound at another position then gets its own timer.
            return item.key.ifBlank { item.name + "_" + position }
        }

        /**
         * 返回该项的结束时间，没有则按倒计时秒数创建并记录；倒计时不大于 0 时返回 0
         */
        private fun getOrCreateEndTime(itemId: String, countdownTime: Int): Long {
            // Non-positive countdowns return 0 and are never stored.
            if (countdownTime <= 0) {
                return 0L
            }
            endTimeMap[itemId]?.let { return it }
            // For example, 90 seconds at elapsedRealtime 10,000 ms gives an end of 100,000. Later
            // calls return the stored value even if countdownTime changes.
            val endTime = SystemClock.elapsedRealtime() + countdownTime.coerceAtLeast(0) * 1000L
            endTimeMap[itemId] = endTime
            return endTime
        }

        /**
         * 预先为该项准备结束时间，已存在时复用 map 里的结束时间
         */
        fun prepareCountdown(data: CourseData, position: Int) {
            if (data.countdownTime <= 0) {
                return
            }
            getOrCreateEndTime(buildItemId(data, position), data.countdownTime)
        }

        /**
         * -1 is never finished, while 0 or any other negative value counts as finished at once.
         * Otherwise the call may create the entry.
         */
        fun isCountdownFinished(data: CourseData, position: Int): Boolean {
            if (data.countdownTime == -1) {
                return false
            }
            if (data.countdownTime <= 0) {
                return true
            }
            val endTime = getOrCreateEndTime(buildItemId(data, position), data.countdownTime)
            val now = SystemClock.elapsedRealtime()
            return endTime - now <= 0L
        }

        fun clearCountdown(data: CourseData, position: Int) {
            endTimeMap.remove(buildItemId(data, position))
        }

        private fun renderCountdown(
            view: View,
            endTime: Long
        ): Boolean {
            val now = SystemClock.elapsedRealtime()
            // For example, 90,061 seconds left gives 1 day, 1 hour, 1 minute and 1 second, shown
            // as "01" in each field. Days above 99 show three digits, because padStart only pads.
            val leftTimeSec = ((endTime - now).coerceAtLeast(0L)) / 1000L
            val day = leftTimeSec / (24 * 60 * 60)
            val hour = (leftTimeSec % (24 * 60 * 60)) / (60 * 60)
            val minute = (leftTimeSec % (60 * 60)) / 60
            val second = leftTimeSec % 60
            // Safe calls skip any field this view does not contain.
            view.findViewById<TextView>(R.id.tvDay)?.text = day.toString().padStart(2, '0')
            view.findViewById<TextView>(R.id.tvHour)?.text = hour.toString().padStart(2, '0')
            view.findViewById<TextView>(R.id.tvMinute)?.text = minute.toString().padStart(2, '0')
            view.findViewById<TextView>(R.id.tvSecond)?.text = second.toString().padStart(2, '0')
            // Whole-second truncation makes this false once less than one second remains.
            return leftTimeSec > 0L
        }

        /**
         * 根据 map 里的结束时间刷新倒计时展示，返回是否仍有剩余时间
         */
        fun bindCountdownOnly(view: View, data: CourseData, position: Int): Boolean {
            // A countdownTime of 0 stays visible: its end time is 0, so it renders all zeros and
            // returns false.
            view.visibility = if (data.countdownTime >= 0) View.VISIBLE else View.GONE
            if (view.visibility != View.VISIBLE) {
                return false
            }
            val endTime = getOrCreateEndTime(buildItemId(data, position), data.countdownTime)
            return renderCountdown(view, endTime)
        }
    }
}
