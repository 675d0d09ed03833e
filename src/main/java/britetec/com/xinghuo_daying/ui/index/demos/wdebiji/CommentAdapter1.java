/*
 * Binds Ftiku2Bean1 items into an EasyAdapter list and handles the three row buttons itself. bind
 * fills in the avatar, the name, tags split from the comma-separated getTxt3, the comment, a
 * formatted date from getTxt5 and the like icon. It then attaches listeners that do one of three
 * things: remove the row, store an edit copy of the item under "et_pop_txt", or toggle the like
 * flag getTxt6 in the data list. After each action the CommentCallback1 given to the constructor,
 * if not null, receives the action index 1, 2 or 3 and the row position.
 */
package britetec.com.xinghuo_daying.ui.index.demos.wdebiji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

import britetec.com.xinghuo_daying.R;

public class CommentAdapter1 extends EasyAdapter<Ftiku2Bean1> {


    /**
     * context is used only to inflate and colour tags; commentCallback1 may be null, and every
     * click handler checks for that before calling it.
     */
    private Context context;
    private CommentCallback1 commentCallback1;

    public CommentAdapter1(Context context, List<Ftiku2Bean1> datas, int layoutId, CommentCallback1 commentCallback1) {
        super(datas, layoutId);
        this.context = context;
        this.commentCallback1 = commentCallback1;
    }

    @Override
    protected void bind(ViewHolder holder, final Ftiku2Bean1 bean1, final int position) {

        GlideImageView avatarImgv = holder.getView(R.id.avatar);
        TextView name = holder.getView(R.id.name);


        TagFlowLayout id_flowlayout = holder.getView(R.id.id_flowlayout2);


        // A null or empty getTxt3 leaves an empty list and no tags; "公开,审核中" yields two tags.
        List<String> mVals = new ArrayList<>();
        String msg = bean1.getTxt3();
        if (!TextUtils.isEmpty(msg)) {
            String[] msgs;
            msgs = msg.split(",");//split:字符分割
            mVals = Arrays.asList(msgs);
        }


        get_flowlayout1(context, id_flowlayout, mVals);


        TextView comment = holder.getView(R.id.comment);
        TextView tv_timer = holder.getView(R.id.tv_timer1);

        LinearLayout btnDel = holder.getView(R.id.btnDel);
        LinearLayout btnDel1 = holder.getView(R.id.btnDel1);
        LinearLayout btnDel2 = holder.getView(R.id.btnDel2);

        TextView tv_dz1 = holder.getView(R.id.tv_dz1);

        //头像显示圆角--------------------------------开始
        avatarImgv.setShapeType(2);
        avatarImgv.setBorderWidth(0);
        avatarImgv.setBorderColor(R.color.transparent20);
        avatarImgv.loadCircleImage(bean1.getTxt1(), R.color.transparent20);
        //头像显示圆角--------------------------------结束


        name.setText(bean1.getTxt2());
        comment.setText(bean1.getTxt4());
        // getTxt5 must be a decimal string of epoch milliseconds; Long.parseLong throws
        // NumberFormatException on null or non-numeric text.
        tv_timer.setText(DateUtil.format_ymd(new Date(Long.parseLong(bean1.getTxt5()))));

        // Null-safe comparison: only exactly "1" selects icon_tk2_img66.
        if (TextUtils.equals("1", bean1.getTxt6())) {//0否 1是
            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img66, 0, 0, 0);
        } else {
            tv_dz1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tk2_img6, 0, 0, 0);
        }


        if (TextUtils.equals("1", bean1.getTxt7()) || TextUtils.equals("2", bean1.getTxt7()) || TextUtils.equals("3", bean1.getTxt7())) {
        } else {
        }


        // Removes the item at the position captured when this row was bound. It then rebinds the
        // rows from there to the end so each picks up its new position, and only then tells the
        // callback index 1.
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData().remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, getData().size());
                if (commentCallback1 != null) {
                    commentCallback1.onGet(1,position);
                }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        btnDel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //编辑
                String eiditid;
                // An item whose id is "-1" gets a random id from 0 to 99999998 for the edit copy;
                // any other id is kept as is.
                if (bean1.getId().equals("-1")) {
                    int rd = (int) (Math.abs(new Random().nextInt(99999999)));
                    eiditid = rd + "";
                } else {
                    eiditid = bean1.getId();
                }

                // The copy carries the chosen id plus getTxt1 through getTxt6. It is stored under
                // "et_pop_txt", the same key CommentEditTextBottomPopup1 writes its draft to,
                // before the callback receives index 2.
                Ftiku2Bean1 msg = new Ftiku2Bean1(eiditid + "", bean1.getTxt1(), bean1.getTxt2()
                        , bean1.getTxt3(), bean1.getTxt4()
                        , bean1.getTxt5(), bean1.getTxt6());


                MmkvUtils.getInstance().set_common_json2("et_pop_txt", msg);

                if (commentCallback1 != null) {
                    commentCallback1.onGet(2,position);
                }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Toggles getTxt6 on the list item itself, so the next bind shows the other icon: "1"
        // becomes "0", and null or any other value becomes "1".
        btnDel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //点赞
                if (TextUtils.equals("1", getData().get(position).getTxt6())) {

                    getData().get(position).setTxt6("0");
                } else {

                    getData().get(position).setTxt6("1");

                }

                // Rebinding from this position to the end redraws the row with its new icon before
                // the callback receives index 3.
                notifyItemRangeChanged(position, getData().size());
                if (commentCallback1 != null) {
                    commentCallback1.onGet(3, position);
                }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }



    //标签流布局
    private void get_flowlayout1(final Context context, TagFlowLayout flowLayout, List<String> mVals) {

        // Styling matches CommentAdapter0's tag row except that there is no case for "我", so such
        // a tag keeps the default look of activity_search_tv4.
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
                }



                return view;
            }
        };

        //设置适配器，进行展示
        flowLayout.setAdapter(mTagAdapter);

    }









}
