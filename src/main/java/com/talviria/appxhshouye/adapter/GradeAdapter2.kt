/*
 * Binds each Lesson into a course row of a list: convert fills the row through data2, which loads
 * the cover and selling-point images, builds the selling-point tag strip, fills a nested
 * horizontal teacher list and wires clicks, while setText picks the time, buyer-count and price
 * texts. Every tap is reported through the onItemClick lambda with the lesson, its current layout
 * position and an indexType of 0 for the main areas or 1 for the free-listen area. Each bound row
 * and the footer are passed to an exposure-tracking call. The footer view shows an advert read
 * from a Gson-serialised Advert cached in MmkvUtils, and reports taps on it through
 * onImgFinishListener.
 */
package com.talviria.appxhshouye.adapter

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
import com.example.appxhindex1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.util.Arrays

class GradeAdapter2(var onItemClick: (obj: Lesson, index: Int, indexType: Int) -> Unit) : BaseAdapter<Lesson>(false, true, false, false) {

    /**
     * Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to the
     * parent.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_home_class_item2, parent, false)
    }

    override fun convert(holder: ViewHolder, item: Lesson) {


        data2(item, holder);
        // 神策曝光
        val json = JSONObject()
        json.put("element_name", "在线课程")
        // The element number is one-based, so the row at layoutPosition 0 is reported as "1".
        json.put("element_number", (holder.layoutPosition + 1).toString())
        json.put("element_property", "商品")
        json.put("property_id", item.key)

        SensorExposure.saExposeViewList(holder.itemView, json, holder.layoutPosition)
    }

    override fun emptyText(): String? {
        return "暂无网课"
    }

    override fun emptyImageRes(): Int {
        return R.drawable.empty_study
    }


    fun data2(item: Lesson, holder1: ViewHolder) {
         // The failure listener only adds one to the stored "imgcount" counter; returning false
         // from both callbacks leaves Glide's own success and failure handling in place.
         Glide.with(mContext!!).load(item?.img).listener(object : RequestListener<Drawable>{
             override fun onLoadFailed( e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean ): Boolean {
                 // The counter is re-read from storage before incrementing, so the imgcount field
                 // only mirrors the last value written.
                 imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount") + 1
                 MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                 return false
             }
             override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean ): Boolean {
                 return false
             }
        }).into(holder1.getView(R.id.img_cover) as ImageView)
        (holder1.getView(R.id.tv_old_price) as TextView).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)

        Glide.with(holder1.itemView.context).load(item.sellingPointImg).into(holder1.getView(R.id.img_hot) as ImageView)
        holder1.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_old_price, if (item.isown == "1" || item.chargeType == "0" || item.isAppointment == "1") {
                    ""
                } else {
                    if (item.price.isNullOrEmpty()) {
                        ""
                    } else {
                        "¥" + item.price
                    }
                }).setText(R.id.tv_cover_tag, item.netSubjectName)
                .setVisible(R.id.tv_cover_tag, if (item.netSubjectName.isEmpty()) View.GONE else View.VISIBLE)
        setText(holder1, item)

        val llFreeCourse = holder1.getView(R.id.ll11) as ConstraintLayout
        val rlvP11 = holder1.getView(R.id.rlv_p11) as LxConstraintLayout
        rlvP11.setTouch(false)
        var arr: List<String> = ArrayList<String>()
        val marks = item.sellingPoint
        if (!TextUtils.isEmpty(marks)) {
            // Splits the comma list and drops only trailing empty entries, e.g. "a,b," gives [a,
            // b], while "a,,b" keeps the empty middle tag.
            arr = Arrays.asList(*marks!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        }

        val horizontalScrollViewItemContainer = holder1.getView(R.id.horizontalScrollViewItemContainer) as LinearLayout
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        layoutParams.setMargins(0, 0, 0, 0)
        if (arr!!.size > 0) {
            // Old tag views are removed first because the holder is recycled and would otherwise
            // keep the previous lesson's tags.
            horizontalScrollViewItemContainer?.removeAllViews()
            for (i in arr!!.indices) {
                val inflate = TextView(mContext)
                inflate.text = arr!![i]
                // With no selling-point colour the new TextView keeps its default text colour.
                if (item.sellingPointColor.isNullOrBlank()) {

                } else {
                    inflate.setTextColor(Color.parseColor(item.sellingPointColor))
                }
                // Every tag except the last gets the bg_tiku27 drawable on its right as a
                // separator; with three tags only the first two show it.
                if (i == arr!!.size - 1) inflate.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0) else inflate.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.bg_tiku27,0)
                inflate.setCompoundDrawablePadding(DeviceUtil.dp2px(mContext!!,7f).toInt())
                inflate.setPadding(0,0,DeviceUtil.dp2px(mContext!!,7f).toInt(),0)
                inflate.layoutParams = layoutParams
                horizontalScrollViewItemContainer?.addView(inflate)
                horizontalScrollViewItemContainer?.invalidate()
            }
        } else {
            // A lesson without tags still clears the strip so no tags from a recycled row remain.
            horizontalScrollViewItemContainer?.removeAllViews()
        }


        val pRlvProfessions = holder1.getView(R.id.ctl_content2) as LinearLayout
        // The free-listen block is shown only when isfreeListen is exactly "1"; any other value,
        // including null, hides it.
        if (item.isfreeListen=="1"){
            pRlvProfessions.visibility = View.VISIBLE
        }else{
            pRlvProfessions.visibility = View.GONE
        }

        // A new teacher adapter is created on every bind; a tap on a teacher image ignores which
        // teacher was hit and reports the whole lesson with indexType 0.
        val adapterTerter = TeacherAdapter2()
        adapterTerter.imgCallback = ImgCallback { item_, index_ ->
            onItemClick.invoke(item, holder1.layoutPosition, 0)
        }
        val mTeacherRecycleview = holder1.getView(R.id.rlv_teachers) as RecyclerView
        val linearLayoutManager = LinearLayoutManager(holder1.itemView.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mTeacherRecycleview.layoutManager = linearLayoutManager
        mTeacherRecycleview.adapter = adapterTerter
        val itemCategories = arrayListOf<GradeMenu>()
        val teacher = item.teacher
        if (!teacher.isNullOrEmpty()) {
            val teacherARY = teacher.split(",")
            // Names and images are paired by index, so teacher "A,B" with teacherImg "u1" gives A
            // the image u1 and leaves B without imgUrl.
            val teacherImg = item.teacherImg.split(",")
            teacherARY.forEachIndexed { index, s ->
                val grademenu = GradeMenu()
                grademenu.name = s
                if (teacherImg.size > index) {
                    grademenu.imgUrl = teacherImg[index]
                }
                itemCategories.add(grademenu)
            }
            // Data is only set when teacher is non-empty; otherwise the freshly created adapter is
            // left without any data set.
            adapterTerter.clear()
            adapterTerter.setData(itemCategories)
        }
        val top = holder1.getView(R.id.top) as ConstraintLayout
        val topOther = holder1.getView(R.id.ctl_content) as ConstraintLayout
        // The lambdas read holder1.layoutPosition when tapped, not when bound, so the reported
        // index follows moves in the list.
        pRlvProfessions.setOnClickListener {
            onItemClick.invoke(item, holder1.layoutPosition, 1)
        }
        top.setOnClickListener {
            onItemClick.invoke(item, holder1.layoutPosition, 0)
        }
        topOther.setOnClickListener {
            onItemClick.invoke(item, holder1.layoutPosition, 0)
        }
    }

    /**
     * Initialised once from storage when the adapter is built and overwritten by each failed cover
     * load.
     */
    private var imgcount =MmkvUtils.getInstance().get_xiancheng_int("imgcount")

    private fun setText(holder: ViewHolder, item: Lesson) {


        // Visibility is reset to VISIBLE first because a recycled holder may still carry GONE from
        // an earlier lesson.
        holder.setVisible(R.id.tv_time, View.VISIBLE)
                .setVisible(R.id.v_line, View.VISIBLE)
                .setVisible(R.id.tv_num, View.VISIBLE)
        // dataType "2" hides the whole time and lesson-count line.
        if ("2" == item.dataType) {
            holder.setVisible(R.id.tv_time, View.GONE)
                    .setVisible(R.id.v_line, View.GONE)
                    .setVisible(R.id.tv_num, View.GONE)
        } else {
            // Without a live time the lesson count moves into tv_time, e.g. period "12" shows
            // "12课时" there, with the divider hidden and tv_num blank.
            if (item.liveTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_time, item.period + "课时").setVisible(R.id.v_line, View.GONE).setText(R.id.tv_num, "")
            } else {
                holder.setText(R.id.tv_time, item.liveTime).setText(R.id.tv_num, item.period + "课时")
            }

        }
        // A lesson that is not owned but in appointment shows its sale start time instead of the
        // buyer count, without background and without the limit label.
        if (item.isown != "1" && item.isAppointment == "1") {
            holder.setText(R.id.tv_buy_num, "<font color='#AFB3BF'>将于</font><font color='#15D25F'>" + item.upStartTime + "</font><font color='#AFB3BF'>开售</font>")
                    .setBackgroundResource(R.id.tv_buy_num, 0)
                    .setVisible(R.id.v_line_b, View.GONE)
                    .setVisible(R.id.tv_limit, View.GONE)
        } else {
            // The limit label shows only when limitBuyers is a number above zero, e.g. "5" gives
            // "限购5"; "0" or an empty value hides it while the buyer count still shows.
            if (!item.limitBuyers.isNullOrEmpty()) {
                if (item.limitBuyers.toInt() > 0) {
                    holder.setText(R.id.tv_buy_num, "已购" + item.buyers)
                            .setBackgroundResource(R.id.tv_buy_num, R.drawable.shape_10_ffe7dd)
                            .setVisible(R.id.v_line_b, View.VISIBLE)
                            .setVisible(R.id.tv_limit, View.VISIBLE)
                            .setText(R.id.tv_limit, "限购" + item.limitBuyers)
                } else {
                    holder.setText(R.id.tv_buy_num, "已购" + item.buyers)
                            .setBackgroundResource(R.id.tv_buy_num, R.drawable.shape_10_ffe7dd)
                            .setVisible(R.id.v_line_b, View.VISIBLE)
                            .setVisible(R.id.tv_limit, View.GONE)
                }
            } else {
                holder.setText(R.id.tv_buy_num, "已购" + item.buyers)
                        .setBackgroundResource(R.id.tv_buy_num, R.drawable.shape_10_ffe7dd)
                        .setVisible(R.id.v_line_b, View.VISIBLE)
                        .setVisible(R.id.tv_limit, View.GONE)
            }

        }
        // The branches are checked in order and the first match wins, e.g. an owned free lesson
        // shows the claimed label even if saleOut is "1", and a sold-out group-buy shows sold out
        // rather than the group price.
        if (item.isown == "1" && item.chargeType == "0") {
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已领取</font>")
        } else if (item.isown == "1" && item.chargeType == "1") {
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已购买</font>")
        } else if ("1" == item.saleOut) {
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已售罄</font>")
        }else if (!item.assembleKey.isNullOrEmpty()){
            // Any non-empty assembleKey switches to the group-buy price, ahead of appointment,
            // free and deposit states.
            holder.setText(R.id.tv_new_price, "<small>￥</small>" + item.assemblePrice+" 拼团")
        } else if (item.isAppointedNet == "1" && item.isAppointment == "1") {
            holder.setText(R.id.tv_new_price, "<font color='#222222'>已预约</font>")
        } else if (item.isAppointment == "1") {
            holder.setText(R.id.tv_new_price, "<font color='#15D25F'>正在预约</font>")
        } else if (item.chargeType == "0") {
            holder.setText(R.id.tv_new_price, "免费")
        } else if (item.isLimitFree == "1") {
            holder.setText(R.id.tv_new_price, "限时免费")
        }else if (!item.dpKey.isNullOrBlank()) {
            // Deposit text combines dpPrice and dpSweelPrice, e.g. dpPrice "50" and dpSweelPrice
            // "100" read "定金50抵100".
            holder.setText(R.id.tv_new_price, "<font color='#FFC800'>定金" +item.dpPrice + "抵" + item.dpSweelPrice + "</font>")
        } else {
            holder.setText(R.id.tv_new_price, "<small>￥</small>" + item.disprice)
        }

    }
    override fun footerView(context: Context, parent: ViewGroup): View? {

        val inflate = LayoutInflater.from(context).inflate(R.layout.footer_item11, parent, false)

        val ivbott: ImageView =inflate.findViewById(R.id.ivbott11)!!
        // The advert is read back from the JSON cached under "bottomAdvertInfo"; when nothing
        // parses into an Advert the footer is returned with no image, click handler or exposure
        // report.
        val bottomAdvertInfo= Gson().fromJson(MmkvUtils.getInstance()
                .get_common("bottomAdvertInfo", ""),
            object :
                TypeToken<Advert>() {}.type) as Advert?

        if (bottomAdvertInfo!=null) {
            Glide.with(context).load(bottomAdvertInfo!!.img).into(ivbott)
            // Taps are forwarded through the safe call, so with no listener set they do nothing.
            ivbott.setOnClickListener {
                onImgFinishListener?.onImg(ivbott,bottomAdvertInfo)
            }

            // 神策曝光
            val json = JSONObject()
            json.put("element_name", "底部文字链广告")
            json.put("element_property", "广告")
            json.put("property_id", bottomAdvertInfo.key)
            SensorExposure.saExposeView(inflate, json)
        }
        return inflate
    }


    /**
     * Set by the owner of the adapter to handle taps on the footer advert image; it stays null
     * until assigned.
     */
    var onImgFinishListener: OnImgFinishListener?=null
    interface OnImgFinishListener{
        fun  onImg(ivbott: ImageView,bottomAdvertInfo: Advert)
    }
}
