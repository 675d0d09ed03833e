/*
 * Hosts the study page's four cards, each a child fragment placed in one of four fixed FrameLayout
 * containers. initData adds four fixed entries (ids "0" to "3") to any list passed in the
 * arguments. It then calls retryData, which waits 500 ms and calls setupFragments. setupFragments
 * pairs each list entry with the fragment class at the same position in Study1FragmentFactory and
 * passes the entry to it as "data". Pull-to-refresh and the empty view's retry take the same path
 * and rebuild every card.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.SparseArrayCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhutils.widgets.MySwipeRefreshLayout;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.factorys.Study1FragmentFactory;

/**
 * Holds no network presenter of its own; each card fetches its own content.
 */
public class Study1Fragment0 extends LifeV4Fragment<BasePresenter> {
    private String tablayoutId;
    private int index2 = -1;
    private int scrollY2 = -1;
    private List<BjyyBeanYewu3> mList1;
    private String typekey;
    private BjyyBeanYewu3 bjyyBeanYewu;
    private EmptyViewNewNew emptyview;
    private MySwipeRefreshLayout srfl;
    private NestedScrollView slv;
    private FrameLayout grade1_page_0_item_0;
    private FrameLayout grade1_page_0_item_1;
    private FrameLayout grade1_page_0_item_2;
    private FrameLayout grade1_page_0_item_3;
    private int current_pos = 0;

    /**
     * The list is stored under "data" as a Serializable, and initData adds four more entries after
     * it.
     */
    public static Study1Fragment0 newInstance(List<BjyyBeanYewu3> data) {
        Study1Fragment0 fragment = new Study1Fragment0();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Study1Fragment0 newInstance(Bundle bundle) {
        Study1Fragment0 fragment = new Study1Fragment0();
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
    public int getLayoutResId() {
        return R.layout.fragment_study2;
    }


    @Override
    public void configView(View view) {
        super.configView(view);
        emptyview = (EmptyViewNewNew) view.findViewById(R.id.emptyview1);
        srfl = (MySwipeRefreshLayout) view.findViewById(R.id.srfl);
        slv = (NestedScrollView) view.findViewById(R.id.slv);
        grade1_page_0_item_0 = (FrameLayout) view.findViewById(R.id.grade1_page_0_item_0);
        grade1_page_0_item_1 = (FrameLayout) view.findViewById(R.id.grade1_page_0_item_1);
        grade1_page_0_item_2 = (FrameLayout) view.findViewById(R.id.grade1_page_0_item_2);
        grade1_page_0_item_3 = (FrameLayout) view.findViewById(R.id.grade1_page_0_item_3);
        // Sets the texts for the empty view's states: no data, no network and loading.
        emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        mList1 = new ArrayList<>();
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // A pull-to-refresh rebuilds every child fragment through retryData, which also stops the
        // refresh spinner.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                retryData();
            }
        });
        emptyview.bind(srfl).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments and views are only read while the fragment is attached.
        if (!isAdded()) return;
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            List<BjyyBeanYewu3> data = (List<BjyyBeanYewu3>) getArguments().getSerializable("data");
            // An argument list of n entries leaves mList1 with n + 4 entries after the adds below.
            if (data != null) {
                mList1 = data;
            }
        }
        // The entries' ids must parse as integers, because a card such as Study1Fragment2 reads
        // its id with Integer.parseInt.
        mList1.add(new BjyyBeanYewu3("0", "", "今日课程", "", false));
        mList1.add(new BjyyBeanYewu3("1", "244143549765910540", "网课", "", false));
        mList1.add(new BjyyBeanYewu3("2", "244143549765910541", "书架", "", false));
        mList1.add(new BjyyBeanYewu3("3", "244143549765910542", "特训营", "", false));
        emptyview.loading();
        retryData();

    }

    private void setupFragments(){
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        // Entries are paired with factory entries by position, so mList1 must have no more entries
        // than the factory.
        SparseArrayCompat<Class<? extends Fragment>> fragments = Study1FragmentFactory.get();
        int size = fragments.size();
        for (int i = 0; i < mList1.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",mList1.get(i));
            Fragment fragment = FragmentHelper.newFragment(fragments.valueAt(i),bundle);
            // Each container's current fragment is replaced and tagged with its class name, so
            // running this again swaps old cards for new ones rather than stacking them.
            tx.replace(fragments.keyAt(i),fragment, fragment.getClass().getName());
        }
        // Allows the commit even after the state has been saved, at the cost of that change being
        // lost on restore.
        tx.commitAllowingStateLoss();
    }

    private void retryData() {
        // The 500 ms delay keeps the loading state visible before the cards are built.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay, and using the child
                // fragment manager then would throw.
                if (!isAdded()) return;
                emptyview.success();
                setupFragments();
                srfl.setRefreshing(false);
            }
        }, 500);
    }
}
