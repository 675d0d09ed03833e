/*
 * Binds each MyOrder to one list row. It looks up the row's views and writes the order code,
 * creation time, state, lesson count, price and course name. It shows or hides the live-time
 * range, the remark block and the image depending on whether those fields are empty. The delete
 * control is always shown and registered for child clicks, which the hosting fragment handles.
 * formatText turns a yyyy-MM-dd date into the shorter month-day label used for the live-time
 * range.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.havecomplete.adapter;

import android.net.Uri;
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
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.MyOrder;

public class OrdersAdapter extends BaseQuickAdapter<MyOrder, BaseViewHolder> {
    public OrdersAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrder item) {

        TextView orderNumber = helper.getView(R.id.tvOrderNumber);
        TextView orderState = helper.getView(R.id.tvOrderState);
        TextView courseName = helper.getView(R.id.tvCourseName);
        TextView orderPrice = helper.getView(R.id.tvOrderMoney);
        TextView orderRemark = helper.getView(R.id.tvOrderRemark);
        LinearLayout llOrderRemark = helper.getView(R.id.llOrderRemark);
        SimpleDraweeView orderPic = helper.getView(R.id.ivOrderImage);
        TextView liveTime = helper.getView(R.id.tv_liveTime);
        TextView endTime = helper.getView(R.id.tv_endTime);
        TextView textCl = helper.getView(R.id.tvCatalogNumber);
        TextView textGmsj = helper.getView(R.id.tvCreateTime);
        RelativeLayout rlYishixiao = helper.getView(R.id.rl_yishixiao);
        TextView tvDel = helper.getView(R.id.tvDelete);

        // Registering tvDelete sends taps on it to the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.tvDelete);

        orderNumber.setText("订单单号: " + item.getOrderCode());
        textGmsj.setText("创建时间: "+item.getCreateTime());
        orderState.setText(item.getOrderStateCh());
        // Visibility is set in both branches because row views are recycled; otherwise a row
        // reused from an order with a live time would keep showing the old range.
        if (!TextUtils.isEmpty(item.getLiveTime())) {
            liveTime.setVisibility(View.VISIBLE);
            endTime.setVisibility(View.VISIBLE);
            liveTime.setText(formatText(item.getLiveTime()));
            // The end time is formatted only when a live time exists; a null end time gives an
            // empty string, which leaves just the dash.
            endTime.setText("-" + formatText(item.getEndTime()));
        } else {
            liveTime.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
        }

        textCl.setText(item.getCatalogNumber() + "课时");
        orderPrice.setText(item.getPrice());
        // The remark block is shown or hidden in both branches for the same recycling reason as
        // the live-time views.
        if (!TextUtils.isEmpty(item.getRemark())) {
            llOrderRemark.setVisibility(View.VISIBLE);
            orderRemark.setText("备注:" + item.getRemark());
        } else {
            llOrderRemark.setVisibility(View.GONE);
        }

        tvDel.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getNcImg())) {
            orderPic.setImageURI(item.getNcImg());
        } else {
            // Clearing with a null Uri stops a recycled row from keeping the previous order's
            // picture; the cast selects the Uri overload of setImageURI.
            orderPic.setImageURI((Uri) null);
        }
        courseName.setText(item.getCourseName());
    }

    /**
     * Parses the input as yyyy-MM-dd and reformats it as yyyy年MM月dd日. It then drops the first five
     * characters, the four-digit year and 年, leaving MM月dd日. Text after the date, such as a time,
     * is ignored by parse. Null input or text that fails to parse returns an empty string.
     */
    public String formatText(String startTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
        if (startTime == null) {
            return "";
        }
        try {
            return format1.format(format.parse(startTime)).substring(5);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

}
