/*
 * Builds a teacher-picker panel: a vertical list of teacher groups, each with a two-column grid of
 * teachers, plus confirm, skip and dismiss buttons. Button taps are reported only as EventBus
 * messages ("ClickOk", "jump", "ClickCancel") with empty payloads. Selection state lives in the
 * NetClassTeacherI beans shared with the adapters. After each teacher tap the panel recounts the
 * selected teachers to decide whether confirm is enabled, then scrolls the list. Callers are
 * expected to call setData with the groups and setType to choose the first-time or edit layout.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.widgets;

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

import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.oldapi.bean.NetClassTeacher;
import com.example.libxhnet.oldapi.bean.NetClassTeacherI;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

public class NetClassSelectTeacher extends RelativeLayout {

    private Context context;
    private ConstraintLayout ctl_content;
    private TeachAdapter adapter;
    private TextView tv_cancel;
    private TextView tv_ok;
    private TextView tv4;
    private TextView tv_diss;

    public NetClassSelectTeacher(Context context) {
        this(context, null);
    }

    public NetClassSelectTeacher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetClassSelectTeacher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_net_class_select_teacher, this);
        initView(view);
    }

    private void initView(View view) {
        adapter = new TeachAdapter();
        ctl_content = view.findViewById(R.id.ctl_content);

        RecyclerView rlv = view.findViewById(R.id.rlv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rlv.setLayoutManager(layoutManager);
        rlv.setAdapter(adapter);
        // Starts the adapter on an empty list so it has data before setData supplies the real
        // groups.
        ArrayList<NetClassTeacher> list = new ArrayList<>();
        adapter.setData(list);

        // Pads the content above a bottom navigation bar; see setBottom.
        setBottom();

        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            EventBus.getDefault().post(new EventMsg2("ClickOk", ""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tv_ok = view.findViewById(R.id.tv_ok);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv4 = view.findViewById(R.id.tv4);
        tv_diss = view.findViewById(R.id.tv_diss);
        tv_cancel.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventMsg2("jump", ""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_diss.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventMsg2("ClickCancel", ""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // position arrives from TeachAdapter as the group row to bring into view, not as the
        // tapped teacher's index.
        adapter.setOnClick(position -> {
            // Confirm is enabled only when the total of selected teachers across all groups equals
            // getDateCount(). For example, with getDateCount() 3 and picks in two groups, count is
            // 2 and the button stays disabled. This check can also disable a button that setType
            // enabled.
            int count = 0;
            for (NetClassTeacher netClassTeacher : adapter.getData()) {
                for (NetClassTeacherI netClassTeacherI : netClassTeacher.getTeacherList()) {
                    if ("1".equals(netClassTeacherI.isSelected()))
                        ++count;
                }
            }
            tv_ok.setEnabled(count == adapter.getDateCount());

            //移动item到屏幕顶部
            View item = layoutManager.findViewByPosition(position);
            // findViewByPosition returns the laid-out view for the adapter position, or null when
            // it is not laid out. Then no scroll happens.
            if (item == null)
                return;
            // The offset is the negated top of the item's current view, e.g. a view whose top is
            // at 120 px is passed -120.
            layoutManager.scrollToPositionWithOffset(position, -item.getTop());
        });

        // Giving this view a click listener makes it clickable, so taps on it are consumed here
        // and only tracked.
        view.findViewById(R.id.ctl_teacher).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Any value other than "first" selects the edit layout: skip and tv4 are hidden, dismiss is
     * shown, and confirm is enabled and relabelled before any selection check runs.
     */
    public void setType(String type) {
        if("first".equals(type)) {
            tv_cancel.setVisibility(VISIBLE);
            tv4.setVisibility(VISIBLE);
            tv_diss.setVisibility(GONE);
        } else {
            tv_cancel.setVisibility(GONE);
            tv4.setVisibility(GONE);
            tv_diss.setVisibility(VISIBLE);
            tv_ok.setEnabled(true);
            tv_ok.setText("确认修改");
        }
    }

    public void setData(List<NetClassTeacher> list) {
        adapter.setData(list);
    }

    /**
     * Needs the context to be an Activity whenever a navigation bar exists, because of the cast;
     * without a bottom bar no padding is applied.
     */
    private void setBottom() {
        if (ImmersionBar.hasNavigationBar(context)) {
            if (ImmersionBar.isNavigationAtBottom((Activity) context)) {
                int h = ImmersionBar.getNavigationBarHeight(context);
                ctl_content.setPadding(0, 0, 0, h);
            }
        }
    }
}
