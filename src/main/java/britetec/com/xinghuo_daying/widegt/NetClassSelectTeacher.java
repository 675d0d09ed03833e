/*
 * Presents groups of teachers for a course, each group in its own nested grid, and turns the
 * choice into EventBus messages. Every teacher tap makes the outer list count the selected
 * teachers across all groups, enable confirm only when that count equals getDateCount, and scroll.
 * The confirm, skip and cancel controls post "ClickOk", "jump" and "ClickCancel" as EventMsg2 with
 * empty payloads, and setType decides which of skip or cancel is shown.
 */
package britetec.com.xinghuo_daying.widegt;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libxhnet.oldapi.bean.NetClassTeacher;
import com.example.libxhnet.oldapi.bean.NetClassTeacherI;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.EventMsg2;

/**
 * 网课选择老师
 */
public class NetClassSelectTeacher extends RelativeLayout {
    private TextView tv_cancel,tv_ok,tv4,tv_diss;
    private Context context;
    private ConstraintLayout ctl_content;
    private TeachAdapter adapter;
    public NetClassSelectTeacher(Context context) {
        this(context,null);
    }

    public NetClassSelectTeacher(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NetClassSelectTeacher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.layout_net_class_select_teacher,this));
    }

    private void initView(View v){
        adapter = new TeachAdapter();
        ctl_content = v.findViewById(R.id.ctl_content);
        RecyclerView rlv_teacher = v.findViewById(R.id.rlv_teacher);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rlv_teacher.setLayoutManager(manager);
        rlv_teacher.setAdapter(adapter);
        // Starts the adapter on an empty list, so it has data before setData supplies the real
        // groups.
        ArrayList<NetClassTeacher> teacher = new ArrayList<>();
        adapter.setData(teacher);
        setBottom();
        v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            EventBus.getDefault().post(new EventMsg2("ClickOk",""));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tv_ok = v.findViewById(R.id.tv_ok);
        // This id comes from the com.ads.demo R class, unlike the other lookups, which use the
        // app's own R class.
        tv_cancel = v.findViewById(com.ads.demo.R.id.tv_cancel);
        tv4 = v.findViewById(R.id.tv4);
        tv_diss = v.findViewById(R.id.tv_diss);
        tv_cancel.setOnClickListener(view -> {
            EventBus.getDefault().post(new EventMsg2("jump",""));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tv_diss.setOnClickListener(view -> {
            EventBus.getDefault().post(new EventMsg2("ClickCancel",""));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The position received is the row index that TeachAdapter computes; here it only picks
        // which row to scroll to.
        adapter.setOnClick(position -> {
            int count = 0;
            for (NetClassTeacher datum : adapter.getData()) {
                for (NetClassTeacherI teacherList : datum.getTeacherList()) {
                    // Selection lives in the shared NetClassTeacherI objects, which
                    // TeachItemAdapter marks with "1", so this count reflects taps in every group.
                    if ("1".equals(teacherList.isSelected())) {
                        count++;
                    }
                }
            }
            tv_ok.setEnabled(count == adapter.getDateCount());
            // findViewByPosition returns the laid-out view for the position; when it returns null the scroll is skipped.
            View childAt = manager.findViewByPosition(position);
            if(null != childAt){
                manager.scrollToPositionWithOffset(position, -childAt.getTop());
            }
        });
        // A listener that only tracks still makes this view clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        v.findViewById(R.id.ctl_teacher).setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }


    /**
     * For "first", the skip control and tv4 show, and confirm stays governed by the selection
     * count. Any other value, including null, shows the cancel control, force-enables confirm and
     * relabels it.
     */
    public void setType(String type) {
        if ("first".equals(type)) {
            tv_cancel.setVisibility(VISIBLE);
            tv4.setVisibility(VISIBLE);
            tv_diss.setVisibility(GONE);
        }else {
            tv_cancel.setVisibility(GONE);
            tv4.setVisibility(GONE);
            tv_diss.setVisibility(VISIBLE);
            tv_ok.setEnabled(true);
            tv_ok.setText("确认修改");
        }
    }

    public void setData(List<NetClassTeacher> data){
        adapter.setData(data);
    }

    /**
     * Pads the bottom of the content by the navigation bar height, but only when a bar exists at
     * the bottom; the context must then be an Activity or the cast throws.
     */
    private void setBottom() {
        if (ImmersionBar.hasNavigationBar(context)) {
            if (ImmersionBar.isNavigationAtBottom((Activity) context)) {
                ctl_content.setPadding(0,0,0, ImmersionBar.getNavigationBarHeight(context));
            }
        }
    }
}
