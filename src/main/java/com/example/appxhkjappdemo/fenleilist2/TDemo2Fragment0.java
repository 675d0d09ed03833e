/*
 * Shows a four-column grid of demo rows, some rows stretched across the full width, with taps and
 * long presses on parts of each row. initData calls donetwork, which builds the demo list, creates
 * the adapter around it, sets the span rule and attaches it to the RecyclerView prepared in
 * configView. handleEvent adds the click listeners to mAdapter. mAdapter exists only after
 * donetwork, so handleEvent must run after initData. mList is the list the adapter was built from,
 * and the listeners and the span rule look up rows in it by position.
 */
package com.example.appxhkjappdemo.fenleilist2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhkjappdemo.R;
import com.example.appxhkjappdemo.fenleilist2.bean.TDemo2Bean1;
import com.example.appxhkjappdemo.fenleilist2.bean.TDemo2ChildBean1;
import com.example.appxhkjappdemo.fenleilist2.provider.TDemo2Adapter1;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

public class TDemo2Fragment0 extends LifeV4Fragment<BasePresenter> {


    private String tablayoutId;
    private XRecyclerView mRecyclerView;
    /**
     * Rows shown by the grid. The span rule and both listeners index it by adapter position, so it
     * must stay in step with the adapter's data.
     */
    private List<TDemo2Bean1> mList;
    private TDemo2Adapter1 mAdapter;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 新建的实例
     *
     * @return Fragment
     */
    public static TDemo2Fragment0 newInstance(GradeBean contentBean) {
        TDemo2Fragment0 fragment = new TDemo2Fragment0();
        Bundle bundle = new Bundle();
        //传递序列化过的数据
        bundle.putSerializable("data", contentBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 直接传bundle过来
     */
    public static TDemo2Fragment0 newInstance(Bundle bundle) {
        TDemo2Fragment0 fragment = new TDemo2Fragment0();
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
        return com.example.appxhkjappdemo.R.layout.fragment_tdemo2_f0;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        mRecyclerView = rootView.findViewById(R.id.rv_list);
        // The grid has four spans per row; donetwork's span rule decides how many of them each
        // item takes.
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 4, RecyclerView.VERTICAL, false));
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Each branch matches one child view that a provider registered for clicks, and shows a
        // toast with a field of that row's child bean. Views with other ids do nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TDemo2Bean1 multipleItem = mList.get(position);
                int id = view.getId();
                if (id == R.id.tv_provider2) {
                    ToastUtils.showLong(position + "item click=" + multipleItem.getmBean().getUserName());
                } else if (id == R.id.tv1_provider2) {
                    ToastUtils.showLong(position + "item click=" + multipleItem.getmBean().getText());
                } else if (id == R.id.iv_provider3) {
                    ToastUtils.showLong(position + "item click=" + multipleItem.getmBean().getUserAvatar());
                } else if (id == R.id.tv_provider3) {
                    ToastUtils.showLong(position + "item click=" + multipleItem.getmBean().getUserName());
                }
            }

        });

        /**
         * 长按事件
         */
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                TDemo2Bean1 multipleItem = mList.get(position);
                if (view.getId() == R.id.iv_provider3) {
                    // The row is removed from the adapter's data, then notifyItemRemoved animates
                    // only that position instead of redrawing the whole list.
                    mAdapter.getData().remove(multipleItem);
                    mAdapter.notifyItemRemoved(position);
                }
                // Returning true for every child long press consumes the event, including presses
                // on views other than the image that remove nothing.
                return true;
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
        donetwork();
    }

    private void donetwork() {
        mList = new ArrayList<>();
        // 设置假数据
        mList = getMultipleItemData(2);
        mAdapter = new TDemo2Adapter1(mList);
        //设置 GridLayoutManager 的时候必须要设置监听，否则无效
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int type = mList.get(position).type;
                if (type == 1) {
                    return 4;
                } else if (type == 2) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 设置多条item数据
     *
     * @return data
     */
    public static List<TDemo2Bean1> getMultipleItemData(int size) {
        List<TDemo2Bean1> list = new ArrayList<>();
        // Each pass appends eight items: one type-1 item with no child bean, one type-2 item, and
        // six type-3 items. The type-2 and type-3 items share the same child bean instance.
        for (int i = 0; i < size; i++) {

            TDemo2ChildBean1 mDemo2ChildBean = new TDemo2ChildBean1();
            mDemo2ChildBean.setUserName("Demo" + i);
            mDemo2ChildBean.setCreatedAt("04/05/" + i);
            // Even i sets retweet to true, odd i sets it to false; for size 2 that gives true,
            // then false.
            mDemo2ChildBean.setRetweet(i % 2 == 0 ? true : false);
            mDemo2ChildBean.setUserAvatar("https://avatars.example/u/1000?v=3&s=460");
            mDemo2ChildBean.setText("BaseRecyclerViewAdpaterHelper https://www.recyclerview.org");

            list.add(new TDemo2Bean1(1));
            list.add(new TDemo2Bean1(2, mDemo2ChildBean));
            list.add(new TDemo2Bean1(3, mDemo2ChildBean));
            list.add(new TDemo2Bean1(3, mDemo2ChildBean));
            list.add(new TDemo2Bean1(3, mDemo2ChildBean));
            list.add(new TDemo2Bean1(3, mDemo2ChildBean));
            list.add(new TDemo2Bean1(3, mDemo2ChildBean));
            list.add(new TDemo2Bean1(3, mDemo2ChildBean));


        }
        return list;
    }


}
