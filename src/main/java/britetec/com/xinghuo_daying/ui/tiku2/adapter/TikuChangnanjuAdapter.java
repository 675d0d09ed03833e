/*
 * Binds each TikuBean3 to a row of up to three label/value pairs, a collection icon and a flowing
 * strip of images. Each pair is hidden when its field is empty, and the image strip is hidden when
 * the item's list is null or empty. The strip is built by get_flowlayout1, where each tag loads
 * one list entry as an image and a tap opens a full-screen preview of the whole list. Theme type
 * and size live on the adapter; their setters redraw every row.
 */
package britetec.com.xinghuo_daying.ui.tiku2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.TikuBean3;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

import britetec.com.xinghuo_daying.R;

public class TikuChangnanjuAdapter extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {
    private int themeType = 0;//主题，0跟随原始色彩，1白色护眼模式，2绿色护眼模式
    /**
     * Starts at 0, unlike the 1 to 3 range, so rows keep their layout text sizes until
     * setThemeSize is called.
     */
    private int themeSize = 0;//字体大小，1小，2中，3大
    private float[] textSize = {12, 14, 16};

    public TikuChangnanjuAdapter() {
        super(R.layout.item_tdemo3f1);
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuBean3 item) {
        RelativeLayout t3clId = helper.itemView.findViewById(R.id.t3cl);
        LinearLayout clTmtcId = helper.itemView.findViewById(R.id.cl_tmtc_id);
        TextView t3tv1Id = helper.itemView.findViewById(R.id.t3tv1);
        TextView t3tv2Id = helper.itemView.findViewById(R.id.t3tv2);
        TextView t3tv3Id = helper.itemView.findViewById(R.id.t3tv3);
        TextView t3tv4Id = helper.itemView.findViewById(R.id.t3tv4);
        TextView t3tv5Id = helper.itemView.findViewById(R.id.t3tv5);
        TextView t3tv6Id = helper.itemView.findViewById(R.id.t3tv6);
        TextView t3tv7Id = helper.itemView.findViewById(R.id.t3tv7);
        ImageView t3iv1Id = helper.itemView.findViewById(R.id.t3iv1);
        TagFlowLayout t3idFlowlayout2 = helper.itemView.findViewById(R.id.t3id_flowlayout2);

        if (themeType == 1) {
            t3clId.setBackgroundResource(R.drawable.shape_12_ff);
        } else if (themeType == 2) {
            t3clId.setBackgroundResource(R.drawable.shape_12_d2);
        }

        // The guard skips sizing while themeSize is still 0. Size 2 maps to index 1 and sets the
        // three value views to 14.
        if (themeSize > 0) {
            t3tv2Id.setTextSize(textSize[themeSize - 1]);
            t3tv4Id.setTextSize(textSize[themeSize - 1]);
            t3tv6Id.setTextSize(textSize[themeSize - 1]);
        }

        // The list label and the strip are shown or hidden together; null and empty lists are
        // treated alike.
        if (item.getList() != null && !item.getList().isEmpty()) {
            t3tv7Id.setVisibility(View.VISIBLE);
            t3idFlowlayout2.setVisibility(View.VISIBLE);
        } else {
            t3tv7Id.setVisibility(View.GONE);
            t3idFlowlayout2.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getField1())) {
            t3tv1Id.setVisibility(View.GONE);
            t3tv2Id.setVisibility(View.GONE);
        } else {
            t3tv1Id.setVisibility(View.VISIBLE);
            t3tv2Id.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getField2())) {
            t3tv3Id.setVisibility(View.GONE);
            t3tv4Id.setVisibility(View.GONE);
        } else {
            t3tv3Id.setVisibility(View.VISIBLE);
            t3tv4Id.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getField3())) {
            t3tv5Id.setVisibility(View.GONE);
            t3tv6Id.setVisibility(View.GONE);
        } else {
            t3tv5Id.setVisibility(View.VISIBLE);
            t3tv6Id.setVisibility(View.VISIBLE);
        }
        // mContext is the context held by BaseQuickAdapter, used here to inflate tags and for
        // Glide and the preview.
        get_flowlayout1(mContext, t3idFlowlayout2, item.getList());

        // isCollection returns a string; comparing from the literal side means a null value falls
        // to the unfilled icon instead of throwing.
        if ("1".equals(item.isCollection())) {
            t3iv1Id.setImageResource(R.mipmap.icon_tk2_img99);
        } else {
            t3iv1Id.setImageResource(R.mipmap.icon_tk2_img9);
        }
        // These register the row and the icon for the adapter's child-click callback, so the host
        // can tell a row tap from an icon tap.
        helper.addOnClickListener(R.id.t3cl);
        helper.addOnClickListener(R.id.t3iv1);
        t3tv2Id.setText(item.getField1());
        t3tv4Id.setText(item.getField2());
        t3tv6Id.setText(item.getField3());
    }

    /**
     * Flips the item's enable flag and redraws only that row.
     */
    protected void set_dianzan(int positon) {
        if (!getItem(positon).isEnable()) {
            getItem(positon).setEnable(true);
        } else {
            getItem(positon).setEnable(false);
        }
        notifyItemChanged(positon);
    }

    /**
     * Sets a fresh TagAdapter on every bind, so a recycled row's strip always shows the current
     * item's list.
     */
    private void get_flowlayout1(Context context, TagFlowLayout flowLayout, List<String> mlist1) {
        flowLayout.setAdapter(new TagAdapter(mlist1) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View v = LayoutInflater.from(context).inflate(R.layout.activity_search_tv5, flowLayout, false);
                ImageView t5iv1Id = v.findViewById(R.id.t5iv1);
                // Each entry is turned into text with toString and passed to Glide as the image
                // source.
                Glide.with(context).load(o.toString()).into(t5iv1Id);
                return v;
            }
        });
        //设置选中的监听
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("--mFlowLayout-old--", selectPosSet.toString());
                int iii = -1;
                // After the loop, iii holds the last position in the set's iteration order, or -1
                // when the set is empty. It is only logged.
                for (Integer integer : selectPosSet) {
                    iii = integer;
                }
                Log.e("--mFlowLayout-new--", "" + iii);
            }
        });


        //设置点击的实现
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Opens the preview on the full list, starting at the tapped image. Click, drag
                // and upward drag each close it.
                ImagePreview imagePreview = ImagePreview.getInstance();
                imagePreview.setContext(context)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setIndex(position)
                        .setImageList(mlist1)
                        .start();

                // Returning true marks the tap as handled.
                return true;
            }
        });

    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
        notifyDataSetChanged();
    }

    public void setThemeSize(int themeSize) {
        this.themeSize = themeSize;
        notifyDataSetChanged();
    }
}
