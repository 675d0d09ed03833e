/*
 * Binds one MyNetClass record into a list row: convert looks up the row's views by id, shows a
 * play icon when a preview link exists, overlays a withdrawn or expired badge that also disables
 * the row, then fills logo, title, teacher and a time line that depends on the course type. Expiry
 * is decided by formatting the current time as "yyyy-MM-dd HH:mm:ss" and passing it with the
 * course's off-shelf time to compare_date. The view fields are reassigned on every convert call,
 * so they only refer to the row being bound while convert runs.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.MyNetClass;

/**
 * 课程展示适配器
 */

public class MyNetClassListAdapter extends BaseQuickAdapter<MyNetClass, BaseViewHolder>{
    private SimpleDraweeView iv_myNetClass;
    private ImageView iv_play_myNetClass,iv_netType_myNetClass, iv_state_myNetClass;// 预览播放 课程分类  过期 退课
    private TextView tv_title_myNetClass, tv_teacher_myNetClass, tv_time_myNetClass;// 课程名称 老师 时间
    private RelativeLayout rl_state_myNetClass, rl_netClass;// 是否过期或退课展示 条目
    private LinearLayout ll_status_myNetClass; // 是否展示学习状态
    private TextView tv_notStart_myNetClass, tv_playBack_myNetClass;// 未开课节数 已回放节数

    public MyNetClassListAdapter(@LayoutRes int layoutResId, @Nullable List<MyNetClass> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNetClass item) {
        // Rows are recycled, so the state branches below set both the shown and the hidden case; a
        // branch that set only one would leave a reused row with the previous item's badge or
        // disabled state.
        iv_myNetClass = helper.getView(R.id.iv_myNetClass);
        iv_play_myNetClass = helper.getView(R.id.iv_play_myNetClass);
        tv_title_myNetClass = helper.getView(R.id.tv_title_myNetClass);
        tv_teacher_myNetClass = helper.getView(R.id.tv_teacher_myNetClass);
        tv_time_myNetClass = helper.getView(R.id.tv_time_myNetClass);
        tv_notStart_myNetClass = helper.getView(R.id.tv_notStart_myNetClass);
        tv_playBack_myNetClass = helper.getView(R.id.tv_playBack_myNetClass);
        iv_netType_myNetClass = helper.getView(R.id.iv_netType_myNetClass);
        iv_state_myNetClass = helper.getView(R.id.iv_state_myNetClass);
        rl_state_myNetClass = helper.getView(R.id.rl_state_myNetClass);
        rl_netClass = helper.getView(R.id.rl_netClass);
        ll_status_myNetClass = helper.getView(R.id.ll_status_myNetClass);

        rl_netClass.setOnClickListener(v -> {

        });

        // 判断该课程是否有预览视频
        if (!TextUtils.isEmpty(item.getNcPreviewLink())) {
            iv_play_myNetClass.setVisibility(View.VISIBLE);
        } else {
            iv_play_myNetClass.setVisibility(View.GONE);
        }
        iv_play_myNetClass.setOnClickListener(v -> {

        });
        // The current time uses the same pattern that compare_date parses, so both strings can be
        // read with one format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(System.currentTimeMillis()));

        // An order status of -1 takes precedence, so the withdrawn badge is shown whatever the
        // off-shelf time is.
        if (item.getOrderStatus() == -1) {
            // 判断是否已经退课（-1：已退课）
            rl_state_myNetClass.setVisibility(View.VISIBLE);
            iv_state_myNetClass.setImageResource(R.drawable.tuike3x);

            // 设置为不可点击
            rl_netClass.setClickable(false);
            rl_netClass.setEnabled(false);

        } else {
            // With no off-shelf time, the course counts as not expired.
            if (item.getOffShelfTime() != null && !item.getOffShelfTime().equals("")) {
                // compare_date returns -1 only when the off-shelf time is strictly earlier than
                // now; an equal time (0), a later one (1) or an unparseable one (0) all keep the
                // row enabled.
                if (compare_date(item.getOffShelfTime(), date) == -1) {// -1：服务结束时间小于当前系统时间（时间已过期）
                    // 判断课程是否已经过期下架
                    rl_state_myNetClass.setVisibility(View.VISIBLE);
                    iv_state_myNetClass.setImageResource(R.drawable.guoqi3x);

                    // 设置为不可点击
                    rl_netClass.setClickable(false);
                    rl_netClass.setEnabled(false);

                } else {
                    rl_state_myNetClass.setVisibility(View.GONE);

                    rl_netClass.setClickable(true);
                    rl_netClass.setEnabled(true);
                }
            } else {
                rl_state_myNetClass.setVisibility(View.GONE);

                rl_netClass.setClickable(true);
                rl_netClass.setEnabled(true);
            }
        }

        if (!TextUtils.isEmpty(item.getNcLogo())) {
            iv_myNetClass.setImageURI(item.getNcLogo());
        }
        if (!TextUtils.isEmpty(item.getNcName())) {
            tv_title_myNetClass.setText(item.getNcName());
        }

        if (!TextUtils.isEmpty(item.getNcTeacher())) {
            tv_teacher_myNetClass.setText(item.getNcTeacher());
        }

        // 判断该课程类型（0：录播课，1：直播课）
        if (item.getNcType() == 0) {
            iv_netType_myNetClass.setImageResource(R.drawable.luboke);
            ll_status_myNetClass.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(String.valueOf(item.getCatalogNumber()))) {
                tv_time_myNetClass.setText(item.getCatalogNumber() + "课时");
            }
        } else if (item.getNcType() == 1) {
            if (!TextUtils.isEmpty(item.getRecentOpenTime())) {
                tv_time_myNetClass.setText("最近开课时间：" + item.getRecentOpenTime());
            } else {
                // Cleared so a reused row does not keep the previous course's open time.
                tv_time_myNetClass.setText("");
            }
            ll_status_myNetClass.setVisibility(View.VISIBLE);
            tv_notStart_myNetClass.setText("未开课：" + item.getNotOpenNumber() + "节");
            tv_playBack_myNetClass.setText("可回放：" + item.getOpenedNumber() + "节");
            iv_netType_myNetClass.setImageResource(R.drawable.zhiboke);
        }
    }



    /**
     * 比较时间大小
     */
    private int compare_date(String DATE1, String DATE2) {
        // Parses both strings with the same pattern and returns 1 when the first is later, -1 when
        // it is earlier, and 0 when they are equal.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only after a parse exception, so an unparseable date compares as equal, which
        // convert treats as not expired.
        return 0;
    }
}
