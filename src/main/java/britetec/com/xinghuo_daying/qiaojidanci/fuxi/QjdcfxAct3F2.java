/*
 * Shows a vertical list of word entries and three action rows for a review screen. configView
 * binds the views and gives the adapter an empty list, handleEvent attaches the click handlers,
 * and initData reads the arguments and swaps in three sample entries. Both later methods use
 * adapter1 and the views, so configView must run first. Tapping an item child rewrites each
 * entry's url field to mark the tapped one, llf45 swaps itself for llf46, llg34 opens another
 * screen by intent action, and llc455 posts an EventMsg2 over EventBus.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class QjdcfxAct3F2 extends LifeV4Fragment<BasePresenter> {
    private List<BjyyBeanYewu3> mlist1;

    private XRecyclerView recyclerView1;
    private QjdcbcAdapter1 adapter1;

    private LinearLayout tx_ll1;
    private LinearLayout llf45;
    private LinearLayout llc455;
    private LinearLayout llg34;
    private LinearLayout llf46;

    private String tablayoutId;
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
     * Stores the GradeBean in the arguments under the key "data".
     */
    public static QjdcfxAct3F2 newInstance(GradeBean data) {
        QjdcfxAct3F2 f = new QjdcfxAct3F2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        f.setArguments(bundle);
        return f;
    }

    /**
     * A null bundle leaves the arguments unset, so initData later skips its reads and tablayoutId
     * and name stay null.
     */
    public static QjdcfxAct3F2 newInstance(Bundle bundle) {
        QjdcfxAct3F2 f = new QjdcfxAct3F2();
        if (null != bundle)
            f.setArguments(bundle);
        return f;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View view) {
        super.configView(view);

        tx_ll1 = view.findViewById(R.id.tx_ll1);
        recyclerView1 = view.findViewById(R.id.tfl45);
        llf45 = view.findViewById(R.id.llf45);
        llf46 = view.findViewById(R.id.llf46);
        llg34 = view.findViewById(R.id.llg34);
        llc455 = view.findViewById(R.id.llc455);

        // Starts the adapter on an empty list so the RecyclerView has data to bind before initData
        // supplies entries.
        mlist1 = new ArrayList<>();
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter1 = new QjdcbcAdapter1();
        recyclerView1.setAdapter(adapter1);
        adapter1.setNewData(mlist1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries are matched by name, not position: every entry whose name equals the
                // tapped one gets url "2", and each other entry gets "3" if enabled and "1" if
                // not. With the sample data, tapping B gives A "1", B "2", C "1"; tapping A gives
                // A "2", B "3", C "1".
                BjyyBeanYewu3 beans = adapter1.getItem(position);
                for (int j = 0; j < adapter1.getData().size(); j++) {
                    if (adapter1.getData().get(j).getName().equals(beans.getName())) {
                        adapter1.getData().get(j).setUrl("2");
                    } else {
                        if (adapter1.getData().get(j).isEnable()) {
                            adapter1.getData().get(j).setUrl("3");
                        } else {
                            adapter1.getData().get(j).setUrl("1");
                        }
                    }
                }
                // The entries are changed in place, so the whole list is redrawn; without this the
                // rows keep their old state.
                adapter1.notifyDataSetChanged();
            }
        });

        //点击显示，隐藏
        llf45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-way swap: nothing here makes llf45 visible again or hides llf46.
                llf45.setVisibility(View.GONE);
                llf46.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llg34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转 背词
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct2");//永远不要忘记设置Action
                // The intent carries only an action string built from the app package name, so the
                // target is whichever activity declares that action; these extras travel with it.
                intent.putExtra("name", "背词");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);//详细列表标记
                MmkvUtils.getInstance().set_common("我的-搜索列表", "背词");//搜索列表
                // If no activity declares that action, startActivity throws
                // ActivityNotFoundException, and the MMKV value set just above stays written.
                startActivity(intent);
                ToastUtils.showLong("背词");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llc455.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts to the default EventBus under the tag "QjdcfxAct3"; QjdcfxAct3F3 posts the
                // same tag with "复习-检测1", so the second string is the only difference.
                EventBus.getDefault().post(new EventMsg2("QjdcfxAct3", "复习-检测3"));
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
            // name falls back to an empty string when absent, while tablayoutId stays null if
            // missing.
            name = getArguments().getString("name", "");
        }
        // Replaces the list set up in configView with a fresh one, and setNewData below hands the
        // adapter these three sample entries; only B is enabled.
        mlist1 = new ArrayList<>();
        mlist1.add(new BjyyBeanYewu3("A", "n.沉积物；", "1", false));
        mlist1.add(new BjyyBeanYewu3("B", "n.轮廓；概要", "1", true));
        mlist1.add(new BjyyBeanYewu3("C", "a.在线的（地）", "1", false));
        adapter1.setNewData(mlist1);
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain every id looked up in configView, or that field stays null and
        // handleEvent fails when setting a listener on it.
        return R.layout.fragment_bc_f14;
    }
}
