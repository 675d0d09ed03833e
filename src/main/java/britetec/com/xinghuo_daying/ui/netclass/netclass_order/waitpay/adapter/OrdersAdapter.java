/*
 * Binds each order in the list to one row of a RecyclerView item layout, filling its code,
 * creation time, state text, class count, price, course name, an optional remark and image, and a
 * date range that appears only when a live time exists. The order's valid flag picks the action
 * area: "no" shows the expired marker and delete area, and any other value shows the cancel and
 * pay buttons. Taps on cancel, delete and pay are reported to the hosting screen through the base
 * adapter's child-click listener. formatText shortens both ends of the date range.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitpay.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.MyOrder;

/**
 * Rows come from the layout id passed to the constructor; convert runs once for each row the
 * RecyclerView binds or rebinds.
 */
public class OrdersAdapter extends BaseQuickAdapter<MyOrder, BaseViewHolder> {

    public OrdersAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyOrder item) {
        TextView tv_orderNumber = helper.getView(R.id.tvOrderNumber);
        TextView tv_orderState = helper.getView(R.id.tvOrderState);
        TextView tv_courseName = helper.getView(R.id.tvCourseName);
        TextView tv_orderMoney = helper.getView(R.id.tvOrderMoney);
        TextView tv_orderRemark = helper.getView(R.id.tvOrderRemark);
        LinearLayout llOrderRemark = helper.getView(R.id.llOrderRemark);
        SimpleDraweeView iv_orderImage = helper.getView(R.id.ivOrderImage);
        TextView tv_liveTime = helper.getView(R.id.tv_liveTime);
        TextView tv_endTime = helper.getView(R.id.tv_endTime);
        TextView tv_catalogNumber = helper.getView(R.id.tvCatalogNumber);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);

        RelativeLayout rlYishixiao = helper.getView(R.id.rl_yishixiao);
        RelativeLayout rlDelete = helper.getView(R.id.rl_delete);
        TextView tvCancelOrder = helper.getView(R.id.tvCancelOrder);
        TextView tvTopayRightNow = helper.getView(R.id.tvTopayRightNow);
        TextView tvDelete2 = helper.getView(R.id.tvDelete2);
        // Registering the ids here means the adapter only reports which view was tapped, and the
        // child-click listener set on the adapter decides what cancel, delete or pay does. All
        // three are registered whatever the valid flag says, even when the view is hidden.
        helper.addOnClickListener(R.id.tvCancelOrder).addOnClickListener(R.id.tvDelete2).addOnClickListener(R.id.tvTopayRightNow);
        tv_orderNumber.setText("订单单号: " + item.getOrderCode());
        tvCreateTime.setText("创建时间: " + item.getCreateTime());
        tv_orderState.setText(item.getOrderStateCh());
        // Only the live time is checked, so an empty end time still shows as just "-", because
        // formatText returns "" when parsing fails.
        if (!TextUtils.isEmpty(item.getLiveTime())) {
            tv_liveTime.setVisibility(View.VISIBLE);
            tv_endTime.setVisibility(View.VISIBLE);
            tv_liveTime.setText(formatText(item.getLiveTime()));
            tv_endTime.setText("-" + formatText(item.getEndTime()));
        } else {
            tv_liveTime.setVisibility(View.GONE);
            tv_endTime.setVisibility(View.GONE);
        }
        tv_catalogNumber.setText(item.getCatalogNumber() + "课时");
        tv_orderMoney.setText(item.getPrice());
        if (!TextUtils.isEmpty(item.getRemark())) {
            llOrderRemark.setVisibility(View.VISIBLE);
            tv_orderRemark.setText("备注:" + item.getRemark());
        } else {
            llOrderRemark.setVisibility(View.GONE);
        }

        // The literal is compared first, so a null valid flag falls to the else branch and shows
        // cancel and pay.
        if ("no".equals(item.getIsValid())) {
            rlYishixiao.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            tvTopayRightNow.setVisibility(View.GONE);
            rlDelete.setVisibility(View.VISIBLE);
        } else {
            rlYishixiao.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvTopayRightNow.setVisibility(View.VISIBLE);
            rlDelete.setVisibility(View.GONE);
        }
        // Passing null clears the picture, so a reused row does not keep the image of the order it
        // showed before.
        if (!TextUtils.isEmpty(item.getNcImg())) {
            iv_orderImage.setImageURI(item.getNcImg());
        } else {
            iv_orderImage.setImageURI((String) null);
        }
        tv_courseName.setText(item.getCourseName());
    }

    // Turns "yyyy-MM-dd" into "MM月dd日"
    public String formatText(String liveTime) {
        // Both formatters are created on each call, and none is shared between rows.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // This check comes before parse because a null string never reaches the parser.
        if (liveTime == null) {
            return "";
        }
        try {
            // DateFormat.parse(String) may stop before the end of the text, so a value with a time
            // after the date still parses and the time is dropped.
            Date date = simpleDateFormat.parse(liveTime);
            String d = sdf.format(date);
            // The formatted text starts with four year digits and 年, so removing the first five
            // characters leaves "MM月dd日". This holds only for four-digit years.
            return d.substring(5);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


}
