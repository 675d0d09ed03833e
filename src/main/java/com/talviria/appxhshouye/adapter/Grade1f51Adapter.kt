/*
 * Binds each Lesson to a course card in a BaseQuickAdapter list and reports that card's exposure
 * through SensorExposure once it is filled. convert hands each row to data2. data2 loads the
 * images with Glide, turns the comma-separated sellingPoint string into a row of TextViews, and
 * fills a nested horizontal TeacherAdapter2. It also wires click listeners that forward to
 * onItemClick with a votype of 0 or 1. setText chooses the time, buyer-count and price labels from
 * the Lesson's string flags, and Glide load failures are counted in the MMKV value "imgcount".
 */
package com.talviria.appxhshouye.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.example.appxhindex1.R
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libbroccoli1.broccoli.Broccoli
import com.pelvivel.libutils.data.MmkvUtils

import org.json.JSONObject

import java.util.Arrays

/**
 * onItemClick receives the lesson, the holder's layout position at click time and a votype: 1 from
 * the free-listen area, 0 from every other clickable part of the card.
 */
class Grade1f51Adapter(
    var onItemClick:
        (item: Lesson, pos: Int, votype: Int) -> Unit) :
    BaseQuickAdapter<Lesson, BaseViewHolder>(R.layout.layout_home_class_item2) {

    /**
     * Sent as element_name in every exposure payload, so it should be set before rows bind;
     * otherwise it stays empty.
     */
    var key = ""
    /**
     * Read once when the adapter is built; onLoadFailed later overwrites it with the persisted
     * count plus one.
     */
    private var imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")
    /**
     * element_number is 1-based, so the row at layoutPosition 0 reports "1"; property_id carries
     * item.key.
     */
    override fun convert(holder: BaseViewHolder, item: Lesson) {
        data2(item, holder = holder, null)
        var jsonObject = JSONObject()
        jsonObject.put("element_name", key)
        jsonObject.put("element_number", (holder.layoutPosition + 1).toString())
        jsonObject.put("element_property", "商品")
        jsonObject.put("property_id", item.key)
        SensorExposure.saExposeViewList(holder.itemView, jsonObject, holder.layoutPosition)
    }

    fun data2(item: Lesson, holder: BaseViewHolder, broccoli: Broccoli?) {
        // The !! throws if the adapter has no context yet, so binding assumes the adapter is
        // attached.
        mContext!!.let {
            Glide.with(it).load(item.img)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The count is re-read from storage rather than taken from the field, so a
                        // stored 3 becomes 4 and is written back. Returning false leaves failure
                        // handling to Glide.
                        imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount") + 1
                        MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        // Returning false lets Glide put the drawable into img_cover itself.
                        return false
                    }


                })
                .into(holder.getView<ImageView>(R.id.img_cover))
        }



        // Assigning rather than OR-ing replaces any other paint flags with strike-through only.
        holder.getView<TextView>(R.id.tv_old_price).paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG

        Glide.with(holder.itemView.context).load(item.sellingPointImg)
            .into(holder.getView<ImageView>(R.id.img_hot))
        // The old price is blank when the lesson is owned, free (chargeType "0") or open for
        // appointment, or when price is empty; otherwise price "99" shows as "¥99".
        holder.setText(R.id.tv_title, item.title)
            .setText(
                R.id.tv_old_price,
                if (item.isown == "1" || item.chargeType == "0" || item.isAppointment == "1") "" else if (
                        item.price.isNullOrEmpty()
                ) "" else "¥${item.price}"
            )
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setGone(R.id.tv_cover_tag, item.netSubjectName.isNotEmpty())
        setText(holder, item)
            val llcon = holder.getView<ConstraintLayout>(R.id.ll11)
            val hqtv = holder.getView<LxConstraintLayout>(R.id.rlv_p11)
            hqtv.setTouch(false)
            var mData: MutableList<String> = arrayListOf()
            var str = item.sellingPoint// 接口拿到的数据使用的名字 str
            if (!TextUtils.isEmpty(str)) {
                // Only trailing empty pieces are dropped: "a,b," gives [a, b], while "a,,b" keeps
                // an empty middle entry, which becomes a blank TextView.
                mData = Arrays.asList(*str.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray())
            }
            val horizontalScrollViewItemContainer =
                holder.getView<LinearLayout>(R.id.horizontalScrollViewItemContainer)

        // One LayoutParams instance is shared by every selling-point TextView added below.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        layoutParams.setMargins(0, 0, 0, 0);
        // One TextView per selling point, separated by a divider drawable
        if (mData.size > 0) {
            // Recycled holders still hold the previous lesson's chips, so the container is emptied
            // before new ones are added.
            horizontalScrollViewItemContainer.removeAllViews()
            for (i in mData.indices) {
                val textView = TextView(mContext)
                textView.text = mData[i]
                if (!item.sellingPointColor.isNullOrBlank()) {
                    // Only blank values are skipped; any other value must be a colour string that
                    // Color.parseColor accepts.
                    textView.setTextColor(Color.parseColor(item.sellingPointColor))
                }
                // Only the last item has no divider drawable, so three selling points get two
                // dividers, each between neighbours.
                if (i == mData.size - 1) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.bg_tiku27, 0
                    )
                }
                // A 7dp gap sits between each text and its divider, and 7dp of right padding
                // follows before the next item.
                textView.compoundDrawablePadding =
                    DeviceUtil.dp2px(mContext, 7f).toInt()
                textView.setPadding(
                    0,
                    0,
                    DeviceUtil.dp2px(mContext, 7f).toInt(),
                    0
                )
                textView.layoutParams = layoutParams
                horizontalScrollViewItemContainer.addView(textView)
                horizontalScrollViewItemContainer.invalidate()
            }
        } else {
            // Without selling points the row is emptied so stale chips from a recycled holder do
            // not show.
            horizontalScrollViewItemContainer.removeAllViews()
        }
        val lls = holder.getView<LinearLayout>(R.id.ctl_content2)
        // Only the exact string "1" shows the free-listen area, whose click sends votype 1.
        if (item.isfreeListen.equals("1")) {
            lls.visibility = View.VISIBLE
        } else {
            lls.visibility = View.GONE
        }

        // A new nested adapter is made on every bind. A tap on a teacher image reports the whole
        // lesson with votype 0; the callback's own arguments are ignored.
        val adapter = TeacherAdapter2()
        adapter.imgCallback = ImgCallback { item22, pos ->
            onItemClick.invoke(item, holder.layoutPosition, 0)
        }
        holder.getView<RecyclerView>(R.id.rlv_teachers)
            .let { recycler ->
                var manager = LinearLayoutManager(holder.itemView.context)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                recycler.layoutManager = manager
                recycler.adapter = adapter
            }
        var list = mutableListOf<GradeMenu>()
        // Names and images are paired by index, so teacher "A,B" with teacherImg "x" gives A the
        // image x and leaves B without an imgUrl.
        if (item.teacher != null && item.teacher.length != 0) {
            var teacher = item.teacher.split(",")

            val teacherImg = item.teacherImg.split(",")
            var index = 0
            teacher?.forEach { item ->
                val m = GradeMenu()
                m.name = item
                if (teacherImg.size > index) {
                    m.imgUrl = teacherImg[index]
                }
                index += 1
                list.add(m)
            }
            adapter.clear()
            adapter.setData(list)
        }
        val mu: ConstraintLayout = holder.getView(R.id.top)
        val lay: ConstraintLayout = holder.getView(R.id.ctl_content)
        // holder.layoutPosition is read when the click happens, not at bind time, so the position
        // stays current after rows move.
        lls.setOnClickListener {
            onItemClick(item, holder.layoutPosition, 1)
        }
        mu.setOnClickListener {
            onItemClick(item, holder.layoutPosition, 0)
        }
        lay.setOnClickListener {
            onItemClick(item, holder.layoutPosition, 0)
        }
    }

    /**
     * The three time views are made visible first because a recycled holder may still have them
     * hidden from a lesson with dataType "2".
     */
    private fun setText(holder: BaseViewHolder, item: Lesson) {
        holder.setVisible(R.id.tv_time, true)
            .setVisible(R.id.v_line, true).setVisible(R.id.tv_num, true)
        if ("2" == item.dataType) {
            holder.setVisible(R.id.tv_time, false)
                .setVisible(R.id.v_line, false).setVisible(R.id.tv_num, false)
        } else {
            // Without liveTime the period goes into tv_time, the divider is hidden and tv_num is
            // blanked; for example, period 12 shows "12课时".
            if (item.liveTime == null || item.liveTime.length == 0) {
                holder.setText(R.id.tv_time, "${item.period}课时")
                    .setVisible(R.id.v_line, false).setText(R.id.tv_num, "")
            } else {
                holder.setText(R.id.tv_time, item.liveTime).setText(
                    R.id.tv_num, "${item.period}课时"
                )
            }
        }
        // For lessons that are not owned but open for appointment, upStartTime shows in green
        // between grey text; the background, the divider and the limit label are removed.
        if (item.isown != "1" && item.isAppointment == "1") {
            holder.setText(
                R.id.tv_buy_num,
                Html.fromHtml("<font color='#AFB3BF'>将于</font><font color='#15D25F'>" + item.upStartTime + "</font><font color='#AFB3BF'>开售</font>")
            )
                .setBackgroundRes(R.id.tv_buy_num, 0)
                .setVisible(R.id.v_line_b, false).setVisible(R.id.tv_limit, false)
        } else {
            // toInt throws on non-numeric text, so a non-empty limitBuyers must be an integer. "5"
            // shows the limit label "限购5", while "0" falls to the branch without a limit.
            if (item.limitBuyers != null && item.limitBuyers.length != 0 && item.limitBuyers.toInt() > 0) {
                holder.setText(R.id.tv_buy_num, "已购${item.buyers}").setBackgroundRes(
                    R.id.tv_buy_num, R.drawable.shape_10_ffe7dd
                )
                    .setVisible(R.id.v_line_b, true)
                    .setVisible(R.id.tv_limit, true)
                    .setText(R.id.tv_limit, "限购${item.limitBuyers}")

            } else {
                holder.setText(R.id.tv_buy_num, "已购${item.buyers}").setBackgroundRes(
                    R.id.tv_buy_num,
                    R.drawable.shape_10_ffe7dd
                )
                    .setVisible(R.id.v_line_b, true)
                    .setVisible(R.id.tv_limit, false)
            }

        }
        // The price label takes the first matching case: owned and free, owned and paid, sold out,
        // no group key, then group price. An owned lesson that is also sold out therefore shows
        // the owned label.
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
        } else if (item.assembleKey == null || item.assembleKey.length == 0) {
            // Without a group key the order is: appointed, in appointment, free, limited-time
            // free, deposit, then the discounted price behind a small currency sign.
            if (item.isAppointedNet == "1" && item.isAppointment == "1") {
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
                holder.setText(R.id.tv_new_price, "免费")

            } else if (item.isLimitFree == "1") {
                holder.setText(R.id.tv_new_price, "限时免费")

            } else if (item.dpKey != null && item.dpKey.isNotBlank() == true) {
                // The deposit text joins dpPrice and dpSweelPrice into one yellow line.
                holder.setText(
                    R.id.tv_new_price,
                    Html.fromHtml(
                        "<font color='#FFC800'>定金" +
                                item.dpPrice + "抵" +
                                item.dpSweelPrice +
                                "</font>"
                    )
                )
            } else {
                holder.setText(
                    R.id.tv_new_price,
                    Html.fromHtml("<small>￥</small>" + item.disprice)
                )

            }
        } else {
            // When assembleKey is set, assemblePrice is shown with the group-buy suffix, whatever
            // the other price flags below the sold-out check say.
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<small>￥</small>" + item.assemblePrice + " 拼团")
            )
        }
    }
}
