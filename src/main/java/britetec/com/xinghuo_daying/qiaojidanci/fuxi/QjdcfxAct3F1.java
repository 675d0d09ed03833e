/*
 * Drives a review-check page: a plan-progress line, a vertical list of answer choices and several
 * tap-to-reveal or navigation views. configView binds the views and gives the adapter an empty
 * list. initData reads the arguments and replaces that list with three choices A to C. handleEvent
 * wires the clicks: a choice tap rewrites each row's url field as a selection state. Other taps
 * toggle visibility, open another screen through an implicit intent after writing MMKV, or post an
 * EventBus message.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi;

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

public class QjdcfxAct3F1 extends LifeV4Fragment<BasePresenter> {

    private String tablayoutId;
    private String name;
    private TextView bc_tv1, tv_djckts1, tv_djckts2;
    private XRecyclerView recyclerView1;
    private LinearLayout llf45, llf46, llg34, llc455;

    /**
     * Replaced by a new list in initData, and the adapter is then handed that instance.
     */
    private List<BjyyBeanYewu3> mlist1;

    private QjdcbcAdapter1 adapter1;


    public static QjdcfxAct3F1 newInstance(GradeBean grade) {
        QjdcfxAct3F1 fragment = new QjdcfxAct3F1();
        Bundle data = new Bundle();
        data.putSerializable("data", grade);
        fragment.setArguments(data);
        return fragment;
    }

    public static QjdcfxAct3F1 newInstance(Bundle bundle) {
        QjdcfxAct3F1 fragment = new QjdcfxAct3F1();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);

        bc_tv1 = rootView.findViewById(R.id.bc_tv1);

        tv_djckts1 = rootView.findViewById(R.id.tv_djckts1);
        tv_djckts2 = rootView.findViewById(R.id.tv_djckts2);

        recyclerView1 = rootView.findViewById(R.id.tfl45);

        llf45 = rootView.findViewById(R.id.llf45);
        llf46 = rootView.findViewById(R.id.llf46);

        llg34 = rootView.findViewById(R.id.llg34);

        llc455 = rootView.findViewById(R.id.llc455);

        // Gives the adapter an empty list so the RecyclerView has data before initData runs.
        mlist1 = new ArrayList<>();
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        adapter1 = new QjdcbcAdapter1();
        recyclerView1.setAdapter(adapter1);
        adapter1.setNewData(mlist1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bc_f12;
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are matched by name, so any row sharing the tapped row's name also becomes
                // "2".
                BjyyBeanYewu3 item = adapter1.getItem(position);

                // Example: tap B and B gets "2", while A and C get "1" if isEnable() is false. Tap
                // A and A gets "2", and a row with isEnable() true, such as B would be, gets "3".
                for (int i = 0; i < adapter1.getData().size(); i++) {
                    if (adapter1.getData().get(i).getName().equals(item.getName())) {
                        adapter1.getData().get(i).setUrl("2");
                    } else {
                        if (adapter1.getData().get(i).isEnable()) {
                            adapter1.getData().get(i).setUrl("3");
                        } else {
                            adapter1.getData().get(i).setUrl("1");
                        }
                    }
                }


                // Refreshes every row, since any row's url may have changed.
                adapter1.notifyDataSetChanged();
            }
        });

        llf45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llf45.setVisibility(View.GONE);
                llf46.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        llg34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action string is built from the package name. An activity must declare that
                // action, or startActivity throws ActivityNotFoundException.
                Intent pIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct2");
                pIntent.putExtra("name", "背词");
                pIntent.putExtra("rvitem", 1);
                pIntent.putExtra("from", 0);
                // QjdcFxComF4.onCreate reads this key into id11.
                MmkvUtils.getInstance().set_common("我的-搜索列表", "背词");
                startActivity(pIntent);
                ToastUtils.showLong("背词");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        llc455.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts to the default EventBus with a sender tag and a message, for whichever
                // subscriber handles EventMsg2.
                EventBus.getDefault().post(new EventMsg2("QjdcfxAct3", "复习-检测2"));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_djckts1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A one-way reveal: no handler here shows tv_djckts1 again.
                tv_djckts1.setVisibility(View.GONE);
                tv_djckts2.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public void initData() {

        super.initData();

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // Defaults to "" when absent.
            name = getArguments().getString("name", "");
        }


        bc_tv1.setText("还剩 49 天完成计划，继续加油！");

        mlist1 = new ArrayList<>();

        // All three choices start with the third argument "1", and only B gets true as its last
        // argument.
        mlist1.add(new BjyyBeanYewu3("A", "n.沉积物；", "1", false));
        mlist1.add(new BjyyBeanYewu3("B", "n.轮廓；概要", "1", true));
        mlist1.add(new BjyyBeanYewu3("C", "a.在线的（地）", "1", false));

        adapter1.setNewData(mlist1);
    }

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

}
