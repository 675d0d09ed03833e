/*
 * Binds each MyOrder to one row, filling text views for order code, creation time, state, course
 * name, lesson count and price, and loading the course image through a SimpleDraweeView. The
 * live-time range and the remark block are shown or hidden per item. formatText turns a yyyy-MM-dd
 * date into a month-day label. The delete view is registered as a child-click target, so a
 * listener set with setOnItemChildClickListener receives its taps.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.refundservice.adapter;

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
 * 订单列表适配器
 */

public class OrdersAdapter extends BaseQuickAdapter<MyOrder, BaseViewHolder> {

    public OrdersAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrder> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each row that is bound, recycled rows included. Each optional view therefore sets
     * its visibility in both branches; otherwise a previous item's state would stay on screen.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyOrder item) {


        TextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);    //订单号码

        TextView tvOrderState = helper.getView(R.id.tvOrderState);      //订单状态

        TextView tvCourseName = helper.getView(R.id.tvCourseName);      //课程名称

        TextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);      //订单金额

        TextView tvOrderRemark = helper.getView(R.id.tvOrderRemark);    //订单备注

        LinearLayout llOrderRemark = helper.getView(R.id.llOrderRemark);//订单备注所在的区域

        SimpleDraweeView ivCourseImg = helper.getView(R.id.ivOrderImage); //课程图片

        TextView tvLiveTime = helper.getView(R.id.tv_liveTime);     //直播开始时间

        TextView tvEndTime = helper.getView(R.id.tv_endTime);   //直播结束时间

        TextView tvCatalogNumber = helper.getView(R.id.tvCatalogNumber);    //课时

        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);          //订单创建时间

        RelativeLayout rl_yishixiao = helper.getView(R.id.rl_yishixiao);

        TextView tvDelete = helper.getView(R.id.tvDelete);   //删除订单按钮

        // Without this registration, taps on tvDelete would not reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.tvDelete);

        tvOrderNumber.setText("订单单号: "+item.getOrderCode());
        tvCreateTime.setText("创建时间: "+item.getCreateTime());
        tvOrderState.setText(item.getOrderStateCh());        //订单状态

        //有直播时间时显示时间段
        if (!TextUtils.isEmpty(item.getLiveTime())){
            tvLiveTime.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);

            tvLiveTime.setText(formatText(item.getLiveTime()));
            // The end time goes through the same formatting with a dash in front, giving
            // "-MM月dd日". A null end time yields just "-", because formatText returns an empty
            // string for null.
            tvEndTime.setText("-" + formatText(item.getEndTime()));
        }else {
            tvLiveTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
        }
        // The lesson count is concatenated with the 课时 suffix, so a count of 12 shows as "12课时".
        tvCatalogNumber.setText(item.getCatalogNumber()+"课时");
        tvOrderMoney.setText(item.getPrice());

        //判断有没有备注
        if (!TextUtils.isEmpty(item.getRemark())){
            llOrderRemark.setVisibility(View.VISIBLE);
            tvOrderRemark.setText("备注:" + item.getRemark());
        }else {
            llOrderRemark.setVisibility(View.GONE);
        }

        // The delete view is made visible on every bind, whatever the order state.
        tvDelete.setVisibility(View.VISIBLE);
        //加载图片
        if (!TextUtils.isEmpty(item.getNcImg())){
            ivCourseImg.setImageURI(item.getNcImg());
        }else {
            // Passing null clears any image left over from a recycled row when this item has no
            // image URL.
            ivCourseImg.setImageURI((String) null);
        }
        tvCourseName.setText(item.getCourseName());
    }

    /**
     * 转换时间的格式
     */
    public String formatText(String dateTime) {
        //设置日期格式
        SimpleDateFormat oldSdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both formatters are built on each call and use the default locale.
        SimpleDateFormat newSdf = new SimpleDateFormat("yyyy年MM月dd日");
        // A null dateTime gives an empty string, since parse would throw NullPointerException.
        String newDate = "";
        if (dateTime == null) {
            return "";
        }
        // With a four-digit year the new format gives "yyyy年MM月dd日". Dropping the first five
        // characters, the four year digits plus 年, leaves "MM月dd日". DateFormat.parse reads only
        // from the start of the string, so trailing text such as a time part is ignored.
        try {
            //获取旧格式日期的Date格式
            Date date1 = oldSdf.parse(dateTime);
            //将Date格式转换成新格式的日期
            newDate = newSdf.format(date1);
            //去掉年份,只保留"MM月dd日"
            newDate = newDate.substring(5);
            return newDate;
        } catch (ParseException e) {
            // A string that cannot be parsed falls through to the empty result below.
            e.printStackTrace();
        }
        return "";

    }


}
