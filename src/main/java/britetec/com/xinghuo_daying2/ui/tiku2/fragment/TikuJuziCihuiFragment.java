/*
 * Builds a list of stored question-bank resources from a JSON string kept in MMKV under a key
 * derived from the "key" argument, keeping only catalog entries whose catalog key is "1", and
 * shows them in a recycler view after a short delay. Tapping an item's iv1 child flips its
 * collection flag, asks for confirmation before un-collecting, posts an EventBus message and
 * writes the whole stored list back. Theme colour and text size are read from SPUtils at setup and
 * again whenever a matching String event arrives while the fragment is started.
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
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg6;
import com.example.libxhnet.EventMsg7;
import com.example.libxhnet.oldapi.bean.GradeBean;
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
import britetec.com.xinghuo_daying2.ui.tiku2.adapter.TikuJuziAdapter;

//句子 词汇
public class TikuJuziCihuiFragment extends LifeV4Fragment<BasePresenter> {


    /**
     * tv_11 shows the "name" argument and tv_22 shows how many items were loaded.
     */
    private TextView tv_11;
    private TextView tv_22;
    private XRecyclerView recyclerView1;
    private EmptyViewNewNew emptyview1;

    private TikuJuziAdapter mAdapter1;
    /**
     * After the delayed setNewData this same list instance is the adapter's data, so click
     * positions index into it and updateDatas saves its current flags.
     */
    private List<TikuBean3> mList1;

    /**
     * Fixed selector for which stored catalog entries are shown and rewritten.
     */
    private String catalogKey = "1";
    /**
     * Suffix of the MMKV storage key, also sent in the EventMsg7 payload.
     */
    private String key = "";
    private String name = "";

    /**
     * Only "data" and "datalist" are stored here, while configView reads "name" and "key", so a
     * fragment built this way keeps both as empty strings.
     */
    public static TikuJuziCihuiFragment newInstance(GradeBean data, GradeBean datalist) {
        TikuJuziCihuiFragment fragment = new TikuJuziCihuiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("datalist", datalist);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null bundle leaves the arguments unset, and configView then keeps the field defaults.
     */
    public static TikuJuziCihuiFragment newInstance(Bundle extra) {
        TikuJuziCihuiFragment fragment = new TikuJuziCihuiFragment();
        if (extra != null) {
            fragment.setArguments(extra);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tiku_juzicihui;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        if (getArguments() != null) {
            name = getArguments().getString("name", "");
            key = getArguments().getString("key", "");
        }
        // Order matters: donetworkAdd creates mAdapter1, and both changeThemeSize inside it and
        // changeTheme afterwards call into the adapter.
        findviewAdd(rootView);
        donetworkAdd();
        retryDataAdd();
        changeTheme();
    }

    private void findviewAdd(View rootView) {
        tv_11 = rootView.findViewById(R.id.tv_11);
        tv_22 = rootView.findViewById(R.id.tv_22);
        recyclerView1 = rootView.findViewById(R.id.baserecycleview_recycler_view1);
        emptyview1 = rootView.findViewById(R.id.baserecycleview_emptyview2);

        tv_11.setText(name);

        // The empty view stays in its loading state until the delayed post in retryDataAdd.
        emptyview1.loading();
    }

    private void donetworkAdd() {
        mList1 = new ArrayList<>();
        mAdapter1 = new TikuJuziAdapter();
        changeThemeSize();

        recyclerView1.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView1.setAdapter(mAdapter1);
        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void retryDataAdd() {
        mList1 = new ArrayList<>();
        // When nothing is stored, Gson returns null for the null string and the loop guard below
        // leaves mList1 empty.
        String string = MmkvUtils.getInstance().get_common("试题个性化功能" + key);
        List<TikuBean2> list = new GsonBuilder().disableHtmlEscaping().create().fromJson(
                string, new TypeToken<List<TikuBean2>>() {
                }.getType());
        // Every matching entry contributes its resources: entries keyed "1", "2", "1" holding 3, 4
        // and 2 resources give mList1 five items and tv_22 reads "5个".
        for (int i = 0; list != null && i < list.size(); i++) {
            if (catalogKey.equals(list.get(i).getCatalogKey())) {
                mList1.addAll(list.get(i).getResourceList());
            }
        }
        tv_22.setText(mList1.size() + "个");
        // The list is complete before the post, and after 300 ms the empty view switches to
        // success and the adapter receives it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            emptyview1.success();
            mAdapter1.setNewData(mList1);
        }, 300);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        onclickAdd();
    }

    private void onclickAdd() {
        // Plain item taps do nothing; only child clicks are handled.
        mAdapter1.setOnItemClickListener((adptr, view, position) -> {

        });
        // Only the iv1 view acts, toggling that item's collection state.
        mAdapter1.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv1) {
                jiekou_dianzan1(adapter, view, position);
            }
        });
    }

    private void jiekou_dianzan1(BaseQuickAdapter adapter, View view, int position) {
        // Valid because mList1 is the adapter's own data list.
        TikuBean3 item = mList1.get(position);

        // "1" means collected: removing needs confirmation and changes the flag only on the
        // positive button, while adding happens at once.
        if ("1".equals(item.isCollection())) {
            new AlertDialog.Builder(requireContext())
                    .setMessage("确定要取消收藏吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        item.setCollection("0");
                        updateDatas(adapter, item);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).show();

        } else {
            item.setCollection("1");
            updateDatas(adapter, item);
        }
    }

    private void updateDatas(BaseQuickAdapter adapter, TikuBean3 item) {
        adapter.notifyDataSetChanged();

        // code is "1" when the item is now collected and "2" when it was removed, and it travels
        // with key, the item id and a fixed "2".
        String code = "2";
        if ("1".equals(item.isCollection())) {
            code = "1";
        }
        EventBus.getDefault().post(new EventMsg6("个性化收藏",
                new EventMsg7(key, item.getId(),"2", code)));

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The stored JSON is read again so that entries with other catalog keys are written back
        // unchanged.
        String string = MmkvUtils.getInstance().get_common("试题个性化功能" + key);
        List<TikuBean2> list = gson.fromJson(
                string, new TypeToken<List<TikuBean2>>() {
                }.getType());
        // The first matching catalog entry gets its resource list replaced by the whole of mList1
        // and later matching entries are emptied, so the collection flags that were just changed
        // are saved once.
        boolean stored = false;
        for (int i = 0, length = list.size(); i < length; i++) {
            if (catalogKey.equals(list.get(i).getCatalogKey())) {
                list.get(i).getResourceList().clear();
                if (!stored) {
                    list.get(i).getResourceList().addAll(mList1);
                    stored = true;
                }
            }
        }
        // The whole list is serialised back under the same key, so the next retryDataAdd sees the
        // new flags.
        MmkvUtils.getInstance().set_common("试题个性化功能" + key, gson.toJson(list));

    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The check stops a second register call when onStart repeats without a matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Theme and size messages posted while the fragment is stopped are not received.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateTheme(String msg) {
        if ("跟新TiKuTheme".equals(msg)) {
            changeTheme();
        }

        if ("跟新TiKuSize".equals(msg)) {
            changeThemeSize();
        }

    }

    private void changeTheme() {
        // Defaults to 1; a value outside 1 to 3 leaves background and text colour unchanged but is
        // still passed to the adapter.
        int themeColor = SPUtils.getInstance().getInt("ThemeColor", 1);
        View juziPage = requireView().findViewById(R.id.juziPage);
        TextView textView = requireView().findViewById(R.id.tv_22);
        if (themeColor == 1) {
            juziPage.setBackgroundResource(R.color.color_f5f6f9);
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222));
        } else if (themeColor == 2) {
            juziPage.setBackgroundResource(R.color.color_d2e3ce);
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222));
        } else if (themeColor == 3) {
            juziPage.setBackgroundResource(R.color.color_16171a);
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71));
        }
        mAdapter1.setThemeType(themeColor);
    }

    private void changeThemeSize() {
        // Defaults to 1 when no size has been saved.
        int themeSize = SPUtils.getInstance().getInt("ThemeSize", 1);
        mAdapter1.setThemeSize(themeSize);
    }


}
