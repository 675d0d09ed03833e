/*
 * Binds each Lesson to a card. data22 loads the cover and selling-point image with Glide, writes
 * the title, old price and subject tag, builds the selling-point chips and a horizontal teacher
 * list, and sets the card click. setText then picks the schedule line, the buyer count and the
 * price label from the lesson's string flags. convert also sends an exposure record for each bound
 * card through SensorExposure, numbered with parentPos. Every failed cover load adds one to the
 * "imgcount" value kept in MMKV.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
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
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout

import org.json.JSONObject

import britetec.com.xinghuo_daying2.R

/**
 * Card adapter of a recommendation group, with no footer. Its click callback carries only the lesson, with no
 * position or type.
 */
class PointAdapter2(onItemClick1: (data: Lesson) -> Unit) :
    BaseAdapter<Lesson>(false, false, false) {
    /**
     * This is read once when the adapter is built. Each failed load then overwrites it with a
     * fresh read plus one.
     */
    private var imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")
    //父布局课程列表位置
    var parentPos: String =""
     /**
      * This is a public var, so the owner can replace the callback after construction; init stores
      * the constructor's value.
      */
     var onItemClick1: (data: Lesson) -> Unit

    init {
        this.onItemClick1 = onItemClick1
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.layout_home_class_item23,
            parent, false
        )
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, item: Lesson) {
        val ll11 = holder.getView<ConstraintLayout>(R.id.ll11)
        // Forced visible on every bind, so a recycled view never stays hidden.
        ll11.visibility = View.VISIBLE
        //数据
        data22(item,holder)
        val json = JSONObject()
        json.put("element_name", "在线课程")
        // element_number joins parentPos to the 1-based position; parentPos "2" at layoutPosition
        // 0 gives "2-1".
        json.put("element_number", parentPos + "-" + (holder.layoutPosition+1).toString())
        json.put("element_property", "商品")
        json.put("property_id", item.key)
        SensorExposure.saExposeViewList(holder.itemView, json,holder.layoutPosition )

    }

    /**
     * The early return checks only the adapter's list, before any view is touched; the item itself
     * is not checked.
     */
    fun data22(item: Lesson,holder: ViewHolder){
        // When the adapter's list is empty, nothing is bound and the views keep whatever they
        // last showed.
        if (data.isEmpty()){
            return
        }
        //设置显示数据
        Glide.with(mContext!!).load(item.img).listener(object : RequestListener<Drawable?> {
            // Returning false from both callbacks lets Glide carry on as usual and hand the
            // drawable or the failure to the target.
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                // Same shared "imgcount" counter as the outer adapter, read again before each
                // increment.
                imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount") + 1
                MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any?, target: Target<Drawable?>, dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }).into(holder.getView<ImageView>(R.id.ivbott11))
        ( holder.getView<TextView>(R.id.tv_old_price)).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // This request has no listener, so a failed selling-point image does not add to imgcount.
        Glide.with(holder.itemView.context).load(item.sellingPointImg).into((holder.getView<ImageView>(R.id.img_hot)))
            // The same old-price rule as the outer adapter: shown only when the lesson is not
            // owned, not free and not in appointment, and price is non-empty.
            holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_old_price,
                (if (item.isown != "1" && item.chargeType != "0"
                && item.isAppointment != "1"
                )
                    if (item.price.isNullOrEmpty()
                    ) "" else ("¥" + item.price) else ""))
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setVisible(R.id.tv_cover_tag,if (item.netSubjectName.isEmpty()) View.GONE else View.VISIBLE)
        // This runs on every bind after the title block, and each branch sets the visibility of
        // the schedule, buyer and price views it uses.
        setText(holder, item)
        var ll65 = holder.getView<ConstraintLayout>(R.id.ll1265)
        var rlv_p = holder.getView<LxConstraintLayout>(R.id.rlv_p11)
        rlv_p.setTouch(false)

        // sellingPoint "a,,b," becomes ["a", "", "b"]: three chips, the middle one empty, and only
        // "b" without a separator.
        val mlist1: MutableList<String> = arrayListOf()
        // Same split rule as the outer adapter: trailing empty entries are dropped, middle
        // ones stay.
        if (!TextUtils.isEmpty(item.sellingPoint)) {
            //判断该字符串是否为空
            item.sellingPoint.split(",".toRegex()).dropLastWhile { it.isEmpty() }.forEach { bean ->
                mlist1.add(bean)
            }
            val horizontalScrollViewItemContainer = holder.getView<LinearLayout>(R.id.horizontalScrollViewItemContainer)
            // One LayoutParams object is shared by every chip of the row.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            layoutParams.setMargins(0, 0, 0, 0)
            // The list can still be empty when sellingPoint is only commas. ",," splits into empty
            // entries, and all of them are dropped.
            if (mlist1.isNotEmpty()){
                // Cleared before adding so recycled rows do not pile up chips.
                horizontalScrollViewItemContainer.removeAllViews()
                for (i in mlist1.indices) {
                    //循环创建子View添加到容器中
                    val newTextView = TextView(mContext)

                    newTextView.text = mlist1[i]
                    // The colour applies to the chip text; the bg_tiku27 separator drawable is set
                    // separately and not coloured here.
                    if (!item.sellingPointColor.isNullOrBlank()){
                        // Throws on a colour string that cannot be parsed. Only null or blank
                        // values are skipped.
                        newTextView.setTextColor(Color.parseColor(item.sellingPointColor))
                    }
                    // Only the last chip has no right-hand separator.
                    if (i == mlist1.size - 1) {
                        newTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    } else {
                        newTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                    }
                    // Each chip gets 7dp between its text and its separator and 7dp of right
                    // padding, turned into pixels by DeviceUtil.dp2px.
                    newTextView.compoundDrawablePadding = DeviceUtil.dp2px(mContext, 7f).toInt()
                    newTextView.setPadding(0, 0, DeviceUtil.dp2px(mContext,7f).toInt(), 0)
                    newTextView.layoutParams = layoutParams
                    horizontalScrollViewItemContainer.addView(newTextView)
                    horizontalScrollViewItemContainer.invalidate()
                }
            }else {
                // This is reached when every split entry was empty, so the row shows no chips.
                horizontalScrollViewItemContainer.removeAllViews()
            }
        } else {
            val horizontalScrollViewItemContainer = holder.getView<LinearLayout>(R.id.horizontalScrollViewItemContainer)
            horizontalScrollViewItemContainer.removeAllViews()
        }

        // A new TeacherAdapter2 and layout manager are attached on every bind. When teacher is
        // null or empty, setData is not called on the new adapter.
        val teacherAdapter = TeacherAdapter2()
        // Teacher image taps open the lesson, just as a tap on the card does.
        teacherAdapter.imgCallback = ImgCallback { item1: GradeMenu, i: Int ->
            onItemClick1(item)
        }

        val teacher_rlv = holder.getView<RecyclerView>(R.id.rlv_teachers)
        val linearLayoutManager = LinearLayoutManager(holder.itemView.context)
        // The horizontal orientation makes the teachers scroll sideways inside the card.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        teacher_rlv.layoutManager = linearLayoutManager
        teacher_rlv.adapter = teacherAdapter
        val list = ArrayList<GradeMenu>()
        if (!item.teacher.isNullOrEmpty()) {
            // teacher "A,B" with teacherImg "x" gives A with image x and B with no imgUrl.
            val arr1 = item.teacher.split(",")
            val arr2 = item.teacherImg.split(",")
            // Index pairing as in the outer adapter. Extra names without an image keep no
            // imgUrl.
            for ((index, s) in arr1.withIndex()) {
                val bean = GradeMenu()
                bean.name = s
                if (arr2.size > index) {
                    bean.imgUrl = arr2[index]
                }
                list.add(bean)

            }
            teacherAdapter.clear()
            teacherAdapter.setData(list)
        }
        //点击
        ll65.setOnClickListener {
            // The card tap is set on ll1265, not on the whole item view.
            onItemClick1(item)
        }

    }

    /**
     * The same display rules as the outer adapter's setText, including the branch order for
     * price states.
     */
    private fun setText(holder: ViewHolder, item: Lesson) {
        // dataType "2" hides the schedule views. Otherwise an empty liveTime puts the period count
        // in tv_code, so period "12" shows "12课时". A set liveTime goes in tv_code instead, and the
        // count moves to tv_ss.
        when {
            ("2" == item.dataType) -> {
                holder.setVisible(R.id.tv_code, View.GONE)
                    .setVisible(R.id.tv_per, View.GONE)
                    .setVisible(R.id.tv_ss, View.GONE)
            }
            else -> {
                holder.setVisible(R.id.tv_code, View.VISIBLE)
                    .setVisible(R.id.tv_ss, View.VISIBLE)
                when {
                    item.liveTime.isNullOrEmpty() -> {
                        holder.setText(R.id.tv_code, (item.period) + "课时")
                            .setVisible(R.id.tv_per, View.GONE)
                            .setText(R.id.tv_ss, "")
                    }
                    else -> {
                        holder.setText(R.id.tv_code, item.liveTime)
                            .setVisible(R.id.tv_per, View.VISIBLE)
                            .setText(R.id.tv_ss, (item.period) + "课时")
                    }
                }
            }
        }
        when {
            // A lesson that is not owned but in appointment shows the HTML line with its sale
            // start time and no background.
            item.isown != "1" && item.isAppointment == "1" -> {
                holder.setText(
                    R.id.tv_buy_num,
                    "<font color='#AFB3BF'>" + "将于" + "</font>" + "<font color='#15D25F'>" + (item.upStartTime) + "</font><font color='#AFB3BF'>" + "开售" + "</font>"
                )
                    .setBackgroundResource(R.id.tv_buy_num, 0)
                    .setVisible(R.id.v_line_b, View.GONE)
                    .setVisible(2131431876, View.GONE)
            }
            else -> {
                when {
                    // The empty check guards toInt against "". Non-numeric text still throws.
                    !item.limitBuyers.isNullOrEmpty() && item.limitBuyers.toInt() > 0 -> {
                        // With limitBuyers "50", the card shows "已购" plus buyers and the limit
                        // text "限购50".
                        holder
                            .setText(R.id.tv_buy_num, ("已购" + item.buyers))
                            .setVisible(R.id.v_line_b, View.VISIBLE)
                            .setBackgroundResource(R.id.tv_buy_num, R.drawable.shape_10_ffe7dd)
                            .setVisible(2131431876, View.VISIBLE)
                            .setText(2131431876, "限购" + item.limitBuyers)
                    }
                    else -> {
                        holder
                            .setText(R.id.tv_buy_num, ("已购" + item.buyers))
                            .setBackgroundResource(R.id.tv_buy_num, R.drawable.shape_10_ffe7dd)
                            .setVisible(R.id.v_line_b, View.VISIBLE)
                            .setVisible(2131431876, View.GONE)
                    }
                }
            }
        }
        when {
            // Owned states come first, then sold-out, then the price forms.
            item.isown == "1" && item.chargeType == "0" -> {
                holder.setText(R.id.tv_new_price, "<font color='#222222'>" + "已领取" + "</font>")
            }
            // When isown is "1" and chargeType is neither "0" nor "1", the check falls through to
            // the sold-out and price branches.
            item.isown == "1" && item.chargeType == "1" -> {
                holder.setText(R.id.tv_new_price, "<font color='#222222'>" + "已购买" + "</font>")
            }
            "1" == item.saleOut -> {   //已售罄
                holder.setText(R.id.tv_new_price, "<font color='#222222'>" + "已售罄" + "</font>")
            }
            else -> {
                when {
                    // A group-buy key comes before every appointment, free and deposit state
                    // below.
                    !item.assembleKey.isNullOrEmpty() -> {
                        //拼团价格
                        holder.setText(R.id.tv_new_price, ("<small>￥</small>" + item.assemblePrice + " 拼团"))
                    }
                    // Must precede the plain appointment check, which would also match.
                    item.isAppointedNet == "1" && item.isAppointment == "1" -> { //已预约
                         holder.setText(R.id.tv_new_price, "<font color='#222222'>" + "已预约" + "</font>")
                    }
                    item.isAppointment == "1" -> { //预约中
                        holder.setText(
                            R.id.tv_new_price,
                            "<font color='#15D25F'>" + "正在预约" + "</font>"
                        )
                    }
                    // chargeType "0" is checked before isLimitFree, so a lesson that matches both
                    // shows "免费".
                    item.chargeType == "0" -> {  //纯免费
                        holder.setText(R.id.tv_new_price, "免费")
                    }
                    item.isLimitFree == "1" -> {  //限时免费
                        holder.setText(R.id.tv_new_price, "限时免费")
                    }
                    // In the deposit form, dpPrice 99 and dpSweelPrice 199 give "定金99抵199".
                    !item.dpKey.isNullOrBlank() -> {
                        holder.setText(
                            R.id.tv_new_price,
                            "<font color='#FFC800'>" + "定金" + item.dpPrice + "抵" + item.dpSweelPrice + "</font>"
                        )
                    }
                    else -> {
                        // The fallback shows the discounted price disprice after a small yuan
                        // sign.
                        holder.setText(R.id.tv_new_price, "<small>￥</small>" + item.disprice)
                    }
                }
            }
        }

    }

    /**
     * Feeds the points into a TagFlowLayout. Each tag inflates layout_point, and the v_p
     * divider is hidden only on the last tag.
     */
    private fun get_flowlayout1(context: Context, flowLayout: TagFlowLayout, mlist1: MutableList<String>, color1: String){
        // Each call sets a new anonymous TagAdapter over the given list.
        flowLayout.adapter = object : TagAdapter<String>(
            mlist1
        ) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                bean: String
            ): View {
                // flowLayout is passed only for layout params; the inflated view is not attached
                // to it here.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_point, flowLayout, false)
                val view1 = view.findViewById<TextView>(R.id.tv_point)
                val view2 = view.findViewById<View>(R.id.v_p)
                view1.text=bean
                if (!color1.isNullOrBlank()){
                    // Color.parseColor throws on an unparseable string. Only a blank color1 is
                    // skipped.
                    view1.setTextColor(Color.parseColor(color1))
                }
                // With three points, positions 0 and 1 keep v_p visible and position 2 hides it.
                if (mlist1.size-1==position){
                    view2.visibility=View.GONE

                }else{
                    view2.visibility=View.VISIBLE
                }
                return view
            }
        }

    }

}
