/*
 * Paged-list fragment built on SlbBaseFragmentViewPageYewuList3 that fills its base-class hooks.
 * onCreate reads arguments and a stored MMKV value into id11. donetworkAdd creates the adapter and
 * presenter1 and sets the paging values. The presenter callbacks map success, no-data and failure
 * onto the base class's OnOrderSuccess, OnOrderNodata and OnOrderFail. A tap on an item child
 * opens an e-book detail screen through an implicit intent, and presenter1 is released in
 * onDestroy.
 */
package britetec.com.xinghuo_daying.qiaojidanci.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter1;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList3;

public class QjdcszAct1F3 extends SlbBaseFragmentViewPageYewuList3 implements Findex1f33View {
    private List<Findex1f5Bean3> mList1;
    private QjdcAdapter1 mAdapter1;
    private Findex1f3Presenter presenter1;

    public static QjdcszAct1F3 newInstance(Bundle args) {
        QjdcszAct1F3 fragment = new QjdcszAct1F3();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    /**
     * Read from MMKV in onCreate; a non-empty value makes retryDataAdd fill the list with
     * placeholders. It stays null when the fragment has no arguments.
     */
    private String id11;

    public void onDestroy() {
        // presenter1 is created only in donetworkAdd, so it can still be null here.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // tablayoutId, name, rvitem, from and title_vis are base-class fields. When a key is
            // missing, the defaults are null for tablayoutId, "" for name, 1 for rvitem, and 0 for
            // from and title_vis.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            id11 = MmkvUtils.getInstance().get_common("课程配套词书", "");
        }
    }

    @Override
    protected void findviewAdd(View view) {
        // With refresh on, only the ClassicsHeader is installed and load-more is disabled;
        // otherwise refresh and load-more are both turned off by passing false.
        if (is_refresh) {
            MaterialHeader header = new MaterialHeader(requireContext());
            ClassicsHeader header2 = new ClassicsHeader(requireContext());
            ClassicsFooter footer = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(header2);
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        mAdapter1 = new QjdcAdapter1();
        recyclerView1.setAdapter(mAdapter1);

        // Only from == 0 shows the loading state; any other value leaves the empty view unchanged.
        if (from == 0) {
            emptyview1.loading();
        }

        init_adapter(mAdapter1);
        // Paging starts at page 1 with a page size of 99999; both values are set before presenter1
        // is created.
        PAGE_SIZE = 99999;//加载个数
        mNextRequestPage = 1;//page页数
        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        int PAGE_SIZE1 = PAGE_SIZE;
        int mNextRequestPage1 = mNextRequestPage;
        String id12 = tablayoutId;

        // 有配套词书时用占位数据延迟填充列表
        if (!TextUtils.isEmpty(id11)) {
            // Five empty Findex1f5Bean3 instances are built, and after 1000 ms on the main looper
            // they pass through OnOrderSuccess as a response would. When id11 is empty, nothing is
            // scheduled here.
            mList1 = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                mList1.add(new Findex1f5Bean3());
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnOrderSuccess(mList1);
                }
            }, 1000);
        }
    }

    @Override
    protected void emptyviewAdd() {
        // Runs the same base-class init_adapter setup on mAdapter1 that donetworkAdd uses.
        init_adapter(mAdapter1);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter2(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
                // The tapped item is read by position from the adapter's data. Its key travels as
                // the "key" extra in an intent whose action is the package name followed by
                // ".hs.act.EBookDetailActivity", started from the host activity.
                Findex1f5Bean3 xnewsItemResponse3 = (Findex1f5Bean3) adapter.getData().get(position);
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.EBookDetailActivity");
                intent.putExtra("key", xnewsItemResponse3.getKey());
                requireActivity().startActivity(intent);
            }
        });


    }

    @Override
    public String getIdentifier() {
        // Builds the identifier from SystemClock.currentThreadTimeMillis(), the calling thread's
        // running time in milliseconds, turned into a string.
        return "" + SystemClock.currentThreadTimeMillis();
    }


    @Override
    public void OnFindex1f3Success(Object response2) {
        mList1 = new ArrayList<>();
        // The response is cast to FtkBeanCom2, and its getList() result replaces mList1 before
        // going to OnOrderSuccess.
        FtkBeanCom2 xnewsItemResponse2 = (FtkBeanCom2) response2;
        mList1 = xnewsItemResponse2.getList();
        if (mList1.size() >= 0) {
            OnOrderSuccess(mList1);
        }
    }

    @Override
    public void OnFindex1f3Nodata(String message) {
        // The message is not used; only the base class's no-data handling runs, as OnFindex1f3Fail
        // does with OnOrderFail.
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f3Fail(String message) {
        OnOrderFail();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f1;
    }
}
