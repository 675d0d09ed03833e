/*
 * Binds Lesson records into course-list rows: convert fills the cover, title, old price and
 * selling-point views, then passes status and price text to setText and layout work to setParams.
 * Each bind builds new horizontal adapters for selling points and teachers, and both the row's
 * click listener and the teacher adapter's imgCallback call onItemClick with that row's Lesson.
 * setText picks buyer, time and price strings from string flags in a fixed priority order.
 * setParams waits for layout, then anchors the teacher row either below the time line or level
 * with the cover's bottom. imgcount is a counter kept in MmkvUtils and raised on each failed cover
 * load.
 */
package com.example.appxhkjappdemo.fenleilist4

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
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
import com.example.appxhkjappdemo.R
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.libutils.data.MmkvUtils
import org.jetbrains.anko.runOnUiThread

/**
 * onItemClick receives the bound Lesson; the adapter stores no selection of its own.
 */
class TDemo4Adapter1(var onItemClick: (Lesson) -> Unit) :
    BaseQuickAdapter<Lesson, BaseViewHolder>(R.layout.layout_home_class_item) {
    /**
     * Read once when the adapter is built; after that, this in-memory value is the base for each
     * increment and is written back on every failure.
     */
    private var imgcount =
        MmkvUtils.getInstance().get_xiancheng_int("imgcount")

    /**
     * Rows whose key is null or empty get no binding, so a recycled holder keeps whatever the
     * previous item put in it.
     */
    override fun convert(holder: BaseViewHolder, item: Lesson) {


        val top: ConstraintLayout = holder.getView(R.id.top)
        val imgCover: ImageView = holder.getView(R.id.img_cover)
        val tv_cover_tag: TextView = holder.getView(R.id.tv_cover_tag)
        val tv_title: TextView = holder.getView(R.id.tv_title)
        val tv_time: TextView = holder.getView(R.id.tv_time)
        val tv_num: TextView = holder.getView(R.id.tv_num)
        val rlv_teachers11: LxConstraintLayout = holder.getView(R.id.rlv_teachers11)
        //已购人数
        val tv_buy_num: TextView = holder.getView(R.id.tv_buy_num)
        val tv_limit: TextView = holder.getView(R.id.tv_limit)
        val tv_new_price: TextView = holder.getView(R.id.tv_new_price)
        //老价格
        val tv_old_price: TextView = holder.getView(R.id.tv_old_price)
        val ll123: LinearLayout = holder.getView(R.id.ll123)
        val ll124: LinearLayout = holder.getView(R.id.ll124)
        val tv_old_price2: TextView = holder.getView(R.id.tv_old_price2)
        if (!item.key.isNullOrEmpty()) {
            if (data.isNotEmpty()){
                // Reset on every bind: setText may swap these two for the points-price line, and
                // without the reset a recycled row would keep the swapped state.
                ll124.visibility = View.GONE
                ll123.visibility = View.VISIBLE
                Glide
                    .with(mContext)
                    .load(item.img)
                    .listener(object : RequestListener<Drawable?> {
                        // Runs on each failed cover load: raises the counter and saves it at once,
                        // so the count outlives the adapter.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {

                            imgcount += 1
                            MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                            // Returning false leaves Glide's normal failure handling in place.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?, model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide set the drawable on imgCover itself.
                            return false
                        }
                    }).into(imgCover)
                val tv_old_price: TextView = holder.getView(R.id.tv_old_price)
                // OR keeps the existing paint flags and adds strike-through; running it again on a
                // recycled view changes nothing.
                tv_old_price.paintFlags = tv_old_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                //卖点图片
                Glide.with(holder.itemView.context)
                    .load(item.sellingPointImg)
                    .into(holder.getView<ImageView>(R.id.img_hot))
                // The old price shows only when the lesson is not owned, not free (chargeType
                // "0"), not in appointment and has a price; otherwise the text is cleared, e.g.
                // isown "1" gives "".
                holder.setText(R.id.tv_title,item.title)
                    .setText(
                        R.id.tv_old_price,
                        if (item.isown != "1" && item.chargeType != "0" && item.isAppointment != "1" && !item.price.isNullOrEmpty()) {
                            "¥${item.price}"
                        } else ""
                    )
                    .setText(R.id.tv_cover_tag, item.netSubjectName)
                    .setVisible(R.id.tv_cover_tag, item.netSubjectName.isNotEmpty())
                setText(holder, item)

                // A new PointAdapter and layout manager are made on every bind, so a recycled row
                // never shows the previous item's points.
                val pointAdapter = PointAdapter(item.sellingPointColor)
                val layoutManager1 = LinearLayoutManager(holder.itemView.context)
                layoutManager1.orientation = RecyclerView.HORIZONTAL
                val rlv_p: RecyclerView = holder.getView(R.id.rlv_p)
                val rlv_p11: LxConstraintLayout = holder.getView(R.id.rlv_p11)
                rlv_p11.setTouch(true)
                rlv_p.layoutManager = layoutManager1
                rlv_p.adapter = pointAdapter
                pointAdapter.clear()
                // String.split always returns at least one element, so an empty sellingPoint gives
                // one empty entry, not an empty list.
                pointAdapter.setData(item.sellingPoint.split(","))

                val teacherAdapter = TeacherAdapter1()
                // The string and index passed back are ignored; any image tap reports the whole
                // row's Lesson.
                teacherAdapter.imgCallback = ImgCallback { string, index ->
                    onItemClick.invoke(item)
                }
                val rlv_teachers: RecyclerView = holder.getView(R.id.rlv_teachers)
                val layoutManager2 = LinearLayoutManager(holder.itemView.context)
                layoutManager2.orientation = RecyclerView.HORIZONTAL
                rlv_teachers.layoutManager = layoutManager2
                rlv_teachers.adapter = teacherAdapter
                val arrayList = arrayListOf<GradeMenu>()
                if (!item.teacher.isNullOrEmpty()) {
                    val teacher = item.teacher.split(",")
                    val teacherImg = item.teacherImg.split(",")
                    // Names and images are paired by position: with teacher "A,B,C" and teacherImg
                    // "a,b", C gets no imgUrl and keeps the GradeMenu default.
                    teacher.forEachIndexed { i, s ->
                        val gradeMenu = GradeMenu()
                        gradeMenu.name = s
                        if (teacherImg.size > i) gradeMenu.imgUrl = teacherImg[i]
                        arrayList.add(gradeMenu)
                    }
                    // Only reached when teacher is non-empty; with no teachers, no data is handed
                    // to the new adapter.
                    teacherAdapter.clear()
                    teacherAdapter.setData(arrayList)
                }
                holder.itemView.setOnClickListener {
                    onItemClick.invoke(item)
                }

                // Must follow setText, because the height comparison reads tv_time after its text
                // and visibility are set.
                setParams(holder)
            }
        }
    }

    /**
     * 根据封面与文字区域的高度，重新设置老师布局的约束
     *
     * @param holder RecyclerView.ViewHolder
     */
    private fun setParams(holder: BaseViewHolder) {
        val context = holder.itemView.context
        val imgCover: ImageView =
            holder.getView(R.id.img_cover)
        // Holds the title view despite its name; its height is the first part of the text column.
        val tvNum: TextView =
            holder.getView(R.id.tv_title)
        val tv_time: TextView =
            holder.getView(R.id.tv_time)
        val  rlv_teachers: RecyclerView =
            holder.getView(R.id.rlv_teachers)
        val  rlv_teachers11: LxConstraintLayout =
            holder.getView(R.id.rlv_teachers11)
        rlv_teachers11.setTouch(false)
        // post delays the work until the views are laid out, so height and measuredHeight are
        // filled in rather than zero.
        rlv_teachers11.post {
            val coverHeight = imgCover.measuredHeight
            val tvHeight = tvNum.measuredHeight
            val timeHeight = tv_time.measuredHeight
            val teacherHeight = rlv_teachers11.measuredHeight
            val timeParams = tv_time.layoutParams as ConstraintLayout.LayoutParams
            val teacherParams = rlv_teachers11.layoutParams as ConstraintLayout.LayoutParams
            val imgHeight = imgCover.height
            // dataHeight is the text column: title + time + teacher row + the teacher row's top
            // margin. Example: 100 + 40 + 80 + 20 = 240 px, or 250 with a 10 px time margin.
            var dataHeight = tvNum.height + tv_time.height + rlv_teachers11.height + teacherParams.topMargin
            // A hidden or empty time view has height 0, so its margin is left out; for example,
            // dataType "2" rows skip it.
            if (tv_time.height > 0) dataHeight += timeParams.topMargin
            context.runOnUiThread {
                // Width 0 means match constraints, so the teacher row spans from the cover's right
                // edge to the parent's right edge.
                val params = ConstraintLayout.LayoutParams(
                    0,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftToRight = R.id.cv_cover
                // With a 300 px cover and dataHeight 250, the row is aligned to the cover's
                // bottom; if the title wraps and dataHeight becomes 330, the row moves below
                // tv_time with a 12 dp gap.
                if (imgHeight < dataHeight) {
                    params.topToBottom = R.id.tv_time
                    params.topMargin = DeviceUtil.dp2px(context, 12f).toInt()
                } else {
                    params.bottomToBottom = R.id.cv_cover
                }
                // These params replace the row's old ones completely, so constraints from an
                // earlier bind do not carry over.
                rlv_teachers11.layoutParams = params
            }
        }
    }

    private fun setText(holder: BaseViewHolder, item: Lesson) {
        // All three are made visible first so that a recycled row hidden by a dataType "2" item
        // shows them again.
        holder.setVisible(R.id.tv_time, true)
            .setVisible(R.id.v_line, true)
            .setVisible(R.id.tv_num, true)
        if (item.dataType == "2") {
            holder.setVisible(R.id.tv_time, false)
                .setVisible(R.id.v_line, false)
                .setVisible(R.id.tv_num, false)
        } else {
            // Without a live time, the period fills the time slot and the divider and count are
            // cleared; with one, the time leads and the period moves to tv_num.
            if (item.liveTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_time, "${item.period}课时")
                    .setVisible(R.id.v_line, false)
                    .setText(R.id.tv_num, "")
            } else {
                holder.setText(R.id.tv_time, item.liveTime)
                    .setText(R.id.tv_num, "${item.period}课时")
            }
        }
        // The opening-sale notice beats the buyer count. Otherwise limitBuyers must parse as an
        // Int, since toInt throws NumberFormatException for other text; values of 0 or below show
        // no limit.
        if (item.isown != "1" && item.isAppointment == "1") {
            holder.setText(R.id.tv_buy_num, Html.fromHtml("将于" + "<font color=\'#15D25F\'>" + item.upStartTime + "</font>" + "开售"))
                .setVisible(R.id.v_line_b, false)
                .setText(R.id.tv_limit, "")
        } else if (!item.limitBuyers.isNullOrEmpty() && item.limitBuyers.toInt() > 0) {
            holder.setText(R.id.tv_buy_num, "已购${item.buyers}")
                .setVisible(R.id.v_line_b, true)
                .setText(R.id.tv_limit, "限购${item.limitBuyers}")
        } else {
            holder.setText(R.id.tv_buy_num, "已购${item.buyers}")
                .setVisible(R.id.v_line_b, false)
                .setText(R.id.tv_limit, "")
        }
        // Checks run in order and the first match wins, e.g. an owned lesson with chargeType "2"
        // falls through to sold-out, group, appointment and price checks.
        if (item.isown == "1" && item.chargeType == "0") {
            holder.setText(
                R.id.tv_new_price, Html.fromHtml(
                    "<font color=\'#222222\'>已领取</font>"))
        } else if (item.isown == "1" && item.chargeType == "1") {
            holder.setText(
                    R.id.tv_new_price, Html.fromHtml(
                    "<font color=\'#222222\'>已购买</font>"))
        } else if ("1" == item.saleOut) {
            holder.setText(
                    R.id.tv_new_price, Html.fromHtml(
                        "<font color=\'#222222\'>已售罄</font>"))
        } else if (!item.assembleKey.isNullOrEmpty()) {
            holder.setText(R.id.tv_new_price, Html.fromHtml("<small>￥</small>${item.assemblePrice}拼团"))
        } else if (item.isAppointedNet == "1" && item.isAppointment == "1") {
            holder.setText(R.id.tv_new_price, Html.fromHtml(
                    "<font color=\'#222222\'>已预约</font>"))
        } else if (item.isAppointment == "1") {
            holder.setText(R.id.tv_new_price, Html.fromHtml(
                "<font color=\'#15D25F\'>正在预约</font>"))
        } else if (item.chargeType == "0") {
            holder.setText(R.id.tv_new_price, "免费")
        } else if (item.isLimitFree == "1") {
            holder.setText(R.id.tv_new_price, "限时免费")
        } else if (!item.dpKey.isNullOrBlank()) {
            holder.setText(R.id.tv_new_price, Html.fromHtml("<font color=\'#FFC800\'>定金${item.dpPrice}抵${item.dpSweelPrice}</font>"))
        } else {
            holder.setText(R.id.tv_new_price, Html.fromHtml("<small>￥</small>${item.disprice}"))
                .apply {
                    // Only the exact string "0" becomes 免费; "0.00" still shows as a price.
                    if (item.disprice.equals("0")) setText(R.id.tv_new_price, "免费")
                }
        }
        // A points price replaces the cash-price block; a null, empty or "0" integralPoint leaves
        // the reset from convert in place.
        if (!item.integralPoint.isNullOrEmpty() && item.integralPoint != "0") {
            holder.setVisible(R.id.ll123, false)
            holder.setVisible(R.id.ll124, true)
            holder.setText(
                R.id.tv_old_price2,
                item.integralPrice + "元+" + item.integralPoint + "积分"
            )
        }

    }

}
