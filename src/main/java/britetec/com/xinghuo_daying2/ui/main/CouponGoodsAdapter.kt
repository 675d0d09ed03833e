/*
 * Binds coupon-related goods into a RecyclerView list with three row shapes, chosen from each
 * item's type string: "1" gets an online-course card, "2" gets a store-book card, and anything
 * else goes through the base adapter with the ebook layout from convertView and the binding in
 * convert. getItemViewType picks the shape, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sends course rows to wangkeViewHolder and book rows to bookViewHolder. The
 * course path fills its labels in setText, builds two nested horizontal lists (selling points and
 * teachers), and then moves the teacher strip once layout is done in setParams. Every row shape
 * reports taps through the onItemClick lambda, and image-load failures on course covers add to a
 * counter kept in MMKV storage.
 */
package britetec.com.xinghuo_daying2.ui.main

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.CouponGoods
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.main.adapter.PointAdapter
import britetec.com.xinghuo_daying2.ui.main.adapter.ImgCallback
import britetec.com.xinghuo_daying2.ui.main.adapter.TeacherAdapter1

/**
 * onItemClick receives the tapped item and a position; course and book rows pass the position
 * captured at bind time, and ebook rows read layoutPosition when the tap happens.
 */
class CouponGoodsAdapter(val onItemClick: (CouponGoods, Int) -> Unit) : BaseAdapter<CouponGoods>(false, true, false) {
    /**
     * Seeded from storage when the adapter is built; the cover-load failure listener overwrites it
     * with the stored value plus one.
     */
    private var imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")
    override fun convert(holder: ViewHolder, item: CouponGoods) {
        holder.getView<TextView>(R.id.tv_disprice).apply {
            // Assigning paintFlags replaces every paint flag with strike-through alone, unlike the
            // book row, which ORs the flag into the existing ones.
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        holder.setImageUrl(R.id.img_cover, item.coverUrl, 0, 0)
            .setText(R.id.tv_title, item.name)
            .setText(R.id.tv_time, item.endTime)
            .setText(R.id.tv_buy_num, if (item.chargeType == "0") "已领 " + item.buyers else "已购 " + item.buyers)
        initEbookList(holder, item)
        holder.itemView.setOnClickListener {
            onItemClick(item, holder.layoutPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_coupon_ebook, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        view.findViewById<TextView>(R.id.tv).text = "暂无数据"
        return view
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 100f).toInt())
        }
    }

    /**
     * When the footer is on it takes the last position, and it keeps the base view type so that it
     * never reads from data.
     */
    override fun getItemViewType(position: Int): Int {
        //是尾部  如果为尾部，则使用默认的viewType
        if (footer && position >= itemCount - 1) {
            return super.getItemViewType(position)
        }
        // Only the exact strings "1" and "2" get custom layouts; for example, type "3" or an empty
        // type falls back to the base row.
        return when (data[position].type) {
            "1" -> 1
            "2" -> 2
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The footer check comes before data[position], so the footer slot is never used to index
        // the item list.
        if (footer && position >= itemCount - 1) {
            super.onBindViewHolder(holder, position)
        } else {//数据
            val item = data[position]
            when {
                1 == holder.itemViewType -> {//网课
                    wangkeViewHolder(holder, position, item)
                }
                2 == holder.itemViewType -> {//电商
                    bookViewHolder(holder, position, item)
                }
                else -> {
                    super.onBindViewHolder(holder, position)
                }
            }
        }
    }

    private fun wangkeViewHolder(holder: ViewHolder, position: Int, item: CouponGoods) {
        val container = holder.getView<ConstraintLayout>(R.id.top)
        val imgCover = holder.getView<ImageView>(R.id.img_cover)
        val imgTag = holder.getView<TextView>(R.id.tv_cover_tag)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val view = holder.getView<TextView>(R.id.tv_num)
        val rlvTeacher = holder.getView<LxConstraintLayout>(R.id.rlv_teachers11)

        val tvBuyNum = holder.getView<TextView>(R.id.tv_buy_num)
        val tvLimit = holder.getView<TextView>(R.id.tv_limit)
        val tvNewPrice = holder.getView<TextView>(R.id.tv_new_price)
        val tvOldPrice = holder.getView<TextView>(R.id.tv_old_price)
        val llTags = holder.getView<LinearLayout>(R.id.ll123)
        val llTag2 = holder.getView<LinearLayout>(R.id.ll124)
        val oldPrice2 = holder.getView<TextView>(R.id.tv_old_price2)
        // A course item without a key still takes up its slot, but it is made INVISIBLE (space
        // kept) and loses its click listener, because a recycled holder could still carry an older
        // listener.
        val key = item.key
        if (key.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.visibility = View.INVISIBLE
            return
        }
        // Visibility is set back explicitly because a recycled holder may have been hidden by the
        // empty-key branch above.
        holder.itemView.visibility = View.VISIBLE
        if (data.isEmpty()) return


        // setText only switches these two rows toward the points-price row (ll124), so each bind
        // first restores the normal price row; otherwise a recycled holder would keep showing the
        // points layout.
        llTag2.visibility =View.GONE
        llTags.visibility =View.VISIBLE

        // The load is tied to the application context rather than the row, and the listener
        // returns false in both callbacks, so Glide still handles display and errors as usual.
        Glide.with(BaseApp.get())
                .load(item.img)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Each failed cover load reads the stored count again and writes it back
                        // plus one, so the count builds up across adapter instances and not just
                        // in this field.
                        imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount") + 1
                        MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(imgCover)


        holder.getView<TextView>(R.id.tv_old_price).apply {
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }


        Glide.with(holder.itemView.context)
            .load(item.sellingPointImg)
            .into(holder.getView<ImageView>(R.id.img_hot))

        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_old_price, if (item.isown == "1" || item.chargeType == "0" || "1" == item.isAppointment) "" else if (!item.price.isNullOrEmpty()) ("¥" + item.price) else "")
            .setText(R.id.tv_cover_tag, (item.netSubjectName))
            .setVisible(R.id.tv_cover_tag, if (item.netSubjectName.isEmpty()) View.GONE else View.VISIBLE)
        setText(holder, item)

        // A new PointAdapter is made on every bind, so selling points from a recycled row cannot
        // carry over.
        val adapter = PointAdapter(item.sellingPointColor)
        val manager = LinearLayoutManager(holder.itemView.context)
        manager.orientation = RecyclerView.HORIZONTAL
        val rlvP = holder.getView<RecyclerView>(R.id.rlv_p)

        val rlvP1 = holder.getView<LxConstraintLayout>(R.id.rlv_p11)
        rlvP1.setTouch(false)
        rlvP.layoutManager = manager
        rlvP.adapter = adapter
        adapter.clear()
        // Selling points come from one comma-separated string; "a,b" gives two entries, and an
        // empty string gives a single empty entry.
        adapter.setData(item.sellingPoint.split(","))

        //老师
        val adapter1 = TeacherAdapter1()
        // The teacher list's image callback ignores its arguments and forwards the tap as a click
        // on the whole course.
        adapter1.imgCallback = ImgCallback { t, v ->
            onItemClick(item, position)
        }
        val rlvTeachers = holder.getView<RecyclerView>(R.id.rlv_teachers)
        val manager1 = LinearLayoutManager(holder.itemView.context)
        manager1.orientation = RecyclerView.HORIZONTAL
        rlvTeachers.layoutManager = manager1
        rlvTeachers.adapter = adapter1
        val list = mutableListOf<GradeMenu>()
        // Teacher names and images are paired by index; for teacher "A,B,C" and teacherImg "x,y",
        // C gets no imgUrl. With no teachers, the fresh adapter1 simply stays empty.
        if (!item.teacher.isNullOrEmpty()) {
            val split1 = item.teacher.split(",")
            val strings = item.teacherImg.split(",")
            split1.forEachIndexed { index, s ->
                val gradeMenu = GradeMenu().also {
                    it.name = s
                    if (strings.size > index) {
                        it.imgUrl = strings[index]
                    }
                }
                list.add(gradeMenu)
            }
            adapter1.clear()
            adapter1.setData(list)
        }
        holder.itemView.setOnClickListener {
            onItemClick(item, position)
        }
        // Runs after the text is bound, so the heights it measures after layout match this item's
        // content.
        setParams(holder)
    }

    private fun bookViewHolder(holder: ViewHolder, position: Int, item: CouponGoods) {
        val imgCover = holder.getView<ImageView>(R.id.img_book_cover)
        val priceOld = holder.getView<TextView>(R.id.tv3)
        val price = holder.getView<TextView>(R.id.tv_disprice)

        Glide.with(holder.itemView.context)
            .load(item.img)
            .into(imgCover)

        // ORing the flag adds strike-through and keeps the paint's other flags.
        priceOld.paint.flags = priceOld.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // An empty or null price shows "￥0.00" rather than a bare currency sign.
        if (TextUtils.isEmpty(item.price)) priceOld.text = "￥0.00"
        else priceOld.text = "￥" + item.price

        // Without points the sale price is HTML with a small ¥; with points it reads, for example,
        // "9.9元+100积分" (yuan plus points).
        if (item.integralPoint.isNullOrEmpty()) {
            price.text = Html.fromHtml("<small>￥</small>" + item.disprice)

            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_saleNum, item.saleNum + "人购买")
        } else {
            holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_disprice, item.integralPrice + "元" + "+" + item.integralPoint + "积分")
                    .setText(R.id.tv_saleNum, item.saleNum + "人购买")
        }
        val llTag = holder.getView<LinearLayout>(R.id.ll_tags)
        // Tag views are built by hand, so the old ones must be removed before a recycled holder
        // gets new ones.
        llTag.removeAllViews()
        if (!item.sellingPoint.isNullOrBlank()) {
            val spArray = item.sellingPoint.split(",")
            spArray.forEach { s ->
                val tv = TextView(BaseApp.get())
                // The 10 px margin and 14 px padding below are raw pixels, not converted from dp,
                // so they look smaller on dense screens.
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                lp.rightMargin = 10
                BaseApp.get()?.let { tv.background = ContextCompat.getDrawable(it, R.drawable.shape_coupon_book_remark) }
                tv.gravity = Gravity.CENTER
                tv.horizontalPadding = 14
                tv.text = s
                BaseApp.get()?.let { tv.textColor = ContextCompat.getColor(it, R.color.color_ff5200) }
                tv.textSize = 11f
                tv.maxLines = 1
                tv.ellipsize = TextUtils.TruncateAt.END
                llTag.addView(tv, lp)
            }
        }

        holder.itemView.setOnClickListener {
            onItemClick(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View types 1 and 2 match the values returned by getItemViewType; any other type,
        // including the footer, is left to the base adapter.
        return when (viewType) {
            1 -> {
                ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_coupon_home_class_item, parent, false))
            }
            2 -> {
                ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_coupon_book_store, parent, false))
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    private fun initEbookList(holder: ViewHolder, item: CouponGoods) {
        holder.getView<TextView>(R.id.tv_disprice).apply {
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Both the sale price and the struck-through original cost are hidden when the item is
        // owned or has no originalCost.
        holder.setText(R.id.tv_price, Html.fromHtml("<small>￥</small>" + item.price))
            .setText(R.id.tv_disprice, "￥" + item.originalCost)
            .setVisible(R.id.tv_price, if ("1" == item.isOwn || item.originalCost.isNullOrEmpty()) View.GONE else View.VISIBLE)
            //原价
            .setVisible(R.id.tv_disprice, if ("1" == item.isOwn || item.originalCost.isNullOrEmpty()) View.GONE else View.VISIBLE)
            .setText(R.id.tv_right, if ("1" == item.isOwn) "去学习" else if (item.chargeType == "0") "免费领取" else if (item.originalCost.isNullOrEmpty()) Html.fromHtml("<small>￥</small>" + item.price) else "")
            .setSelected(R.id.tv_right, item.isOwn == "1")
            .setSelected(R.id.tv_buy_num, item.isOwn == "1")
            .setSelected(R.id.img_l, item.isOwn == "1")
            .setSelected(R.id.v1, item.isOwn == "1")

    }

    private fun setParams(holder: ViewHolder) {
        val context = holder.itemView.context
        val cover: ImageView = holder.getView(R.id.img_cover)
        val title: TextView = holder.getView(R.id.tv_title)
        val time: TextView = holder.getView(R.id.tv_time)
        val rcv: RecyclerView = holder.getView(R.id.rlv_teachers)
        val rcvParent: LxConstraintLayout = holder.getView(R.id.rlv_teachers11)
        rcvParent.setTouch(false)
        // post defers the work until the row has been laid out; before that, the heights read
        // below would be zero.
        rcvParent.post {
            val coverHeight = cover.measuredHeight
            val titleHeight = title.measuredHeight
            val timeHeight = time.measuredHeight
            val rcvHeight = rcvParent.measuredHeight
            val timeParam = time.layoutParams as ConstraintLayout.LayoutParams
            val rcvParentParam = rcvParent.layoutParams as ConstraintLayout.LayoutParams
            val c = cover.height
            // t adds up the text column: title, time, teacher strip, and the strip's top margin.
            // The time view's own margin is added only when time has a height, because a GONE view
            // takes no space.
            val t = title.height + time.height + rcvParent.height + rcvParentParam.topMargin
            val tTime = if (time.height > 0) {
                t + timeParam.topMargin
            } else t
            context.runOnUiThread {
                // Fresh params with width 0 stretch the strip between the cover's right edge and
                // the parent, and they replace every earlier constraint.
                val params = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftToRight = R.id.cv_cover
                // If the cover is shorter than the text column (for example 200 px against 240
                // px), the strip goes under tv_time with a 12 dp gap; otherwise it lines up with
                // the cover's bottom.
                if (c < tTime) {
                    params.topToBottom = R.id.tv_time
                    params.topMargin = DeviceUtil.dp2px(context, 12f).toInt()
                } else {
                    params.bottomToBottom = R.id.cv_cover
                }
                rcvParent.layoutParams = params

            }
        }

    }

    private fun setText(holder: ViewHolder, item: CouponGoods) {
        // dataType "2" hides the time, its divider and the lesson count all together.
        if ("2" == item.dataType) {
            holder.setVisible(R.id.tv_time, View.GONE)
                .setVisible(R.id.v_line, View.GONE)
                .setVisible(R.id.tv_num, View.GONE)
        } else {
            holder.setVisible(R.id.tv_time, View.VISIBLE)
                .setVisible(R.id.v_line, View.VISIBLE)
                .setVisible(R.id.tv_num, View.VISIBLE)
            // Without a live time, the time slot shows the lessons, e.g. period "12" gives "12课时",
            // and the divider and count are cleared.
            if (item.liveTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_time, item.period + "课时")
                    .setVisible(R.id.v_line, View.GONE)
                    .setText(R.id.tv_num, "")
            } else {
                holder.setText(R.id.tv_time, item.liveTime)
                    .setText(R.id.tv_num, item.period + "课时")
            }
        }
        //已购 或正在预约购买 剩下就是非预约购买的
        if (item.isown != "1" && "1" == item.isAppointment) {//正在预约购买
            holder.setText(R.id.tv_buy_num, Html.fromHtml("将于<font color='#15D25F'>${item.upStartTime}</font>开售"))
                .setVisible(R.id.v_line_b, View.GONE)
                .setText(R.id.tv_limit, "")
        } else {//正常购买
            // A purchase limit is shown, with its divider, only when limitBuyers is a positive
            // number.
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

        // These checks run in a fixed order and the first match wins; for example, a sold-out item
        // with a group buy shows "已售罄" (sold out) and never the group price.
        if (item.isown == "1" && item.chargeType == "0") {//已领取
            holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已领取</font>"))
        } else if (item.isown == "1" && item.chargeType == "1") {//已购买
            holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已购买</font>"))
        } else if ("1" == item.saleOut) {//已售罄
            holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已售罄</font>"))
        } else {//其他均展示销售价格
            if (!item.assembleKey.isNullOrEmpty()) {//拼团中
                holder.setText(R.id.tv_new_price, Html.fromHtml("<small>￥</small>" + item.assemblePrice + "拼团"))
            } else if ("1" == item.isAppointedNet && "1" == item.isAppointment) {
                holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#222222'>已预约</font>"))
            } else if ("1" == item.isAppointment) {
                holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#15D25F'>正在预约</font>"))
            } else if (item.chargeType == "0") {
                holder.setText(R.id.tv_new_price, "免费")
            }else if ("1" == item.isLimitFree) {//限时免费
                holder.setText(R.id.tv_new_price, "限时免费")
            } else if (!item.dpKey.isNullOrBlank()) {//定金膨胀
                // Deposit offers read as "定金X抵Y": a deposit of X counts as Y.
                holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#FFC800'>定金" + "${item.dpPrice}抵${item.dpSweelPrice}" + "</font>"))
            } else {
                holder.setText(R.id.tv_new_price, Html.fromHtml("<small>￥</small>" + item.disprice))
                // The check is a string comparison, so only exactly "0" becomes "免费" (free);
                // "0.00" stays a price.
                if (item.disprice.equals("0")) {
                    holder.setText(R.id.tv_new_price, "免费")
                }
            }
        }
        // A non-zero points price switches from the normal price row to the points row, which
        // shows, for example, "9.9元+100积分"; wangkeViewHolder switches the rows back before each
        // bind.
        if (!item.integralPoint.isNullOrEmpty() && !item.integralPoint.equals("0")){
            holder.setVisible(R.id.ll123,View.GONE)
            holder.setVisible(R.id.ll124,View.VISIBLE)
            holder.setText(R.id.tv_old_price2,item.integralPrice + "元"+"+"+item.integralPoint+"积分")

        }
    }
}
