/*
 * Binds each Lesson row into a home list card: it loads the cover and selling-point images, fills
 * the title, price, tag, schedule and purchase-state text, builds selling-point labels and a
 * horizontal teacher list, and wires click callbacks. convert delegates all view binding to data2,
 * then registers exposure tracking for the row. setText chooses the schedule, buyer-count and
 * price labels from the lesson's string flags. onItemClick receives the lesson, its layout
 * position and an action code: 1 for the free-listen area, 0 for the card, header or a teacher
 * image. imgcount is a counter shared through MmkvUtils and raised on each failed cover load.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.adapters

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.libbroccoli.broccoli.Broccoli
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.ui.main.adapter.TeacherAdapter2
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.LxConstraintLayout
import britetec.com.xinghuo_daying.utlis.SensorExposure

class Grade1f1Adapter(var onItemClick:(Lesson,Int,Int)->Unit) : BaseQuickAdapter<Lesson, BaseViewHolder>(R.layout.layout_home_class_item2) {
    /**
     * Read once when the adapter is built; each failed cover load increments it and writes it
     * back, so the stored count keeps growing across adapter instances.
     */
    private var imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")
    /**
     * Sent as element_name in every row's exposure data; it stays empty until assigned.
     */
    var key:String=""
    override fun convert(holder: BaseViewHolder, item: Lesson) {
        data2(item,holder,null)
        val info = JSONObject()
        info.put("element_name", key)
        // layoutPosition is 0-based, so the third row reports "3".
        info.put("element_number", (holder.layoutPosition + 1).toString())
        info.put("element_property", "商品")
        info.put("property_id", item.key)
        // The exposure helper gets the item view, the info object and the 0-based position.
        SensorExposure.saExposeViewList(holder.itemView, info, holder.layoutPosition)
    }


    /**处理item数据*/
    fun data2(item: Lesson, holder: BaseViewHolder,broccoli:Broccoli?) {
        // Both listener callbacks return false, so Glide still applies the result or error
        // handling to the target itself.
        Glide.with(mContext)
            .load(item.img)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // Increment and persist happen on each failure, not in batches.
                    imgcount++
                    MmkvUtils.getInstance().set_xiancheng("imgcount",imgcount)
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
            .into(holder.getView(R.id.coverImage) as ImageView)


        (holder.getView<View>(R.id.tv_old_price) as TextView).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG //中划线

        // Loaded with the item view's context rather than mContext.
        Glide.with(holder.itemView.context)
            .load(item.sellingPointImg)
            .into(holder.getView(R.id.img_hot) as ImageView)


        // The old price appears only when the lesson is not owned, not free and not an
        // appointment, e.g. isown "0", chargeType "1", appointment "0", price "99" gives "¥99";
        // every other case clears it.
        holder
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_old_price,
                if (item.isown != "1"
                    && item.chargeType != "0"
                    && item.isAppointment() != "1") //不是已购买；不是免费；不是预约
                {
                    if (item.price.isNullOrEmpty()) {
                        ""
                    } else {
                        "¥" + item.price
                    }
                } else {
                    ""
                }
            )
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setGone(R.id.tv_cover_tag, item.netSubjectName.isNotEmpty())

        setText(holder, item)

        val rl_title = holder.getView<ConstraintLayout>(R.id.ll11)
        val rlv_p = holder.getView<LxConstraintLayout>(R.id.rlv_p11)
        rlv_p.setTouch(false)

        // Splits on commas and drops trailing empties, so "A,B," becomes ["A","B"] while "A,,B"
        // keeps the middle empty label; a null or empty value gives an empty list.
        val labels = if (!item.sellingPoint.isNullOrEmpty()) item.sellingPoint?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }
        else arrayListOf()
        val horizontalScrollViewItemContainer = holder.getView<LinearLayout>(R.id.horizontalScrollViewItemContainer)
        // A single LayoutParams object is shared by every label view added below.
        val margin_0dp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        margin_0dp.gravity = Gravity.CENTER
        margin_0dp.setMargins(0, 0, 0, 0) //4个参数按顺序分别是左上右下
        if (labels!!.size> 0) {
            // Clearing first matters because a recycled holder still holds the previous row's
            // labels.
            horizontalScrollViewItemContainer.removeAllViews()
            for (i in labels.indices) {
                val tv = TextView(mContext)
                tv.text = labels[i]
                if (!item.sellingPointColor.isNullOrBlank())
                    // sellingPointColor must be a string Color.parseColor accepts, or the call
                    // throws.
                    tv.setTextColor(Color.parseColor(item.sellingPointColor))
                // Every label but the last gets the separator drawable on its right, so three
                // labels show two separators.
                if (i == labels.size - 1) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                }
                // Both the drawable gap and the right padding are 7dp, converted to pixels for
                // this device.
                tv.compoundDrawablePadding = DeviceUtil.dp2px(mContext, 7f).toInt()
                tv.setPadding(0, 0, DeviceUtil.dp2px(mContext, 7f).toInt(), 0)
                tv.layoutParams = margin_0dp
                horizontalScrollViewItemContainer.addView(tv)
                horizontalScrollViewItemContainer.invalidate()
            }
        }else{
            // No labels means the container is emptied, again so recycled rows lose old labels.
            horizontalScrollViewItemContainer.removeAllViews()
        }

        val clTasteListen = holder.getView<LinearLayout>(R.id.ctl_content2)
        // Only the exact string "1" shows the free-listen area.
        if (item.isfreeListen.equals("1")) {
            clTasteListen.visibility = View.VISIBLE
        } else {
            clTasteListen.visibility = View.GONE
        }

        // A new teacher adapter and layout manager are created on every bind.
        val teacherAdapter = TeacherAdapter2()
        // A teacher image tap reports action 0, the same as tapping the card.
        teacherAdapter.setImgCallback { view, pos ->
            onItemClick(item,holder.layoutPosition,0)
        }
        val rlv_teachers = holder.getView<RecyclerView>(R.id.rlv_teachers)
        val layoutManager = LinearLayoutManager(holder.itemView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rlv_teachers.layoutManager=layoutManager
        rlv_teachers.adapter = teacherAdapter
        val list: MutableList<GradeMenu> = mutableListOf()
        // With no teacher string, the new adapter is left without data.
        if (!item.teacher.isNullOrEmpty()) {
            val teacherList = item.teacher?.split(",")
            // Names and images pair by index: teacher "A,B" with teacherImg "x" gives A image x
            // and B no imgUrl; extra images are ignored.
            val teacherImgList = item.teacherImg.split(",")
            teacherList?.forEachIndexed { index, s ->
                val teacherBean = GradeMenu()
                teacherBean.name = s
                if (teacherImgList.size > index) {
                    teacherBean.imgUrl = teacherImgList[index]
                }
                list.add(teacherBean)
            }
            teacherAdapter.clear()
            teacherAdapter.setData(list)
        }
        val topRoot = holder.getView<ConstraintLayout>(R.id.top)
        val rl_root = holder.getView<ConstraintLayout>(R.id.ctl_content)
        // Each listener reads holder.layoutPosition at click time, not at bind time.
        clTasteListen.setOnClickListener {
            onItemClick(item,holder.layoutPosition,1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        topRoot.setOnClickListener {
            onItemClick(item,holder.layoutPosition,0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        rl_root.setOnClickListener {
            onItemClick(item,holder.layoutPosition,0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    private fun setText(helper: BaseViewHolder, bean: Lesson) {
        // dataType "2" hides all three schedule views.
        if ("2" == bean.dataType) {
            helper.setVisible(R.id.tv_shangke_time, false).setVisible(R.id.tv_liveTimeTxt, false).setVisible(R.id.tv_lessons_num, false)
        } else {
            helper.setVisible(R.id.tv_shangke_time, true).setVisible(R.id.tv_lessons_num, true)
            // Without liveTime, the period count goes in tv_shangke_time and tv_lessons_num is
            // blanked, e.g. period "12" shows "12课时"; with liveTime, the time takes that slot and
            // the count moves to tv_lessons_num.
            if (bean.liveTime.isNullOrEmpty()) {
                helper.setText(R.id.tv_shangke_time, bean.period + "课时").setVisible(R.id.tv_liveTimeTxt, false)
                    .setText(R.id.tv_lessons_num, "")
            } else {
                helper.setText(R.id.tv_shangke_time, bean.liveTime).setVisible(R.id.tv_liveTimeTxt, true)
                    .setText(R.id.tv_lessons_num, bean.period + "课时")
            }
        }
        // An unowned appointment shows the start-time text instead of the buyer count, removes its
        // background and hides the divider and limit views.
        if (bean.isown != "1" && bean.isAppointment() == "1") {
            helper.setText(R.id.tv_buy_num, Html.fromHtml("<font color='#AFB3BF'>将于</font><font color='#15D25F'>" + bean.upStartTime + "</font><font color='#AFB3BF'>开售</font>"))
            helper.setBackgroundRes(R.id.tv_buy_num, 0)
            helper.setVisible(R.id.v_line_b, false)
            helper.setVisible(R.id.tv_limit_buy, false)
        } else {
            // A non-empty limitBuyers must parse as an integer; "50" shows the limit label with
            // 50, while "0" falls to the plain buyer-count branch.
            if (!bean.limitBuyers.isNullOrEmpty()&&bean.limitBuyers.toInt() > 0) {
                helper.setText(R.id.tv_buy_num, "已购" + bean.buyers)
                helper.setBackgroundRes(R.id.tv_buy_num, R.drawable.shape_10_ffe7dd)
                helper.setVisible(R.id.v_line_b, true)
                helper.setVisible(R.id.tv_limit_buy, true)
                helper.setText(R.id.tv_limit_buy, "限购" + bean.limitBuyers)
            } else {
                helper.setText(R.id.tv_buy_num, "已购" + bean.buyers)
                helper.setBackgroundRes(R.id.tv_buy_num, R.drawable.shape_10_ffe7dd)
                helper.setVisible(R.id.v_line_b, true)
                helper.setVisible(R.id.tv_limit_buy, false)
            }
        }

        // The first matching branch wins, in this order: owned free, owned paid, sold out, group
        // buy, appointed, appointment, free, limited-time free, deposit, discounted price; so an
        // owned lesson with an assembleKey still shows the owned text.
        if (bean.isown == "1" && bean.chargeType == "0") {
            helper.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已领取</font>"))
        } else if (bean.isown == "1" && bean.chargeType == "1") {
            helper.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已购买</font>"))
        } else if ("1" == bean.saleOut) {
            helper.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已售罄</font>"))
        } else if (!bean.assembleKey.isNullOrEmpty()) {
            //可拼团
            helper.setText(R.id.tv_new_price, Html.fromHtml("<small>￥</small>" + bean.assemblePrice + " 拼团"))
        } else if (bean.isAppointedNet() == "1" && bean.isAppointment() == "1") {
            helper.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已预约</font>"))
        } else if (bean.isAppointment() == "1") {
            helper.setText(R.id.tv_new_price, Html.fromHtml("<font color='#15D25F'>正在预约</font>"))
        } else if (bean.chargeType == "0") {
            helper.setText(R.id.tv_new_price, "免费")
        } else if (bean.isLimitFree() == "1") {
            helper.setText(R.id.tv_new_price, "限时免费")
        } else if (!bean.dpKey.isNullOrBlank()) {
            //有定金
            helper.setText(R.id.tv_new_price, Html.fromHtml("<font color='#FFC800'>定金" + bean.dpPrice + "抵" + bean.dpSweelPrice + "</font>"))
        } else {
            // Fallback shows disprice after a small currency sign.
            helper.setText(R.id.tv_new_price, Html.fromHtml("<small>￥</small>" + bean.disprice))
        }
    }
}
