/*
 * Binds a coupon goods list whose rows take one of two layouts: online-class rows for type "1",
 * book rows for type "2", and rows for any other type go to the base adapter. getItemViewType
 * picks the view type from the item's type field, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder routes each row to wangkeViewHolder or bookViewHolder. Class rows fill
 * their prices and labels through setText and then, after layout, re-anchor the teacher strip
 * through setParams. The imgcount counter is read from MmkvUtils once per adapter instance and
 * written back whenever a class cover image fails to load.
 */
package britetec.com.xinghuo_daying.ui.main.coupon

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
import com.example.libxhnet.oldapi.bean.CouponGoods
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying2.ui.main.adapter.PointAdapter
import britetec.com.xinghuo_daying2.ui.main.adapter.TeacherAdapter1
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout

class CouponGoodsAdapter(val onItemClick: (CouponGoods, Int) -> Unit) :
    BaseAdapter<CouponGoods>(false, true) {
    /**
     * Loaded once when the adapter is built; each failed class cover load increments it and stores
     * the new value back under the same key.
     */
    private var imgcount: Int = MmkvUtils.getInstance().get_xiancheng_int("imgcount")

    /**
     * Fills the base-class rows: strike-through old price, cover, title, end time and a claimed or
     * bought count depending on whether chargeType is "0", then the price block from
     * initEbookList.
     */
    override fun convert(holder: ViewHolder, item: CouponGoods) {
        holder.getView<TextView>(R.id.tv_disprice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.setImageUrl(R.id.cv_cover, item.coverUrl, 0, 0)
            .setText(R.id.tv_title, item.name)
            .setText(R.id.tv_time, item.endTime)
            .setText(R.id.tv_buy_num, if (item.chargeType == "0") "已领 ${item.buyers}" else "已购 ${item.buyers}")
        initEbookList(holder,item)
        holder.itemView.setOnClickListener {
            // Uses layoutPosition read at click time, so the index stays current even if rows
            // shift after binding; the typed binders below capture the bind-time position instead.
            onItemClick(item, holder.layoutPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_coupon_ebook, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        emptyView.findViewById<TextView>(R.id.tv).text = "暂无数据"
        return emptyView
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        // Fixed 100dp blank spacer that fills the width, converted to pixels for the current
        // screen density.
        view.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 100f).toInt())
        return view
    }

    override fun getItemViewType(position: Int): Int {
        // When a footer is enabled, the last position is the footer row and has no CouponGoods
        // behind it, so it must not be read from getData().
        if (footer && position >= itemCount - 1) {
            return super.getItemViewType(position)
        }
        // For example, an item whose type is "2" gets view type 2, which onCreateViewHolder
        // inflates from layout_coupon_book_store and onBindViewHolder sends to bookViewHolder.
        return when ((getData()[position] as CouponGoods).type) {
            "1" -> {
                1
            }
            "2" -> {
                2
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Same footer guard as getItemViewType, so the footer position is never cast to
        // CouponGoods.
        if (footer && position >= itemCount - 1) {
            super.onBindViewHolder(holder, position)
        } else {
            val item = getData()[position] as CouponGoods
            // Routes on the view type already set on the holder, so it always matches the layout
            // onCreateViewHolder inflated for that type.
            when (holder.itemViewType) {
                1 -> {
                    wangkeViewHolder(holder, position, item)
                }
                2 -> {
                    bookViewHolder(holder, position, item)
                }
                else -> {
                    super.onBindViewHolder(holder, position)
                }
            }
        }
    }

    /**
     * Binds an online-class row: cover image, hot tag, old price, subject tag, selling-point
     * chips, teacher avatars and the click action; the prices and labels come from setText and the
     * teacher strip position from setParams.
     */
    private fun wangkeViewHolder(holder: ViewHolder, position: Int, item: CouponGoods) {
        val top=holder.getView<ConstraintLayout>(R.id.top)
        val cv_cover=holder.getView<ImageView>(R.id.cv_cover)
        val tv_cover_tag=holder.getView<TextView>(R.id.tv_cover_tag)
        val tv_title=holder.getView<TextView>(R.id.tv_title)
        val tv_time=holder.getView<TextView>(R.id.tv_time)
        val tv_class_hour=holder.getView<TextView>(R.id.tv_zhuangtai)
        val rlv_teachers11=holder.getView<LxConstraintLayout>(R.id.rlv_teachers11)
        val tv_buy_num=holder.getView<TextView>(R.id.tv_buy_num)
        val tv_sell_out=holder.getView<TextView>(R.id.tv_sell_out)
        val tv_new_price=holder.getView<TextView>(R.id.tv_new_price)
        val tv_old_price=holder.getView<TextView>(R.id.tv_old_price)
        val ll123=holder.getView<LinearLayout>(R.id.ll123)
        val ll124=holder.getView<LinearLayout>(R.id.ll124)
        val tv_old_price2=holder.getView<TextView>(R.id.tv_old_price2)

        // Rows whose key is null or empty return here and are left unbound.
        if (item.getKey().isNullOrEmpty()){
            return
        }

        if (getData().isEmpty()){
            return
        }

        ll124.setVisibility(View.GONE)
        ll123.setVisibility(View.VISIBLE)

        Glide.with(holder.itemView.context).load(item.img).into(holder.getView<ImageView>(R.id.cv_cover))
        // Returning false from both callbacks lets Glide carry on with its usual success and error
        // handling; the listener only counts failures.
        Glide.with(BaseApp.get())
            .load(item.img)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    imgcount++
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
                    return false
                }
            })
            .into(cv_cover)
        holder.getView<TextView>(R.id.tv_old_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        Glide.with(holder.itemView.context).load(item.sellingPointImg)
            .into(holder.getView<ImageView>(R.id.img_hot))
        // The old price is blank when the item is owned, free (chargeType "0"), open for
        // appointment, or has no price; otherwise it reads "¥" plus the price.
        holder.setText(R.id.tv_title, item.title).setText(
            R.id.tv_old_price,
            if (item.isown == "1") "" else if (item.chargeType == "0" || item.isAppointment() == "1" || item.price.isNullOrEmpty()) "" else "¥${item.price}"
        )
            .setText(
                R.id.tv_cover_tag,
                item.getNetSubjectName()
            )
            .setVisible(
                R.id.tv_cover_tag,
                if (item.getNetSubjectName().isNotEmpty()) View.VISIBLE else View.GONE
            )
        setText(holder,item)

        // New point and teacher adapters are made on each bind, so a recycled holder never keeps
        // the previous item's chips or avatars.
        val pointAdapter = PointAdapter(item.sellingPointColor)
        val linearLayoutManager = LinearLayoutManager(holder.itemView.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        val rlv_p = holder.getView<RecyclerView>(R.id.rlv_p)
        val rlvP11 = holder.getView<LxConstraintLayout>(R.id.rlv_p11)
        rlvP11.setTouch(false)
        rlv_p.layoutManager = linearLayoutManager
        rlv_p.adapter = pointAdapter
        pointAdapter.clear()
        // sellingPoint is split on commas, each part becoming one chip; for example "a,b" gives
        // two chips.
        pointAdapter.setData(item.sellingPoint.split(","))

        val teacherAdapter = TeacherAdapter1()

        // Tapping a teacher avatar opens the same item as tapping the row.
        teacherAdapter.setImgCallback { _, _ ->
            onItemClick(item, position)
        }

        val rlvTeachers = holder.getView<RecyclerView>(R.id.rlv_teachers)
        val teacherLinearLayoutManager = LinearLayoutManager(holder.itemView.context)
        teacherLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rlvTeachers.layoutManager = teacherLinearLayoutManager
        rlvTeachers.adapter = teacherAdapter   //设置老师头像的平铺

        val menus = ArrayList<GradeMenu>()
        // For example, teacher "A,B,C" with teacherImg "u1,u2" gives three menus, where C has a
        // name but no image URL because the image list is shorter.
        if (!item.teacher.isNullOrEmpty()) {
            val teachers = item.teacher.split(",")
            var index = 0
            val img = item.teacherImg.split(",")
            teachers.forEach {
                val menu = GradeMenu()
                menu.setName(it)
                if (img.size > index) menu.setImgUrl(img[index])
                menus.add(menu)
                index++
            }
            // If the teacher string is null or empty, setData is not called and the new adapter
            // stays empty.
            teacherAdapter.clear()
            teacherAdapter.setData(menus)
        }
        holder.itemView.setOnClickListener {
            onItemClick(item, position)
        }
        // Must run after the texts are set, because setParams compares the heights of the title,
        // time and teacher views against the cover.
        setParams(holder)
    }

    /**
     * Binds a book row: cover, struck-through list price, either a cash price or a cash plus
     * points price, the buyer count, tag chips and the click action.
     */
    private fun bookViewHolder(holder: ViewHolder, position: Int, item: CouponGoods) {
        val imgCover = holder.getView<ImageView>(R.id.img_book_cover)
        val tvOldPrice = holder.getView<TextView>(R.id.tv_old_price)
        // ORs the strike-through flag into the existing paint flags instead of replacing them.
        tvOldPrice.paint.flags = tvOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        val tvDisprice = holder.getView<TextView>(R.id.tv_disprice)
        Glide.with(holder.itemView.context).load(item.img).into(imgCover)
        // A null or empty price shows as "￥0.00".
        if (TextUtils.isEmpty(item.price)){
            tvOldPrice.setText("￥"+"0.00")
        }else{
            tvOldPrice.setText("￥"+ item.price)
        }
        // When integralPoint has a value, tv_disprice shows integralPrice plus points; otherwise
        // it shows disprice after a small currency sign.
        if (!item.integralPoint.isNullOrEmpty()){
            holder.setText(R.id.tv_title,item.title)
            holder.setText(R.id.tv_disprice,item.integralPrice+"元"+"+"+ item.integralPoint + "积分")
            holder.setText(R.id.tv_saleNum,item.saleNum+"人购买")
        }else{
            tvDisprice.setText(Html.fromHtml("<small>￥</small>" + item.disprice))
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_saleNum,item.saleNum+"人购买")
        }
        val llTag = holder.getView<LinearLayout>(R.id.ll_tags)
        // Clears tags from the previous item bound to this recycled holder before adding new ones.
        llTag.removeAllViews()
        if (!item.sellingPoint.isNullOrBlank()) {
            item.sellingPoint.split(",").forEach {
                val textView = TextView(BaseApp.get())
                val layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                // The 10 right margin and the 14 horizontal padding below are raw pixels, not dp.
                layoutParams.rightMargin = 10
                BaseApp.get()?.let { app ->
                    textView.background =
                        ContextCompat.getDrawable(
                            app,
                            R.drawable.shape_coupon_book_remark
                        )
                }
                textView.gravity = Gravity.CENTER
                textView.horizontalPadding =14
                textView.text = it
                BaseApp.get()?.let { app ->
                    textView.textColor =ContextCompat.getColor(app, R.color.color_ff5200)
                }
                textView.textSize = 11f
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
                llTag.addView(textView, layoutParams)
            }
        }
        holder.itemView.setOnClickListener {
            onItemClick(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 1 inflates the class layout and type 2 the book store layout, matching the routing
        // in onBindViewHolder; other types come from the base adapter.
        return when (viewType) {
            1 -> {
                ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_coupon_home_class_item, parent, false
                    )
                )
            }
            2 -> {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_coupon_book_store, parent, false)
                )
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Fills the base-row price block. When isOwn() is "1", both prices are hidden and tv_right
     * shows the study label. Otherwise a free item (chargeType "0") shows the free-claim label,
     * and an item with no originalCost shows its price in tv_right with both price views hidden.
     */
    private fun initEbookList(holder: ViewHolder, item:CouponGoods){
        holder.getView<TextView>(R.id.tv_disprice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // The old-price text is built from originalCost, while the new price uses price.
        holder.setText(R.id.tv_new_price,Html.fromHtml("<small>￥</small>" + item.price))
            .setText(R.id.tv_disprice, "￥${item.originalCost}")
            .setVisible(R.id.tv_new_price, if ("1"==item.isOwn()||item.originalCost.isNullOrEmpty()) View.GONE else View.VISIBLE)
            .setVisible(
                R.id.tv_disprice,
                if ("1"==item.isOwn()||item.originalCost.isNullOrEmpty()) View.GONE else View.VISIBLE
            )
            .setText(
                R.id.tv_right,
                if ("1"==item.isOwn()) "去学习" else if (item.chargeType == "0") "免费领取" else if (item.originalCost.isNullOrEmpty()) Html.fromHtml("<small>￥</small>" + item.price) else ""
            )
            .setSelected(
                R.id.tv_right,
                item.isOwn() == "1"
            )
            .setSelected(R.id.tv_buy_num, item.isOwn() == "1")
            .setSelected(R.id.img_l, item.isOwn() == "1")
            .setSelected(R.id.iv_right, item.isOwn() == "1")
    }

    //  处理左右高度相同问题
    private fun setParams(
        holder: ViewHolder
    ) {
        val mContext = holder.itemView.context
        val cv_cover = holder.getView<ImageView>(R.id.cv_cover)
        val title = holder.getView<TextView>(R.id.tv_title)
        val time = holder.getView<TextView>(R.id.tv_time)
        val rlvTeachers = holder.getView<RecyclerView>(R.id.rlv_teachers)
        val rlvTeachers11 = holder.getView<LxConstraintLayout>(R.id.rlv_teachers11)
        rlvTeachers11.setTouch(false)
        // Posting to the teacher strip delays the measurement until the row has been laid out,
        // when the heights below are no longer zero.
        rlvTeachers11.post(object : Runnable {
            override fun run() {
                cv_cover.getMeasuredHeight()
                title.getMeasuredHeight()
                time.getMeasuredHeight()
                rlvTeachers11.getMeasuredHeight()
                val lp = time.layoutParams as ConstraintLayout.LayoutParams
                val lpButton = rlvTeachers11.layoutParams as ConstraintLayout.LayoutParams
                val imgHeight = cv_cover.height

                // 右侧标题、时间、老师栏的总高度
                var tHeight = title.height + time.height + rlvTeachers11.height + lpButton.topMargin
                if (time.height > 0) {
                    tHeight += lp.topMargin
                }
                mContext.runOnUiThread {
                    // Width 0 with left and right constraints makes the strip stretch from the
                    // cover's right edge to the parent's right edge.
                    val lpButtonEnd = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    lpButtonEnd.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    lpButtonEnd.leftToRight = R.id.cv_cover
                    // With a cover height of 90 against the 102 above, the strip goes 12dp below
                    // tv_time; when the cover is at least as tall as the right column, the strip's
                    // bottom lines up with the cover's bottom.
                    if (imgHeight < tHeight) {
                        lpButtonEnd.topToBottom = R.id.tv_time
                        lpButtonEnd.topMargin = DeviceUtil.dp2px(mContext, 12f).toInt()
                    } else {
                        lpButtonEnd.bottomToBottom = R.id.cv_cover
                    }
                    rlvTeachers11.layoutParams = lpButtonEnd
                }
            }
        })
    }

    //    课时、购买人数与价格文案
    private fun setText(holder: ViewHolder, item: CouponGoods) {
        // Becomes false only when no status label (owned, sold out, group buy, appointment, free)
        // applies, which leaves the deposit or discount price branch below to fill tv_new_price.
        var flag = true
        // dataType "2" hides time, difficulty and status. Otherwise, an empty liveTime shows the
        // period count in tv_time, and a present liveTime shows the live time with the period
        // count moved to tv_zhuangtai.
        if ("2" == item.dataType) {
            holder.setVisible(R.id.tv_time, View.GONE)
                .setVisible(R.id.tv_difficulty, View.GONE)
                .setVisible(R.id.tv_zhuangtai, View.GONE)
        } else {
            holder.setVisible(R.id.tv_time, View.VISIBLE)
                .setVisible(R.id.tv_zhuangtai, View.VISIBLE)
            if (item.liveTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_time, item.period + "课时")
                    .setVisible(R.id.tv_difficulty, View.GONE)
                    .setText(R.id.tv_zhuangtai, "")
            } else {
                holder.setText(R.id.tv_time, item.liveTime)
                    .setVisible(R.id.tv_difficulty, View.VISIBLE)
                    .setText(R.id.tv_zhuangtai, item.period + "课时")
            }
        }
        // An unowned item open for appointment shows its sale start time in place of the buyer
        // count, with no divider and no purchase limit.
        if ("1" != item.isown && "1" == item.isAppointment()) {
            holder.setText(R.id.tv_buy_num,
                Html.fromHtml("将于<font color='#15D25F'>" + item.upStartTime + "</font>开售"))
                .setVisible(R.id.v_line_b, View.GONE)
                .setText(R.id.tv_sell_out, "")
        } else {
            // A non-empty limitBuyers must parse as an integer, because Integer.parseInt throws on
            // other text; only a value above zero shows the divider and the limit label.
            if (!item.limitBuyers.isNullOrEmpty() && Integer.parseInt(item.limitBuyers) > 0) {
                holder.setText(R.id.tv_buy_num, "已购" + item.buyers)
                    .setVisible(R.id.v_line_b, View.VISIBLE)
                    .setText(R.id.tv_sell_out, "限购" + item.limitBuyers)
            } else {
                holder.setText(R.id.tv_buy_num, "已购" + item.buyers)
                    .setVisible(R.id.v_line_b, View.GONE)
                    .setText(R.id.tv_sell_out, "")
            }
        }
        // Checked in order: owned and free, owned and paid, sold out, and group-buy absent; the
        // first match sets tv_new_price.
        if ("1" == item.isown && item.chargeType == "0") {
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>" + "已领取" + "</font>"))
        } else if ("1" == item.isown && item.chargeType == "1") {
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>" + "已购买" + "</font>"))
        } else if ("1" == item.saleOut) {
            holder.setText(
                R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>" + "已售罄" + "</font>"))
        } else if (item.assembleKey.isNullOrEmpty()) {  //是否有拼团
            if ("1" == item.isAppointedNet() && "1" == item.isAppointment()) {
                //预约网课 并且已预约
                holder.setText(R.id.tv_new_price,
                    Html.fromHtml("<font color='#222222'>" + "已预约" + "</font>"))
            } else {
                if ("1" == item.isAppointment()) {
                    holder.setText(
                        R.id.tv_new_price,
                        Html.fromHtml(
                            "<font color='#15D25F'>" + "正在预约" + "</font>"))
                } else {
                    if ("0" == item.chargeType) {
                        holder.setText(R.id.tv_new_price, "免费")
                    } else if ("1" == item.isLimitFree()) {
                        holder.setText(R.id.tv_new_price, "限时免费")
                    } else {
                        flag = false
                    }
                }
            }
        } else {
            // A group-buy key shows the group price after a small currency sign.
            holder.setText(R.id.tv_new_price,
                Html.fromHtml("<small>￥</small>" + item.assemblePrice + "拼团"))
        }
        if (!flag) {
//          如果是定金抵用课
            if (!item.dpKey.isNullOrBlank()) {
                holder.setText(
                    R.id.tv_new_price,
                    Html.fromHtml("<font color='#FFC800'>" + "定金" + item.dpPrice + "抵" + item.dpSweelPrice + "</font>"))
            } else {
                holder.setText(R.id.tv_new_price,
                    Html.fromHtml("<small>￥</small>" + item.disprice))
                // A disprice of exactly "0" replaces the "￥0" text with the free label.
                if (item.disprice.equals("0")){
                    holder.setText(R.id.tv_new_price, "免费")
                }
            }
        }
        //设置积分显示，同原价位置
        if (!item.integralPoint.isNullOrEmpty() && !item.integralPoint.equals("0")){
            // A non-zero points value swaps the ll123 price block for ll124, which shows cash plus
            // points; wangkeViewHolder makes ll123 visible again on each bind, so a recycled row
            // starts from the cash block.
            holder.setVisible(R.id.ll123,View.GONE)
            holder.setVisible(R.id.ll124,View.VISIBLE)
            holder.setText(R.id.tv_old_price2,item.integralPrice+"元"+"+"+ item.integralPoint + "积分")
        }
    }
}
