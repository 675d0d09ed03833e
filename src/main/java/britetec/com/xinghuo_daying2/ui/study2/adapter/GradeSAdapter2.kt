/*
 * Binds each Lesson into a course card for a RecyclerView built on BaseAdapter. convert fills the
 * title, the schedule text, the selling-point tags, a horizontal teacher list, the buyer count and
 * a price or status label, then sends an exposure payload for the card. Clicks on the card, the
 * free-listen area and the teacher images all reach onItemClick with the lesson, the holder's
 * current position and a flag string. Tag building is deferred with post, and the pending Runnable
 * is kept as a view tag, so a recycled holder cancels the earlier item's task before it posts its
 * own. set_price formats plain prices with a small currency sign and a small fraction.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.flexbox.FlexboxLayout

import org.jetbrains.anko.runOnUiThread
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R

/**
 * The flag passed to onItemClick is "1" only from the llsx11 area; whole-card clicks and teacher
 * image clicks pass "0".
 */
class GradeSAdapter2(var onItemClick: (Lesson, Int, String) -> Unit) :
    BaseAdapter<Lesson>(false, true, false, false) {
    /**
     * Written as element_name into every exposure payload; it stays empty until the owner assigns
     * it.
     */
    var elementName: String = ""
    override fun convertView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_class_item1, parent, false)
        return view
    }

    override fun convert(holder: ViewHolder, item: Lesson) {
        val llsx1 = holder.getView(R.id.llsx1) as LinearLayout
        val llsx11 = holder.getView(R.id.llsx11) as LinearLayout
        val flexbox_layout = holder.getView(R.id.flexbox_layoutv1243) as FlexboxLayout//标签
        val tv_price = holder.getView(R.id.tv_new_price) as TextView//价格
        val tv_title = holder.getView(R.id.tv_title) as AppCompatTextView//标题

        // Only an isfreeListen value of exactly "1" shows the free-listen block; any other value
        // hides it with GONE.
        val issh = item.isfreeListen.equals("1")
        if (issh) {
            llsx1.visibility = View.VISIBLE
        } else {
            llsx1.visibility = View.GONE
        }
        // layoutPosition is read when the click happens, not at bind time, so the position
        // reported stays correct after items move.
        llsx11.setOnClickListener {
            onItemClick.invoke(item, holder.layoutPosition, "1")
        }
        TextViewEx1.set_txt2(item.title, tv_title)


        // dataType "2" hides the time, the divider and the lesson count. Without liveTime, tv_time
        // shows the period, for example period "12" gives "12课时", and tv_num is blanked but left
        // visible. With liveTime, tv_time shows the start time, tv_num shows the period and the
        // divider appears.
        if ("2" == item.dataType) {
            holder.setVisible(R.id.tv_time, View.GONE)//直播时间
                .setVisible(R.id.v_line, View.GONE)
                .setVisible(R.id.tv_num, View.GONE)//课时
        } else {
            if (item.liveTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_time, item.period + "课时")//直播时间
                    .setVisible(R.id.tv_time, View.VISIBLE)
                    .setVisible(R.id.v_line, View.GONE)
                    .setText(R.id.tv_num, "")
                    .setVisible(R.id.tv_num, View.VISIBLE)
            } else {
                holder.setText(R.id.tv_time, "开课时间" + item.liveTime)
                    .setVisible(R.id.tv_time, View.VISIBLE)
                    .setVisible(R.id.v_line, View.VISIBLE)
                    .setText(R.id.tv_num, item.period + "课时")//课时
                    .setVisible(R.id.tv_num, View.VISIBLE)
            }
        }

        (flexbox_layout.getTag(R.id.flexbox_layoutv1243) as? Runnable)?.let { flexbox_layout.removeCallbacks(it) }
        // A null or empty sellingPoint hides the tag row. Both branches call removeAllViews, so
        // tags left from an earlier item bound to this recycled view never carry over.
        if (TextUtils.isEmpty(item.sellingPoint)) {
            flexbox_layout.visibility = View.GONE
            flexbox_layout.removeAllViews()
        } else {
            flexbox_layout.visibility = View.VISIBLE
            flexbox_layout.removeAllViews()
            // Building runs later through post, so isOverWidth measures the row after the current
            // bind instead of during it.
            val task = Runnable {

                // "a,b,c" gives three tags. An empty segment, as in "a,,b", still produces a tag.
                val listJson = item.sellingPoint.split(",")

                for (i in listJson.indices) {
                    val textView = FlexUtil1.getInstance(mContext).createTextView2(i, listJson[i])
                    textView.setTextSize(11F)
                    textView.setTextColor(Color.parseColor("#FF0066FF"))
                    textView.gravity = Gravity.CENTER
                    textView.setBackgroundResource(R.drawable.bg_5467ff_r_1615)
                    flexbox_layout.addView(textView)
                    // 超出一行宽度的标签不再显示
                    if (FlexUtil1.getInstance(mContext).isOverWidth(flexbox_layout)) {
                        flexbox_layout.removeView(textView)
                        // The first tag that overflows is removed and the loop stops, so any
                        // shorter tags after it are not tried.
                        break
                    }
                }
            }
            // The view id serves as the tag key, which lets the next bind of this holder find the
            // task and cancel it with removeCallbacks.
            flexbox_layout.setTag(R.id.flexbox_layoutv1243, task)
            flexbox_layout.post(task)
        }

        // A new teacher adapter and layout manager are created on every bind, so no teacher data
        // from an earlier item is reused.
        val teacherAdapter2 = TeacherAdapter2()
        teacherAdapter2.imgCallback = ImgCallback { menu, position ->
            onItemClick.invoke(item, holder.layoutPosition, "0")
        }
        val rlv_teachers =  holder.getView(R.id.rlv_teachers) as RecyclerView
        val linearLayoutManager = LinearLayoutManager(holder.itemView.context)
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        rlv_teachers.setLayoutManager(linearLayoutManager)
        rlv_teachers.setAdapter(teacherAdapter2)

        val dataListTeacher: MutableList<GradeMenu> = ArrayList<GradeMenu>()
        // When teacher is null or empty, the new adapter gets no data and the list stays empty.
        if (!item.teacher.isNullOrEmpty()) {
            val teachers = item.teacher.split(",")
            val teacheImg = item.teacherImg.split(",")
            teachers.forEachIndexed { index, task ->
                val gradeOfMenu = GradeMenu()
                gradeOfMenu.name = task
                // Names and images are paired by index. With teacher "A,B,C" and teacherImg "x,y",
                // C gets no imgUrl.
                if (teacheImg.size > index) {
                    gradeOfMenu.imgUrl = teacheImg[index]
                }
                dataListTeacher.add(gradeOfMenu)
            }

            teacherAdapter2.clear()
            teacherAdapter2.setData(dataListTeacher)
        }

        holder.itemView.setOnClickListener {
            onItemClick.invoke(item, holder.layoutPosition, "0")
        }

        //购买人数
        holder.setText(R.id.tv_buy_num, item.buyers + "人")

        // 已拥有：免费课显示已领取，付费课显示已购买
        if (item.isown == "1" && item.chargeType == "0") {
            // Labels are checked in order of priority: owned free course, owned paid course, sold
            // out, group buy, appointment states, free, limited-time free, deposit, and last the
            // plain price.
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已领取</font>")
        } else if (item.isown == "1" && item.chargeType == "1") {
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已购买</font>")
        } else if ("1" == item.saleOut) { //已售罄
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已售罄</font>")
        } else {
            // A group-buy key wins over every appointment and free state. An assemblePrice of
            // "9.9" becomes "¥9.9 拼团", and the text from the dot onward, including the suffix, is
            // drawn at 12sp.
            if (!item.assembleKey.isNullOrEmpty()) {   //拼团
                set_price(tv_price, item.assemblePrice + " 拼团")
            } else {
                //预约
                if (item.isAppointedNet == "1" && item.isAppointment == "1") {
                    // This needs both isAppointedNet and isAppointment to be "1". If only
                    // isAppointment is "1", the next branch shows the in-progress text instead.
                    holder.setText(R.id.tv_new_price, "<font color='#222222'>已预约</font>")
                } else if (item.isAppointment == "1") {
                    holder.setText(R.id.tv_new_price, "<font color='#15D25F'>正在预约</font>")
                } else if (item.chargeType == "0") {
                    holder.setText(R.id.tv_new_price, "免费")
                } else if (item.isLimitFree == "1") {
                    holder.setText(R.id.tv_new_price, "限时免费")
                } else {
                    // A deposit offer is used only when dpKey has non-blank text. It shows dpPrice
                    // and dpSweelPrice in place of disprice.
                    if (!item.dpKey.isNullOrBlank()) { //定金
                        holder.setText(
                            R.id.tv_new_price,
                            "<font color='#FFC800'>定金${item.dpPrice}抵${item.dpSweelPrice}</font>"
                        )
                    } else {   //正常商品
                        set_price(tv_price, item.disprice.toString())
                    }
                }
            }
        }

        // element_number is 1-based, so the first card reports "1". property_id carries the lesson
        // key.
        val data = JSONObject().apply {
            put("element_name", elementName)
            put("element_number", (holder.layoutPosition + 1).toString())
            put("element_property", "商品")
            put("property_id", item.key)

        }
        holder.itemView?.let {
            SensorExposure.saExposeViewList(it, data, holder.layoutPosition)
        }
    }

    /**
     * Three size spans are applied. The "¥" at index 0 is 12sp, everything after it is 20sp, and a
     * later 12sp span covers the text from the first dot to the end. For "199.00" this gives a
     * 12sp "¥", a 20sp "199" and a 12sp ".00". The dot can never be at index 0, and without a dot
     * all digits stay at 20sp.
     */
    fun set_price(tv1: TextView, item: String) {
        val string = SpannableString("¥$item")
        val l: Int = string.indexOf(".")
        val spannableString = SpannableString(string)
        spannableString.setSpan(
            AbsoluteSizeSpan(XHUtils.sp2px(mContext, 12f)),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(XHUtils.sp2px(mContext, 20f)),
            1,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        if (l > 0) {
            spannableString.setSpan(
                AbsoluteSizeSpan(XHUtils.sp2px(mContext, 12f)),
                l,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        tv1.setText(spannableString)
    }

    private var imgcount = 0;

    init {
        // Read once when the adapter is constructed, so a later change to the stored "imgcount"
        // value is not seen by this instance.
        imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")
    }

    /**
     * After a post, setParams compares the cover height with the text column height. The column
     * height is the title, time and teacher row heights plus the teacher row's top margin, and the
     * time row's top margin counts only when that row has a height. For example, a 200px cover
     * with a 230px column anchors the teacher row 12dp below tv_time; otherwise it is aligned to
     * the cover's bottom.
     */
    private fun setParams(holder: ViewHolder) {

        val mContext = holder.itemView.context
        val img_cover = holder.getView(R.id.img_cover) as ImageView
        val tv_title = holder.getView(R.id.tv_title) as TextView
        val tv_time = holder.getView(R.id.tv_time) as TextView
        val rlv_teachers = holder.getView(R.id.rlv_teachers) as RecyclerView
        val rlv_teachers1 = holder.getView(R.id.rlv_teachers11) as LxConstraintLayout

        rlv_teachers1.setTouch(false)

        rlv_teachers1.post {
            val imgMeasuredHeight = img_cover.measuredHeight
            val titleMeasuredHeight = tv_title.getMeasuredHeight()
            val timeMeasuredHeight = tv_time.getMeasuredHeight()
            val teachersMeasuredHeight = rlv_teachers1.getMeasuredHeight()
            val timeParams = tv_time.getLayoutParams() as ConstraintLayout.LayoutParams
            val teachersParams = rlv_teachers1.getLayoutParams() as ConstraintLayout.LayoutParams
            var imgh = img_cover.height
            var h = tv_title.height + tv_time.height + rlv_teachers1.height + teachersParams.topMargin
            if (tv_time.height > 0) h += timeParams.topMargin
            mContext.runOnUiThread {
                // A width of 0, constrained from cv_cover to the parent's right edge, stretches
                // the teacher row across the remaining horizontal space.
                val layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.leftToRight = R.id.cv_cover
                // 文字部分比封面高时，老师列表排在时间下方，否则与封面底部对齐
                if (imgh < h) {
                    layoutParams.topToBottom = R.id.tv_time
                    layoutParams.topMargin = DeviceUtil.dp2px(mContext, 12f).toInt()
                } else {
                    layoutParams.bottomToBottom = R.id.cv_cover
                }
                rlv_teachers1.setLayoutParams(layoutParams)
            }
        }


    }

    /**
     * This image and the text from emptyText make up the empty state that BaseAdapter shows when
     * there are no lessons.
     */
    override fun emptyImageRes(): Int {
        return R.drawable.empty_study
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // The footer is a blank spacer 100dp tall that fills the full width.
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 100f).toInt()
        )
        return view
    }

    override fun emptyText(): String = "暂无网课"
}
