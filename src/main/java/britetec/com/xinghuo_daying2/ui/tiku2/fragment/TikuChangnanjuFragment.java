/*
 * Shows the cached resources whose catalog key matches catalogKey, with the "name" argument and a
 * count as the header, and lets the user toggle a favorite flag per row. Tapping the row child
 * t3iv1 flips the bean's collection flag, asking for confirmation only when it is being cleared.
 * updateDatas then refreshes the list, posts an EventMsg6 on EventBus, and writes the in-memory
 * list back into the stored JSON. configView builds views, the adapter and data before handleEvent
 * attaches listeners to that adapter. EventBus registration between onStart and onStop drives
 * theme and text-size refreshes.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg6;
import com.example.libxhnet.EventMsg7;
import com.example.libxhnet.oldapi.bean.TikuBean2;
import com.example.libxhnet.oldapi.bean.TikuBean3;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku2.adapter.TikuChangnanjuAdapter;

public class TikuChangnanjuFragment extends LifeV4Fragment<BasePresenter> {

    private XRecyclerView recyclerView1;
    private TikuChangnanjuAdapter mAdapter1;
    private List<TikuBean3> mList1;
    private EmptyViewNewNew emptyview1;
    /**
     * Selects which stored entries feed this list, and which entries are overwritten in
     * updateDatas.
     */
    private String catalogKey = "2";
    /**
     * Used both to read and to write back the cached list, so reads and writes hit the same
     * storage entry.
     */
    private String key = "";
    private String name = "";
    private TextView tv_11;
    private TextView tv_22;

    public static TikuChangnanjuFragment newInstance(Bundle arg) {
        TikuChangnanjuFragment fragment = new TikuChangnanjuFragment();
        if (arg != null) {
            fragment.setArguments(arg);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tiku_juzicihui;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        if (getArguments() != null) {
            key = getArguments().getString("key", "");
            name = getArguments().getString("name", "");
        }
        findviewAdd(view);
        donetworkAdd();
        retryDataAdd();
        changeTheme();
        changeThemeSize();
    }

    private void findviewAdd(View view) {
        tv_11 = view.findViewById(R.id.tv_11);
        tv_22 = view.findViewById(R.id.tv_22);
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview2);
        // An empty name shows empty text when no arguments were given.
        tv_11.setText(name);
        // The loading state lasts until the delayed runnable in retryDataAdd calls success.
        emptyview1.loading();
    }

    private void donetworkAdd() {
        mList1 = new ArrayList<>();
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter1 = new TikuChangnanjuAdapter();
        recyclerView1.setAdapter(mAdapter1);
    }

    private void retryDataAdd() {
        // This is the list indexed by click positions in jiekou_dianzan1 and copied back to
        // storage in updateDatas.
        mList1 = new ArrayList<>();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        List<TikuBean2> beanList = gson.fromJson(MmkvUtils.getInstance().get_common("试题个性化功能" + key), new TypeToken<List<TikuBean2>>() {
        }.getType());
        // A null parse result is skipped here, leaving an empty list and a count of "0个".
        for (int i = 0; beanList != null && i < beanList.size(); i++) {
            if (catalogKey.equals(beanList.get(i).getCatalogKey())) {
                mList1.addAll(beanList.get(i).getResourceList());
            }
        }
        // The count reflects the filtered total, e.g. two matching entries with 3 and 2 resources
        // give "5个".
        tv_22.setText(mList1.size() + "个");

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                emptyview1.success();
                mAdapter1.setNewData(mList1);
            }
        }, 300);
    }

    /**
     * Listeners are attached here, relying on mAdapter1 having been created earlier in configView.
     */
    @Override
    public void handleEvent() {
        super.handleEvent();
        onclickAdd();
    }

    private void onclickAdd() {
        // Whole-row taps do nothing; only the child view checked below reacts.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Other clickable children of a row are ignored.
                if (view.getId() == R.id.t3iv1) {
                    jiekou_dianzan1(adapter, view, position);
                }
            }
        });
    }


    //收藏
    private void jiekou_dianzan1(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position is used directly as an index into mList1, the list handed to the
        // adapter.
        TikuBean3 bean = mList1.get(position);
        //需要先问一下要不要取消收藏
        if ("1".equals(bean.isCollection())) {
            new AlertDialog.Builder(requireContext())
                    .setMessage("确定要取消收藏吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        // Mutating the bean in place means mList1 already holds the new flag when
                        // updateDatas copies it to storage.
                        bean.setCollection("0");
                        updateDatas(adapter, bean);
                        // The analytics call runs after the dismiss and update for both buttons.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }).show();
        } else {
            bean.setCollection("1");
            updateDatas(adapter, bean);
        }
    }

    private void updateDatas(BaseQuickAdapter adapter, TikuBean3 bean) {
        // The full list is redrawn even though only one row's flag changed.
        adapter.notifyDataSetChanged();
        // Any flag other than "1" is sent as "2", e.g. "0" after cancelling becomes "2".
        String isCollection = "1".equals(bean.isCollection()) ? "1" : "2";
        EventBus.getDefault().post(new EventMsg6("个性化收藏", new EventMsg7(key, bean.getId(), "3", isCollection)));

        // The stored list is read again so entries of other catalog keys keep their stored
        // content, and only matching entries are rewritten.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        List<TikuBean2> beanList = gson.fromJson(MmkvUtils.getInstance().get_common("试题个性化功能" + key), new TypeToken<List<TikuBean2>>() {
        }.getType());
        // Each matching entry gets the whole current mList1, so if two entries share the catalog
        // key, both end up with the same combined resources.
        for (int i = 0, size = beanList.size(); i < size; i++) {
            if (catalogKey.equals(beanList.get(i).getCatalogKey())) {
                beanList.get(i).getResourceList().clear();
                beanList.get(i).getResourceList().addAll(mList1);
            }
        }
        // Serializing with HTML escaping disabled keeps characters such as < and = literal in the
        // stored JSON.
        MmkvUtils.getInstance().set_common("试题个性化功能" + key, gson.toJson(beanList));
    }


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can repeat, and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The method runs on the thread that posted the string, and the two checks are independent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateTheme(String stringEvent) {
        if ("跟新TiKuTheme".equals(stringEvent)) {
            changeTheme();
        }
        if ("跟新TiKuSize".equals(stringEvent)) {
            changeThemeSize();
        }
    }

    //针对adapter判断一下那里需要改变
    private void changeTheme() {
        // The default is 1 when unset; values outside 1–3 keep the current colors but still reach
        // the adapter.
        int ThemeColor = SPUtils.getInstance().getInt("ThemeColor", 1);
        View juziPage = requireView().findViewById(R.id.juziPage);
        TextView tv_2 = requireView().findViewById(R.id.tv_22);
        if (ThemeColor == 1) {
            juziPage.setBackgroundResource(R.color.color_f5f6f9);
            tv_2.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222));
        } else if (ThemeColor == 2) {
            juziPage.setBackgroundResource(R.color.color_d2e3ce);
            tv_2.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222));
        } else if (ThemeColor == 3) {
            juziPage.setBackgroundResource(R.color.color_16171a);
            tv_2.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71));
        }

        mAdapter1.setThemeType(ThemeColor);
    }

    //针对adapter判断一下那里需要改变
    private void changeThemeSize() {
        // The default is 1 when unset; the adapter applies the size to its rows.
        int themeSize = SPUtils.getInstance().getInt("ThemeSize", 1);
        mAdapter1.setThemeSize(themeSize);
    }


}
