/*
 * Shows the cached items of catalog "3" for the exam key passed in the arguments. configView reads
 * the key, finds the views, creates the adapter with the empty view in its loading state, and
 * reads a JSON list from MMKV. It keeps the resource lists of the entries whose catalog key
 * matches and hands them to the adapter after a 300 ms delay. It then applies the theme colour and
 * font size saved in SPUtils. While started, the fragment listens on EventBus for two string
 * events that make it apply the saved theme or size again.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.example.libxhnet.oldapi.bean.TikuBean2;
import com.example.libxhnet.oldapi.bean.TikuBean3;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.ui.tiku2.adapter.QuanWenFanYiAdapter;

public class QuanWenFanYIFragment extends LifeV4Fragment<BasePresenter> {
    private TextView tv_11;
    private TextView tv_22;
    private XRecyclerView recyclerView1;
    private EmptyViewNewNew emptyview1;
    private QuanWenFanYiAdapter mAdapter1;

    /**
     * Fixed catalog key that picks which cached entries this page shows.
     */
    private String catalogKey = "3";
    private String key = "";
    private String name = "";

    private List<TikuBean3> mList1;

    public static QuanWenFanYIFragment newInstance(Bundle args) {
        QuanWenFanYIFragment quanWenFanYIFragment = new QuanWenFanYIFragment();
        if (args != null) {
            quanWenFanYIFragment.setArguments(args);
        }
        return quanWenFanYIFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tiku_juzicihui;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        // Without arguments, key stays "" and the cache lookup uses the bare prefix.
        if (getArguments() != null) {
            key = getArguments().getString("key", "");
            name = getArguments().getString("name", "");
        }

        // Order matters: donetworkAdd creates mAdapter1, which retryDataAdd, changeTheme and
        // changeThemeSize all use.
        findviewAdd(view);
        donetworkAdd();
        retryDataAdd();

        changeTheme();
        changeThemeSize();
    }

    private void findviewAdd(View view) {
        tv_11 = view.findViewById(R.id.tv_11);
        tv_22 = view.findViewById(R.id.tv_22);

        // The shared layout's two header labels are hidden on this page.
        tv_11.setVisibility(View.GONE);
        tv_22.setVisibility(View.GONE);


        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview2);
    }

    private void donetworkAdd() {
        emptyview1.loading();

        mList1 = new ArrayList<>();

        recyclerView1.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter1 = new QuanWenFanYiAdapter();
        recyclerView1.setAdapter(mAdapter1);

    }

    private void retryDataAdd() {
        // A new list on each call keeps repeated loads from piling up items.
        mList1 = new ArrayList<>();

        //本地缓存的试题数据
        String juziGson = MmkvUtils.getInstance().get_common("试题个性化功能" + key);
        // Gson returns null for a null or empty string, so with no cache the loop's null check
        // leaves the list empty.
        List<TikuBean2> bean2List = new GsonBuilder().disableHtmlEscaping().create().fromJson(juziGson, new TypeToken<List<TikuBean2>>() {
        }.getType());

        for (int i = 0; bean2List != null && i < bean2List.size(); i++) {
            if (catalogKey.equals(bean2List.get(i).getCatalogKey())) {
                mList1.addAll(bean2List.get(i).getResourceList());
            }
        }


        //小延迟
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
        // The check keeps a second onStart from registering this subscriber twice; onStop always
        // unregisters it.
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
     * POSTING runs the handler on the poster's thread, and both branches touch views, so these
     * events must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateTheme(String posting) {
        if ("跟新TiKuTheme".equals(posting)) {
            changeTheme();
        }
        if ("跟新TiKuSize".equals(posting)) {
            changeThemeSize();
        }
    }

    private void changeTheme() {
        // The saved value defaults to 1. It sets the page colour and is passed on as the adapter's
        // theme type, so 1 gives rows the white shape and 2 the green one.
        int ThemeColor = SPUtils.getInstance().getInt("ThemeColor", (1));//1原始白色/2护眼绿色

        //页面背景色
        View juziId = requireView().findViewById(R.id.juziPage);
        if (ThemeColor == 1) {
            juziId.setBackgroundResource(R.color.color_f5f6f9);
        } else if (ThemeColor == 2) {
            juziId.setBackgroundResource(R.color.color_d2e3ce);
        }

        mAdapter1.setThemeType(ThemeColor);
    }

    private void changeThemeSize() {
        // Defaults to 1, the small size. The adapter indexes its size table with this value minus
        // one.
        int ThemeSize = SPUtils.getInstance().getInt("ThemeSize", (1));//字号 1小，2中，3大

        mAdapter1.setThemeSize(ThemeSize);
    }
}
