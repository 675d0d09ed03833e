/*
 * Binds each MyBookLesson to a course card row and forwards taps to the callbacks passed in.
 * convert wires eight tap targets to itemClick, each with its own type code, and sets the
 * calendar-sync, refund and spacing state. It then hands the status badge, expiry, task progress
 * and tag buttons to initStatus, and sets the title last. The two update methods change one field
 * on a stored item and call notifyItemChanged, so the adapter runs convert again for that row.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

/**
 * itemClick receives the item, the row's layout position at tap time, and a code from 0 to 7
 * naming the tapped target.
 */
class OnlineClassAdapter21(var itemClick: ((bean: MyBookLesson, position: Int, type: Int) -> Unit),var deleteClick: ((bookbagno: String,mod_sequence: Int) -> Unit)) :
    BaseQuickAdapter<MyBookLesson, BaseViewHolder>(R.layout.layout_study_class_item21) {
    override fun convert(holder: BaseViewHolder, item: MyBookLesson) {
        // Listeners are set again on every bind because rows are recycled. Each closure keeps this
        // bind's item but reads holder.layoutPosition only when tapped. ll121 and ctl_content21
        // both report type 0.
        holder.setOnClickListener(R.id.ll121) {
            itemClick.invoke(item, holder.layoutPosition,0)
            // Each handler passes the view to the analytics auto-track helper after the callback
            // has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setOnClickListener(R.id.ctl_content21) {
            itemClick.invoke(item, holder.layoutPosition,0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setOnClickListener(R.id.ctl_content2) {
            itemClick.invoke(item, holder.layoutPosition,1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setOnClickListener(R.id.ctl_content231) {
            itemClick.invoke(item, holder.layoutPosition,2)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setOnClickListener(R.id.ctl_content243) {
            itemClick.invoke(item, holder.layoutPosition,3)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setOnClickListener(R.id.ll52687) {
            itemClick.invoke(item, holder.layoutPosition,4)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setOnClickListener(R.id.ll567912) {
            itemClick.invoke(item, holder.layoutPosition,5)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setOnClickListener(R.id.ll2384) {
            itemClick.invoke(item, holder.layoutPosition,6)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setOnClickListener(R.id.ll2587) {
            itemClick.invoke(item, holder.layoutPosition,7)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val ll5372=holder.getView<LinearLayout>(R.id.ll5372)
        val llcv1=holder.getView<RelativeLayout>(R.id.ll56791)
        val ll2384=holder.getView<LinearLayout>(R.id.ll2384)
        val ll5378=holder.getView<RelativeLayout>(R.id.rl43275)
        val ivcv11=holder.getView<ImageView>(R.id.ivcv11)
        val tv18372=holder.getView<TextView>(R.id.tv18372)
        // Status "2" and "1" show the calendar row with a different icon and label. "0" hides it
        // along with ll2384 and ll5378. Any other value leaves these views as the recycled row
        // last had them.
        if("2"==item.calendarSyncStatus){
            ivcv11.setImageResource(R.mipmap.icon_cv2)
            tv18372.text="已同步全部直播到日历"
            llcv1.visibility=View.VISIBLE
        }else if("1"==item.calendarSyncStatus){
            ivcv11.setImageResource(R.mipmap.icon_cv1)
            tv18372.text="同步全部直播到日历"
            llcv1.visibility=View.VISIBLE
        }
        else if("0"==item.calendarSyncStatus){
            ivcv11.setImageResource(R.mipmap.icon_cv1)
            tv18372.text="同步全部直播到日历"
            llcv1.visibility=View.GONE
            ll2384.visibility=View.GONE
            ll5378.visibility=View.GONE
        }
        // This block runs after the sync-status block, so a true calendarHasUpdate shows ll2384
        // and ll5378 even for status "0". ll5372 gets an 18dp bottom margin with the update row
        // and 14dp without it. The fresh params carry only width, height and that margin.
        if(item.calendarHasUpdate){
            ll2384.visibility=View.VISIBLE
            ll5378.visibility=View.VISIBLE
            val layoutparams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dp_18 = DeviceUtil.dp2px(mContext, 18f).toInt()
            layoutparams.bottomMargin = dp_18
            ll5372.layoutParams = layoutparams
        }else {
            ll2384.visibility=View.GONE
            ll5378.visibility=View.GONE
            val layoutparams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dp_14 = DeviceUtil.dp2px(mContext, 14f).toInt()
            layoutparams.bottomMargin = dp_14
            ll5372.layoutParams = layoutparams
        }
        // initStatus later sets ctl_content2 again from the same repeatFlag test, so that call
        // decides what the row ends with.
        holder.setGone(R.id.ctl_content2, "1" == item.repeatFlag)
        var ll719=holder.getView<RelativeLayout>(R.id.ll719)
        var ll121=holder.getView<RelativeLayout>(R.id.ll121)
        var ll52687=holder.getView<LinearLayout>(R.id.ll52687)
        if(item.showRefundEntry){
            ll52687.visibility= View.VISIBLE
        }else{
            ll52687.visibility= View.GONE
        }
        var tv_title=holder.getView<AppCompatTextView>(R.id.tv_title)
        // The last data row gets no bottom margin on ll719 and every other row gets 14dp. With
        // five items, only position 4 gets 0.
        if(data.size-1==holder.layoutPosition){
            val layoutparams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dp_0 = DeviceUtil.dp2px(mContext, 0f).toInt()
            layoutparams.bottomMargin = dp_0
            ll719.layoutParams = layoutparams
        }else {
            val layoutparams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dp_14 = DeviceUtil.dp2px(mContext, 14f).toInt()
            layoutparams.bottomMargin = dp_14
            ll719.layoutParams = layoutparams
        }

        initStatus(holder, item)

        TextViewEx1.set_txt2(item.name,tv_title)
    }

    /**
     * Stores a new calendarSyncStatus on the item at this data index and rebinds its row. Indexes
     * outside 0 until data.size are ignored, so passing -1 does nothing.
     */
    fun updateRefundEntry(position: Int,calendarSyncStatus: String) {
        if (position < 0 || position >= data.size) {
            return
        }

        val item = data[position]
        item.calendarSyncStatus=calendarSyncStatus
        notifyItemChanged(position)
    }

    /**
     * Same pattern for calendarHasUpdate, which on rebind decides whether ll2384 and ll5378 show
     * and which bottom margin ll5372 gets.
     */
    fun updateRefundEntry2(position: Int,calendarHasUpdate: Boolean) {
        if (position < 0 || position >= data.size) {
            return
        }
        val item = data[position]
        item.calendarHasUpdate=calendarHasUpdate
        notifyItemChanged(position)
    }

    /**
     * Each group of views here is either hidden first or set in every branch, because a recycled
     * row still holds the previous item's visibility, text and colors.
     */
    private fun initStatus(helper: BaseViewHolder, item: MyBookLesson) {
        var context = helper.itemView.getContext()
        var iv876 = helper.getView<ImageView>(R.id.iv876) // 状态图片
        var ll1 = helper.getView<LinearLayout>(R.id.ll1)
        var ll4 = helper.getView<LinearLayout>(R.id.ll4)
        var tv_54 = helper.getView<TextView>(R.id.tv_54)
        var lla3 = helper.getView<LinearLayout>(R.id.lla3)
        var ll2 = helper.getView<LinearLayout>(R.id.ll2)

        var rl569886 = helper.getView<RelativeLayout>(R.id.rl569886) // 结束时间
        var view1345 = helper.getView<View>(R.id.view1345) // 结束时间
        var tv_num = helper.getView<TextView>(R.id.tv_num) // 结束时间
        var ll5679 = helper.getView<LinearLayout>(R.id.ll5679) // 任务完成情况
        var tv1837 = helper.getView<TextView>(R.id.tv1837)

        var ctl_content243 = helper.getView<TextView>(R.id.ctl_content243)
        var ctl_content231 = helper.getView<TextView>(R.id.ctl_content231)
        var ctl_content2 = helper.getView<TextView>(R.id.ctl_content2)
        var ctl_content21 = helper.getView<TextView>(R.id.ctl_content21)
        var tv2347 = helper.getView<TextView>(R.id.tv2347)
        var tv472 = helper.getView<TextView>(R.id.tv472)
        var ll2587 = helper.getView<LinearLayout>(R.id.ll2587)
        var v145352 = helper.getView<View>(R.id.v145352)

        iv876.visibility = View.GONE
        ll1.visibility = View.GONE
        ll4.visibility = View.GONE
        lla3.visibility = View.GONE
        ll2.visibility = View.GONE

        // The remaining-count text is set on every row, even when ll2587 ends up hidden.
        tv472.setText("剩" + item.xdyRemainingCount + "次")
        // state picks one panel: "1" shows ll1, "0" shows ll4 with the next begin time, "2" or "3"
        // shows lla3, and "9" shows ll2. Each also shows iv876. Any other state leaves the badge
        // and all panels hidden.
        if ("1" == item.state) {
            iv876.visibility = View.VISIBLE
            ll1.visibility = View.VISIBLE
        }

        if ("0" == item.state) {
            iv876.visibility = View.VISIBLE
            ll4.visibility = View.VISIBLE
            tv_54.setText(item.nextBeginTime)
        }

        if ("2" == item.state || "3" == item.state) {
            iv876.visibility = View.VISIBLE
            lla3.visibility = View.VISIBLE
        }

        if ("9" == item.state) {
            iv876.visibility = View.VISIBLE
            ll2.visibility = View.VISIBLE
        }
        // endtime 含“长期”时显示长期有效
        if (TextUtils.isEmpty(item.endtime)) {
            rl569886.visibility = View.GONE
            view1345.visibility = View.GONE
        } else if (item.endtime.contains("长期")) {
            rl569886.visibility = View.VISIBLE
            view1345.visibility = View.VISIBLE
            helper.setText(R.id.tv_num, "长期有效")
        } else {
            rl569886.visibility = View.VISIBLE
            view1345.visibility = View.VISIBLE
            helper.setText(R.id.tv_num, "${item.endtime} 到期")
        }
        ll5679.visibility = View.GONE
        // learnState "2" and "1" each show the row with their own label and color. Any other value
        // hides the row and clears its text.
        if ("2" == item.learnState) {
            ll5679.visibility = View.VISIBLE
            tv1837.setTextColor(Color.parseColor("#FF00C34E"))
            tv1837.setText("任务已完成")
        } else if ("1" == item.learnState) {
            ll5679.visibility = View.VISIBLE
            tv1837.setTextColor(Color.parseColor("#FFFC7100"))
            tv1837.setText("任务未完成")
        } else {
            ll5679.visibility = View.GONE
            tv1837.setText("")
        }




        // The tag buttons all start hidden. ctl_content21 is always shown at the end, so only the
        // other three depend on item fields.
        ctl_content243.visibility = View.GONE
        ctl_content231.visibility = View.GONE
        ctl_content2.visibility = View.GONE
        ctl_content21.visibility = View.GONE

        if("1"== item.isAdditiveGroup){
            ctl_content243.visibility = View.VISIBLE
        }

        // Status "2" and "3" both show ctl_content231, each with its own background and text
        // color. Other values keep it hidden.
        if ("2" == item.trilateralActivationCodeStatus) {
            ctl_content231.visibility = View.VISIBLE
            ctl_content231.setBackgroundResource(R.drawable.shape_12_ff24)
            ctl_content231.setTextColor(Color.parseColor("#FF242932"))
        }
        if ("3" == item.trilateralActivationCodeStatus) {
            ctl_content231.visibility = View.VISIBLE
            ctl_content231.setBackgroundResource(R.drawable.shape_12_ff25)
            ctl_content231.setTextColor(Color.parseColor("#7A91A1BA"))
        }
        // Button state "1" and "2" show ll2587, each with its own background, tv2347 style and
        // colors for tv2347, tv472 and v145352. Other values hide it.
        if ("1" == item.xdyActivationButtonState) {
            ll2587.visibility = View.VISIBLE
            ll2587.setBackgroundResource(R.drawable.shape_12_ff26)
            tv2347.setTextColor(Color.parseColor("#FF0066FF"))
            tv2347.setTextAppearance(R.style.text_style123)
            tv472.setTextColor(Color.parseColor("#FF0066FF"))
            v145352.setBackgroundColor(Color.parseColor("#330066FF"))
        } else if ("2" == item.xdyActivationButtonState) {
            ll2587.visibility = View.VISIBLE
            ll2587.setBackgroundResource(R.drawable.shape_12_ff27)
            tv2347.setTextColor(Color.parseColor("#7A91A1BA"))
            tv2347.setTextAppearance(R.style.text_style1231)
            tv472.setTextColor(Color.parseColor("#7A91A1BA"))
            v145352.setBackgroundColor(Color.parseColor("#14000000"))
        } else {
            ll2587.visibility = View.GONE
        }
        if("1"==item.repeatFlag) {
            ctl_content2.visibility = View.VISIBLE
        }
        ctl_content21.visibility = View.VISIBLE

        var myScrollView = helper.getView<HorizontalScrollView>(R.id.myScrollView)
        // fullScroll is posted so it runs after the row has been laid out and its content width is
        // known. It leaves the rightmost tags in view.
        myScrollView.post {
            myScrollView.fullScroll(View.FOCUS_RIGHT)
        }
    }
}
