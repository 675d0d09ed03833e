/*
 * Binds each Lesson into a course card row with cover and highlight images, title, price texts,
 * selling-point tags, a free-listen row and a horizontal teacher strip, then reports an exposure
 * event for the row. convert runs data2 for the binding; data2 calls setText for the time,
 * buyer-count and price labels. After binding, convert builds a JSON payload from key and the row
 * position and passes it to SensorExposure. Taps on the title area, content area or a teacher call
 * onItemClick with flag 0, and taps on the free-listen row use flag 1. imgcount tracks a stored
 * counter that grows each time a cover image fails to load.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.Gravity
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
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libbroccoli1.broccoli.Broccoli
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.main.adapter.ImgCallback
import britetec.com.xinghuo_daying2.ui.main.adapter.TeacherAdapter2

/**
 * onItemClick receives the lesson, the holder position read when the tap happens, and a flag: 0
 * for the card and teacher taps, 1 for the free-listen row.
 */
class Grade1f1Adapter(var onItemClick: (item: Lesson, pos: Int, flag: Int) ->Unit  ) : BaseQuickAdapter<Lesson, BaseViewHolder>(R.layout.layout_home_class_item2) {
    /**
     * Sent as element_name in every exposure payload; it stays empty unless the caller assigns it.
     */
    var key: String = ""
    /**
     * Read once when the adapter is built; the failure listener reads storage again before adding
     * one, so the count builds on the stored value rather than on this field.
     */
    private var imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")
    override fun convert(holder: BaseViewHolder, item: Lesson) {
        // Binding runs before the exposure payload is built.
        data2(item, holder, null)

        val jsonObject = JSONObject()
        jsonObject.put("element_name",key)
        // Reported position is 1-based: the row at position 0 is sent as "1".
        jsonObject.put("element_number",(holder.layoutPosition  + 1).toString())
        jsonObject.put("element_property","商品")
        jsonObject.put("property_id",item.key)
        SensorExposure.saExposeViewList(holder.itemView, jsonObject, holder.layoutPosition)

    }
    fun data2( item: Lesson, holder: BaseViewHolder, broccoli: Broccoli?){
        Glide.with(mContext).load(item.img)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Adds one to the stored value and writes it to both the field and storage,
                    // e.g. a stored 3 becomes 4.
                    imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount") + 1
                    MmkvUtils.getInstance().set_xiancheng("imgcount",imgcount)
                    // Returning false leaves failure handling to Glide and the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    // Returning false lets Glide set the drawable on the ImageView itself.
                    return false
                }
            })
            .into(holder.getView<ImageView>(R.id.img_cover))

       // Assigning replaces the view's whole flag set, so strike-through is the only paint flag
       // left.
       holder.getView<TextView>(R.id.tv_old_price).paintFlags= Paint.STRIKE_THRU_TEXT_FLAG

        var hotpath= item.sellingPointImg
        Glide.with(holder.itemView.context).load(hotpath).into(holder.getView<ImageView>(R.id.img_hot))

        var buyP: String = ""
        // The struck-through original price only shows when the lesson is not owned, not free, not
        // in appointment and has a price. In every other case the empty string clears text left by
        // a recycled row.
        if (item.isown != "1" && item.chargeType != "0" && item.isAppointment != "1" && !item.price.isNullOrEmpty()) {
            //尚未购买且购买优惠价存在
           buyP = "¥" + item.price
        }
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_old_price, buyP)
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setGone(R.id.tv_cover_tag, item.netSubjectName.length > 0)

        setText(holder, item)
        val pri=holder.getView<ConstraintLayout>(R.id.ll11)
        holder.getView<LxConstraintLayout>(R.id.rlv_p11).setTouch(false)

        var strings: List<String> = arrayListOf()
        if (!item.sellingPoint.isNullOrEmpty()) {
            // Trailing empty pieces are dropped, so "a,b," gives two tags, but "a,,b" still gives
            // an empty middle tag.
            strings = item.sellingPoint.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        }
        val ll = holder.getView<LinearLayout>(R.id.horizontalScrollViewItemContainer)
        // All tags share this one LayoutParams instance.
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        param.gravity = Gravity.CENTER
        param.setMargins(0, 0, 0, 0)

        if (strings.size > 0) {
            // Recycled holders still contain the previous lesson's tags, so they are removed
            // before the new ones are added.
            ll.removeAllViews()
            for (i in strings.indices) {
                val textView = TextView(this.mContext)
                textView.text = strings[i]
                if (!item.sellingPointColor.isNullOrBlank()) {
                    // The color string must be in a format Color.parseColor accepts, such as
                    // #RRGGBB; otherwise the call throws.
                    textView.setTextColor(Color.parseColor(item.sellingPointColor))
                }
                // Every tag except the last gets the bg_tiku27 drawable on its right as a
                // separator, so three tags show two separators.
                if (i == strings.size - 1) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                }
                // Leaves 7dp between a tag and its separator, plus 7dp of right padding before the
                // next tag.
                textView.compoundDrawablePadding = DeviceUtil.dp2px(mContext, 7.0f).toInt()
                textView.setPadding(0, 0, DeviceUtil.dp2px(mContext, 7.0f).toInt(), 0)
                textView.layoutParams = param
                ll.addView(textView)
                ll.invalidate()
            }
        } else {
            ll.removeAllViews()
        }

        //加一行试听
        val watches = holder.getView<LinearLayout>(R.id.ctl_content2)
        // equals on a nullable String is null-safe in Kotlin, so a null isfreeListen hides the
        // row.
        if (item.isfreeListen.equals("1")){
            watches.visibility=View.VISIBLE
        }else{
            watches.visibility=View.GONE
        }
        //老师名称
        val itada=TeacherAdapter2()
        // A teacher tap opens the card with flag 0 no matter which teacher was tapped.
        itada.imgCallback = ImgCallback { teacher, position ->
            //老师名称
            onItemClick(item, holder.layoutPosition,0)
        }
        val rlvteacher =holder.getView<RecyclerView>(R.id.rlv_teachers)
        val linearLayoutManagers =  LinearLayoutManager(holder.itemView.context)
        linearLayoutManagers.orientation = LinearLayoutManager.HORIZONTAL
        rlvteacher.layoutManager= linearLayoutManagers

        rlvteacher.adapter=itada
        val list2 = arrayListOf<GradeMenu>()
        if (!item.teacher.isNullOrEmpty()){
            val tes = item.teacher.split(",")
            // Images pair with names by index, and names with no matching image keep the default
            // imgUrl: teachers "A,B,C" with images "x,y" leave C without one.
            val teimgs=item.teacherImg.split(",")
            for ((index, j) in tes.withIndex()){
                val temenu= GradeMenu()
                temenu.name=j
                if (teimgs.size> index ){
                    temenu.imgUrl=teimgs[index]
                }
                list2?.add(temenu)
            }
            // The teacher list is only replaced when the lesson has teachers.
            itada.clear()
            itada.setData(list2)
        }

        val top=holder.getView<ConstraintLayout>(R.id.top)
        val ctl_content=holder.getView<ConstraintLayout>(R.id.ctl_content)
        // Listeners are set again on each bind so they capture this bind's item; the position is
        // read when the tap happens.
        watches.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClick(item, holder.layoutPosition,1)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        //名称区
        top.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClick(item, holder.layoutPosition,0)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        ctl_content.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClick(item, holder.layoutPosition,0)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }
    private fun setText(holder: BaseViewHolder, item: Lesson) {
        // For dataType "2" the time, divider and lesson-count views are all hidden.
        if (item.dataType == "2") {
            holder.setVisible(R.id.tv_time, false)
                .setVisible(R.id.v_line, false)
                .setVisible(R.id.tv_num, false)
        } else {
            // Without liveTime, tv_time shows the lesson count, e.g. period "12" gives "12课时", and
            // tv_num is emptied. With liveTime, the time goes into tv_time, the count moves to
            // tv_num and the divider shows.
            if (item.liveTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_time, item.period + "课时")
                    .setVisible(R.id.tv_time, true)
                    .setVisible(R.id.v_line, false)
                    .setVisible(R.id.tv_num, true)
                    .setText(R.id.tv_num, "")
            } else {
                holder.setText(R.id.tv_time, item.liveTime)
                    .setVisible(R.id.tv_time, true)
                    .setVisible(R.id.v_line, true)
                    .setVisible(R.id.tv_num, true)
                    .setText(R.id.tv_num, item.period + "课时")
            }
        }

        // A pre-sale lesson the user does not own shows its sale start time, has its background
        // removed and hides the purchase limit.
        if (item.isown != "1"&& item.isAppointment == "1") {
            holder.setText(R.id.tv_buy_num,
                Html.fromHtml("<font color='#AFB3BF'>" + "将于" + "</font>" + "<font color='#15D25F'>" + item.upStartTime + "</font>" + "<font color='#AFB3BF'>" + "开售" + "</font>"))
                .setBackgroundRes(R.id.tv_buy_num,0)
                .setVisible(R.id.v_line_b, false)
                .setVisible(R.id.tv_limit, false)
        } else {
            // limitBuyers must be numeric, or toInt throws; "0" falls through to the branch that
            // hides the limit.
            if (!item.limitBuyers.isNullOrEmpty() && item.limitBuyers.toInt() > 0) {
                holder.setText(R.id.tv_buy_num,"已购" + item.buyers)
                    .setBackgroundRes(R.id.tv_buy_num,R.drawable.shape_10_ffe7dd)
                    .setVisible(R.id.v_line_b, true)
                    .setVisible(R.id.tv_limit, true)
                    .setText(R.id.tv_limit, "限购" + item.limitBuyers)
            } else {
                holder.setText(R.id.tv_buy_num,"已购" + item.buyers)
                    .setBackgroundRes(R.id.tv_buy_num,R.drawable.shape_10_ffe7dd)
                    .setVisible(R.id.v_line_b, true)
                    .setVisible(R.id.tv_limit, false)
            }
        }

        // Branch order sets priority: ownership first, then sold out, then the sale states, then
        // the plain price. For example, an owned lesson with chargeType "1" shows as bought even
        // when saleOut is "1". An owned lesson with another chargeType falls through to the later
        // checks.
        if (item.isown == "1" && item.chargeType == "0") {//领取
            holder.setText(R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>" + "已领取" + "</font>"))
        } else if (item.isown == "1" && item.chargeType == "1") {//收费
            holder.setText(R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>" + "已购买" + "</font>"))

        } else if ("1" == item.saleOut) {//售罄
            holder.setText(R.id.tv_new_price,
                Html.fromHtml("<font color='#222222'>" + "已售罄" + "</font>"))

        } else {
            // A group-buy key takes priority over the appointment, free and deposit labels.
            if (!item.assembleKey.isNullOrEmpty()) {
                //拼团
                holder.setText(R.id.tv_new_price,
                    Html.fromHtml("<small>" + "￥" + "</small>" + item.assemblePrice + " 拼团"))

            } else if (item.isAppointedNet == "1" && item.isAppointment == "1") {//预约
                holder.setText(R.id.tv_new_price,
                    Html.fromHtml("<font color='#222222'>" + "已预约" + "</font>"))

            } else if (item.isAppointment == "1") {
                holder.setText(R.id.tv_new_price,
                    Html.fromHtml("<font color='#15D25F'>" + "正在预约" + "</font>"))

            } else if (item.chargeType == "0") {//免费
                holder.setText(R.id.tv_new_price, "免费")

            } else if (item.isLimitFree == "1") {
                holder.setText(R.id.tv_new_price, "限时免费")

            } else if (!item.dpKey.isNullOrBlank()) {
                // The deposit label joins dpPrice and dpSweelPrice around "抵".
                holder.setText(R.id.tv_new_price, Html.fromHtml("<font color='#FFC800'>" + "定金" + item.dpPrice + "抵" + item.dpSweelPrice + "</font>"))

            }else {
                // The fallback shows disprice after a small currency sign.
                holder.setText( R.id.tv_new_price,Html.fromHtml("<small>" + "￥" + "</small>" + item.disprice))
            }
        }
    }

}
