/*
 * Binds each TikuBean3 to a card with a collection icon, up to three label/value text pairs and a
 * strip of image tags. convert styles the card from themeType and sizes the value text from
 * themeSize. It hides any pair whose field is empty, and it hides the image strip when the list is
 * null or empty. It then fills a TagFlowLayout whose tags load images by URL and open a
 * full-screen preview on tap. The theme setters rebind every row, while set_dianzan flips one
 * item's enable flag and rebinds only that row.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.TikuBean3;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class TikuChangnanjuAdapter extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {

    private int themeType = 0;
    private int themeSize = 1;
    /**
     * Read at themeSize - 1, so themeSize must be 1 to 3; 1 gives 12f sp and 3 gives 16f sp.
     */
    private float[] textSize = {12f, 14f, 16f};

    public TikuChangnanjuAdapter() {
        super(R.layout.item_tdemo3f1);
    }

    @Override
    protected void convert(BaseViewHolder holder, TikuBean3 item) {

        RelativeLayout cl = (RelativeLayout) holder.itemView.findViewById(R.id.t3cl);
        LinearLayout ll = (LinearLayout) holder.itemView.findViewById(R.id.ll3);
        TextView tv1 = (TextView) holder.itemView.findViewById(R.id.t3tv1);
        TextView tv2 = (TextView) holder.itemView.findViewById(R.id.t3tv2);
        TextView tv3 = (TextView) holder.itemView.findViewById(R.id.t3tv3);
        TextView tv4 = (TextView) holder.itemView.findViewById(R.id.t3tv4);
        TextView tv5 = (TextView) holder.itemView.findViewById(R.id.t3tv5);
        TextView tv6 = (TextView) holder.itemView.findViewById(R.id.t3tv6);
        TextView tv7 = (TextView) holder.itemView.findViewById(R.id.t3tv7);
        ImageView iv1 = (ImageView) holder.itemView.findViewById(R.id.t3iv1);
        TagFlowLayout id_flowlayout2 = (TagFlowLayout) holder.itemView.findViewById(R.id.t3id_flowlayout2);

        // In theme 3, tv1, tv3, tv5 and tv7 get color_8d95a1 and tv2, tv4 and tv6 get
        // color_6d6e71. Themes 1 and 2 colour all seven alike and differ only in background. Any
        // other themeType, including the default 0, skips all of this.
        if (themeType == 1) {
            cl.setBackgroundResource(R.drawable.shape_12_ff);
            tv1.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv2.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv3.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv4.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv5.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv6.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv7.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
        } else if (themeType == 2) {
            cl.setBackgroundResource(R.drawable.shape_12_d2);
            tv1.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv2.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv3.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv4.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv5.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv6.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv7.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
        } else if (themeType == 3) {
            cl.setBackgroundResource(R.drawable.shape_12_0c0e13);
            tv1.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_8d95a1));
            tv2.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_6d6e71));
            tv3.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_8d95a1));
            tv4.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_6d6e71));
            tv5.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_8d95a1));
            tv6.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_6d6e71));
            tv7.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_8d95a1));
        }

        // Only the value views tv2, tv4 and tv6 follow themeSize. tv1, tv3, tv5 and tv7 keep their
        // size, and their text is not set here.
        tv2.setTextSize(textSize[themeSize - 1]);
        tv4.setTextSize(textSize[themeSize - 1]);
        tv6.setTextSize(textSize[themeSize - 1]);

        // A null list and an empty list are handled the same way: the tv7 view and the image strip
        // are both hidden.
        if (item.getList() == null || item.getList().isEmpty()) {
            tv7.setVisibility(View.GONE);
            id_flowlayout2.setVisibility(View.GONE);
        } else {
            tv7.setVisibility(View.VISIBLE);
            id_flowlayout2.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty is true for both null and "", so a missing field hides its pair of
        // views.
        if (TextUtils.isEmpty(item.getField1())) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getField2())) {
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        } else {
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getField3())) {
            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
        } else {
            tv5.setVisibility(View.VISIBLE);
            tv6.setVisibility(View.VISIBLE);
        }

        // Runs even when the strip is hidden, so a new TagAdapter is built from this item's list
        // on every bind.
        get_flowlayout1(mContext, id_flowlayout2, item.getList());

        // "1".equals(...) is false for null, so an item with no collection value counts as not
        // collected. Under theme 0, the not-collected branch sets no image.
        if ("1".equals(item.isCollection())) {
            iv1.setImageResource(R.mipmap.icon_tk2_img99);
        } else {
            if (themeType == 1 || themeType == 2) {
                iv1.setImageResource(R.mipmap.icon_tk2_img9);
            } else if (themeType == 3) {
                iv1.setImageResource(R.mipmap.icon_tk2_img9_1);
            }
        }

        // BaseQuickAdapter reports these taps as child clicks with the row position, so the host
        // can tell a tap on the card from a tap on the icon.
        holder.addOnClickListener(R.id.t3cl);
        holder.addOnClickListener(R.id.t3iv1);

        tv2.setText(item.getField1());
        tv4.setText(item.getField2());
        tv6.setText(item.getField3());
    }

    /**
     * Flips isEnable on the item at the given adapter position, so false becomes true and true
     * becomes false. notifyItemChanged then rebinds just that row.
     */
    protected void set_dianzan(int position) {
        if (!getItem(position).isEnable()) {
            getItem(position).setEnable(true);
        } else {
            getItem(position).setEnable(false);
        }
        notifyItemChanged(position);
    }

    /**
     * 流式布局
     */
    private void get_flowlayout1(Context context, TagFlowLayout mFlowLayout, List<String> mlist1) {
        // Each tag is inflated from activity_search_tv5 without being attached, because the flow
        // layout adds it itself. The tag value's toString() is passed to Glide as the image
        // source.
        mFlowLayout.setAdapter(new TagAdapter(mlist1) {
            @Override
            public View getView(FlowLayout parent, int position, Object str) {
                View view = LayoutInflater.from(context).inflate(R.layout.activity_search_tv5, mFlowLayout, false);
                ImageView tv = (ImageView) view.findViewById(R.id.t5iv1);
                Glide.with(context).load(str.toString()).into(tv);
                return view;
            }
        });
        // newSelectIndex ends as the last index the set yields, or -1 when nothing is selected,
        // and it is only logged.
        mFlowLayout.setOnSelectListener(selectPosSet -> {
            Log.e("--mFlowLayout-old--", selectPosSet.toString());
            int newSelectIndex = -1;
            for (int i : selectPosSet) {
                newSelectIndex = i;
            }
            Log.e("--mFlowLayout-new--", "" + newSelectIndex);
        });
        // Opens the preview at the tapped position over the whole list, so the viewer can move
        // through the other images. Returning true reports the click as handled.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            ImagePreview
                    .getInstance()
                    // 上下文
                    .setContext(context)
                    // 开启点击图片关闭
                    .setEnableClickClose(true)
                    // 开启下拉图片关闭
                    .setEnableDragClose(true)
                    // 开启上拉图片关闭
                    .setEnableUpDragClose(true)
                    // 原图url的索引，从0开始
                    .setIndex(position)
                    // 加载的图片地址（多张）
                    .setImageList(mlist1)
                    // 开始预览
                    .start();
            return true;
        });
    }

    public void setThemeType(int type) {
        themeType = type;
        notifyDataSetChanged();
    }

    public void setThemeSize(int size) {
        themeSize = size;
        notifyDataSetChanged();
    }
}
