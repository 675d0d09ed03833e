/*
 * Binds one comment row per Ftiku2Bean1: avatar, name, text, time, a like label, a row of status
 * tags and three action buttons (btnDel, btnDel1, btnDel2). convert reads the bean's TxtN string
 * fields and uses flag values in Txt6 to Txt10 to pick the like icon, the label and the visible
 * buttons. It then hands the chosen tag strings to get_flowlayout1, which installs a fresh
 * TagAdapter that styles each tag by the words it contains. Button taps are only registered as
 * child clicks; whoever listens on the adapter handles them.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.adapters;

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

import britetec.com.xinghuo_daying2.R;

public class CommentAdapter0 extends BaseQuickAdapter<Ftiku2Bean1, BaseViewHolder> {

    /**
     * id is the row layout resource passed straight to BaseQuickAdapter; the views that convert
     * dereferences must exist in it.
     */
    public CommentAdapter0(int id) {
        super(id);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Ftiku2Bean1 info) {
        LxRelativeLayout lxrl11 = (LxRelativeLayout) viewHolder.itemView.findViewById(R.id.lxrl11);




        GlideImageView avatar=viewHolder.itemView.findViewById(R.id.avatar);
        TextView name=viewHolder.itemView.findViewById(R.id.name);
        TagFlowLayout id_flowlayout=viewHolder.itemView.findViewById(R.id.id_flowlayout2);
        TextView comment=viewHolder.itemView.findViewById(R.id.comment);
        TextView tv_timer1=viewHolder.itemView.findViewById(R.id.tv_timer1);



        LinearLayout btnDel=viewHolder.itemView.findViewById(R.id.btnDel);
        LinearLayout btnDel1=viewHolder.itemView.findViewById(R.id.btnDel1);
        LinearLayout btnDel2=viewHolder.itemView.findViewById(R.id.btnDel2);
        TextView tv_dz1=viewHolder.itemView.findViewById(R.id.tv_dz1);




        avatar.setShapeType(2);
        avatar.setPressedAlpha(0);
        avatar.setPressedColor(R.color.transparent);
        avatar.loadCircleImage(info.getTxt1(),R.color.transparent20);


        name.setText(info.getTxt2());

        comment.setText(info.getTxt4());
        tv_timer1.setText(info.getTxt5());



        // Txt6 equal to "1" puts icon_tk2_img66 left of tv_dz1; any other value takes
        // icon_tk2_img6. TextUtils.equals accepts null, so a missing Txt6 takes that else branch
        // too.
        if(TextUtils.equals("1",info.getTxt6())){

            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img66,0,0,0);
        }else {

            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img6,0,0,0);
        }

        // A count of "0" shows the literal 赞 instead of a zero; any other Txt10, e.g. "12", is
        // shown as-is.
        if(TextUtils.equals(info.getTxt10(),"0")){

            tv_dz1.setText("赞");

        }else {
            tv_dz1.setText(info.getTxt10());

        }

        // All three buttons are hidden first because rows are recycled; the Txt8 branch below
        // never touches btnDel1, so this reset is what keeps it hidden there.
        btnDel.setVisibility(View.GONE);
        btnDel1.setVisibility(View.GONE);
        btnDel2.setVisibility(View.GONE);

        // When Txt8 is "1", btnDel2 always shows, and btnDel shows and the single tag 我 is added
        // only when Txt9 is also "1".
        if(info.getTxt8().equals("1")){
            if(info.getTxt9().equals("1")){
                btnDel.setVisibility(View.VISIBLE);
                btnDel2.setVisibility(View.VISIBLE);
            }else {
                btnDel.setVisibility(View.GONE);
                btnDel2.setVisibility(View.VISIBLE);
            }



            String tags ="";
            if(info.getTxt9().equals("1")){
                tags="我";
            }

            List<String> mList = new ArrayList<>();
            if (!TextUtils.isEmpty(tags)) {
                mList = Arrays.asList(tags.split(","));
                get_flowlayout1(mContext, id_flowlayout, mList);
            } else {
                // An empty list is still passed so the flow layout gets a new adapter on every
                // bind instead of keeping the one from the holder's previous row.
                mList = new ArrayList<>();
                get_flowlayout1(mContext, id_flowlayout, mList);
            }

        }else {

            // Otherwise Txt3 is a comma-separated tag string; String.split drops trailing empty
            // pieces, so "公开,我," gives two tags.
            String tags=info.getTxt3();

            List<String> mList = new ArrayList<>();
            if (!TextUtils.isEmpty(tags)) {
                mList = Arrays.asList(tags.split(","));
                get_flowlayout1(mContext, id_flowlayout, mList);
            } else {
                mList = new ArrayList<>();
                get_flowlayout1(mContext, id_flowlayout, mList);
            }

            // Txt7 drives the buttons: "2" shows btnDel and btnDel1 and hides btnDel2, "3" hides
            // all three, and any other value shows btnDel and btnDel2 with btnDel1 hidden.
            if(TextUtils.equals("2",info.getTxt7())||TextUtils.equals("3",info.getTxt7())){

                btnDel2.setVisibility(View.GONE);
            }else {

                btnDel2.setVisibility(View.VISIBLE);
            }

            if(TextUtils.equals("2",info.getTxt7())){

                btnDel1.setVisibility(View.VISIBLE);
            }else {

                btnDel1.setVisibility(View.GONE);
            }
            if(TextUtils.equals("3",info.getTxt7())){

                btnDel.setVisibility(View.GONE);
            }
            else {

                btnDel.setVisibility(View.VISIBLE);
            }

        }



        // Registered on every bind whether or not the button is visible, so a tap reaches the
        // adapter's item-child click listener with this row's position.
        viewHolder.addOnClickListener(R.id.btnDel);
        viewHolder.addOnClickListener(R.id.btnDel1);
        viewHolder.addOnClickListener(R.id.btnDel2);

    }


    /**
     * Replaces id_flowlayout's adapter with a new TagAdapter over mList; context inflates each tag
     * view and resolves its colors.
     */
    private void get_flowlayout1(Context context, TagFlowLayout id_flowlayout, List<String> mList){



        id_flowlayout.setAdapter(new TagAdapter(mList) {
                                     @Override
                                     public View getView(FlowLayout parent,  int position, Object o) {
                                         // attachToRoot is false, so id_flowlayout only supplies
                                         // layout params and the view is returned rather than
                                         // added here.
                                         View tv = LayoutInflater.from(context).inflate(R.layout.activity_search_tv4, id_flowlayout, false);
                                         TextView tv1=tv.findViewById(R.id.tv1);
                                         tv1.setText(o.toString());
                                         // The first matching substring wins, in the order 公开,
                                         // 审核中, 审核未通过, 仅自己可见, 我; a tag "公开我" gets the 公开 style,
                                         // and a tag matching none keeps the look inflated from
                                         // activity_search_tv4.
                                         if(tv1.getText().toString().contains("公开")){
                                             tv1.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FFFF3B00));
                                             tv1.setBackgroundResource(R.drawable.bg_tiku17);

                                         }else {

                                             if(tv1.getText().toString().contains("审核中")){
                                                 tv1.setTextColor(ContextCompat.getColor(context, R.color.color_FF0AC96D));
                                                 tv1.setBackgroundResource(R.drawable.bg_tiku18);

                                             }else {
                                                 if(tv1.getText().toString().contains("审核未通过")){

                                                     tv1.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
                                                     tv1.setBackgroundResource(R.drawable.bg_tiku19);

                                                 }else {
                                                     if(tv1.getText().toString().contains("仅自己可见")){
                                                         tv1.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFAF00));
                                                         tv1.setBackgroundResource(R.drawable.bg_tiku20);

                                                     }else {
                                                         if(tv1.getText().toString().contains("我")){

                                                             tv1.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FF008AFF));
                                                             tv1.setBackgroundResource(R.drawable.bg_tiku33);
                                                         }

                                                     }

                                                 }

                                             }

                                         }



                                         return tv;


                                     }
                                 }
        );




    }


}
