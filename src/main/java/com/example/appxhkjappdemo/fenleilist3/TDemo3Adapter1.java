/*
 * Binds each TikuBean3 row into an item of up to three text pairs plus a strip of image tags, and
 * flips a row's enabled flag on request. convert hides every text pair whose field is empty and
 * hides the strip when the row's list is empty. Otherwise get_flowlayout1 fills the strip with one
 * Glide-loaded image per list entry. Tapping an image opens a full-screen preview of the whole
 * list, starting at that image. The hosting list reads child clicks on the row container and the
 * icon.
 */
package com.example.appxhkjappdemo.fenleilist3;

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
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.oldapi.bean.TikuBean3;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class TDemo3Adapter1 extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {

    public TDemo3Adapter1() {
        super(R.layout.item_tdemo3f1);
    }

    @Override
    protected void convert(BaseViewHolder holder, TikuBean3 bean) {

        RelativeLayout cl = (RelativeLayout) holder.itemView.findViewById(R.id.t3cl);
        TextView tv1 = (TextView) holder.itemView.findViewById(R.id.t3tv1);
        TextView tv2 = (TextView) holder.itemView.findViewById(R.id.t3tv2);
        TextView tv3 = (TextView) holder.itemView.findViewById(R.id.t3tv3);
        TextView tv4 = (TextView) holder.itemView.findViewById(R.id.t3tv4);
        TextView tv5 = (TextView) holder.itemView.findViewById(R.id.t3tv5);
        TextView tv6 = (TextView) holder.itemView.findViewById(R.id.t3tv6);
        TextView tv7 = (TextView) holder.itemView.findViewById(R.id.t3tv7);
        ImageView iv1 = (ImageView) holder.itemView.findViewById(R.id.t3iv1);
        TagFlowLayout id_flowlayout2 = (TagFlowLayout) holder.itemView.findViewById(R.id.t3id_flowlayout2);

        // getList() must not return null. An empty list hides the strip and tv7 together. A
        // non-empty list rebuilds the strip's adapter on every bind, since the view may come
        // recycled from another row.
        if (!bean.getList().isEmpty()) {
            id_flowlayout2.setVisibility(View.VISIBLE);
            tv7.setVisibility(View.VISIBLE);
            get_flowlayout1(mContext, id_flowlayout2, bean.getList());
        } else {
            tv7.setVisibility(View.GONE);
            id_flowlayout2.setVisibility(View.GONE);
        }

        if (bean.isEnable()) {
            iv1.setImageResource(R.mipmap.icon_tk2_img99);
        } else {
            iv1.setImageResource(R.mipmap.icon_tk2_img9);
        }

        holder.addOnClickListener(R.id.t3cl);
        holder.addOnClickListener(R.id.t3iv1);

        // Each field shows or hides a pair of views: field1 controls tv1 and tv2, field2 controls
        // tv3 and tv4, and field3 controls tv5 and tv6. The text goes into the second view of each
        // pair. None of the fields may be null, because isEmpty is called on them.
        if (bean.getField1().isEmpty()) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
        }

        if (bean.getField2().isEmpty()) {
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        } else {
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
        }

        if (bean.getField3().isEmpty()) {
            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
        } else {
            tv5.setVisibility(View.VISIBLE);
            tv6.setVisibility(View.VISIBLE);
        }

        tv2.setText(bean.getField1());
        tv4.setText(bean.getField2());
        tv6.setText(bean.getField3());

    }

    //点赞
    protected void set_dianzan(int position) {
        if (!getItem(position).isEnable()) {
            getItem(position).setEnable(true);
        } else {
            getItem(position).setEnable(false);
        }
        notifyItemChanged(position);

    }

    /**
     * Builds a fresh TagAdapter over list for this row's strip and wires the selection and click
     * handlers. The context passed in is the adapter's mContext.
     */
    private void get_flowlayout1(Context context, TagFlowLayout id_flowlayout1, List<String> list) {
        TagAdapter adapter = new TagAdapter(list) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                //加载自己的布局文件
                View view = LayoutInflater.from(context).inflate(R.layout.activity_search_tv5, id_flowlayout1, false);
                ImageView t5iv1 = (ImageView) view.findViewById(R.id.t5iv1);
                Glide.with(context).load(o.toString()).into(t5iv1);
                return view;
            }
        };
        id_flowlayout1.setAdapter(adapter);

        id_flowlayout1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("--mFlowLayout-old--", selectPosSet.toString());
                // Keeps the last position the set's iterator yields, or -1 for an empty set. The
                // result is only logged.
                int clickposition = -1;
                for (Integer selectPos : selectPosSet) {
                    clickposition = selectPos;
                }
                Log.e("--mFlowLayout-new--", "" + clickposition);
            }
        });
        id_flowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Opens the preview over the full list at the tapped index, closable by a tap or
                // by dragging either way. Returning true marks the click as handled.
                ImagePreview.getInstance()
                        .setContext(context)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setIndex(position)
                        .setImageList(list)
                        .start();
                return true;
            }
        });
    }
}
