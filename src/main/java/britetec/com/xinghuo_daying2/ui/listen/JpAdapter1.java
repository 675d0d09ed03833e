/*
 * A chip list adapter whose row state lives in each bean's url string: "1" is a temporary
 * highlight, "2" is a fixed selected state, and anything else is normal. set_which changes those
 * states and schedules a highlight to expire, convert styles each chip from its state, and
 * set_dianzan flips a separate enable flag. All three methods rebind rows through the adapter's
 * notify calls.
 */
package britetec.com.xinghuo_daying2.ui.listen;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.device.DeviceUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

import britetec.com.xinghuo_daying2.R;

public class JpAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public JpAdapter1() {
        super(R.layout.activity_search_tvex1);
    }

    /**
     * Bound to the looper of the constructing thread; it only holds the delayed highlight-reset
     * tasks posted by set_which.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    public void set_which(String str, int pos) {

        // Cancels any highlight reset still pending, so an earlier timer cannot clear a row that
        // this call marks.
        mHandler.removeCallbacksAndMessages(null);



        //还原
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUrl().equals("1")){
                getData().get(i).setUrl("0");
            }
        }

        notifyDataSetChanged();


        // For example, with row 3 highlighted, set_which("2", 5) resets row 3 to "0" and marks row
        // 5 as "2" for good.
        if (str.equals("2")) {
            getItem(pos).setUrl(str);
            notifyItemChanged(pos);

        }


        // A "1" request is ignored for a row already in state "2", so the temporary highlight
        // never overrides the fixed one.
        if (str.equals("1") && !getItem(pos).getUrl().equals("2")) {
            getItem(pos).setUrl(str);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The item is looked up again when the timer fires, and the null check skips
                    // the reset if no item is found at that position.
                    BjyyBeanYewu3 bean = getItem(pos);
                    if (bean != null) {
                        bean.setUrl("0");
                        notifyItemChanged(pos);
                    }
                }
            }, 2000);


        }


    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        LinearLayout ll1 = helper.itemView.findViewById(R.id.ll81);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        // These four values give every chip 16dp of left and right padding and no vertical
        // padding, whichever state branch runs below.
        int two = DeviceUtil.dip2px(mContext, 16);
        int four = DeviceUtil.dip2px(mContext, 0);

        int twty = DeviceUtil.dip2px(mContext, 16);
        int ten = DeviceUtil.dip2px(mContext, 0);
        FlexboxLayoutManager.LayoutParams layoutParams3 = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.leftMargin = DeviceUtil.dip2px(mContext, 0);
        layoutParams3.rightMargin = DeviceUtil.dip2px(mContext, 8);
        layoutParams3.topMargin = DeviceUtil.dip2px(mContext, 8);
        layoutParams3.bottomMargin = DeviceUtil.dip2px(mContext, 0);
        ll1.setLayoutParams(layoutParams3);
        tv1.setText(item.getName());

        // The state is trimmed here before comparing, while set_which compares it untrimmed.
        if (item.getUrl().trim().equals("1")) {
            tv1.setTextColor(ContextCompat.getColor(mContext, com.pelvivel.appcommon.R.color.skin_color_FF2E00));
            tv1.setBackgroundResource(com.pelvivel.appcommon.R.drawable.bg_common_ex3);
            tv1.setPadding(two, four, twty, ten);
        } else if (item.getUrl().trim().equals("2")) {
            tv1.setTextColor(ContextCompat.getColor(mContext, com.pelvivel.appcommon.R.color.skin_color_F5F6F9));
            tv1.setBackgroundResource(com.pelvivel.appcommon.R.drawable.bg_common_ex2);
            tv1.setPadding(two, four, twty, ten);
        } else {
            tv1.setTextColor(ContextCompat.getColor(mContext, com.pelvivel.appcommon.R.color.skin_color_222222));
            tv1.setBackgroundResource(com.pelvivel.appcommon.R.drawable.bg_common_ex2);
            tv1.setPadding(two, four, twty, ten);
        }


        // Routes taps on the chip text to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv1);


    }


    /**
     * Flips the bean's enable flag and rebinds only that row.
     */
    public void set_dianzan(int position) {

        if (!getItem(position).isEnable()) {
            getItem(position).setEnable(true);
        } else {
            getItem(position).setEnable(false);
        }

        notifyItemChanged(position);
    }


}
