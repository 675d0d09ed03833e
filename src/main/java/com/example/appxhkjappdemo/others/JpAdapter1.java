/*
 * Binds a list of BjyyBeanYewu3 items as text chips in a flexbox-managed RecyclerView, using each
 * item's url string as a display state: "1" and "2" select two highlight styles, and any other
 * value gives the default style. set_which moves the items between states: at most one item holds
 * "1" at a time, and a timed callback returns it to "0" after two seconds. set_dianzan toggles an
 * item's enable flag and redraws that row.
 */
package com.example.appxhkjappdemo.others;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.device.DeviceUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

public class JpAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    /**
     * Posts the two-second reset on the looper of the thread that builds the adapter; set_which
     * clears it before each change.
     */
    private Handler mHandler=new Handler(Looper.myLooper());

    public JpAdapter1() {
        super(R.layout.activity_search_tvex1);
    }

    /**
     * For example, with item 3 at "1", set_which("1", 5) resets item 3 to "0", sets item 5 to "1",
     * and about 2000ms later sets item 5 back to "0".
     */
    public void set_which(String which,int pos) {
        // Cancelling pending resets first stops an older timer from clearing an item selected
        // later.
        mHandler.removeCallbacksAndMessages(null);
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUrl().equals("1")) {
                getData().get(i).setUrl("0");
            }
        }
        notifyDataSetChanged();

        // "2" is never cleared here, so once set it stays until the data changes.
        if (which.equals("2")) {
            getItem(pos).setUrl(which);
            notifyItemChanged(pos);
        }

        if (which.equals("1")) {
            // An item already at "2" ignores "1", so the two-second flash never replaces it.
            if (!getItem(pos).getUrl().equals("2")) {
                getItem(pos).setUrl(which);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getItem returns null when pos is outside the current list, so this check
                        // covers data that shrank during the delay.
                        BjyyBeanYewu3 bean = getItem(pos);
                        if (bean != null) {
                            bean.setUrl("0");
                            notifyItemChanged(pos);
                        }
                    }
                }, 2000);
            }


        }

    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        LinearLayout ll=helper.itemView.findViewById(R.id.ll81);
        TextView tv=helper.itemView.findViewById(R.id.tv1);

        int left_padding= DeviceUtil.dip2px(mContext,16);
        int top_padding= DeviceUtil.dip2px(mContext,0);

        int right_padding= DeviceUtil.dip2px(mContext,16);
        int bottom_padding= DeviceUtil.dip2px(mContext,0);

        // Right and bottom margins of 8dp space the chips in both directions of the flex layout.
        FlexboxLayoutManager.LayoutParams rootViewParams = new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.WRAP_CONTENT, FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);

        rootViewParams.leftMargin = DeviceUtil.dip2px(mContext,0);
        rootViewParams.rightMargin = DeviceUtil.dip2px(mContext,8);
        rootViewParams.topMargin = DeviceUtil.dip2px(mContext,0);
        rootViewParams.bottomMargin = DeviceUtil.dip2px(mContext,8);
        ll.setLayoutParams(rootViewParams);

        tv.setText(item.getName());

        // The url value is trimmed before comparison, so " 1" counts as "1".
        if(item.getUrl().trim().equals("1")){
            tv.setTextColor(ContextCompat.getColor(mContext, com.pelvivel.appcommon.R.color.skin_color_FF2E00));
            tv.setBackgroundResource(com.pelvivel.appcommon.R.drawable.bg_common_ex3);
            tv.setPadding(left_padding,top_padding,right_padding,bottom_padding);

        }else if(item.getUrl().trim().equals("2")){



            tv.setTextColor(ContextCompat.getColor(mContext, com.pelvivel.appcommon.R.color.skin_color_F5F6F9));
            tv.setBackgroundResource(com.pelvivel.appcommon.R.drawable.bg_common_ex2);
            tv.setPadding(left_padding,top_padding,right_padding,bottom_padding);
        }else {
            tv.setTextColor(ContextCompat.getColor(mContext, com.pelvivel.appcommon.R.color.skin_color_222222));
            tv.setBackgroundResource(com.pelvivel.appcommon.R.drawable.bg_common_ex2);
            tv.setPadding(left_padding,top_padding,right_padding,bottom_padding);
        }

        // Registers tv1 so that taps on it reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv1);

    }

    /**
     * Flips the item's enable flag and refreshes only that row.
     */
    public void set_dianzan(int pos) {
        if (!getItem(pos).isEnable()) {
            getItem(pos).setEnable(true);
        } else {
            getItem(pos).setEnable(false);
        }
        notifyItemChanged(pos);

    }
}
