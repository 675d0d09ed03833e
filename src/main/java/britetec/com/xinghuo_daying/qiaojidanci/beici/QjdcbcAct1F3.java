/*
 * Shows a multiple-choice question for one word: the word and its phonetic line, a list of
 * lettered meanings and hint panels revealed on tap. configView binds an empty list to a
 * QjdcbcAdapter1 in the RecyclerView. handleEvent wires the clicks, and initData fills the texts
 * and replaces the list with three fixed options. Tapping an option rewrites the state code of
 * every row and redraws the list, and the adapter turns each code into colours. Other taps reveal
 * hints, start the QjdcfxAct2 screen through an implicit intent, or post a "背词-检测2" event on the
 * EventBus.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.EventMsg2;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcbcAdapter1;

/**
 * 背词：单词选项列表与提示
 */
public class QjdcbcAct1F3 extends LifeV4Fragment<BasePresenter> {

    private TextView bc_tv1;//顶部
    private TextView bc_tv2;//第一行背词
    private LinearLayout tx_ss_ll1;//第二行设计（手势发音）
    private TextView tx_ss_tv2;//第二行音标
    private TextView tv_djckts1;//第三行 点击查看提示！

    private TextView tv_djckts2;//查看提示 显示。
    private XRecyclerView recyclerView1;
    private LinearLayout llf45;//点击查看提示！
    private LinearLayout llf46;//查看提示 显示。
    private LinearLayout llg34;
    private LinearLayout llc455;

    private String tablayoutId;

    private String name;
    private QjdcbcAdapter1 adapter1;
    /**
     * The list is replaced twice, once with an empty list in configView and once with the three
     * options in initData. The click handler works on adapter1.getData(), which is whichever list
     * setNewData last received.
     */
    private List<BjyyBeanYewu3> mlist1;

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
     * The GradeBean goes under "data", which initData does not read. The result is tablayoutId
     * null and name "".
     */
    public static QjdcbcAct1F3 newInstance(GradeBean gradeBean) {
        QjdcbcAct1F3 fragment = new QjdcbcAct1F3();
        Bundle args = new Bundle();
        args.putSerializable("data", gradeBean);
        fragment.setArguments(args);
        return fragment;
    }

    public static QjdcbcAct1F3 newInstance(Bundle bundle) {
        QjdcbcAct1F3 fragment = new QjdcbcAct1F3();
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
        tv_djckts1 = view.findViewById(R.id.tv_djckts1);
        tv_djckts2 = view.findViewById(R.id.tv_djckts2);

        recyclerView1 = view.findViewById(R.id.tfl45);//列表
        llf45 = view.findViewById(R.id.llf45);//点击查看提示！
        llf46 = view.findViewById(R.id.llf46);//查看提示 显示。
        llg34 = view.findViewById(R.id.llg34);
        llc455 = view.findViewById(R.id.llc455);

        //列表
        mlist1 = new ArrayList<>();
        // Binding an empty list here gives the adapter data before initData supplies the real
        // options.
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        adapter1 = new QjdcbcAdapter1();
        recyclerView1.setAdapter(adapter1);
        adapter1.setNewData(mlist1);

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
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Worked through with the initData options, where only B was built with true as
                // its last argument. Tapping A sets A to "2" (green), B to "3" (red) and C to "1".
                // Tapping B sets B to "2" and both A and C to "1". Rows are matched by getName, so
                // every row sharing the tapped name also becomes "2".
                BjyyBeanYewu3 menuBean = adapter1.getItem(position);
                for (int i = 0; i < adapter1.getData().size(); i++) {
                    if (adapter1.getData().get(i).getName().equals(menuBean.getName())) {
                        adapter1.getData().get(i).setUrl("2");//当前内容    选择正确
                    } else {
                        if (adapter1.getData().get(i).isEnable()) {
                            adapter1.getData().get(i).setUrl("3");//正确选项。  选择错误
                        } else {
                            adapter1.getData().get(i).setUrl("1");//不是正确的  。  未选择。
                        }
                    }
                }
                // A full refresh is used because any row's code may change, not only the tapped
                // one.
                adapter1.notifyDataSetChanged();
            }
        });
        llf45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reveal only goes one way: nothing in this class hides llf46 or shows llf45
                // again.
                llf45.setVisibility(View.GONE);
                llf46.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llg34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent's action is the app's package name followed by ".hs.act.QjdcfxAct2".
                // startActivity throws ActivityNotFoundException if no activity declares that
                // action.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct2");
                intent.putExtra("name", "背词");
                intent.putExtra("rvitem", 1);//条目
                intent.putExtra("from", 0);
                // "背词" is written to MMKV key "我的-搜索列表" before startActivity, so the value is
                // already stored when the next screen starts.
                MmkvUtils.getInstance().set_common("我的-搜索列表", "背词");
                startActivity(intent);
                ToastUtils.showLong("背词");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llc455.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sender field is "QjdcbcAct1F1", the same as the word-card fragment uses, so
                // a subscriber can tell this event apart only by its second field, "背词-检测2",
                // against the card's "背词-检测1".
                EventBus.getDefault().post(new EventMsg2("QjdcbcAct1F1","背词-检测2"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_djckts1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the llf45 panel, this hint is shown once and is not hidden again by this
                // class.
                tv_djckts1.setVisibility(View.GONE);
                tv_djckts2.setVisibility(View.VISIBLE);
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
        bc_tv1.setText("还剩 49 天完成计划，继续加油！");
        bc_tv2.setText("sediment");
        tx_ss_tv2.setText("[ˈsedɪmənt]");

        mlist1 = new ArrayList<>();
        // Each option carries a letter and a meaning that the adapter shows as label and text,
        // plus "1" as the third argument. B alone is built with true as its last argument, which
        // the click handler reads through isEnable.
        mlist1.add(new BjyyBeanYewu3("A", "n.沉积物；", "1", false));
        mlist1.add(new BjyyBeanYewu3("B", "n.轮廓；概要", "1", true));
        mlist1.add(new BjyyBeanYewu3("C", "a.在线的（地）", "1", false));
        adapter1.setNewData(mlist1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bc_f12;
    }
}
