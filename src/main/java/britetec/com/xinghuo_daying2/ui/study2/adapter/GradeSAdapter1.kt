/*
 * Binds Lesson items into a RecyclerView list of course cards: each bind first covers the card's
 * views with animated gradient placeholders, then posts a Runnable to the item view that clears
 * them and fills in the cover, prices, selling-point tags and teacher row. Placeholder managers
 * and pending runnables are kept per item view in two maps, which cleardata empties after
 * cancelling posted runnables and removing placeholders. Once text is bound, setParams waits for
 * layout and re-anchors the teacher row, either below the time line or level with the cover
 * bottom, depending on measured heights. Failed cover loads bump a persisted counter, and every
 * bind reports an exposure event carrying the item's position and key.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libbroccoli1.broccoli.Broccoli
import com.pelvivel.libbroccoli1.broccoli.BroccoliGradientDrawable
import com.pelvivel.libbroccoli1.broccoli.PlaceholderParameter
import com.pelvivel.libutils.data.MmkvUtils
import org.jetbrains.anko.runOnUiThread
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

/**
 * onItemClick receives the bound Lesson and the holder's layoutPosition read at tap time; it is
 * invoked both from a card tap and from a tap on a teacher image.
 */
class GradeSAdapter1(var onItemClick: (Lesson, Int) -> Unit) : BaseAdapter<Lesson>(false, true) {

    /**
     * Sent as element_name in every exposure event built in convert; it stays empty unless a
     * caller assigns it before binding.
     */
    var elementName = "" //神策
    override fun emptyImageRes(): Int {
        return R.drawable.empty_study
    }

    override fun emptyText(): String {
        return "暂无网课"
    }

    /**
     * One Broccoli per item view, so a recycled view reuses its manager; a new entry is added only
     * when a view not yet in the map is bound.
     */
    private val mViewPlaceholderManager = HashMap<View, Broccoli>()
    /**
     * Posted bind runnables keyed by item view; cleardata walks these keys and removes each
     * runnable from its view's queue.
     */
    private val mTaskManager = HashMap<View, Runnable>()

    /**
     * Cancels queued runnables before removing placeholders, so no cancelled bind can run
     * afterwards against an emptied manager; clearing both maps makes the next convert create a
     * fresh Broccoli for each view.
     */
    fun cleardata() {
        for (aview in mTaskManager.keys) {
            val arun = mTaskManager[aview]
            aview.removeCallbacks(arun)
        }
        for (abro in mViewPlaceholderManager.values) {
            abro.removeAllPlaceholders()
        }
        mViewPlaceholderManager.clear()
        mTaskManager.clear()
    }

    //图片加载失败次数
    var imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")
    /**
     * Supplies a blank footer, full width and 100dp tall, which leaves empty space below the last
     * card.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {

        val frameLayout = View(context)
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 100f).toInt()
        )
        return frameLayout
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false because the RecyclerView attaches the item view itself; passing
        // parent still lets the layout's params resolve against it.
        return LayoutInflater.from(context).inflate(R.layout.layout_home_class_item, parent, false)
    }

    /**
     * Placeholder setup runs synchronously, content binding is deferred to a runnable posted on
     * the item view, and the exposure event is reported before this method returns.
     */
    override fun convert(holder: ViewHolder, item: Lesson) {
        val top = holder.getView(R.id.top) as ConstraintLayout
        val imgCover = holder.getView(R.id.img_cover) as ImageView
        val tvCoverTag = holder.getView(R.id.tv_cover_tag) as TextView
        val tvTitle = holder.getView(R.id.tv_title) as TextView
        val tvTime = holder.getView(R.id.tv_time) as TextView
        val tvNum = holder.getView(R.id.tv_num) as TextView
        val rlvTeachers11 = holder.getView(R.id.rlv_teachers11) as LxConstraintLayout
        val tvBuyNum = holder.getView(R.id.tv_buy_num) as TextView
        val tvLimit = holder.getView(R.id.tv_limit) as TextView
        val tvNewPrice = holder.getView(R.id.tv_new_price) as TextView
        val tvOldPrice = holder.getView(R.id.tv_old_price) as TextView
        // Looked up by itemView rather than by position, because the same view is bound to
        // different lessons as it is recycled.
        var broccoli = mViewPlaceholderManager[holder.itemView]
        if (broccoli == null) {
            broccoli = Broccoli()
            mViewPlaceholderManager[holder.itemView] = broccoli
        }

        val broccoli1 = broccoli!!

        // A recycled view still holds placeholders from its previous bind; clearing first keeps
        // them from piling up before the ten below are added again.
        broccoli1.removeAllPlaceholders()

        // Each of the ten placeholders gets its own drawable instance with the same colors,
        // numeric arguments and a linear interpolator; rlvTeachers11 is not covered.
        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(top)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )

        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(imgCover)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )

        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(tvCoverTag)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )
        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(tvTitle)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )
        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(tvTime)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )
        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(tvNum)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )
        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(tvBuyNum)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )
        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(tvLimit)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )
        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(tvNewPrice)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )
        broccoli1.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(tvOldPrice)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"),
                        10f, 1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )
        // The placeholders stay visible until the posted runnable runs and removes them.
        broccoli1.show()

        var task = mTaskManager[holder.itemView]
        if (task == null) {
            // The runnable captures this bind's item, holder and broccoli1, so it fills the view
            // with the lesson current at bind time.
            task = Runnable {
                // Placeholders are removed before any content is set, even when the adapter turns
                // out to be empty.
                broccoli1.removeAllPlaceholders()
                // data here is the adapter's list, not the local teacher list declared further
                // down; an empty list stops the bind after placeholders are gone.
                if (data.isEmpty())
                    return@Runnable
                mContext!!.run {
                    // Glide is scoped to the adapter's context here, while the selling-point image
                    // below uses the item view's context.
                    val requestBuilder: RequestBuilder<Drawable> = Glide.with(this)
                        .load(item.img)
                    // Both callbacks return false, so Glide still applies the loaded drawable or
                    // its own failure handling to imgCover.
                    requestBuilder.listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            //此处更新计数
                            imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount") + 1
                            // The stored count is read again before each increment and written
                            // back after every failed load. It is shared through the "imgcount" key, so
                            // every adapter instance reads and writes the same stored value.
                            MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                            // Returning false leaves failure handling to Glide after the counter
                            // is stored.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?, target: Target<Drawable?>?,
                            dataSource: DataSource?, isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    }).into(imgCover)
                }


                val tvOldPrice = holder.getView(R.id.tv_old_price) as TextView
                // ORing the flag keeps the TextView's existing paint flags while adding the
                // strike-through.
                tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                Glide.with(holder.itemView.context).load(item.sellingPointImg)
                    .into(holder.getView(R.id.img_hot) as ImageView)
                // The old price is blank when the lesson is owned, free (chargeType "0"), an
                // appointment, or has no price; for example price "99" with isown "0", chargeType
                // "1" and isAppointment "0" gives "¥99".
                holder.setText(R.id.tv_title, item.title)
                    .setText(
                        R.id.tv_old_price,
                        if (item.isown == "1" || item.chargeType == "0" || item.isAppointment == "1") "" else if (item.price.isNullOrEmpty()) "" else "¥${item.price ?: ""}"
                    )
                    .setText(R.id.tv_cover_tag, item.netSubjectName)
                    .setVisible(R.id.tv_cover_tag, if (item.netSubjectName.isEmpty()) View.GONE else View.VISIBLE)


                setText(holder, item)

                // Selling points are comma-separated, so "a,b" yields two tags; an empty string
                // splits into a single empty entry.
                val adapter1 = PointAdapter(item.sellingPointColor)
                val layoutManager =
                    LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)

                val rlvP = holder.getView(R.id.rlv_p) as RecyclerView
                val lx_rlp = holder.getView(R.id.rlv_p11) as LxConstraintLayout
                lx_rlp.setTouch(true)
                rlvP.layoutManager = layoutManager
                rlvP.adapter = adapter1
                // The adapter is new on every run; clear precedes setData so it holds only this
                // lesson's points.
                adapter1.clear()
                adapter1.setData(item.sellingPoint.split(","))

                // A teacher image tap ignores the tapped teacher and reports the card's lesson
                // with the holder's current layoutPosition, same as a card tap.
                val adapter = TeacherAdapter1().also {
                    it.imgCallback = ImgCallback { item1, position ->
                        onItemClick.invoke(item, holder.layoutPosition)
                    }
                }

                val rlv = holder.getView(R.id.rlv_teachers) as RecyclerView
                val layoutManager1 =
                    LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)

                rlv.layoutManager = layoutManager1
                rlv.adapter = adapter

                // Names and images are paired by index; with teacher "A,B,C" and teacherImg
                // "u1,u2", C gets no imgUrl. When teacher is null or empty the fresh adapter is
                // never filled, so the row shows nothing.
                val data = ArrayList<GradeMenu>()
                if (!item.teacher.isNullOrEmpty()) {
                    val teachers = item.teacher.split(",")
                    val images = item.teacherImg.split(",")


                    teachers.forEachIndexed { index, s ->
                        val gradeB = GradeMenu()
                        gradeB.name = s
                        if (images.size > index) {
                            gradeB.imgUrl = images[index]
                        }
                        data.add(gradeB)
                    }
                    adapter.clear()
                    adapter.setData(data)
                }

                // layoutPosition is read when the tap happens, so it reflects the card's position
                // at that moment rather than at bind time.
                holder.itemView.setOnClickListener {

                    onItemClick.invoke(item, holder.layoutPosition)
                }
                //参数设置
                setParams(holder)
            }
        }

        // A zero delay still queues the runnable on the UI thread, so content binding happens
        // after convert returns and the placeholders get a chance to show.
        holder.itemView.postDelayed(task, 0)


        val sensorData = JSONObject()
        sensorData.put("element_name", elementName)
        // element_number is 1-based: layoutPosition 0 is reported as "1".
        sensorData.put("element_number", (holder.layoutPosition + 1).toString())
        sensorData.put("element_property", "商品")
        sensorData.put("property_id", item.key)
        //属性元素曝光

        SensorExposure.saExposeViewList(holder.itemView, sensorData, holder.layoutPosition)

    }

    /**
     * Runs inside the bind runnable after text is set, so the measured heights reflect this
     * lesson's content.
     */
    private fun setParams(holder: ViewHolder) {
        val context = holder.itemView.context
        val img = holder.getView(R.id.img_cover) as ImageView
        val tvTitle = holder.getView(R.id.tv_title) as TextView
        val tvTime = holder.getView(R.id.tv_time) as TextView
        val rlvTeachers = holder.getView(R.id.rlv_teachers) as RecyclerView
        val rlvTeachers11 = holder.getView(R.id.rlv_teachers11) as LxConstraintLayout
        rlvTeachers11.setTouch(false)
        // post delays the measurement until the teacher container has been laid out; read earlier,
        // the heights could still be zero.
        rlvTeachers11.post {
            val imgHeight = img.measuredHeight
            val tvTitleHeight = tvTitle.measuredHeight
            val tvTimeHeight = tvTime.measuredHeight
            val rlvTeachers11Height = rlvTeachers11.measuredHeight

            val params = tvTime.layoutParams as ConstraintLayout.LayoutParams
            val params1 = rlvTeachers11.layoutParams as ConstraintLayout.LayoutParams
            val coverH = img.height
            // Example: cover 200px, title 60, time 40, teachers 50 and teacher top margin 10 gives
            // 160, plus an 8px time margin gives 168; 200 is not below 168, so the row aligns to
            // the cover bottom.
            var thisH = tvTitle.height + tvTime.height + rlvTeachers11.height + params1.topMargin
            // The time line's margin counts only when it has height; for dataType "2" it is gone
            // and adds nothing.
            if (tvTime.height > 0) {
                thisH += params.topMargin
            }

            context.runOnUiThread {
                // Fresh params replace the old ones so a topToBottom or bottomToBottom set by a
                // previous bind cannot linger; width 0 stretches the row between cv_cover and the
                // parent's right edge.
                var newParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)


                newParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                newParams.leftToRight = R.id.cv_cover

                //文字区域比封面高时放在时间下方，否则与封面底部对齐
                if (coverH < thisH) {
                    // The text block is taller than the cover, so the row sits below the time line
                    // with a 12dp gap.
                    newParams.topToBottom = R.id.tv_time
                    newParams.topMargin = DeviceUtil.dp2px(context, 12f).toInt()
                } else {
                    newParams.bottomToBottom = R.id.cv_cover
                }
                rlvTeachers11.layoutParams = newParams
            }

        }
    }

    /**
     * Visibility is reset to visible first because a recycled view may still hold views hidden by
     * an earlier dataType "2" lesson.
     */
    private fun setText(holder: ViewHolder, item: Lesson) {

        val is2 = "2" == item.dataType
        holder.setVisible(R.id.tv_time, View.VISIBLE).setVisible(R.id.v_line, View.VISIBLE)
            .setVisible(R.id.tv_num, View.VISIBLE)
        if (is2) {
            holder.setVisible(R.id.tv_time, View.GONE).setVisible(R.id.v_line, View.GONE)
                .setVisible(R.id.tv_num, View.GONE)
        } else {
            // Without a live time, the period takes the time slot and the divider is hidden;
            // period "12" shows "12课时".
            if (item.liveTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_time, "${item.period}课时")
                    .setVisible(R.id.v_line, View.GONE)
                    .setText(R.id.tv_num, "")
            } else {
                holder.setText(R.id.tv_time, item.liveTime)
                    .setText(R.id.tv_num, "${item.period}课时")
            }
        }
        // An unowned lesson in appointment shows its sale start time, with the text carrying font
        // markup, and hides the purchase limit and its divider.
        if (item.isown != "1" && item.isAppointment == "1"){
            holder.setText(R.id.tv_buy_num, "将于<font color='#15D25F'>${item.upStartTime}</font>开售")
                .setVisible(R.id.v_line_b, View.GONE)
                .setText(R.id.tv_limit, "")
        } else{
            // The limit is shown only when limitBuyers parses above zero; "0" hides both the
            // divider and the limit text.
            if (!item.limitBuyers.isNullOrEmpty() && item.limitBuyers.toInt() > 0) {
                holder.setText(R.id.tv_buy_num, "已购${item.buyers}")
                    .setVisible(R.id.v_line_b, View.VISIBLE)
                    .setText(R.id.tv_limit, "限购${item.limitBuyers}")
            } else {
                holder.setText(R.id.tv_buy_num, "已购${item.buyers}")
                    .setVisible(R.id.v_line_b, View.GONE)
                    .setText(R.id.tv_limit, "")
            }
        }

        // The price label comes from the first matching case, in order: owned and free, owned and
        // paid, sold out, group buy, already appointed, appointment open, free, limited-time free,
        // deposit, then the discounted price.
        if (item.isown == "1" && item.chargeType == "0")
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已领取</font>")
        else if (item.isown == "1" && item.chargeType == "1")
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已购买</font>")
        else if ("1" == item.saleOut) {
            //已经售罄
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已售罄</font>")
        } else {
            // A group-buy key takes priority over the appointment and free states checked after
            // it.
            if(!item.assembleKey.isNullOrEmpty()){
                //拼团
                holder.setText(R.id.tv_new_price, "<small>￥</small>${item.assemblePrice} 拼团")
            }
            else if(item.isAppointedNet == "1" && item.isAppointment == "1"){
                //已预约
                holder.setText(R.id.tv_new_price, "<font color='#222222'>已预约</font>")
            }else if(item.isAppointment == "1") {
                //正在预约
                holder.setText(R.id.tv_new_price, "<font color='#15D25F'>正在预约</font>")
            }
            else if(item.chargeType == "0")
                // Example: isown "0", saleOut not "1", no assembleKey, isAppointment "0" and
                // chargeType "0" reach this branch and show "免费".
                holder.setText(R.id.tv_new_price, "免费")
            else if(item.isLimitFree == "1")
                holder.setText(R.id.tv_new_price, "限时免费")
            else{
                // A non-blank dpKey switches the label to deposit text built from dpPrice and
                // dpSweelPrice; otherwise the discounted price is shown, so disprice "49" gives
                // "￥49".
                var flag = item.dpKey
                if(!flag.isNullOrBlank())
                    holder.setText(R.id.tv_new_price, "<font color='#FFC800'>定金${item.dpPrice}抵${item.dpSweelPrice}</font>")
                else
                    holder.setText(R.id.tv_new_price, "<small>￥</small>${item.disprice}")
            }
        }
    }
}
