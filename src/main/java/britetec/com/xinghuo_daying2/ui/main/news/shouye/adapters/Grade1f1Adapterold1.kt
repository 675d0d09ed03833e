/*
 * Binds each Lesson row of a course list to its views. Each row gets a cover image loaded with
 * Glide, price and buyer labels, a horizontal strip of selling points and a horizontal strip of
 * teachers. convert fills the views, delegates the time, buyer and price labels to setText, and
 * finally calls setParams. setParams waits for layout, then re-anchors the teacher strip depending
 * on whether the text column is taller than the cover. Row taps and teacher-image taps both report
 * the lesson and its adapter position through onItemClick.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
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
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.libutils.data.MmkvUtils

import org.jetbrains.anko.runOnUiThread

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.main.adapter.PointAdapter
import britetec.com.xinghuo_daying2.ui.main.adapter.ImgCallback
import britetec.com.xinghuo_daying2.ui.main.adapter.TeacherAdapter1

/**
 * onItemClick receives the bound Lesson and holder.layoutPosition, whether the tap came from the
 * row itself or from a teacher image.
 */
class Grade1f1Adapterold1(var onItemClick: (Lesson, Int) -> Unit) :
    BaseQuickAdapter<Lesson, BaseViewHolder>(R.layout.layout_home_class_item) {

    /**
     * Seeded from the persisted value when the adapter is built; onLoadFailed re-reads the stored
     * number before adding one, so the stored value is the running total and this field only
     * mirrors it.
     */
    private var imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")

    /**
     * Runs for every bind of a recycled holder, so each visibility or text this method and setText
     * change has to be set again on the next bind, or the previous row's state shows through.
     */
    override fun convert(holder: BaseViewHolder, item: Lesson) {
        val top = holder.getView<ConstraintLayout>(R.id.top)
        val imgCover = holder.getView<ImageView>(R.id.img_cover)
        val tvCoverTag = holder.getView<TextView>(R.id.tv_cover_tag)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvNum = holder.getView<TextView>(R.id.tv_num)
        val rlvTeachers11 = holder.getView<LxConstraintLayout>(R.id.rlv_teachers11)
        val tvBuyNum = holder.getView<TextView>(R.id.tv_buy_num)
        val tvLimit = holder.getView<TextView>(R.id.tv_limit)
        val tvNewPrice = holder.getView<TextView>(R.id.tv_new_price)
        val tvOldPrice = holder.getView<TextView>(R.id.tv_old_price)
        val ll123 = holder.getView<LinearLayout>(R.id.ll123)
        val ll124 = holder.getView<LinearLayout>(R.id.ll124)
        val tvOldPrice2 = holder.getView<TextView>(R.id.tv_old_price2)


        // Nothing below runs for these rows, so the row is hidden and its click cleared rather than
        // showing whatever the previous bind set.
        if (item.key.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.visibility = View.INVISIBLE
            return
        }

        if (data.isEmpty()) {
            return
        }
        // ll123 holds the normal price line and ll124 the points price line; setText switches to
        // ll124 only when integralPoint is set, so both are reset here first.
        ll124.visibility = View.GONE
        ll123.visibility = View.VISIBLE
        // Undoes the INVISIBLE state left by an empty-key row that used this holder earlier.
        holder.itemView.visibility = View.VISIBLE
        Glide.with(mContext).load(item.img).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // count failed cover loads and persist the total
                imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount") + 1
                MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                // Returning false leaves failure handling to Glide, which still notifies the
                // target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide put the drawable into imgCover as usual.
                return false
            }


        }).into(imgCover)

        // Assigning the flags replaces the view's paint flags with strike-through only.
        tvOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        Glide.with(holder.itemView.context).load(item.sellingPointImg)
            .into(holder.getView<ImageView>(R.id.img_hot))

        // The old price stays empty when the lesson is owned, free (chargeType "0") or in
        // appointment; otherwise a non-empty price gets a yen sign, so price "99" shows "¥99".
        holder.setText(R.id.tv_title, item.title)
            .setText(
                R.id.tv_old_price,
                if (item.isown == "1" || item.chargeType == "0" || item.isAppointment == "1") {
                    ""
                } else {
                    if (!item.price.isNullOrEmpty()) {
                        "¥" + item.price
                    } else {
                        ""
                    }
                }
            )
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setVisible(R.id.tv_cover_tag, item.netSubjectName.isNotEmpty())


        // Runs after the title and old price are set, and may hide ll123 again in favour of ll124
        // when a points price exists.
        setText(holder, item)

        // A fresh PointAdapter is made on every bind. The selling points are split on commas, so
        // "a,b" gives two entries, and an empty string still gives one empty entry.
        val pointAdapter = PointAdapter(item.sellingPointColor)

        val pointLayoutManager = LinearLayoutManager(holder.itemView.context)
        pointLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val rlvP = holder.getView<RecyclerView>(R.id.rlv_p)
        holder.getView<LxConstraintLayout>(R.id.rlv_p11).setTouch(false)
        rlvP.layoutManager = pointLayoutManager
        rlvP.adapter = pointAdapter
        pointAdapter.clear()
        pointAdapter.setData(item.sellingPoint.split(","))


        val teacherAdapter = TeacherAdapter1()
        // A tap on a teacher image acts like a tap on the row; the teacher's own clickItem and
        // position are ignored.
        teacherAdapter.imgCallback = ImgCallback { clickItem, position ->
            onItemClick(item, holder.layoutPosition)
        }

        val rlvTeachers = holder.getView<RecyclerView>(R.id.rlv_teachers)
        val teacherLayoutManager = LinearLayoutManager(holder.itemView.context)
        teacherLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rlvTeachers.layoutManager = teacherLayoutManager
        rlvTeachers.adapter = teacherAdapter
        val grades = ArrayList<GradeMenu>()
        // Names and images are paired by index. For teacher "A,B" with teacherImg "x", A gets "x"
        // and B keeps GradeMenu's default imgUrl. With no teacher the new adapter gets no data.
        if (!item.teacher.isNullOrEmpty()) {
            val split = item.teacher.split(",")
            val split1 = item.teacherImg.split(",")
            for ((i, s) in split.withIndex()) {
                val menu1 = GradeMenu()
                menu1.name = s
                if (split1.size > i) {
                    menu1.imgUrl = split1[i]
                }
                grades.add(menu1)
            }
            teacherAdapter.clear()
            teacherAdapter.setData(grades)
        }



        // layoutPosition is read when the click happens, so it reflects any moves made after this
        // bind.
        holder.itemView.setOnClickListener {
            onItemClick(item, holder.layoutPosition)
        }

        setParams(holder)


    }

    /**
     * Decides where the teacher strip sits, using sizes that only exist after layout, so all the
     * work is posted to rlvTeachers11.
     */
    private fun setParams(holder: BaseViewHolder) {
        val context = holder.itemView.context
        val imgCover = holder.getView<ImageView>(R.id.img_cover)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val rlvTeachers = holder.getView<RecyclerView>(R.id.rlv_teachers)
        val rlvTeachers11 = holder.getView<LxConstraintLayout>(R.id.rlv_teachers11)
        rlvTeachers11.setTouch(false)
        // The posted block runs after a layout pass, when height and measuredHeight hold real
        // values.
        rlvTeachers11.post {

            val imgHeight = imgCover.measuredHeight
            val titleHeight = tvTitle.measuredHeight
            val tvTimeHeight = tvTime.measuredHeight
            val rlvTeachersHeight = rlvTeachers11.measuredHeight

            val timeLay = tvTime.layoutParams as LayoutParams
            val teacherLay = rlvTeachers11.layoutParams as LayoutParams
            val headH = imgCover.height
            // footH sums the title, time and teacher strip plus the strip's top margin. The time
            // margin is added only when the time text has height, since a hidden time view
            // contributes nothing. Example: title 40, time 20 with margin 8, strip 30 with margin
            // 12 gives 110; a 90 px cover is shorter, so the strip goes under tv_time.
            var footH = tvTitle.height + tvTime.height + rlvTeachers11.height + teacherLay.topMargin
            if (tvTime.height > 0) {
                footH += timeLay.topMargin
            }

            // if the text column is taller than the cover, place the teachers below the time text,
            // otherwise align them to the bottom of the cover
            context.runOnUiThread {
                // Fresh params, so a topToBottom or bottomToBottom from an earlier bind cannot
                // carry over. Width 0 with left and right constraints stretches the strip from the
                // cover to the parent's end.
                val lay: LayoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                lay.rightToRight = LayoutParams.PARENT_ID
                lay.leftToRight = R.id.cv_cover

                if (headH < footH) {
                    lay.topToBottom = R.id.tv_time
                    lay.topMargin = DeviceUtil.dp2px(context, 12f).toInt()
                } else {
                    lay.bottomToBottom = R.id.cv_cover
                }

                rlvTeachers11.layoutParams = lay
            }
        }
    }

    /**
     * Fills three independent groups: time and lesson count, buyer line, then price label, with a
     * points price overriding the price row at the end.
     */
    private fun setText(holder: BaseViewHolder, item: Lesson) {
        // dataType "2" hides the time, its divider and the count entirely.
        if ("2" == item.dataType) {
            holder.setVisible(R.id.tv_time, false)
                .setVisible(R.id.v_line, false)
                .setVisible(R.id.tv_num, false)
        } else {
            // Without liveTime, the period moves into the time slot, e.g. period "12" becomes
            // "12课时". tv_num only has its text cleared, not its visibility.
            if (item.liveTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_time, item.period + "课时")
                    .setVisible(R.id.tv_time, true)
                    .setVisible(R.id.v_line, false)
                    .setText(R.id.tv_num, "")


            } else {
                holder.setText(R.id.tv_time, item.liveTime)
                    .setText(R.id.tv_num, item.period + "课时")
                    .setVisible(R.id.tv_time, true)
                    .setVisible(R.id.v_line, true)
                    .setVisible(R.id.tv_num, true)
            }
        }

        // Not-owned lessons in appointment show the sale start time instead of buyers. A positive
        // limitBuyers adds the limit text and its divider. Otherwise only the bought count shows.
        if (item.isown != "1" && item.isAppointment == "1") {
            holder.setText(R.id.tv_buy_num, Html.fromHtml("将于<font color='#15D25F'>" + item.upStartTime + "</font>开售"))
                .setVisible(R.id.v_line_b, false)
                .setText(R.id.tv_limit, "")
        } else if (!item.limitBuyers.isNullOrEmpty() && item.limitBuyers.toInt() > 0) {
            holder.setText(R.id.tv_buy_num, "已购" + item.buyers)
                .setVisible(R.id.v_line_b, true)
                .setText(R.id.tv_limit, "限购" + item.limitBuyers)
        } else {
            holder.setText(R.id.tv_buy_num, "已购" + item.buyers)
                .setVisible(R.id.v_line_b, false)
                .setText(R.id.tv_limit, "")
        }




        // The first matching branch wins, so order decides the label. Owned beats sold out, sold
        // out beats group buy, and group buy beats appointment, free and deposit. An owned lesson
        // with an assembleKey still shows the owned label.
        if (item.isown == "1" && item.chargeType == "0") {
            holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已领取</font>"))
        } else if (item.isown == "1" && item.chargeType == "1") {
            holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已购买</font>"))
        } else if ("1" == item.saleOut) {
            holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已售罄</font>"))
        } else if (!item.assembleKey.isNullOrEmpty()) {
            holder.setText(R.id.tv_new_price, Html.fromHtml("<small>￥</small>" + item.assemblePrice + "拼团"))
        } else if (item.isAppointedNet == "1" && item.isAppointment == "1") {
            holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已预约</font>"))
        } else if (item.isAppointment == "1") {
            holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#15D25F'>正在预约</font>"))
        } else if (item.chargeType == "0") {
            holder.setText(R.id.tv_new_price, "免费")
        } else if (item.isLimitFree == "1") {
            holder.setText(R.id.tv_new_price, "限时免费")
        } else if (!item.dpKey.isNullOrBlank()) {
            holder.setText(
                R.id.tv_new_price, Html.fromHtml(
                    "<font color='#FFC800'>定金${item.dpPrice}抵${item.dpSweelPrice}</font>"
                )
            )
        } else {
            // A disprice of exactly "0" replaces the yen label just set with the free text.
            holder.setText(R.id.tv_new_price, Html.fromHtml("<small>￥</small>" + item.disprice))
            if (item.disprice.equals("0")) {
                holder.setText(R.id.tv_new_price, "免费")
            }
        }


        //积分购买情况
        if (!item.integralPoint.isNullOrEmpty() && item.integralPoint != "0") {
            // The points row replaces the normal price row and joins both amounts, e.g.
            // integralPrice "9.9" and integralPoint "100" give "9.9元+100积分".
            holder.setVisible(R.id.ll123, false)
            holder.setVisible(R.id.ll124, true)
            holder.setText(R.id.tv_old_price2, item.integralPrice + "元+" + item.integralPoint + "积分")

        }

    }
}
