/*
 * Sets up a tab strip over a swipeable pager, with one child page per list item and the item's
 * name as the tab title. initData reads the "tablayoutId" string and any serialized list from the
 * arguments, then builds six placeholder items and passes them to setNewData. setNewData creates
 * the titles, the pages and the adapter, and wires the tab layout to the pager. It also tracks the
 * selected page in current_pos and that item's id in typekey. configView must run before
 * setNewData, because setNewData uses tabLayout and viewpager without a null check.
 */
package com.example.appxhkjappdemo.fenleilist1;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.appxhkjappdemo.R;
import britetec.com.xinghuo_daying.ui.index.demos.fenleilist1.TDemo1Fragment111;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TDemo1Fragment22 extends LifeV4Fragment<BasePresenter> {
    protected SlidingTabLayout tabLayout;
    protected ViewPagerSlide viewpager;
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    protected List<Fragment> mFragmentList;
    //默认位置
    protected int current_pos = 0;
    /**
     * Id of the item on the selected page; set once after setup and again on each page change.
     */
    protected String typekey;
    private String tablayoutId;
    /**
     * Holds the list passed under "data" in the arguments, if it is a List; setNewData's parameter
     * of the same name hides this field.
     */
    protected List<BjyyBeanYewu3> data0;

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
    public static TDemo1Fragment22 newInstance(GradeBean contentBean) {
        TDemo1Fragment22 fragment = new TDemo1Fragment22();
        Bundle bundle = new Bundle();
        //传递序列化过的数据
        bundle.putSerializable("data", contentBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 直接传bundle过来
     */
    public static TDemo1Fragment22 newInstance(Bundle bundle) {
        TDemo1Fragment22 fragment = new TDemo1Fragment22();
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
        return com.example.appxhkjappdemo.R.layout.fragment_tdemo1_f2;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        tabLayout = rootView.findViewById(R.id.tl_fenlei1);
        viewpager = rootView.findViewById(R.id.vs_fenlei1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // The instanceof check means a missing value, or a GradeBean from the first
            // newInstance, leaves data0 unchanged rather than throwing.
            Object dataArg = getArguments().getSerializable("data");
            if (dataArg instanceof List) {
                data0 = (List<BjyyBeanYewu3>) dataArg;
            }
        }

        //赋值数据
        List<BjyyBeanYewu3> data = new ArrayList<>();
        data.add(new BjyyBeanYewu3("", "", "测试1", "", false));
        data.add(new BjyyBeanYewu3("", "", "测试2", "", false));
        data.add(new BjyyBeanYewu3("", "", "测试3", "", false));
        data.add(new BjyyBeanYewu3("", "", "测试4", "", false));
        data.add(new BjyyBeanYewu3("", "", "测试5", "", false));
        data.add(new BjyyBeanYewu3("", "", "测试6", "", false));
        // The placeholder list, not the field data0, drives the pager, so six tabs appear whatever
        // the arguments held.
        setNewData(data);

    }


    /**
     * data0 must be non-empty and hold more than current_pos items, or data0.get(current_pos)
     * throws. With the six placeholders and current_pos 0, typekey is the first item's id.
     */
    protected void setNewData(List<BjyyBeanYewu3> data0) {
        List<String> mTitles = new ArrayList<>();
        for (int i = 0; i < data0.size(); i++) {
            mTitles.add(data0.get(i).getName());
        }
        // Each call replaces the fragment list, so pages from an earlier call are not kept in it.
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();

        for (int i = 0; i < data0.size(); i++) {
            String url = data0.get(i).getUrl();
            // Every page gets a fresh empty Bundle, so the pages carry no item data.
            mFragmentList.add(TDemo1Fragment111.newInstance(new Bundle()));
        }
        //加载数据
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(), getActivity(),
                mTitles, mFragmentList, 1);
        //全部清空
        fenleiViewPagerAdapter1.clear(viewpager);

        // A limit equal to the item count keeps all pages alive. With six items, five off-screen
        // pages stay alive around the current one, so swiping never recreates a page.
        viewpager.setOffscreenPageLimit(data0.size());
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);

        // The adapter is set before this call, so the tab layout can read the titles and page
        // count from the pager.
        tabLayout.setViewPager(viewpager);
        viewpager.setCurrentItem(current_pos);

        typekey = data0.get(current_pos).getId();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current_pos = position;
                // The listener reads the list passed to setNewData, so typekey follows that list
                // even if the field data0 changes later.
                typekey = data0.get(current_pos).getId();
                set_vg_back(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Called after each page selection with the new index; empty here, so subclasses can override
     * it to react to the change.
     */
    protected void set_vg_back(int position) {
    }


}
