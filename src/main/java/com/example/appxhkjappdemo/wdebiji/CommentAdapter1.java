/*
 * Shows a list of `Ftiku2Bean1` notes through `EasyAdapter` and handles the row buttons itself.
 * Delete removes the item and refreshes the list. Edit copies the item into a draft written under
 * the key "et_pop_txt". Like flips `txt6` in place. Each action then reports its type (1, 2 or 3)
 * and the row position to `CommentCallback1`. The "et_pop_txt" key is the same one
 * `CommentEditTextBottomPopup1` writes its draft to.
 */
package com.example.appxhkjappdemo.wdebiji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.pelvivel.libglide47.base.GlideImageView;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.etc.DateUtil;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CommentAdapter1 extends EasyAdapter<Ftiku2Bean1> {
    /**
     * This context is used to inflate tag chips and resolve colours.
     */
    private Context context;
    /**
     * `commentCallback1` may be null. Every use is guarded, and the list is still updated locally
     * without it.
     */
    private CommentCallback1 commentCallback1;

    public CommentAdapter1(Context context, List<Ftiku2Bean1> data, int layoutId, CommentCallback1 commentCallback1) {
        super(data, layoutId);
        this.context = context;
        this.commentCallback1 = commentCallback1;
    }


    @Override
    protected void bind(ViewHolder holder, final Ftiku2Bean1 bean1, final int position) {
        //头像
        GlideImageView avatar = (GlideImageView) holder.getView(R.id.avatar);
        //姓名
        TextView name = (TextView) holder.getView(R.id.name);
        //流式布局
        TagFlowLayout id_flowlayout1 = (TagFlowLayout) holder.getView(R.id.id_flowlayout2);
        // When `txt3` is empty, the empty list is still passed, so a recycled row loses its old
        // chips.
        List<String> mVals1 = new ArrayList<>();
        String txt3 = bean1.getTxt3();
        if (!TextUtils.isEmpty(txt3)) {
            mVals1 = Arrays.asList(txt3.split(","));
        }
        get_flowlayout1(context, id_flowlayout1, mVals1);
        //评论内容
        TextView comment = (TextView) holder.getView(R.id.comment);
        //发布时间
        TextView tv_timer1 = (TextView) holder.getView(R.id.tv_timer1);
        //删除
        LinearLayout btnDel = (LinearLayout) holder.getView(R.id.btnDel);
        //编辑
        LinearLayout btnDel1 = (LinearLayout) holder.getView(R.id.btnDel1);
        //点赞切换
        LinearLayout btnDel2 = (LinearLayout) holder.getView(R.id.btnDel2);
        //点赞
        TextView tv_dz1 = (TextView) holder.getView(R.id.tv_dz1);

        //头像操作
        avatar.setShapeType(2);////值为0、1和2，分别代表圆角矩形、圆形和矩形
        avatar.setBorderWidth(0);
        avatar.setBorderColor(R.color.transparent20);
        avatar.loadCircleImage(bean1.getTxt1(), R.color.transparent20);//设置图片

        //姓名
        name.setText(bean1.getTxt2());
        comment.setText(bean1.getTxt4());
        // `txt5` must be a decimal millisecond timestamp. `Long.parseLong` throws
        // `NumberFormatException` for null or non-numeric text, and the bind then fails.
        tv_timer1.setText(DateUtil.format_ymd(new Date(Long.parseLong(bean1.getTxt5()))));
        //点赞后的赞
        if (TextUtils.equals("1", bean1.getTxt6())) {
            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img66, 0, 0, 0);
        } else {
            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img6, 0, 0, 0);
        }

        if (!TextUtils.equals("1", bean1.getTxt7()) && !TextUtils.equals("2", bean1.getTxt7())) {
            TextUtils.equals("3", bean1.getTxt7());
        }


        // The `position` used here is the value captured at bind time. After `remove`,
        // `notifyItemRemoved` animates the removal. `notifyItemRangeChanged` then rebinds the rows
        // from `position` onward, so their listeners capture their new positions. For example,
        // deleting row 1 of 5 leaves 4 items and rebinds from index 1. The callback receives the
        // position as it was before removal.
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData().remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, getData().size());
                if (commentCallback1 != null) {
                    commentCallback1.onGet(1, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnDel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `getId` must be non-null. An id of "-1" is replaced by a random number from 0 to
                // 99999998. The copy carries only the id and `txt1` to `txt6`, because this
                // constructor takes no later fields.
                String dataid = bean1.getId();
                if (dataid.equals("-1")) {
                    dataid = "" + Math.abs(new Random().nextInt(99999999));
                }
                Ftiku2Bean1 ftiku2Bean1 = new Ftiku2Bean1(
                        "" + dataid,
                        bean1.getTxt1(),
                        bean1.getTxt2(),
                        bean1.getTxt3(),
                        bean1.getTxt4(),
                        bean1.getTxt5(),
                        bean1.getTxt6());
                // The copy is written under "et_pop_txt" before the callback, so the host can read
                // the draft when it handles type 2.
                MmkvUtils.getInstance().set_common_json2("et_pop_txt", ftiku2Bean1);
                if (commentCallback1 != null) {
                    commentCallback1.onGet(2, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnDel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `txt6` toggles: "1" becomes "0", and any other non-null value becomes "1". The
                // rebind from `position` redraws the like icon. The count text is not set in this
                // adapter.
                if (getData().get(position).getTxt6().equals("1")) {
                    getData().get(position).setTxt6("0");
                } else {
                    getData().get(position).setTxt6("1");
                }
                notifyItemRangeChanged(position, getData().size());
                if (commentCallback1 != null) {
                    commentCallback1.onGet(3, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Each bind installs a new `TagAdapter`. Chips are styled by the first matching substring in
     * the order below; a chip matching none keeps the layout's defaults.
     */
    private void get_flowlayout1(final Context context, TagFlowLayout id_flowlayout1, List<String> mTags) {
        TagAdapter<String> mAdapter = new TagAdapter<String>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                final View view = LayoutInflater.from(context).inflate(R.layout.activity_search_tv4, id_flowlayout1, false);
                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                tv1.setText(o.toString());
                if (tv1.getText().toString().contains("公开")) {
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FFFF3B00));
                    tv1.setBackgroundResource(R.drawable.bg_tiku17);
                } else if (tv1.getText().toString().contains("审核中")) {
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FF0AC96D));
                    tv1.setBackgroundResource(R.drawable.bg_tiku18);
                } else if (tv1.getText().toString().contains("审核未通过")) {
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
                    tv1.setBackgroundResource(R.drawable.bg_tiku19);
                } else if (tv1.getText().toString().contains("仅自己可见")) {
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFAF00));
                    tv1.setBackgroundResource(R.drawable.bg_tiku20);
                }
                return view;
            }
        };
        id_flowlayout1.setAdapter(mAdapter);
    }


}
