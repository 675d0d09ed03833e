/*
 * Binds Ftiku2Bean1 items into rows of a BaseQuickAdapter list. convert looks up the row's views
 * and fills in the avatar, name, comment, time text, like icon and like label. It then picks which
 * of the three buttons btnDel, btnDel1 and btnDel2 are visible and builds the tag row. When
 * getTxt8 is "1", getTxt9 decides both the buttons and the single optional "我" tag. Otherwise the
 * tags come from the comma-separated getTxt3 and the buttons depend on getTxt7. Button taps go
 * through BaseQuickAdapter's child-click mechanism rather than listeners set here.
 */
package britetec.com.xinghuo_daying.ui.index.demos.wdebiji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.pelvivel.libbase.widgets.LxRelativeLayout;
import com.pelvivel.libglide47.base.GlideImageView;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britetec.com.xinghuo_daying.R;

/**
 * Holds no state of its own; the layout passed to the constructor must contain every view id that
 * convert looks up.
 */
public class CommentAdapter0 extends BaseQuickAdapter<Ftiku2Bean1, BaseViewHolder> {

    public CommentAdapter0(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Ftiku2Bean1 bean1) {

        // Each of these ids must exist in the row layout, because findViewById returns null
        // otherwise and the setter calls below would throw.
        LxRelativeLayout lxrl11 = holder.itemView.findViewById(R.id.lxrl11);
        GlideImageView avatarImgv = holder.itemView.findViewById(R.id.avatar);
        TextView name = holder.itemView.findViewById(R.id.name);
        TagFlowLayout id_flowlayout = holder.itemView.findViewById(R.id.id_flowlayout2);
        TextView comment = holder.itemView.findViewById(R.id.comment);
        TextView tv_timer = holder.itemView.findViewById(R.id.tv_timer1);

        LinearLayout btnDel = holder.itemView.findViewById(R.id.btnDel);
        LinearLayout btnDel1 = holder.itemView.findViewById(R.id.btnDel1);
        LinearLayout btnDel2 = holder.itemView.findViewById(R.id.btnDel2);

        TextView tv_dz1 = holder.itemView.findViewById(R.id.tv_dz1);

        //头像显示圆角
        avatarImgv.setShapeType(2);
        avatarImgv.setPressedAlpha(0.0F);
        avatarImgv.setPressedColor(R.color.transparent);
        avatarImgv.loadCircleImage(bean1.getTxt1(), R.color.transparent);

        name.setText(bean1.getTxt2());
        comment.setText(bean1.getTxt4());
        tv_timer.setText(bean1.getTxt5());

        // TextUtils.equals is null-safe, so a null getTxt6 takes the else branch and shows
        // icon_tk2_img6.
        if (TextUtils.equals("1", bean1.getTxt6())) {//0否 1是
            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img66, 0, 0, 0);
        } else {
            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img6, 0, 0, 0);
        }

        // A value of "0" shows the fixed label "赞" instead of a number; any other value is shown
        // as is, so "12" shows 12 and null leaves the text empty.
        if (TextUtils.equals(bean1.getTxt10(), "0")) {
            tv_dz1.setText("赞");
        } else {
            tv_dz1.setText(bean1.getTxt10());
        }

        // Rows are recycled, so all three buttons are hidden first; each branch below then turns
        // on only the buttons it needs, and no visibility left from an earlier item survives.
        btnDel.setVisibility(View.GONE);
        btnDel1.setVisibility(View.GONE);
        btnDel2.setVisibility(View.GONE);

        // These checks call String.equals on getTxt8 and getTxt9 directly, so both must be
        // non-null, unlike the TextUtils checks used elsewhere in this method.
        if (bean1.getTxt8().equals("1")) {
            // When getTxt9 is "1", btnDel and btnDel2 are shown; otherwise only btnDel2 is shown.
            if (bean1.getTxt9().equals("1")) {
                btnDel.setVisibility(View.VISIBLE);
                btnDel2.setVisibility(View.VISIBLE);
            } else {
                btnDel.setVisibility(View.GONE);
                btnDel2.setVisibility(View.VISIBLE);
            }

            // Splitting the single word "我" always yields a one-element list, so the tag row shows
            // either that one tag or none.
            String txt9;
            if (bean1.getTxt9().equals("1")) {
                txt9 = "我";
            } else {
                txt9 = "";
            }
            List<String> mVals77 = new ArrayList<>();
            if (!TextUtils.isEmpty(txt9)) {
                mVals77 = Arrays.asList(txt9.split(","));
            }
            get_flowlayout1(mContext, id_flowlayout, mVals77);

        } else {

            // Example: a getTxt3 of "公开,审核中" becomes the two tags 公开 and 审核中; a null or empty
            // value leaves an empty list, so no tags are shown.
            String msg0 = bean1.getTxt3();
            List<String> mVals0 = new ArrayList<>();
            if (!TextUtils.isEmpty(msg0)) {
                mVals0 = Arrays.asList(msg0.split(","));//split:字符分割
            }
            get_flowlayout1(mContext, id_flowlayout, mVals0);

            // getTxt7 picks the buttons: "2" shows btnDel and btnDel1, "3" hides all three, and
            // any other value, null included, shows btnDel and btnDel2.
            if (!TextUtils.equals("2", bean1.getTxt7()) && !TextUtils.equals("3", bean1.getTxt7())) {
                btnDel2.setVisibility(View.VISIBLE);
            } else {
                btnDel2.setVisibility(View.GONE);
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

        // The ids are registered on every bind so BaseQuickAdapter's item child click listener
        // receives taps on these buttons; buttons set to GONE simply can't be tapped.
        holder.addOnClickListener(R.id.btnDel);
        holder.addOnClickListener(R.id.btnDel1);
        holder.addOnClickListener(R.id.btnDel2);
    }

    //标签流布局
    private void get_flowlayout1(final Context context, TagFlowLayout flowLayout, final List<String> mVals) {

        // A new TagAdapter is built on each call, so every bind replaces the tags of a recycled
        // row. getView inflates one activity_search_tv4 view per tag without attaching it, then
        // styles it by the first substring that matches, checked in this order. For example,
        // "审核未通过" gets white text on bg_tiku19, and a tag containing both "公开" and "我" gets the 公开
        // style. A tag that matches none keeps the layout's default style.
        TagAdapter mTagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                final LayoutInflater mInflaterTv_item = LayoutInflater.from(context);
                final View view = mInflaterTv_item.inflate(R.layout.activity_search_tv4,
                                                           flowLayout, false);
                TextView tvTemp = (TextView) view.findViewById(R.id.tv_item);
                tvTemp.setText(s.toString());

                if(tvTemp.getText().toString().contains("公开")){
                    tvTemp.setTextColor(ContextCompat.getColor(context, R.color.color_FFFF3B00));
                    tvTemp.setBackgroundResource(R.drawable.bg_tiku17);
                }else if(tvTemp.getText().toString().contains("审核中")){
                    tvTemp.setTextColor(ContextCompat.getColor(context,R.color.color_FF0AC96D));
                    tvTemp.setBackgroundResource(R.drawable.bg_tiku18);
                }else if(tvTemp.getText().toString().contains("审核未通过")){
                    tvTemp.setTextColor(ContextCompat.getColor(context,R.color.color_ffffff));
                    tvTemp.setBackgroundResource(R.drawable.bg_tiku19);
                }else if(tvTemp.getText().toString().contains("仅自己可见")){
                    tvTemp.setTextColor(ContextCompat.getColor(context,R.color.color_FFFFAF00));
                    tvTemp.setBackgroundResource(R.drawable.bg_tiku20);
                }else if(tvTemp.getText().toString().contains("我")){
                    tvTemp.setTextColor(ContextCompat.getColor(context,R.color.color_FF008AFF));
                    tvTemp.setBackgroundResource(R.drawable.bg_tiku33);
                }

                return view;
            }
        };

        //设置适配器，进行展示
        flowLayout.setAdapter(mTagAdapter);
    }
}
