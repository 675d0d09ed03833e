/*
 * Loads a JSON list cached in MMKV under a fixed prefix plus the "key" argument, keeps only the
 * resources of entries whose catalog key matches catalogKey, and shows them in a recycler list 300
 * ms later. configView runs its steps in a fixed order: read arguments, find views, create the
 * adapter, load data, then apply theme color and text size. The adapter must exist before the data
 * load and the theme methods use it. Between onStart and onStop the fragment is subscribed on
 * EventBus, and it reapplies color or size when a matching string event arrives.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku2.adapter.QuanWenFanYiAdapter;

public class QuanWenFanYIFragment extends LifeV4Fragment<BasePresenter> {

    private XRecyclerView recyclerView1;
    private QuanWenFanYiAdapter mAdapter1;
    private List<TikuBean3> mList1;
    private EmptyViewNewNew emptyview1;
    /**
     * Only stored entries whose catalog key equals this value add rows to the list.
     */
    private String catalogKey = "3";
    /**
     * Appended to the storage prefix, so each distinct key reads its own cached list; it stays
     * empty when no arguments were passed.
     */
    private String key = "";
    private String name = "";
    private TextView tv_11;
    private TextView tv_22;

    public static QuanWenFanYIFragment newInstance(Bundle arg) {
        QuanWenFanYIFragment fragment = new QuanWenFanYIFragment();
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
        // Arguments are optional in newInstance, so the defaults above remain when they are
        // absent.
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
        // Both header texts stay hidden on this screen, though changeTheme still recolors tv_22.
        tv_11.setVisibility(View.GONE);
        tv_22.setVisibility(View.GONE);
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview2);
    }

    private void donetworkAdd() {
        // The loading state stays visible until the delayed runnable in retryDataAdd switches it
        // to success.
        emptyview1.loading();
        mList1 = new ArrayList<>();
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter1 = new QuanWenFanYiAdapter();
        recyclerView1.setAdapter(mAdapter1);
    }

    private void retryDataAdd() {
        // This replaces the list created in donetworkAdd; the adapter only receives this new list,
        // through setNewData.
        mList1 = new ArrayList<>();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // If the parsed list is null, the loop guard below skips it, and the screen still ends in
        // success with no rows.
        List<TikuBean2> beanList = gson.fromJson(MmkvUtils.getInstance().get_common("试题个性化功能" + key), new TypeToken<List<TikuBean2>>() {
        }.getType());
        // Example: stored entries with catalog keys "2", "3", "3" contribute the resources of the
        // second and third entries, appended in that order.
        for (int i = 0; beanList != null && i < beanList.size(); i++) {
            if (catalogKey.equals(beanList.get(i).getCatalogKey())) {
                mList1.addAll(beanList.get(i).getResourceList());
            }
        }

        // Posting to the main looper runs the UI update on the main thread after a 300 ms pause.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                emptyview1.success();
                mAdapter1.setNewData(mList1);
            }
        }, 300);
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with onStart, so events are only handled while the fragment is started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The two checks are independent, and any other string is ignored.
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
        // Falls back to 1 when nothing is stored; a value outside 1–3 leaves the colors unchanged
        // but is still passed to the adapter.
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
        // Defaults to 1 when unset, and the adapter decides how the value affects row text.
        int themeSize = SPUtils.getInstance().getInt("ThemeSize", 1);
        mAdapter1.setThemeSize(themeSize);
    }


}
