/*
 * Shows a word card for memorising: a progress line at the top, the word and its phonetic
 * transcription, a pronunciation row and three buttons. configView looks up the views, handleEvent
 * attaches the click handlers and initData reads the arguments and fills the texts. Both later
 * steps use the views found in configView, so configView must run before them. The check,
 * don't-know and know buttons each post an EventMsg2 on the default EventBus and leave the
 * response to whatever subscriber handles it. The pronunciation row only shows a toast.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.EventMsg2;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

/**
 * 背词：单词卡片
 */
public class QjdcbcAct1F1 extends LifeV4Fragment<BasePresenter> {

    private TextView bc_tv1;//顶部
    private TextView bc_tv2;//第一行单词
    private LinearLayout tx_ss_ll1;//第二行设计（手势发音）
    private TextView tx_ss_tv2;//第二行音标
    private TextView bc_tv3;//检测
    private TextView bc_tv4;//不认识
    private TextView bc_tv5;//我认识


    /**
     * Read from the arguments in initData and only written to the log. It stays null when there
     * are no arguments or the bundle has no "tablayoutId" key.
     */
    private String tablayoutId;
    /**
     * Read with an empty-string default, so it is "" when the bundle lacks the key. It stays null
     * only when the fragment has no arguments at all.
     */
    private String name;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the GradeBean under "data", which initData does not read. A fragment built here
     * therefore ends up with tablayoutId null and name "".
     */
    public static QjdcbcAct1F1 newInstance(GradeBean gradeBean) {
        QjdcbcAct1F1 fragment = new QjdcbcAct1F1();
        Bundle args = new Bundle();
        args.putSerializable("data", gradeBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle leaves the fragment without arguments. initData then skips the argument reads,
     * and tablayoutId and name stay null.
     */
    public static QjdcbcAct1F1 newInstance(Bundle bundle) {
        QjdcbcAct1F1 fragment = new QjdcbcAct1F1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(final View view) {
        super.configView(view);
        bc_tv1 = view.findViewById(R.id.bc_tv1);//顶部
        bc_tv2 = view.findViewById(R.id.bc_tv2);//单词
        tx_ss_ll1 = view.findViewById(R.id.tx_ss_ll1);//第二行内容
        tx_ss_tv2 = view.findViewById(R.id.tx_ss_tv2);//音标
        bc_tv4 = view.findViewById(R.id.bc_tv4);
        bc_tv5 = view.findViewById(R.id.bc_tv5);
        bc_tv3 = view.findViewById(R.id.bc_tv3);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tx_ss_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("立即开始");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bc_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three buttons sends the same first field, "QjdcbcAct1F1", and only
                // the second field tells a subscriber which one was pressed: "背词-检测1" for check,
                // "背词-不认识" for don't know, "背词-我认识" for know.
                EventBus.getDefault().post(new EventMsg2("QjdcbcAct1F1","背词-检测1"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bc_tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMsg2("QjdcbcAct1F1","背词-不认识"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bc_tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMsg2("QjdcbcAct1F1","背词-我认识"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
        }
        // These texts are fixed strings written after the argument reads, and they do not depend
        // on tablayoutId or name.
        bc_tv1.setText("还剩 49 天完成计划，继续加油！");
        bc_tv2.setText("sediment");
        tx_ss_tv2.setText("[ˈsedɪmənt]");

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bc_f11;
    }
}
