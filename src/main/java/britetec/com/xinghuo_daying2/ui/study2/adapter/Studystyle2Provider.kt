/*
 * Binds one course card in a multi-type recycler list and picks one of two layouts from the lesson
 * inside each StudystyleBean1. When the lesson's resourceList is empty, data2 fills a
 * single-course card with cover, selling points, teacher row, time and price labels. Otherwise
 * data1 fills a titled group whose nested vertical list shows the resources and routes taps to
 * activities by dataType. Every bind also reports an exposure event with the key field and the
 * 1-based row position, and registers child clicks for the owning adapter. Cover load failures
 * raise a counter stored under "imgcount".
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libbroccoli1.broccoli.Broccoli
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

import java.util.regex.Pattern

import britetec.com.xinghuo_daying2.R

class Studystyle2Provider : BaseItemProvider<StudystyleBean1, BaseViewHolder>() {
    /**
     * Snapshot of the stored cover-failure counter, taken when the provider is built; data2's
     * failure handler re-reads storage and writes back the incremented value, so the stored number
     * is what accumulates, not this snapshot.
     */
    private var imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")


    override fun layout(): Int {
        return R.layout.activity_study_style2
    }

    /**
     * Used as the element name in every exposure event; it stays empty unless a caller assigns it
     * before rows are bound.
     */
    var key = ""
    /**
     * Both arguments are force-unwrapped: a null holder throws at once, and a null data throws
     * before either variant is chosen. The layout holds both variants, and exactly one of ll11 and
     * ll22 is left visible per bind, so a recycled holder never keeps the previous row's variant.
     */
    override fun convert(holder: BaseViewHolder?, data: StudystyleBean1?, position: Int) {
        val top = holder!!.getView<ConstraintLayout>(R.id.top)
        val img_cover = holder.getView<ImageView>(R.id.img_cover)
        val tv_cover_tag = holder.getView<TextView>(R.id.tv_cover_tag)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_time = holder.getView<TextView>(R.id.tv_time)
        val tv_num = holder.getView<TextView>(R.id.tv_num)
        val rlv_teachers = holder.getView<LxConstraintLayout>(R.id.rlv_teachers11)
        val tv_buy_num = holder.getView<TextView>(R.id.tv_buy_num)
        val tv_limit = holder.getView<TextView>(R.id.tv_limit)
        val tv_new_price = holder.getView<TextView>(R.id.tv_new_price)
        val tv_old_price = holder.getView<TextView>(R.id.tv_old_price)
        val ll1 = holder.getView<ConstraintLayout>(R.id.ll11)
        val ll2 = holder.getView<ConstraintLayout>(R.id.ll22)
        data!!.getmBean().also {
            // An empty resource list means a single course: a lesson with zero resources shows
            // ll11 and goes through data2, while one with three resources shows ll22 and data1
            // lists those three.
            if (it.resourceList.size == 0) {
                ll1.visibility = View.VISIBLE
                ll2.visibility = View.GONE
                data2(it, holder, null)
            } else {
                ll2.visibility = View.VISIBLE
                ll1.visibility = View.GONE
                data1(it, holder, null)
            }

        }

        val ctl_content2 = holder.getView<LinearLayout>(R.id.ctl_content2)
        // Visibility is set both ways because the holder is reused; only the string "1" shows the
        // free-listen strip.
        if (data.getmBean().isfreeListen.equals("1")) {
            ctl_content2.visibility = View.VISIBLE
        } else {
            ctl_content2.visibility = View.GONE
        }


        var jsonObject1 = JSONObject()
        jsonObject1.put("element_name", key)//元素名称
        // layoutPosition is zero-based, so the first row reports element_number "1".
        jsonObject1.put("element_number", "${holder.layoutPosition + 1}")
        jsonObject1.put("element_property", "商品")
        jsonObject1.put("property_id", data.getmBean().key)
        SensorExposure.saExposeViewList(holder.itemView, jsonObject1, holder.layoutPosition
        )
        // These calls only register the ids; the clicks reach the adapter's item child click
        // listener rather than being handled here.
        holder.addOnClickListener(R.id.ll11)
        holder.addOnClickListener(R.id.ctl_content2)

    }

    /**
     * Records a home-recommendation click for a nested resource; any exception while building or
     * sending the event is swallowed, so the navigation that follows still runs.
     */
    private fun saRecommendClick(item: Lesson) {
        try {
            val kv = JSONObject()
            kv.put("section", "精选")
            kv.put("commodity_type", "网课")
            kv.put("commodity_id", item.key)
            kv.put("commodity_name", item.title)
            kv.put("internal_name_online_course", item.privateName)
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", kv)
        } catch (e: Exception) {
        }
    }

    fun data1(item: Lesson, holder: BaseViewHolder, broccoli: Broccoli?) {
        var adapter =
            PointAdapter2 {
                saRecommendClick(it)
                // Each target is addressed by an action string built from the app's own package
                // name plus a fixed activity suffix; a dataType other than "0", "1" or "2" is
                // tracked but opens nothing.
                when (it.dataType) {
                    "0" -> {
                        val intent =
                            Intent(
                                AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity"
                            )
                        // 课程
                        intent.putExtra("key", it.key)
                        mContext.startActivity(intent)
                    }
                    "1" -> {
                        val intent =
                            Intent(
                                AppUtils.getAppPackageName() + ".hs.act.LessonListActivity"
                            )
                        intent.putExtra("key", it.key)
                        intent.putExtra("title", it.title)
                        // 专栏
                        mContext.startActivity(intent)
                    }
                    "2" -> {
                        // 资料
                        val intent =
                            Intent(
                                AppUtils.getAppPackageName() + ".hs.act.PostActivity"
                            )
                        // Documents do not receive their key directly; PostActivity gets a
                        // relative url, so key 42 becomes "bookdetail?id=42".
                        intent.putExtra("url", "bookdetail?id=" + it.key)
                        mContext.startActivity(intent)
                    }
                }
            }
        var layoutManager: LinearLayoutManager?
        val context = holder.itemView.context
        // A new layout manager and PointAdapter2 are created on every bind, so nothing from the
        // previously bound row carries into the nested list.
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val xr11 = holder.getView<RecyclerView>(R.id.xr11)
        val tv_ckgd = holder.getView<TextView>(R.id.tv_ckgd11)
        val tvzt = holder.getView<TextView>(R.id.tvzt11)
        xr11.layoutManager = layoutManager
        xr11.adapter = adapter


        // Clearing then assigning replaces the nested list's contents with this group's resources.
        adapter.clear()
        adapter.data = item.resourceList
        tvzt.text = item.title
        // The "more" link appears only when isMore is "1". It opens the group's list with the
        // outer lesson's key and title, not a resource's.
        if (item.isMore.equals("1")) {
            tv_ckgd.visibility = View.VISIBLE
        } else {
            tv_ckgd.visibility = View.GONE
        }
        tv_ckgd.setOnClickListener {
            val intent =
                Intent(
                    AppUtils.getAppPackageName() + ".hs.act.LessonListActivity"
                )
            intent.putExtra("key", item.key)
            intent.putExtra("title", item.title)
            mContext.startActivity(intent)
        }


    }

    fun data2(item: Lesson, holder: BaseViewHolder, broccoli: Broccoli?) {
        // The listener only observes: both callbacks return false, so Glide still applies its
        // normal result or error handling to img_cover.
        Glide.with(mContext).load(item.img).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Reads the stored count again instead of trusting the field, then stores that
                // count plus one; a stored 4 becomes 5, and the field also becomes 5.
                imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount") + 1
                MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }).into(holder.getView<ImageView>(R.id.img_cover))
        // Assigning paintFlags replaces the view's flags with strike-through alone, which crosses
        // out the old price.
        holder.getView<TextView>(R.id.tv_old_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        Glide.with(holder.itemView.context).load(item.sellingPointImg)
            .into(holder.getView<ImageView>(R.id.img_hot))


        // The old price stays blank when the course is owned, has no price, or is free or in
        // appointment, because the negated condition reduces to chargeType == "0" || isAppointment
        // == "1". A paid, unowned, non-appointment course with price "99" shows "¥99". The subject
        // tag is shown when netSubjectName is non-empty and otherwise removed from the layout.
        holder.setText(R.id.tv_title, item.title)
            .setText(
                R.id.tv_old_price,
                if (item.isown == "1" || !(item.chargeType != "0" && item.isAppointment != "1") || item.price
                        .isNullOrEmpty()
                ) ""
                else "¥" + item.price
            )

            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setGone(R.id.tv_cover_tag, item.netSubjectName.length > 0)

        // Time, lesson-count and buyer labels are filled before the price chain runs.
        setText(holder, item)
        // The price label comes from the first matching branch, so order decides precedence, from
        // ownership down to the discounted price. For example, isown "1", chargeType "1" and
        // saleOut "1" shows "已购买", not "已售罄".
        if (item.isown == "1" && item.chargeType == "0") {
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>已领取</font>")
            )
        } else if (item.isown == "1" && item.chargeType == "1") {
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>已购买</font>")
            )
        } else if ("1" == item.saleOut) {
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>已售罄</font>")
            )
        } else if (!item.assembleKey.isNullOrEmpty()) {
            // A non-empty assembleKey shows the group price even when the course is also free or
            // in appointment, because those branches come later.
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<small>￥</small>${item.assemblePrice} 拼团")
            )
        } else if (item.isAppointedNet == "1" && item.isAppointment == "1") {
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>已预约</font>")
            )
        } else if (item.isAppointment == "1") {
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<font color='#15D25F'>正在预约</font>")
            )
        } else if (item.chargeType == "0") {
            holder.setText(
                R.id.tv_new_price,
                "免费"
            )
        } else if (item.isLimitFree == "1") {
            holder.setText(
                R.id.tv_new_price,
                "限时免费"
            )
        } else if (!item.dpKey.isNullOrBlank()) {
            // The deposit label shows dpPrice and the amount it offsets, dpSweelPrice, in one
            // coloured run.
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<font color='#FFC800'>定金${item.dpPrice}抵${item.dpSweelPrice}</font>")
            )
        } else {
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<small>￥</small>${item.disprice}")
            )
        }
        val ll1 = holder.getView<ConstraintLayout>(R.id.ll11)
        val rlv_p = holder.getView<LxConstraintLayout>(R.id.rlv_p11)
        rlv_p.setTouch(false)



        var top1: MutableList<String> = mutableListOf<String>()
        val sp = item.sellingPoint
        // sellingPoint is a comma-separated list, and Pattern.split drops trailing empty strings,
        // so "A,B," yields two labels. An empty or null value leaves top1 empty, and no labels are
        // added.
        if (!TextUtils.isEmpty(sp)) {
            var patterns: Pattern? = null
            //说明是正则表达式匹配
            patterns = Pattern.compile(",")
            val list =
                patterns.split(sp)
            top1 = list.toMutableList()
        }

        var ll_top_flow = holder.getView<LinearLayout>(R.id.horizontalScrollViewItemContainer)
        // The container is cleared first because a recycled holder still holds the previous row's
        // labels.
        ll_top_flow.removeAllViews()
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        lp.setMargins(0, 0, 0, 0)
        // Each selling point gets one TextView, and all of them share the same centred layout
        // params. A colour is applied only when sellingPointColor is set; otherwise the default
        // text colour stays.
        for (i in 0 until top1.size) {
            val textView = TextView(mContext)
            textView.text = top1.get(i)
            if (!item.sellingPointColor.isNullOrBlank()) {
                textView.setTextColor(Color.parseColor(item.sellingPointColor))
            }

            // Each label except the last gets the separator drawable on its right, so "A,B,C" puts
            // a separator after A and B only.
            if (i == top1.size - 1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.bg_tiku27,
                    0
                )
            }

            textView.textSize = 12f
            // The same 7dp serves as the drawable gap and the right padding, which spaces each
            // label from its separator and from the next label.
            textView.compoundDrawablePadding = DeviceUtil.dp2px(mContext, 7f).toInt()
            textView.setPadding(0, 0, DeviceUtil.dp2px(mContext, 7f).toInt(), 0)
            textView.layoutParams = lp
            ll_top_flow.addView(textView)
            ll_top_flow.invalidate()
        }





        // A fresh TeacherAdapter2 on a horizontal list is made per bind, so when teacher is empty
        // the row simply stays empty.
        var adapter1 =
            TeacherAdapter2()
        val rlv_teachers = holder.getView<RecyclerView>(R.id.rlv_teachers)

        val manager = LinearLayoutManager(holder.itemView.context)
        manager?.orientation = LinearLayoutManager.HORIZONTAL
        rlv_teachers?.layoutManager = manager
        rlv_teachers?.adapter = adapter1
        var mTeacherList = ArrayList<GradeMenu>()
        // Names and images are parallel comma lists matched by index. A name without a matching
        // image keeps GradeMenu's default imgUrl, so teachers "A,B" with images "u1" leaves B
        // without a url.
        if (!item.teacher.isNullOrEmpty()) {
            val teacherss = item.teacher.split(",")
            val teacherImg = item.teacherImg.split(",")
            teacherss.forEachIndexed { index, s ->
                val gradeMenu = GradeMenu()
                gradeMenu.name = s
                if (teacherImg.size > index) {
                    gradeMenu.imgUrl = teacherImg[index]
                }
                mTeacherList.add(gradeMenu)
            }
            adapter1.clear()
            adapter1.data = mTeacherList
        }
        setParams(holder)
    }

    private fun setParams(holder: BaseViewHolder) {
        val context = holder.itemView.context

        val img_cover = holder.getView<ImageView>(R.id.img_cover)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_time = holder.getView<TextView>(R.id.tv_time)
        val rlv_teachers = holder.getView<RecyclerView>(R.id.rlv_teachers)
    }

    /**
     * First shows all three time views, which undoes a recycled holder's hidden state before the
     * data type hides them again. It then fills the buyer and limit labels.
     */
    private fun setText(
        holder: BaseViewHolder,
        item: Lesson
    ) {
        holder.setVisible(R.id.tv_time, true).setVisible(R.id.v_line, true).setVisible(R.id.tv_num, true)
        // Documents (dataType "2") show no time or lesson count. Without liveTime, the period goes
        // in tv_time and the divider and tv_num are cleared. With liveTime "19:00" and period 12,
        // tv_time shows "19:00" and tv_num shows "12课时".
        if (item.dataType == "2") {
            holder.setVisible(R.id.tv_time, false)
                .setVisible(R.id.v_line, false)
                .setVisible(R.id.tv_num, false)
        } else if (item.liveTime.isNullOrEmpty()) {
            holder.setText(R.id.tv_time, "${item.period}课时")
                .setVisible(R.id.v_line, false)
                .setText(R.id.tv_num, "")
        } else {
            holder.setText(R.id.tv_time, "${item.liveTime}")
                .setText(R.id.tv_num, "${item.period}课时")
        }
        // Owned courses and courses not in appointment show the purchase count. An unowned course
        // in appointment instead shows its sale start time, with the background removed.
        if (item.isown == "1" || item.isAppointment != "1") {
            // The limit label appears only when limitBuyers holds a number above zero: "0" or
            // empty hides it, and "3" shows "限购3".
            if (item.limitBuyers.isNullOrEmpty() || item.limitBuyers.toInt() <= 0) {
                holder.setText(R.id.tv_buy_num, "已购${item.buyers}")
                    .setBackgroundRes(
                        R.id.tv_buy_num,
                        R.drawable.shape_10_ffe7dd
                    )
                    .setVisible(R.id.v_line_b, true)
                    .setVisible(R.id.tv_limit, false)
            } else {
                holder.setText(R.id.tv_buy_num, "已购${item.buyers}")
                    .setBackgroundRes(
                        R.id.tv_buy_num,
                        R.drawable.shape_10_ffe7dd
                    )
                    .setVisible(R.id.v_line_b, true)
                    .setVisible(R.id.tv_limit, true)
                    .setText(R.id.tv_limit, "限购${item.limitBuyers}")
            }
        } else {
            holder.setText(
                R.id.tv_buy_num,
                Html.fromHtml("<font color='#AFB3BF'>将于</font><font color='#15D25F'>${item.upStartTime}</font><font color='#AFB3BF'>开售</font>")
            ).setBackgroundRes(R.id.tv_buy_num, 0)
                .setVisible(R.id.v_line_b, false)
                .setVisible(R.id.tv_limit, false)
        }
    }


    /**
     * The multi-type adapter uses this value to pick this provider, and its layout, for a row.
     */
    override fun viewType(): Int {
        return 200
    }
}
