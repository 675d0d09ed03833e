/*
 * A fragment that lists BjyyBeanYewu3 rows in a grid. It fills them with a simulated ten-item load
 * and shows a toast with a row's name when it is tapped. Arguments supply the title, the column
 * count and a refresh flag under fixed keys. donetworkAdd creates the adapter and presenter, and
 * retryDataAdd posts fake items to OnOrderSuccess after one second. OnFindex1f3Success only picks
 * the grid layout manager through set_data, while the no-data and failure callbacks hand off to
 * the base class handlers.
 */
package com.example.appxhkjappdemo.fenleilist5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.appcommon.basex.SlbBaseYewuList1;
import com.pelvivel.appcommon.widgets.XGridLayoutManager;
import com.pelvivel.libutils.app.MyLogUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

//实现：回调接口
public class FenleiFragment5 extends SlbBaseYewuList1 implements Findex1f33View {
    /**
     * Replaced by a new list on each load.
     */
    private List<BjyyBeanYewu3> mList1;
    /**
     * Must exist before onclickAdd runs, because that method attaches the tap listeners to it.
     */
    private Fenlei5Adapter1 mAdapter1;

    //-------------------------------------------业务变量
    private Findex1f3Presenter presenter1;

    /**
     * With null args no arguments are attached, and onCreate skips reading them.
     */
    public static FenleiFragment5 newInstance(Bundle args) {
        FenleiFragment5 fragment = new FenleiFragment5();
        if (args != null) fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_demo_list1_fragment1;
    }

    @Override
    public void onDestroy() {
        // The presenter is created only in donetworkAdd, so it can still be null here.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // No default is given, so an absent key leaves tablayoutId null.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            //1、获取传递过来的参数
            query1 = getArguments().getString("标题", "");
            // Column count for the grid, default 1. Callers must use these exact Chinese keys, or
            // the defaults apply.
            query2 = getArguments().getInt("几排几列", 1);
            // Defaults to 0 when absent.
            query3 = getArguments().getInt("下拉刷新上拉加载", 0);
        }
    }

    @Override
    protected void findviewAdd(View view) {

        // Refresh on: the Classics header is installed and load-more is turned off. Refresh off:
        // both pulling gestures are disabled.
        if (is_refresh) {
            MaterialHeader header1 = new MaterialHeader(requireContext());
            ClassicsHeader header = new ClassicsHeader(requireContext());
            ClassicsFooter footer = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(header);
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }

    }

    @Override
    //初始化Adapter
    protected void donetworkAdd() {
        //---------------------------------------------------------------------------------------------adapter
        mList1 = new ArrayList<>();
        mAdapter1 = new Fenlei5Adapter1(R.layout.activity_demo_list1_fragment1_item1);
        recyclerView1.setAdapter(mAdapter1);
        //---------------------------------------------------------------------------------------------emptyview1
        if (query3 == 0) {
            // Both values of query3 show the loading state the same way.
            emptyview1.loading();
        } else {
            emptyview1.loading();
        }
        //---------------------------------------------------------------------------------------------网络
        init_adapter(mAdapter1);
        // Thirty items per page, starting at page 1.
        PAGE_SIZE = 30;
        mNextRequestPage = 1;
        //1、MVP架构调用：创建Presenter
        presenter1 = new Findex1f3Presenter();
        //2、MVP架构调用：activity/fragment的onCreate,presenter也onCreate
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        //------------------------------------------------------------网络-加载更多-初始化：参数变换
        String strmPageSize = PAGE_SIZE + "";
        String strmNextRequestPage = mNextRequestPage + "";
        String strType2 = tablayoutId;

        //模拟
        mList1 = new ArrayList<>();
        // Ten fake rows; i = 3 gives id "31" and name "geek3".
        for (int i = 0; i < 10; i++) {
            mList1.add(new BjyyBeanYewu3(i + "1", "geek" + i, false));
        }
        // After 1000 ms on the main looper, OnOrderSuccess receives the ten items on the UI
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                OnOrderSuccess(mList1);

            }
        }, 1000);
    }


    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);

    }

    @Override
    protected void refreshLayoutAdd() {

        //------------------------------------------------------------网络-初始化再请求
        init_adapter(mAdapter1);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
        });
        //包含xml点击事件
        mAdapter1.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, so it matches the row that was
            // tapped.
            BjyyBeanYewu3 news_bean = (BjyyBeanYewu3) adapter.getData().get(position);
            int id = view.getId();
            // A long toast shows the tapped row's name.
            ToastUtils.showLong(news_bean.getName());
        });

    }


    @Override
    public String getIdentifier() {
        // Returns the calling thread's CPU time in milliseconds, not wall-clock time, as a string.
        return SystemClock.currentThreadTimeMillis() + "";
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void OnFindex1f3Success(Object o) {
        // The argument o is ignored, and set_data always gets an empty list, so it chooses the
        // query2-column grid.
        mList1 = new ArrayList<>();
        //###-------------------------------------------------设置数据展示-setData
        set_data(mList1);
    }

    private void set_data(List<BjyyBeanYewu3> mtest1) {

        //------------------------------------------------------------网络-成功
        if (mtest1.size() >= 0) {
            // Exactly one item gets a single column; any other size uses query2 columns. For
            // example, 10 items with query2 = 3 gives three columns.
            if (mtest1.size() == 1) {
                XGridLayoutManager mLayoutManager1 = new XGridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
                mLayoutManager1.setScrollEnabled(true);//是否可以滑动
                recyclerView1.setLayoutManager(mLayoutManager1);
            } else {
                XGridLayoutManager mLayoutManager1 = new XGridLayoutManager(getActivity(), query2, GridLayoutManager.VERTICAL, false);
                mLayoutManager1.setScrollEnabled(true);//是否可以滑动
                recyclerView1.setLayoutManager(mLayoutManager1);
            }

        }
    }

    @Override
    public void OnFindex1f3Nodata(String msg) {
        // Hands off to the base class's no-data handling.
        OnOrderNodata();
    }
    @Override
    public void OnFindex1f3Fail(String msg) {
        // Hands off to the base class's failure handling.
        OnOrderFail();
    }

}
