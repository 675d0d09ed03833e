/*
 * List adapter for question rows that may carry a set of images. convert hides or shows each
 * labelled field depending on whether its text is empty, and shows a flow of image tags when the
 * item's list is non-empty. It also picks the icon from the enable flag. Tapping a tag opens a
 * full-screen preview of all the row's images, starting at the tapped one. set_dianzan toggles the
 * flag and rebinds the row.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

public class TDemo3Adapter1 extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {

    public TDemo3Adapter1() {
        super(R.layout.item_tdemo3f1);
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuBean3 item) {

        RelativeLayout cl = helper.itemView.findViewById(R.id.t3cl);
        TextView t3tv1 = helper.itemView.findViewById(R.id.t3tv1);
        TextView t3tv2 = helper.itemView.findViewById(R.id.t3tv2);
        TextView t3tv3 = helper.itemView.findViewById(R.id.t3tv3);
        TextView t3tv4 = helper.itemView.findViewById(R.id.t3tv4);
        TextView t3tv5 = helper.itemView.findViewById(R.id.t3tv5);
        TextView t3tv6 = helper.itemView.findViewById(R.id.t3tv6);
        TextView t3tv7 = helper.itemView.findViewById(R.id.t3tv7);
        ImageView t3iv1 = helper.itemView.findViewById(R.id.t3iv1);
        TagFlowLayout t3id_flowlayout2 = helper.itemView.findViewById(R.id.t3id_flowlayout2);

        // getList() must not be null. An empty list hides both the tag flow and its label t3tv7,
        // so no blank gap is left in the row.
        if (item.getList().isEmpty()) {
            t3id_flowlayout2.setVisibility(View.GONE);
            t3tv7.setVisibility(View.GONE);
        } else {
            t3id_flowlayout2.setVisibility(View.VISIBLE);
            t3tv7.setVisibility(View.VISIBLE);
            // A new tag adapter and new listeners are set on every bind, so a recycled row never
            // keeps the previous row's images or list.
            get_flowlayout1(mContext, t3id_flowlayout2, item.getList());
        }

        if (item.isEnable()) {
            t3iv1.setImageResource(R.mipmap.icon_tk2_img99);
        } else {
            t3iv1.setImageResource(R.mipmap.icon_tk2_img9);
        }

        helper.addOnClickListener(R.id.t3cl);
        helper.addOnClickListener(R.id.t3iv1);

        // Each field pairs a label view with a value view, and both are hidden together when the
        // field is empty; for example, an empty field2 hides t3tv3 and t3tv4. getField1/2/3 must
        // not return null.
        if (item.getField1().isEmpty()) {
            t3tv1.setVisibility(View.GONE);
            t3tv2.setVisibility(View.GONE);
        } else {
            t3tv1.setVisibility(View.VISIBLE);
            t3tv2.setVisibility(View.VISIBLE);
        }

        if (item.getField2().isEmpty()) {
            t3tv3.setVisibility(View.GONE);
            t3tv4.setVisibility(View.GONE);
        } else {
            t3tv3.setVisibility(View.VISIBLE);
            t3tv4.setVisibility(View.VISIBLE);
        }
        if (item.getField3().isEmpty()) {
            t3tv5.setVisibility(View.GONE);
            t3tv6.setVisibility(View.GONE);
        } else {
            t3tv5.setVisibility(View.VISIBLE);
            t3tv6.setVisibility(View.VISIBLE);
        }

        // The text is set even on hidden views, so the values are already current if a later bind
        // shows them again.
        t3tv2.setText(item.getField1());
        t3tv4.setText(item.getField2());
        t3tv6.setText(item.getField3());

    }

    /**
     * Works like the toggle in the other adapter: true becomes false and false becomes true. Only
     * this row is then rebound, so its icon updates.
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
     * Wires the flow layout for one row. The mContext parameter shadows the adapter's field, and
     * convert passes in that same field.
     */
    private void get_flowlayout1(Context mContext, TagFlowLayout id_flowlayout, final List<String> mlist1) {
        id_flowlayout.setAdapter(new TagAdapter(mlist1) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Inflating with the flow layout as parent but attachToRoot false gives the tag
                // its layout params and leaves adding the view to the flow layout. Glide then
                // loads the string form of each list entry as an image.
                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_search_tv5, id_flowlayout, false);
                ImageView iv_5img1 = view.findViewById(R.id.t5iv1);
                Glide.with(mContext).load(o.toString()).into(iv_5img1);
                return view;
            }
        });

        id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("--mFlowLayout-old--", selectPosSet.toString());
                // Only logs the selection. The loop keeps the last position the set yields, so a
                // set of {3} logs 3 and an empty set logs -1.
                int xuanzhong = -1;
                for (Integer item : selectPosSet) {
                    xuanzhong = item;
                }
                Log.e("--mFlowLayout-new--", "" + xuanzhong);
            }
        });

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The preview opens at the tapped index over the whole list; with three images,
                // tapping the second starts at index 1. Returning true marks the tap as handled.
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setIndex(position) //设置索引
                        .setImageList(mlist1)
                        .start();

                return true;
            }
        });
    }
}
