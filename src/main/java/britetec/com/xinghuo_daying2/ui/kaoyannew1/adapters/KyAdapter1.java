/*
 * Binds each KynBean1 into a card whose HTML content text toggles an expanded section, with
 * margins that depend on the row's position. Under that text are an optional image, two optional
 * HTML text blocks and an optional joined word list, and each is hidden when its data is empty.
 * The set_vis method changes a bean's flag and rebinds every row, so convert redraws the expanded
 * state. Clicks on tvky1, iv2219 and iv222 are registered as child clicks, so the host handles
 * them through the base adapter's child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.CmBean1;
import com.example.libxhnet.newapi.ibean.KynBean1;
import com.example.libxhutils.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

import britetec.com.xinghuo_daying2.R;

public class KyAdapter1 extends BaseQuickAdapter<KynBean1, BaseViewHolder> {

    private Map<String, CmBean1> imgMap = new HashMap<>();

    public KyAdapter1() {
        super(R.layout.activity_kaoyannew1_page2);
    }

    /**
     * Sets the expand flag only for the bean at po, so several rows can stay expanded at once. po
     * must be a valid index into getData(). notifyDataSetChanged rebinds every row, not just this
     * one.
     */
    public void set_vis(int po, boolean isClick) {

        getData().get(po).setEnable(isClick);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, KynBean1 yewu) {
        RelativeLayout ll = holder.itemView.findViewById(R.id.ll1);
        LinearLayout ll2 = holder.itemView.findViewById(R.id.ll2);

        TextView tvky1 = holder.itemView.findViewById(R.id.tvky1);
        tvky1.setText(Html.fromHtml(yewu.getContent()));
        tvky1.setBackgroundResource(R.drawable.bg_kyn1);
        LinearLayout.LayoutParams lp = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Expanded rows show ll2 and use the bg_kyn2 background. Collapsed rows hide ll2 and use
        // bg_kyn1. Both branches set the visibility, so a recycled view never keeps the state of
        // its previous bean.
        if (yewu.isEnable()) {
            ll2.setVisibility(View.VISIBLE);
            tvky1.setBackgroundResource(R.drawable.bg_kyn2);
        } else {
            ll2.setVisibility(View.GONE);
            tvky1.setBackgroundResource(R.drawable.bg_kyn1);
        }

        // Every card gets 15dp side margins. The first row gets 10dp top and 15dp bottom, the last
        // row gets 0 top and 100dp bottom, and the others get 0 top and 15dp bottom. A one-item
        // list takes the first branch, so its only row gets no 100dp bottom gap.
        if (holder.getLayoutPosition() == 0) {
            lp = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) DeviceUtil.dp2px(mContext, 15);
            lp.rightMargin = (int) DeviceUtil.dp2px(mContext, 15);
            lp.topMargin = (int) DeviceUtil.dp2px(mContext, 10);
            lp.bottomMargin = (int) DeviceUtil.dp2px(mContext, 15);
            ll.setLayoutParams(lp);
        } else if (getData().size() - 1 == holder.getLayoutPosition()) {
            lp = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) DeviceUtil.dp2px(mContext, 15);
            lp.rightMargin = (int) DeviceUtil.dp2px(mContext, 15);
            lp.topMargin = (int) DeviceUtil.dp2px(mContext, 0);
            lp.bottomMargin = (int) DeviceUtil.dp2px(mContext, 100);
            ll.setLayoutParams(lp);
        } else {
            lp = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) DeviceUtil.dp2px(mContext, 15);
            lp.rightMargin = (int) DeviceUtil.dp2px(mContext, 15);
            lp.topMargin = (int) DeviceUtil.dp2px(mContext, 0);
            lp.bottomMargin = (int) DeviceUtil.dp2px(mContext, 15);
            ll.setLayoutParams(lp);
        }

        RelativeLayout rl111 = holder.itemView.findViewById(R.id.rl111);
        LinearLayout ll2422 = holder.itemView.findViewById(R.id.ll_img242);
        ImageView iv2219 = holder.itemView.findViewById(R.id.iv2219);

        // The load is issued even when field1 is empty, and that case shows the placeholder color
        // until the block is hidden below. Target.SIZE_ORIGINAL makes Glide decode at the image's
        // own pixel size instead of the view's size.
        Glide.with(holder.itemView.getContext())
                .asBitmap()
                .load(yewu.getField1())
                .override(Target.SIZE_ORIGINAL)
                .placeholder(R.color.placeholder_color)
                .error(R.color.placeholder_color)
                .into(iv2219);
        // TextUtils.isEmpty is true for both null and "". Either one hides the image container and
        // its row.
        if (TextUtils.isEmpty(yewu.getField1())) {
            rl111.setVisibility(View.GONE);
            ll2422.setVisibility(View.GONE);
        } else {
            rl111.setVisibility(View.VISIBLE);
            ll2422.setVisibility(View.VISIBLE);
        }

        RelativeLayout rl333 = holder.itemView.findViewById(R.id.rl333);
        TextView tv1114 = holder.itemView.findViewById(R.id.tv1114);
        if (TextUtils.isEmpty(yewu.getField2())) {
            rl333.setVisibility(View.GONE);
            tv1114.setVisibility(View.GONE);
        } else {
            rl333.setVisibility(View.VISIBLE);
            tv1114.setVisibility(View.VISIBLE);
            tv1114.setText(Html.fromHtml(yewu.getField2()));
        }

        RelativeLayout rl444 = holder.itemView.findViewById(R.id.rl444);
        TextView tv1115 = holder.itemView.findViewById(R.id.tv1115);
        if (TextUtils.isEmpty(yewu.getField3())) {
            rl444.setVisibility(View.GONE);
            tv1115.setVisibility(View.GONE);
        } else {
            rl444.setVisibility(View.VISIBLE);
            tv1115.setVisibility(View.VISIBLE);
            tv1115.setText(Html.fromHtml(yewu.getField3()));
        }

        RelativeLayout rl222 = holder.itemView.findViewById(R.id.rl222);

        RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView1);
        TextView tv11141 = holder.itemView.findViewById(R.id.tv11141);
        // A null or empty list hides the word block. Otherwise each entry becomes "word field1
        // field2", and the entries are joined by <br> with none after the last. For example, two
        // entries give "a b c<br>d e f", which renders as two lines.
        if (yewu.getList() == null) {
            rl222.setVisibility(View.GONE);
            tv11141.setVisibility(View.GONE);
        } else {
            if (yewu.getList().size() > 0) {
                rl222.setVisibility(View.VISIBLE);
                tv11141.setVisibility(View.VISIBLE);
                String alltext = "";
                for (int i = 0; i < yewu.getList().size(); i++) {
                    if (i == yewu.getList().size() - 1) {
                        alltext = alltext + yewu.getList().get(i).getWord() + " " + yewu.getList().get(i).getField1() + " " + yewu.getList().get(i).getField2();
                    } else {
                        alltext = alltext + yewu.getList().get(i).getWord() + " " + yewu.getList().get(i).getField1() + " " + yewu.getList().get(i).getField2() + "<br>";
                    }
                }
                tv11141.setText(Html.fromHtml(alltext));
            } else {
                rl222.setVisibility(View.GONE);
                tv11141.setVisibility(View.GONE);
            }
        }


        // These ids are child-click targets. The host tells them apart by view id in its
        // OnItemChildClickListener.
        holder.addOnClickListener(R.id.tvky1);
        holder.addOnClickListener(R.id.iv2219);
        holder.addOnClickListener(R.id.iv222);


    }

}
