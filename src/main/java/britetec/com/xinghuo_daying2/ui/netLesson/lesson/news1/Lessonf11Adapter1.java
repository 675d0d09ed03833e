/*
 * Binds coupon rows for a BaseQuickAdapter list. Each CommonData2 item fills tv1 with its face
 * value in mixed text sizes, tv2 with its spending threshold, tv3 with its name, and tv4 as a
 * claim button. The button's look comes from isOwn, but the row whose layout position equals
 * currentPos is forced to the claimed look. This lets a caller mark one row as claimed through
 * setCurrentPos without changing the item.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.news1;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.CommonData2;
import com.example.libxhutils.utils.XHUtils;

import britetec.com.xinghuo_daying2.R;

public class Lessonf11Adapter1 extends BaseQuickAdapter<CommonData2, BaseViewHolder> {

    /**
     * -1 matches no row, because layout positions start at 0, so no row is forced to the claimed
     * look until setCurrentPos is called.
     */
    private int currentPos = -1;

    public int getCurrentPos() {
        return currentPos;
    }

    /**
     * Only the new position is rebound. A row that held currentPos before keeps its forced look
     * until it is bound again for another reason.
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        notifyItemChanged(currentPos);
    }

    public Lessonf11Adapter1(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonData2 item) {

        TextView tv_content = helper.itemView.findViewById(R.id.tv1);

        TextView tv_recommend_content = helper.itemView.findViewById(R.id.tv2);
        TextView tv_apply_time = helper.itemView.findViewById(R.id.tv3);
        TextView tv_value = helper.itemView.findViewById(R.id.tv4);

        String type = item.getType();//1金额，2折扣
        // Types other than "1" and "2" set nothing on tv1.
        switch (type) {
            case "1":
                String str1 = "¥" + item.getFacevalue();
                // For "¥50.5" the point is at index 3. The "¥" gets 12sp, indexes 1 to 5 get 20sp,
                // and a 12sp span added after that covers ".5". A value without a point gives -1
                // and stays at 20sp after the sign.
                int indexOf = str1.indexOf(".");
                SpannableString spanStr1 = new SpannableString(str1);
                spanStr1.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(helper.itemView.getContext(),12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanStr1.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(helper.itemView.getContext(),20)), 1, spanStr1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (indexOf > 0) {//有小数点则将小数点后变小
                    spanStr1.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(helper.itemView.getContext(),12)), indexOf, spanStr1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv_content.setText(spanStr1);
                break;
            case "2":

                String str = item.getFacevalue() + "折";
                // For "8.5折" (length 4), indexes 0 to 3 get 20sp and the "折" at 3 to 4 gets 12sp.
                // The point at index 1 adds a 12sp span over ".5" at 1 to 3, which stops before
                // "折".
                int indexOfpoint = str.indexOf(".");
                SpannableString spanStr = new SpannableString(str);
                spanStr.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(helper.itemView.getContext(),20)), 0, spanStr.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(helper.itemView.getContext(),12)), spanStr.length() - 1, spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (indexOfpoint > 0) {//有小数点则将小数点后变小
                    spanStr.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(helper.itemView.getContext(),12)), indexOfpoint, spanStr.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv_content.setText(spanStr);
                break;
        }
        //为0则显示"无门槛优惠券"。
        if (Integer.parseInt(item.getOrderAmountLimit()) == 0) {
            tv_recommend_content.setText("无门槛优惠券");
        } else {
            tv_recommend_content.setText("满" + item.getOrderAmountLimit() + "可用");
        }

        tv_apply_time.setText(item.getName());
        // Any isOwn value other than "0" counts as claimed and disables the button, so it no
        // longer performs clicks.
        if (item.isOwn().equals("0")) {//未领取
            tv_value.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFFFF));
            tv_value.setBackgroundResource(R.drawable.shape_12_ff17172);
            tv_value.setText("立即领取");
            tv_value.setEnabled(true);
        } else {
            tv_value.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFC4CBDE));
            tv_value.setBackgroundResource(R.drawable.shape_12_ff17173);
            tv_value.setText("已领取");
            tv_value.setEnabled(false);
        }

        // Runs after the isOwn branch so it overrides it: the row at currentPos shows as claimed
        // even when isOwn is "0".
        if (getCurrentPos() == helper.getLayoutPosition()) {
            tv_value.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFC4CBDE));
            tv_value.setBackgroundResource(R.drawable.shape_12_ff17173);
            tv_value.setText("已领取");
            tv_value.setEnabled(false);
        }

        // Registers tv4 with the adapter, so its taps reach the item-child click listener together
        // with this row's position.
        helper.addOnClickListener(R.id.tv4);
    }
}
