/*
 * Binds comment rows of `Ftiku2Bean1` data for a `BaseQuickAdapter` list. Each bind fills the
 * avatar, name, text, time and like icon and count. It then picks which of the three action
 * buttons show, from the `txt8`, `txt9` and `txt7` values. It builds the row's tag chips through
 * `get_flowlayout1`. It registers the buttons as child clicks, so the host receives them through
 * the adapter's child-click listener. The adapter keeps no state of its own. Every bind resets
 * what it sets, because rows are recycled.
 */
package com.example.appxhkjappdemo.wdebiji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.pelvivel.libbase.widgets.LxRelativeLayout;
import com.pelvivel.libglide47.base.GlideImageView;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter0 extends BaseQuickAdapter<Ftiku2Bean1, BaseViewHolder> {

    /**
     * `layoutResId` is the row layout. It must contain every view id looked up in `convert`;
     * `findViewById` returns null for a missing id, and the later calls would then fail.
     */
    public CommentAdapter0(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, Ftiku2Bean1 bean1) {

        LxRelativeLayout lxrl11 = (LxRelativeLayout) holder.itemView.findViewById(R.id.lxrl11);
        //头像
        GlideImageView avatar = (GlideImageView) holder.itemView.findViewById(R.id.avatar);
        //姓名
        TextView name = (TextView) holder.itemView.findViewById(R.id.name);
        //流式布局
        TagFlowLayout id_flowlayout1 = (TagFlowLayout) holder.itemView.findViewById(R.id.id_flowlayout2);
        //评论内容
        TextView comment = (TextView) holder.itemView.findViewById(R.id.comment);
        //评论时间
        TextView tv_timer1 = (TextView) holder.itemView.findViewById(R.id.tv_timer1);
        LinearLayout btnDel = (LinearLayout) holder.itemView.findViewById(R.id.btnDel);
        //编辑
        LinearLayout btnDel1 = (LinearLayout) holder.itemView.findViewById(R.id.btnDel1);
        LinearLayout btnDel2 = (LinearLayout) holder.itemView.findViewById(R.id.btnDel2);
        //点赞
        TextView tv_dz1 = (TextView) holder.itemView.findViewById(R.id.tv_dz1);

        //头像操作
        avatar.setShapeType(2);////值为0、1和2，分别代表圆角矩形、圆形和矩形
        avatar.setPressedAlpha(0.00f);//设置按压状态的透明度（0-1）
        avatar.setPressedColor(R.color.transparent);//设置按压状态的采用图层的颜色（建议纯色渐变半透明，效果较好）
        avatar.loadCircleImage(bean1.getTxt1(), R.color.transparent);//设置图片

        //姓名
        name.setText(bean1.getTxt2());
        comment.setText(bean1.getTxt4());
        tv_timer1.setText(bean1.getTxt5());
        // `TextUtils.equals` accepts null, so a null `txt6` takes the else branch and shows
        // `icon_tk2_img6`. Only the exact string "1" selects `icon_tk2_img66`.
        if (TextUtils.equals("1", bean1.getTxt6())) {
            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img66, 0, 0, 0);
        } else {
            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img6, 0, 0, 0);
        }
        // A count of exactly "0" is replaced by the fixed label "赞". Any other value is shown as
        // it is, for example "12" shows "12".
        if (TextUtils.equals(bean1.getTxt10(), "0")) {
            tv_dz1.setText("赞");
        } else {
            tv_dz1.setText(bean1.getTxt10());
        }

        //按钮判断
        btnDel.setVisibility(View.GONE);
        // All three buttons start hidden on every bind, so a recycled row never keeps buttons from
        // its previous item. In the `txt8` "1" branch, `btnDel1` is never shown again.
        btnDel1.setVisibility(View.GONE);
        btnDel2.setVisibility(View.GONE);
        // `txt8` and `txt9` must be non-null here, because `equals` is called on them directly.
        // When `txt8` is "1`", `btnDel2` always shows and `btnDel` shows only when `txt9` is also
        // "1".
        if (bean1.getTxt8().equals("1")) {
            //按钮显示
            if (bean1.getTxt9().equals("1")) {
                btnDel.setVisibility(View.VISIBLE);
                btnDel2.setVisibility(View.VISIBLE);
            } else {
                btnDel.setVisibility(View.GONE);
                btnDel2.setVisibility(View.VISIBLE);
            }
            //标签显示
            String txt3 = "";
            // In this branch the tag list is either the single chip "我", when `txt9` is "1", or
            // empty. Splitting "我" on "," yields one element.
            if (bean1.getTxt9().equals("1")) {
                txt3 = "我";
            }
            List<String> mVals1 = new ArrayList<>();
            if (!TextUtils.isEmpty(txt3)) {
                mVals1 = Arrays.asList(txt3.split(","));
                get_flowlayout1(mContext, id_flowlayout1, mVals1);
            } else {
                // An empty list is still passed, so the flow layout gets a new empty adapter and a
                // recycled row drops its old chips.
                get_flowlayout1(mContext, id_flowlayout1, new ArrayList<>());
            }
        } else {
            //标签显示
            String txt3 = bean1.getTxt3();
            List<String> mVals1 = new ArrayList<>();
            if (!TextUtils.isEmpty(txt3)) {
                mVals1 = Arrays.asList(txt3.split(","));
                get_flowlayout1(mContext, id_flowlayout1, mVals1);
            } else {
                get_flowlayout1(mContext, id_flowlayout1, new ArrayList<>());
            }

            // `txt7` picks the buttons. "2" shows `btnDel` and `btnDel1`. "3" hides all three. Any
            // other value, including null, shows `btnDel` and `btnDel2`.
            if (TextUtils.equals("2", bean1.getTxt7()) || TextUtils.equals("3", bean1.getTxt7())) {
                btnDel2.setVisibility(View.GONE);
            } else {
                btnDel2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals("2", bean1.getTxt7())) {
                btnDel1.setVisibility(View.VISIBLE);
            } else {
                btnDel1.setVisibility(View.GONE);
            }
            if (TextUtils.equals("3", bean1.getTxt7())) {
                btnDel.setVisibility(View.GONE);
            } else {
                btnDel.setVisibility(View.VISIBLE);
            }

        }


        // These are registered on every bind, even when a button is GONE. A hidden view cannot be
        // clicked, so only the visible buttons reach the host.
        holder.addOnClickListener(R.id.btnDel);
        holder.addOnClickListener(R.id.btnDel1);
        holder.addOnClickListener(R.id.btnDel2);
    }


    /**
     * Each call installs a new `TagAdapter` on the flow layout, replacing the previous one.
     * `getView` inflates `activity_search_tv4` once per tag. It passes `attachToRoot` false, so
     * the flow layout itself adds the view.
     */
    private void get_flowlayout1(final Context context, TagFlowLayout id_flowlayout1, List<String> mTags) {
        TagAdapter<String> mAdapter = new TagAdapter<String>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                final View view = LayoutInflater.from(context).inflate(R.layout.activity_search_tv4, id_flowlayout1, false);
                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                tv1.setText(o.toString());
                // The checks run in order and the first substring match wins. A tag containing
                // both "公开" and "我" gets the "公开" style. A tag matching none keeps the layout's
                // default colours.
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
                } else if (tv1.getText().toString().contains("我")) {
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FF008AFF));
                    tv1.setBackgroundResource(R.drawable.bg_tiku33);
                }
                return view;
            }
        };
        id_flowlayout1.setAdapter(mAdapter);
    }

}
