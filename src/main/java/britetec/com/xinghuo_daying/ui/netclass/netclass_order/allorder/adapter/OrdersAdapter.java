/*
 * Binds one MyOrder into a row showing order number, creation time, status text, an optional
 * live-time range, lesson count, price, an optional remark, a cover image and the course name. A
 * chain of independent if blocks keyed on the order-state string shows or hides the action
 * buttons, the delete area and the badge. A non-empty refund state overrides the status text and
 * the buttons. convert registers five action buttons as child-click targets for the hosting
 * screen's listener. formatText turns a yyyy-MM-dd date into a month-and-day label.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.allorder.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.MyOrder;

public class OrdersAdapter extends BaseQuickAdapter<MyOrder, BaseViewHolder> {


    public OrdersAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrder item) {
        TextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        TextView tvOrderState = helper.getView(R.id.tvOrderState);
        TextView tvCourseName = helper.getView(R.id.tvCourseName);
        TextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);
        TextView tvOrderRemark = helper.getView(R.id.tvOrderRemark);
        LinearLayout llOrderRemark = helper.getView(R.id.llOrderRemark);
        SimpleDraweeView ivOrderImage = helper.getView(R.id.ivOrderImage);
        ImageView iv_yishixiao = helper.getView(R.id.iv_yishixiao);
        TextView tv_liveTime = helper.getView(R.id.tv_liveTime);
        TextView tv_endTime = helper.getView(R.id.tv_endTime);
        TextView tvCatalogNumber = helper.getView(R.id.tvCatalogNumber);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        RelativeLayout rl_yishixiao = helper.getView(R.id.rl_yishixiao);
        RelativeLayout rl_delete = helper.getView(R.id.rl_delete);
        TextView tvDelete2 = helper.getView(R.id.tvDelete2);
        TextView tvCancelOrder = helper.getView(R.id.tvCancelOrder);
        TextView tvTopayRightNow = helper.getView(R.id.tvTopayRightNow);
        TextView tvDeliver = helper.getView(R.id.tvDeliver);
        TextView tvConfirmReceive = helper.getView(R.id.tvConfirmReceive);
        // Runs on every bind because holders are reused. These ids are what the activity's
        // item-child listener receives as view.getId().
        helper.addOnClickListener(R.id.tvCancelOrder)
                .addOnClickListener(R.id.tvDelete2)
                .addOnClickListener(R.id.tvTopayRightNow)
                .addOnClickListener(R.id.tvDeliver)
                .addOnClickListener(R.id.tvConfirmReceive);

        String orderStatus = item.getOrderState();
        String refundStatus = item.getRefundState();

        tvOrderNumber.setText("订单单号: "+item.getOrderCode());
        tvCreateTime.setText("创建时间: "+item.getCreateTime());
        tvOrderState.setText(item.getOrderStateCh());
        // Only liveTime is checked. endTime goes through formatText, which returns "" for null, so
        // a missing end date shows as a bare "-".
        if (!TextUtils.isEmpty(item.getLiveTime())){
            tv_liveTime.setVisibility(View.VISIBLE);
            tv_endTime.setVisibility(View.VISIBLE);
            tv_liveTime.setText(formatText(item.getLiveTime()));
            tv_endTime.setText("-"+formatText(item.getEndTime()));
        }else {
            tv_liveTime.setVisibility(View.GONE);
            tv_endTime.setVisibility(View.GONE);
        }
        tvCatalogNumber.setText(item.getCatalogNumber()+"课时");
        tvOrderMoney.setText(item.getPrice());
        if (!TextUtils.isEmpty(item.getRemark())){
            llOrderRemark.setVisibility(View.VISIBLE);
            tvOrderRemark.setText("备注:"+item.getRemark());
        }else {
            llOrderRemark.setVisibility(View.GONE);
        }
        //已取消
        if ("been_canceled".equals(orderStatus)){
            tvCancelOrder.setVisibility(View.GONE);
            tvTopayRightNow.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
            rl_delete.setVisibility(View.VISIBLE);
            rl_yishixiao.setVisibility(View.VISIBLE);
            iv_yishixiao.setImageResource(R.drawable.yiquxiao3x);
        }else {
            // Other states get the second badge image, which the unpaid block shows when isValid
            // is "no". The image is set on every bind even while rl_yishixiao stays hidden.
            iv_yishixiao.setImageResource(R.drawable.yishixiao3x);
        }

        //待付款
        if ("not_paid".equals(orderStatus)){
            tvDeliver.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
            // isValid "no" turns an unpaid row into the badge-plus-delete layout instead of
            // offering cancel and pay.
            if ("no".equals(item.getIsValid())) {
                rl_yishixiao.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvTopayRightNow.setVisibility(View.GONE);
                rl_delete.setVisibility(View.VISIBLE);
            }else {
                rl_yishixiao.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvTopayRightNow.setVisibility(View.VISIBLE);
                rl_delete.setVisibility(View.GONE);
            }
        }

        //待发货
        if ("not_deliver".equals(orderStatus)){
            tvCancelOrder.setVisibility(View.GONE);
            tvTopayRightNow.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
            rl_delete.setVisibility(View.GONE);
            rl_yishixiao.setVisibility(View.GONE);
        }

        //待收货
        if ("not_received".equals(orderStatus)){
            tvDeliver.setVisibility(View.VISIBLE);
            tvConfirmReceive.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            tvTopayRightNow.setVisibility(View.GONE);
            rl_delete.setVisibility(View.GONE);
            rl_yishixiao.setVisibility(View.GONE);
        }

        //已完成
        if ("completed".equals(orderStatus)){
            rl_delete.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            tvTopayRightNow.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
            rl_yishixiao.setVisibility(View.GONE);
        }

        //有退款状态时显示退款状态
        if (!TextUtils.isEmpty(refundStatus)){
            tvOrderState.setText(item.getRefundStateCh());

            rl_delete.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            tvTopayRightNow.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
            rl_yishixiao.setVisibility(View.GONE);
        }

        //待评价
        if ("not_comment".equals(orderStatus)){
            rl_delete.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            tvTopayRightNow.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
            rl_yishixiao.setVisibility(View.GONE);
        }

        // An empty image URL clears the view's previous image.
        if (!TextUtils.isEmpty(item.getNcImg())){
            ivOrderImage.setImageURI(item.getNcImg());
        }else {
            // The cast picks the String overload of setImageURI, since a bare null would be
            // ambiguous with the Uri overload.
            ivOrderImage.setImageURI((String) null);
        }
        tvCourseName.setText(item.getCourseName());
    }

    //格式化日期得到指定的样式
    public String formatText(String str1){

        //先定义获取到的字符串的日期样式
        SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");
        //再定义想要的日期样式
        SimpleDateFormat sdf2=new SimpleDateFormat("yyyy年MM月dd日");
        // Example: "2018-03-05" parses with sdf1 and formats with sdf2 to "2018年03月05日".
        // substring(5) then drops the four-digit year and 年, leaving "03月05日". parse(String) reads
        // from the start and ignores trailing text, so "2018-03-05 10:00" gives the same result.
        String str2="";
        // Checked before parsing because parse throws NullPointerException on null, which the
        // ParseException catch below would not handle.
        if (str1 == null) {
            return "";
        }
        try {
            //得到想要的日期字符串
            str2=sdf2.format(sdf1.parse(str1)).substring(5);
        } catch (ParseException e) {
            // On unparseable input str2 stays "", so the row shows no start date, or only "-" for
            // the end date.
            e.printStackTrace();
        }
        return str2;
    }
}
