/*
 * Fragment that shows two lists of entries: a horizontal list with one item and a vertical list
 * with seven, both built locally in initData. They are handed to their adapters after a 100 ms
 * delay, while an empty-state view covers the scroll container in its loading state. configView
 * finds the views, sets the layout managers and adapters, and creates the backing lists.
 * handleEvent attaches child-click listeners that toast the tapped item's name. handleEvent and
 * initData use objects that configView creates, so configView must run before either of them.
 */
package britetec.com.xinghuo_daying.qiaojidanci.shezhi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter41;
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter42;

public class QjdcszAct1F2 extends LifeV4Fragment<BasePresenter> {

    private XRecyclerView recyclerView1;
    private XRecyclerView recyclerView2;
    private EmptyViewNewNew emptyView1;
    private NestedScrollView nsv1;

    /**
     * Backing lists for the two adapters; created empty in configView, filled in initData, then
     * passed to the adapters with setNewData.
     */
    private List<BjyyBeanYewu3> bjyyBeanYewu41;
    private List<BjyyBeanYewu3> bjyyBeanYewu42;
    private QjdcAdapter41 adapter41;
    private QjdcAdapter42 adapter42;

    private TextView tvccc1;
    private String tablayoutId;

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Arguments are attached only when non-null; without them getArguments() stays null and
     * initData skips reading tablayoutId.
     */
    public static QjdcszAct1F2 newInstance(Bundle args) {
        QjdcszAct1F2 fragment = new QjdcszAct1F2();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f4;
    }


    @Override
    public void configView(View view) {
        super.configView(view);
        recyclerView1 = view.findViewById(R.id.recyclerView1);
        recyclerView2 = view.findViewById(R.id.recyclerView2);
        emptyView1 = view.findViewById(R.id.emptyView1);
        nsv1 = view.findViewById(R.id.nsv1);

        tvccc1 = view.findViewById(R.id.tvccc1);

        // Nested scrolling is switched off on both lists so the NestedScrollView handles scrolling
        // for the whole page.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);

        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));

        adapter41 = new QjdcAdapter41();
        adapter42 = new QjdcAdapter42();
        recyclerView1.setAdapter(adapter41);
        recyclerView2.setAdapter(adapter42);

        // The empty view is bound to the scroll container and put into loading; only the delayed
        // task in initData switches it to success.
        emptyView1.bind(nsv1);
        // Writes a fixed key/value pair to MMKV's common store each time the view is configured.
        MmkvUtils.getInstance().set_common("tv更换词书", "tv更换词书");
        emptyView1.loading();

        bjyyBeanYewu41 = new ArrayList<>();
        bjyyBeanYewu42 = new ArrayList<>();
    }


    @Override
    public void handleEvent() {
        super.handleEvent();
        adapter41.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem resolves the position against the adapter's current data, and the item's
                // name is shown as a long toast; adapter42 uses the same handling.
                BjyyBeanYewu3 item = (BjyyBeanYewu3) adapter.getItem(position);
                ToastUtils.showLong(item.getName());
            }
        });

        adapter42.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 item = (BjyyBeanYewu3) adapter.getItem(position);
                ToastUtils.showLong(item.getName());
            }
        });

        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is only reported to the Sensors Data auto-track helper.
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

        }
        // One entry for the horizontal list; the vertical list gets seven numbered entries with
        // ids "1" to "7".
        bjyyBeanYewu41.add(new BjyyBeanYewu3("1", "当前在背"));

        bjyyBeanYewu42.add(new BjyyBeanYewu3("1", "过去背过1"));
        bjyyBeanYewu42.add(new BjyyBeanYewu3("2", "过去背过2"));
        bjyyBeanYewu42.add(new BjyyBeanYewu3("3", "过去背过3"));
        bjyyBeanYewu42.add(new BjyyBeanYewu3("4", "过去背过4"));
        bjyyBeanYewu42.add(new BjyyBeanYewu3("5", "过去背过5"));
        bjyyBeanYewu42.add(new BjyyBeanYewu3("6", "过去背过6"));
        bjyyBeanYewu42.add(new BjyyBeanYewu3("7", "过去背过7"));

        // The Handler uses the calling thread's looper, so run() executes on the thread that ran
        // initData; after 100 ms it clears the loading state and shows both lists.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                emptyView1.success();
                adapter41.setNewData(bjyyBeanYewu41);
                adapter42.setNewData(bjyyBeanYewu42);

            }
        }, 100);
    }
}
