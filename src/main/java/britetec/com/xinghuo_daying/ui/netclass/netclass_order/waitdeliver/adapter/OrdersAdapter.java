/*
 * Fills one order row of a list from a MyOrder: labelled order code and creation time, the state
 * text, lesson count, price, course name and a cover image loaded by URI through Fresco's
 * SimpleDraweeView. The live-time range and the remark block appear only when their fields are
 * non-empty. BaseQuickAdapter calls convert for each bound row, and formatText shortens its date
 * strings to month and day.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitdeliver.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
        final TextView tvOrderRemark = helper.getView(R.id.tvOrderRemark);
        final LinearLayout llOrderRemark = helper.getView(R.id.llOrderRemark);
        final SimpleDraweeView ivOrderImage = helper.getView(R.id.ivOrderImage);
        final TextView tvLiveTime = helper.getView(R.id.tv_liveTime);
        final TextView tvEndTime = helper.getView(R.id.tv_endTime);
        final TextView tvCatalogNumber = helper.getView(R.id.tvCatalogNumber);
        final TextView tvCreateTime = helper.getView(R.id.tvCreateTime);

        tvOrderNumber.setText("订单单号: " + item.getOrderCode());
        tvCreateTime.setText("创建时间: " + item.getCreateTime());
        tvOrderState.setText(item.getOrderStateCh());
        // Rows are recycled, so each optional view is set to VISIBLE or GONE on every bind;
        // setting only one branch would leave a previous order's visibility in place. The end time
        // is formatted even when null, which then shows a bare dash.
        if (!TextUtils.isEmpty(item.getLiveTime())) {
            tvLiveTime.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            tvLiveTime.setText(formatText(item.getLiveTime()));
            tvEndTime.setText("-"+formatText(item.getEndTime()));
        } else {
            tvLiveTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
        }

        tvCatalogNumber.setText(item.getCatalogNumber() + "课时");
        tvOrderMoney.setText(item.getPrice());
        if (!TextUtils.isEmpty(item.getRemark())) {
            llOrderRemark.setVisibility(View.VISIBLE);
            tvOrderRemark.setText("备注:" + item.getRemark());
        } else {
            llOrderRemark.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getNcImg())) {
            ivOrderImage.setImageURI(item.getNcImg());
        } else {
            // Clearing the image stops a recycled row from keeping the previous order's picture.
            // The cast picks the String overload, since a bare null would be ambiguous between
            // overloads.
            ivOrderImage.setImageURI((String) null);
        }
        tvCourseName.setText(item.getCourseName());
    }

    /**
     * Returns "" for null or unparsable input, printing the parse error. DateFormat.parse(String)
     * reads from the start and ignores trailing text, so a value with a time after the date still
     * parses. Both formatters are built per call, since SimpleDateFormat keeps mutable state.
     */
    public String formatText(String startDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat newformat = new SimpleDateFormat("yyyy年MM月dd日");
        if (startDate == null) {
            return "";
        }
        try {
            Date dates = sdf.parse(startDate);
            // A four-digit year plus 年 is five characters, so the substring below keeps MM月dd日;
            // for example, month 03 and day 07 give 03月07日.
            String date0 = newformat.format(dates);
            // drop the leading "yyyy年" part
            return date0.substring(5);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

}
