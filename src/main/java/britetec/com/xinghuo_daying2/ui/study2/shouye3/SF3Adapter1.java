/*
 * Draws a row of named BjyyBeanYewu11 items, of which setEnable marks one as enabled; convert
 * styles each item from its own flag and its neighbours' flags. An enabled item gets shape_zbng4,
 * 14dp padding on both sides and iv1/iv2 on the sides that have a neighbour. A disabled item gets
 * shape_zbng5, 8dp padding on the side facing the enabled item, and view1 unless it is last or its
 * next item is enabled.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;
import com.example.libxhutils.utils.DeviceUtil;

import britetec.com.xinghuo_daying2.R;

//首页
public class SF3Adapter1 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {

    public SF3Adapter1() {
        super(R.layout.fg_item_n1);
    }

    /**
     * Every item's flag is rewritten, so exactly one is true when position is in range and none
     * when it is not; the full redraw is needed because the neighbours of the old and new
     * selection change style too.
     */
    public void setEnable(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        LinearLayout l = helper.itemView.findViewById(R.id.ll1);
        TextView tv = helper.itemView.findViewById(R.id.tv1);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        ImageView iv2 = helper.itemView.findViewById(R.id.iv2);
        View v = helper.itemView.findViewById(R.id.view1);
        tv.setText(item.getName());
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        // The first item has no left neighbour, so it looks only at position + 1, which needs at
        // least two items when item 0 is not enabled.
        if (helper.getLayoutPosition() == 0) {
            if (getData().get(helper.getLayoutPosition()).isEnable()) {
                setyou(iv1, iv2, v, tv);
            } else {
                if (getData().get(helper.getLayoutPosition() + 1).isEnable()) {
                    set_no_14_8(iv1, iv2, v, tv);
                } else {
                    set_no_14_14_1(iv1, iv2, v, tv);
                }
            }
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            if (getData().get(helper.getLayoutPosition()).isEnable()) {
                setzuo(iv1, iv2, v, tv);
            } else {
                if (getData().get(helper.getLayoutPosition() - 1).isEnable()) {
                    set_no_8_142(iv1, iv2, v, tv);
                } else {
                    set_no_14_14_2(iv1, iv2, v, tv);
                }
            }
        } else {
            if (helper.getLayoutPosition() != 0 && helper.getLayoutPosition() != (getData().size() - 1)) {

            }
            // A middle item checks its left neighbour before its right; e.g. with three items and
            // setEnable(1), item 0 takes set_no_14_8, item 1 setzuoyou and item 2 set_no_8_142.
            if (getData().get(helper.getLayoutPosition()).isEnable()) {
                setzuoyou(iv1, iv2, v, tv);
            } else {
                if (getData().get(helper.getLayoutPosition() - 1).isEnable()) {
                    set_no_8_14(iv1, iv2, v, tv);
                } else {
                    if (getData().get(helper.getLayoutPosition() + 1).isEnable()) {
                        set_no_14_8(iv1, iv2, v, tv);
                    } else {
                        set_no_14_14_1(iv1, iv2, v, tv);
                    }
                }
            }
        }
        helper.addOnClickListener(R.id.ll1);
    }

    //只有右边
    private void setyou(ImageView iv1, ImageView iv2, View v, TextView tv) {
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext, 14), 0, (int) DeviceUtil.dp2px(mContext, 14), 0);
        tv.setBackgroundResource(R.drawable.shape_zbng4);
    }

    //左边
    private void setzuo(ImageView iv1, ImageView iv2, View v, TextView tv) {
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext, 14), 0, (int) DeviceUtil.dp2px(mContext, 14), 0);
        tv.setBackgroundResource(R.drawable.shape_zbng4);
    }

    //左右
    private void setzuoyou(ImageView iv1, ImageView iv2, View v, TextView tv) {
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext, 14), 0, (int) DeviceUtil.dp2px(mContext, 14), 0);
        tv.setBackgroundResource(R.drawable.shape_zbng4);
    }

    //都没有
    private void set_no_14_8(ImageView iv1, ImageView iv2, View v, TextView tv) {
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext, 14), 0, (int) DeviceUtil.dp2px(mContext, 8), 0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }

    /**
     * Middle disabled item just after the enabled one: 8dp left padding; view1 stays visible
     * because, with one enabled item, the next one is disabled.
     */
    private void set_no_8_14(ImageView iv1, ImageView iv2, View v, TextView tv) {
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext, 8), 0, (int) DeviceUtil.dp2px(mContext, 14), 0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }

    /**
     * Same as set_no_8_14 except view1 is hidden, since this is the last item.
     */
    private void set_no_8_142(ImageView iv1, ImageView iv2, View v, TextView tv) {
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext, 8), 0, (int) DeviceUtil.dp2px(mContext, 14), 0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }

    //都没有1
    private void set_no_14_14_1(ImageView iv1, ImageView iv2, View v, TextView tv) {
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext, 14), 0, (int) DeviceUtil.dp2px(mContext, 14), 0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }

    //都没有2
    private void set_no_14_14_2(ImageView iv1, ImageView iv2, View v, TextView tv) {
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv.setPadding((int) DeviceUtil.dp2px(mContext, 14), 0, (int) DeviceUtil.dp2px(mContext, 14), 0);
        tv.setBackgroundResource(R.drawable.shape_zbng5);
    }
}
