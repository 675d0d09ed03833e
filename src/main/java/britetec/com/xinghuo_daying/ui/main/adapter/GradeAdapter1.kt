/*
 * Binds Lesson items into course rows for a RecyclerView built on BaseAdapter, first showing a
 * gradient skeleton and then the real content. convert covers ten row views with placeholders
 * through one Broccoli per row view, then posts a Runnable that clears them and fills images,
 * text, price labels, selling-point chips, the teacher strip and the click handler, ending with
 * setParams to place the teacher strip once sizes are known. Two maps keyed by the row view hold
 * each row's Broccoli and its pending task, so a rebind cancels the older task and cleardata can
 * drop everything. Every bind also sends an exposure event carrying the row's 1-based position.
 */
package britetec.com.xinghuo_daying.ui.main.adapter

import britetec.com.xinghuo_daying2.ui.main.adapter.TeacherAdapter1
import britetec.com.xinghuo_daying2.ui.main.adapter.PointAdapter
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.libbroccoli.broccoli.Broccoli
import com.pelvivel.libbroccoli.broccoli.BroccoliGradientDrawable
import com.pelvivel.libbroccoli.broccoli.PlaceholderParameter
import com.pelvivel.libutils.data.MmkvUtils

import org.jetbrains.anko.runOnUiThread
import org.json.JSONObject

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.R.id.*
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import britetec.com.xinghuo_daying.utlis.SensorExposure

/**
 * onItemClick is called with the bound lesson and the holder's layoutPosition, both from a tap on
 * the row and from a tap on a teacher image.
 */
class GradeAdapter1(var onItemClick: (item: Lesson, position: Int) -> Unit) : BaseAdapter<Lesson>(isFooter = true, isMore = false) {
    /**
     * Sent as element_name in every exposure event; it stays empty unless the caller sets it
     * before rows are bound.
     */
    var elementName = ""
    /**
     * Keyed by the recycled row view, so each view keeps one Broccoli and its latest bind task
     * across rebinds.
     */
    private val mViewPlaceholderManager = HashMap<View, Broccoli>()
    /**
     * Holds only the most recent bind task per row view, so convert can remove it from the view's
     * queue before posting a new one.
     */
    private val mTaskManager = HashMap<View, Runnable>()
    /**
     * Read once from MmkvUtils when the adapter is built, then raised and written back on each
     * failed cover load, so the stored count grows across adapter instances.
     */
    var imgcount: Int = MmkvUtils.getInstance().get_xiancheng_int("imgcount")
    /**
     * Removes every pending task and placeholder before clearing the maps; clearing first would
     * lose the references needed to cancel them. After this, the next convert creates a fresh
     * Broccoli for each view.
     */
    fun cleardata() {
        for (view in mTaskManager.keys) {
            view.removeCallbacks(mTaskManager[view])
        }
        for (broccoli in mViewPlaceholderManager.values) {
            broccoli.removeAllPlaceholders()
        }
        mViewPlaceholderManager.clear()
        mTaskManager.clear()
    }

    override fun convert(holder: ViewHolder, item: Lesson) {
        var layoutTop = holder.getView<ConstraintLayout>(top)
        val cover = holder.getView<ImageView>(img_cover)
        val tvCoverTag = holder.getView<TextView>(tv_cover_tag)
        val tvTitle = holder.getView<TextView>(tv_title)
        val tvTime = holder.getView<TextView>(tv_time)
        val tvPeriod = holder.getView<TextView>(tv_period)
        val teachersLayout = holder.getView<LxConstraintLayout>(rlv_teachers11)
        val tvBuyNum = holder.getView<TextView>(tv_buy_num)
        val tvLimit = holder.getView<TextView>(tv_limit)
        val tvNewPrice = holder.getView<TextView>(tv_new_price)
        val tvOldPrice = holder.getView<TextView>(tv_old_price)
        // A recycled itemView keeps its Broccoli across binds, so placeholders are reused per view
        // rather than per item.
        var mBroccoli = mViewPlaceholderManager[holder.itemView]
        if (mBroccoli == null) {
            mBroccoli = Broccoli()
            mViewPlaceholderManager[holder.itemView] = mBroccoli
        }
        // Clearing first keeps a recycled row from collecting another set of ten placeholders on
        // every rebind.
        mBroccoli.removeAllPlaceholders()
        // Each of the ten views gets its own BroccoliGradientDrawable built with identical
        // arguments, so they all share one look.
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(layoutTop)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(cover)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(tvCoverTag)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(tvTitle)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(tvTime)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(tvPeriod)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(tvBuyNum)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(tvLimit)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(tvNewPrice)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.addPlaceholder(PlaceholderParameter.Builder()
                .setView(tvOldPrice)
                .setDrawable(BroccoliGradientDrawable(Color.parseColor("#F5F5F9"),
                        Color.parseColor("#F9FAFC"), 10f, 1000, LinearInterpolator()))
                .build())
        mBroccoli.show()
        // 取消该行上尚未执行的任务，再新建一个在占位动画后绑定数据的任务
        var mTask = mTaskManager[holder.itemView]
        holder.itemView.removeCallbacks(mTask)
            // The task captures this bind's item and holder; because the previous task was removed
            // above, a fast rebind cannot let an older item's data overwrite the row.
            mTask = Runnable {
                mBroccoli.removeAllPlaceholders()
                // If the adapter's data was emptied before the task ran, the row is left with its
                // placeholders removed and no content filled.
                if (data.isEmpty()) {
                    return@Runnable
                }
                // mContext!! throws if the adapter has no context yet. Both listener callbacks
                // return false, so Glide still handles the image itself; the failure callback only
                // counts and persists the failure.
                Glide
                        .with(mContext!!)
                        .load(item.img)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                return false
                            }
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                imgcount++
                                MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                                return false
                            }
                        })
                        .into(cover)
                // Assigning paintFlags replaces every existing flag with strike-through alone.
                holder.getView<TextView>(tv_old_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                Glide.with(holder.itemView.context).load(item.img).into(holder.getView<View>(img_cover) as ImageView)
                // The selling-point image goes into img_hot, which has no placeholder, so it can
                // show before or after the skeleton clears.
                Glide.with(holder.itemView.context).load(item.sellingPointImg)
                        .into(holder.getView<View>(img_hot) as ImageView)
                // The struck-through old price shows only when the lesson is not owned, not free,
                // not in appointment and has a price: isown "0", chargeType "1", isAppointment
                // "0", price "99" gives "¥99"; any other case blanks it.
                holder.setText(tv_title, item.title)
                        .setText(tv_old_price, if (item.isown != "1" && item.chargeType != "0" && item.isAppointment() != "1"&&!item.price.isNullOrEmpty()) "\u00a5" + item.price else "")
                        .setText(tv_cover_tag, item.netSubjectName)
                        .setVisible(tv_cover_tag, if (item.netSubjectName.isEmpty()) View.GONE else View.VISIBLE)
                setText(holder, item)
                // A fresh chip adapter and horizontal layout manager are created on each bind, so
                // no chip state carries over between lessons.
                val adapter = PointAdapter(item.sellingPointColor)
                val layoutManager = LinearLayoutManager(holder.itemView.context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                val rlvPointLeft = holder.getView<RecyclerView>(rlv_p)
                val rlvPoint = holder.getView<LxConstraintLayout>(rlv_p11)
                rlvPoint.setTouch(true)
                rlvPointLeft.layoutManager = layoutManager
                rlvPointLeft.adapter = adapter
                adapter.clear()
                // Splitting an empty sellingPoint gives a list with one empty string, so the chip
                // list then holds one blank entry.
                adapter.setData(item.sellingPoint.split(","))
                val tAdapter = TeacherAdapter1()
                // A tap on any teacher image opens the lesson itself; the tapped teacher is
                // ignored.
                tAdapter.setImgCallback { t, _ ->
                    onItemClick(item, holder.layoutPosition)
                }
                val rlvTeacher = holder.getView<RecyclerView>(rlv_teachers)
                val tLayoutManager = LinearLayoutManager(holder.itemView.context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                rlvTeacher.layoutManager = tLayoutManager
                rlvTeacher.adapter = tAdapter
                val teacherList = ArrayList<GradeMenu>()
                // Names and image URLs are paired by index. With teacher "A,B,C" and teacherImg
                // "u1,u2", C gets no imgUrl. When teacher is empty, the new adapter stays without
                // data.
                if (!item.teacher.isNullOrEmpty()) {
                    val strTeacher = item.teacher.split(",")
                    val url = item.teacherImg.split(",")
                    strTeacher.forEachIndexed { index, s ->
                        val gradeMenu = GradeMenu()
                        gradeMenu.name = s
                        if (url.size > index) {
                            gradeMenu.imgUrl = url[index]
                        }
                        teacherList.add(gradeMenu)
                    }
                    tAdapter.clear()
                    tAdapter.setData(teacherList)
                }
                // layoutPosition is read when the tap happens, not at bind time.
                holder.itemView.setOnClickListener {
                    onItemClick(item, holder.layoutPosition)
                }
                // Runs last, after every text and visibility is set, because the teacher strip's
                // placement depends on those views' final heights.
                setParams(holder)
            }
        mTaskManager[holder.itemView] = mTask
        holder.itemView.postDelayed(mTask, 0)
        // Built synchronously in convert, so the exposure is reported before the delayed content
        // is filled; element_number is 1-based, so position 0 is sent as "1".
        val obj = JSONObject()
        obj.put("element_name", elementName)
        obj.put("element_number", (holder.layoutPosition + 1).toString())
        obj.put("element_property", "商品")
        obj.put("property_id", item.key)
        SensorExposure.saExposeViewList(holder.itemView, obj, holder.layoutPosition)
    }

    /**
     * Picks the teacher strip's vertical anchor from the cover's height compared with the stacked
     * height of title, time and teacher strip.
     */
    private fun setParams(holder: ViewHolder) {
        var context = holder.itemView.context
        var cover = holder.getView<ImageView>(img_cover)
        var tvTitle = holder.getView<TextView>(tv_title)
        var tvTime = holder.getView<TextView>(tv_time)
        var teacherList = holder.getView<RecyclerView>(rlv_teachers)
        var rlvTeachers = holder.getView<LxConstraintLayout>(rlv_teachers11)
        rlvTeachers.setTouch(false)

        // post defers the reading until the pending layout pass has given the views real heights.
        rlvTeachers.post {
            var coverHeight = cover.measuredHeight
            var tvTitleHeight = tvTitle.measuredHeight
            var tvTimeHeight = tvTime.measuredHeight
            var teacherListHeight = rlvTeachers.measuredHeight
            val lpTime = tvTime.layoutParams as ConstraintLayout.LayoutParams
            val lpTeacher1 = rlvTeachers.layoutParams as ConstraintLayout.LayoutParams
            var coverp = cover.height
            // Example: title 40, time 20, teachers 30 and teacher topMargin 8 give 98; with a time
            // topMargin of 6 that becomes 104, so a cover of 90 puts the strip below tv_time.
            var timep = tvTitle.height + tvTime.height + rlvTeachers.height + lpTeacher1.topMargin
            // When tv_time has no height, for instance when it is hidden for dataType "2", its top
            // margin is left out of the sum.
            if (tvTime.height > 0) {
                timep += lpTime.topMargin
            }
            context.runOnUiThread {
                // A new params object replaces every constraint and margin the inflated layout
                // gave the strip. Width 0 stretches it between cv_cover's right edge and the
                // parent's right edge, since 0 is the parent id.
                val layoutParams= ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.rightToRight=0
                layoutParams.leftToRight=cv_cover
                // If the cover is shorter than the text stack, the strip sits 12dp under tv_time;
                // otherwise its bottom lines up with cv_cover's bottom.
                if (coverp < timep) {
                    layoutParams.topToBottom=tv_time
                    val topMargin = DeviceUtil.dp2px(context, 12f)
                    layoutParams.topMargin=topMargin.toInt()
                } else {
                    layoutParams.bottomToBottom=cv_cover
                }

                rlvTeachers.setLayoutParams(layoutParams)
            }

        }

    }

    /**
     * The parent is passed only so the root gets fitting layout params; the adapter attaches the
     * view itself.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_home_class_item, parent, false)
    }

    /**
     * Fills the schedule, buyer and price lines. dataType "2" hides all three time views and skips
     * the schedule text; any other type shows them.
     */
    private fun setText(holder: ViewHolder, item: Lesson) {
        var isVodType = when (item.dataType) {
            "2" -> {
                holder.setVisible(tv_time, View.GONE)
                holder.setVisible(tv_time_long, View.GONE)
                holder.setVisible(tv_period, View.GONE)
                true
            }
            else -> {
                holder.setVisible(tv_time, View.VISIBLE)
                holder.setVisible(tv_time_long, View.VISIBLE)
                holder.setVisible(tv_period, View.VISIBLE)
                false
            }
        }
        if (!isVodType) {
            // Without a liveTime the period moves into tv_time: period "12" gives "12课时" there,
            // with tv_time_long hidden and tv_period blank.
            if (item.liveTime.isNullOrEmpty()) {
                holder.setText(tv_time, item.period + "课时")
                holder.setVisible(tv_time_long, View.GONE)
                holder.setText(tv_period, "")
            } else {
                holder.setText(tv_time, item.liveTime)
                holder.setText(tv_period, item.period + "课时")
            }
        }
        when {
            // Branches are tested in order: owned and not in appointment, then in appointment and
            // not owned (showing the sale start time), then by purchase limit alone.
            // limitBuyers.toInt() throws on non-numeric text; "5" shows "限购5" with the divider,
            // while "0" hides both.
            item.isown == "1" && item.isAppointment() != "1" -> {
                if (item.limitBuyers.isNullOrEmpty() || item.limitBuyers.toInt() <= 0) {
                    holder.setText(tv_buy_num, "已购${item.buyers}")
                            .setVisible(v_line_b, View.GONE)
                            .setText(tv_limit, "")
                } else {
                    holder.setText(tv_buy_num, "已购${item.buyers}")
                            .setVisible(v_line_b, View.VISIBLE)
                            .setText(tv_limit, "限购${item.limitBuyers}")
                }
            }

            item.isown != "1" && item.isAppointment() == "1" -> {
                holder.setText(tv_buy_num, "将于<font color='#15D25F'>${item.upStartTime}</font>开售")
                        .setVisible(v_line_b, View.GONE)
                        .setText(tv_limit, "")
            }
            item.limitBuyers.isNullOrEmpty() || item.limitBuyers.toInt() <= 0 -> {
                holder.setText(tv_buy_num, "已购${item.buyers}")
                        .setVisible(v_line_b, View.GONE)
                        .setText(tv_limit, "")
            }
            else -> {
                holder.setText(tv_buy_num, "已购${item.buyers}")
                        .setVisible(v_line_b, View.VISIBLE)
                        .setText(tv_limit, "限购${item.limitBuyers}")
            }
        }
        // The first matching case sets the price label: owned free, owned paid, sold out, group
        // buy, appointed, in appointment, free, limited-time free, deposit, and otherwise the
        // discounted price. A lesson with saleOut "1" and an assembleKey shows sold out, because
        // that case comes earlier.
        if (item.isown == "1" && item.chargeType == "0") {
            holder.setText(tv_new_price, "<font color='#222222'>已领取</font>")
        } else if (item.isown == "1" && item.chargeType == "1") {
            holder.setText(tv_new_price, "<font color='#222222'>已购买</font>")
        } else if ("1" == item.saleOut) {
            holder.setText(tv_new_price, "<font color='#222222'>已售罄</font>")
        } else if (!item.assembleKey.isNullOrEmpty()) {
            holder.setText(tv_new_price, "<small>\uffe5</small>" + item.assemblePrice + " 拼团")
        } else if (item.isAppointedNet() == "1" && item.isAppointment() == "1") {
            holder.setText(tv_new_price, "<font color='#222222'>已预约</font>")
        } else if (item.isAppointment() == "1") {
            holder.setText(tv_new_price, "<font color='#15D25F'>正在预约</font>")
        } else if (item.chargeType == "0") {
            holder.setText(tv_new_price, "免费")
        } else if (item.isLimitFree() == "1") {
            holder.setText(tv_new_price, "限时免费")
        }else if (!item.dpKey.isNullOrBlank()){
            holder.setText(tv_new_price, "<font color='#FFC800'>定金${item.dpPrice}抵${item.dpSweelPrice}</font>")
        }
        else {
            holder.setText(tv_new_price, "<small>\uffe5</small>" + item.disprice)
        }
    }

    /**
     * The footer is a full-width view of zero height, so the footer slot takes no space.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        val param = ViewGroup.LayoutParams(-1, DeviceUtil.dp2px(context, 0f).toInt())
        view.layoutParams = param
        return view
    }

    /**
     * The image and text BaseAdapter uses for its empty state when there are no lessons.
     */
    override fun emptyImageRes(): Int = R.drawable.empty_study
    override fun emptyText(): String = "暂无网课"
}
