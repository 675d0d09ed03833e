/*
 * Binds each weekly-study row: an icon loaded by Glide, a name, and two "done/total" counts for
 * the learner and the average, each mirrored by a circular progress bar. convert builds the count
 * strings and percentages from one LessonStudyWeekData and hands the strings to set_price for
 * two-part styling. It also wires the row click to onItemClick with the position at click time.
 * The remaining overrides supply the row layout, an empty-state layout with its text, and a 100dp
 * blank footer.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LessonStudyWeekData
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.mersens.view.CircleNumberProgressBar
import britetec.com.xinghuo_daying2.R

class WeekStudy2Adapter(var onItemClick: (item: LessonStudyWeekData, position: Int) -> Unit) : BaseAdapter<LessonStudyWeekData>(false, false, true) {

    override fun convert(holder: ViewHolder, item: LessonStudyWeekData) {
        val ctl_listen_complate = holder.getView(R.id.ctl_listen_complate) as ConstraintLayout
        val tv_listen_name = holder.getView(R.id.tv_all_listen_name) as TextView
        val iv_listen_icon = holder.getView(R.id.iv_all_listen) as ImageView
        val pb_listen_me = holder.getView(R.id.pb_listen_me) as CircleNumberProgressBar
        val pb_listen_class = holder.getView(R.id.pb_listen_class) as CircleNumberProgressBar
        val tv_listen_me = holder.getView(R.id.tv_listen_me_num) as TextView //学习课次
        val tv_listen_class = holder.getView(R.id.tv_listen_class_num) as TextView //学习课次
        Glide.with(mContext!!).load(item.icon).into(iv_listen_icon)
        tv_listen_name.text = item.doneName

        // Both counts share totalNum as their denominator, so set_price can split each one at its
        // single slash.
        set_price(tv_listen_me, item.learnedNum + "/" + item.totalNum)
        set_price(tv_listen_class, item.averageNum + "/" + item.totalNum)

        // The percentage is computed in floats and then truncated: 3 learned of 7 total gives
        // 300/7 = 42.86, shown as 42. A total of 0 yields Infinity or NaN, which toInt turns into
        // Int.MAX_VALUE or 0.
        pb_listen_me.progress = (item.learnedNum.toFloat() * 100 / item.totalNum.toFloat()).toInt()
        pb_listen_class.progress = (item.averageNum.toFloat() * 100 / item.totalNum.toFloat()).toInt()

        // The listener is reattached on every bind, replacing the one left from this holder's
        // previous item.
        holder.getView<View>(R.id.ctl_listen_complate).setOnClickListener {
            onItemClick(item, holder.layoutPosition)
        }
    }

    /**
     * Styles a "part/rest" string as two spans split at the first slash; a string without a slash
     * is set unchanged with no styling. For "3/10", the "3" gets 23sp, bold and dark, and "/10"
     * gets 16sp in grey. The slash falls in the second span because that span starts at index1.
     */
    fun set_price(tv1: TextView, item: String) {
        val index1 = item.indexOf("/")
        var spannableString1: SpannableString
        if (index1 == -1) {
            tv1.text = item
        } else {
            spannableString1 = SpannableString(item)
            // 23sp, bold and dark before the slash
            var textSize1 = XHUtils.sp2px(tv1.context, 23.0F)
            // With the slash at index 0 these ranges are empty, so only the second style shows.
            spannableString1.setSpan(AbsoluteSizeSpan(textSize1), 0, index1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString1.setSpan(ForegroundColorSpan(Color.parseColor("#FF222222")), 0, index1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString1.setSpan(StyleSpan(Typeface.BOLD), 0, index1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // textSize1 is reused for the smaller size; the spans already set keep their own
            // values.
            textSize1 = XHUtils.sp2px(tv1.context, 16.0F)
            spannableString1.setSpan(AbsoluteSizeSpan(textSize1), index1, spannableString1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString1.setSpan(ForegroundColorSpan(Color.parseColor("#FFAFB3BF")), index1, spannableString1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            tv1.text = spannableString1
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.activity_study_data_item2, parent, false)

    override fun emptyView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_work, parent, false)

    override fun empty(holder: ViewHolder) {
        val context = holder.itemView.context
        holder.setText(R.id.tv_empty, "现在还没有数据~")
        (holder.getView(R.id.ll_empty) as LinearLayout).background = ContextCompat.getDrawable(context, R.drawable.shape_12_ff)
    }

    /**
     * A full-width blank footer, 100dp high, which is taller than the monthly adapter's.
     */
    override fun footerView(context: Context, parent: ViewGroup): View = View(context).also {
        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 100F).toInt())
    }

}
