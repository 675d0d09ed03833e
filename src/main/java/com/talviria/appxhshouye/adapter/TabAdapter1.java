/*
 * Binds a row of tab items from BjyyBeanYewu11 data, where each row's look depends on its own and
 * its neighbours' enable state. setEnable leaves at most one item enabled and rebinds the whole
 * list; convert then picks one of eight styling helpers per row from the row's position (first,
 * last or middle) and whether it or an adjacent item is enabled. An enabled row gets the
 * shape_zbng4 background with edge icons, while the others get shape_zbng5 with varying padding
 * and an optional divider view. canScroll only changes how an enabled last item is drawn.
 */
package com.talviria.appxhshouye.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;
import com.example.libxhutils.utils.DeviceUtil;

/**
 * 顶部二级标题adapter
 */

public class TabAdapter1 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {

    public TabAdapter1() {
        super(R.layout.tab_itemn1);
    }

    /**
     * Read only when the last item is enabled: true shows just the left icon (setzuo), false shows
     * both icons (setzuoyou).
     */
    private Boolean canScroll=false;

    public void canScroll(Boolean canScroll){
        this.canScroll=canScroll;
    }

    /**
     * Enables only the item at pos and disables all others; a pos outside 0..size-1 leaves every
     * item disabled. The full notifyDataSetChanged is needed because each row's styling also
     * depends on which neighbour is enabled, not only on the two rows whose flags changed.
     */
    public void setEnable(int pos){

        for (int i=0;i<getData().size();i++){

            if (i==pos){
                getData().get(i).setEnable(true);
            }else {
                getData().get(i).setEnable(false);
            }

        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final BjyyBeanYewu11 item) {
        LinearLayout ll=helper.itemView.findViewById(R.id.ll1);
        TextView tv=helper.itemView.findViewById(R.id.tv1);
        ImageView iv_left=helper.itemView.findViewById(R.id.iv1);
        ImageView iv_right=helper.itemView.findViewById(R.id.iv2);
        View v=helper.itemView.findViewById(R.id.view1);

        tv.setText(item.getName());
        tv.setSelected(item.isEnable());

        if(item.isEnable()){
            tv.setTypeface(null, Typeface.BOLD);//BOLD 加粗大字体; NORMAL常规字体
        }else {
            tv.setTypeface(null, Typeface.NORMAL);//BOLD 加粗大字体; NORMAL常规字体
        }

        iv_left.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        // The first-position test runs before the last-position test, so a one-item list is styled
        // here: enabled gives the right icon only, otherwise 14dp on both sides with the divider
        // shown.
        if (helper.getLayoutPosition()==0){

            //item.isEnable() 为true，当前 child position 是，左：14 右：14
            if (getData().get(helper.getLayoutPosition()).isEnable()){
                setyou(iv_left,iv_right,v,tv);
                //当前 child position 左：14 右：8
            }else if (helper.getLayoutPosition()+1<getData().size() && getData().get(helper.getLayoutPosition()+1).isEnable()){
                // Next item is enabled: 14dp left, 8dp right, divider hidden.
                set_no_14_8(iv_left,iv_right,v,tv);
                //child position 左：14 右：14*2 分割线
            }else {
                // Neither this nor the next item is enabled: 14dp on both sides with the divider
                // view shown.
                set_no_14_14_1(iv_left,iv_right,v,tv);
            }

        }else if (helper.getLayoutPosition()==getData().size()-1){
            //item.isEnable() 为true，当前 child position 左：14 右：14
            if (getData().get(helper.getLayoutPosition()).isEnable()){
                if(canScroll){
                    setzuo(iv_left,iv_right,v,tv);
                }else {
                    setzuoyou(iv_left,iv_right,v,tv);
                }

                //child position 左：8 右：14
            }else if (getData().get(helper.getLayoutPosition()-1).isEnable()){
                // Previous item is enabled: 8dp left, 14dp right, divider hidden; unlike the
                // middle-row case (set_no_8_14), the last row never shows a divider.
                set_no_8_142(iv_left,iv_right,v,tv);
                //child position 左：14 右：14*2
            }else {
                // No neighbour is enabled on the last row: 14dp on both sides, divider hidden,
                // which differs from set_no_14_14_1 only in the divider.
                set_no_14_14_2(iv_left,iv_right,v,tv);
            }
        }else {
            // Middle rows can read position-1 and position+1 without bounds checks because the
            // first and last positions were handled above. Example with three items and item 1
            // enabled: row 0 gets 14/8, row 1 gets both icons, and row 2 gets 8/14 without a
            // divider.
            if (getData().get(helper.getLayoutPosition()).isEnable()){
                setzuoyou(iv_left,iv_right,v,tv);
                //child position 左：8 右：14
            }else if (getData().get(helper.getLayoutPosition()-1).isEnable()){
                // Previous item is enabled: 8dp left, 14dp right, divider shown.
                set_no_8_14(iv_left,iv_right,v,tv);
                //当前 child position 左：14 右：8
            }else if (getData().get(helper.getLayoutPosition()+1).isEnable()){
                // Checked only after the previous-item test, so if both neighbours were enabled,
                // the 8/14 style would win.
                set_no_14_8(iv_left,iv_right,v,tv);
                //这种情况两边都14 分割线
            }else {
                set_no_14_14_1(iv_left,iv_right,v,tv);
            }
        }

        // Registers ll1 as a child-click target so the adapter's item child click listener
        // receives taps on the tab.
        helper.addOnClickListener(R.id.ll1);
    }

    private void setyou(ImageView iv_left,ImageView iv_right,View v,TextView tv) {
        iv_left.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext,14),0,(int) DeviceUtil.dp2px(mContext,14),0);
        tv.setBackgroundResource(R.drawable.shape_zbng4);
    }

    /**
     * Used for an enabled last item when canScroll is true.
     */
    private void setzuo(ImageView iv_left,ImageView iv_right,View v,TextView tv) {
        iv_left.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext,14),0,(int) DeviceUtil.dp2px(mContext,14),0);
        tv.setBackgroundResource(R.drawable.shape_zbng4);
    }

    private void setzuoyou(ImageView iv_left,ImageView iv_right,View v,TextView tv) {
        iv_left.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext,14),0,(int) DeviceUtil.dp2px(mContext,14),0);
        tv.setBackgroundResource(R.drawable.shape_zbng4);
    }

    /**
     * The set_no_ helpers style tabs that are not enabled: all of them use shape_zbng5 and differ
     * only in left and right padding in dp and in whether the divider view is shown.
     */
    private void set_no_14_8(ImageView iv_left,ImageView iv_right,View v,TextView tv) {
        iv_left.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext,14),0,(int) DeviceUtil.dp2px(mContext,8),0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }

    private void set_no_8_14(ImageView iv_left,ImageView iv_right,View v,TextView tv) {
        iv_left.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext,8),0,(int) DeviceUtil.dp2px(mContext,14),0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }

    private void set_no_8_142(ImageView iv_left,ImageView iv_right,View v,TextView tv) {
        iv_left.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext,8),0,(int) DeviceUtil.dp2px(mContext,14),0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }


    private void set_no_14_14_1(ImageView iv_left,ImageView iv_right,View v,TextView tv) {
        iv_left.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext,14),0,(int) DeviceUtil.dp2px(mContext,14),0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }
    private void set_no_14_14_2(ImageView iv_left,ImageView iv_right,View v,TextView tv) {
        iv_left.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext,14),0,(int) DeviceUtil.dp2px(mContext,14),0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }
}
