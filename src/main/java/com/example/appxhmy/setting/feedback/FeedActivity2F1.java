/*
 * Fragment that shows a two-title header over a swipeable pager whose pages are FeedActivity2F1F1
 * instances built from BjyyBeanYewu3 entries. configView finds the views, and handleEvent wires
 * the back arrow and the two title views. initData reads the arguments and then calls setNewData
 * with a fixed one-entry list. current_pos is the shared state: title clicks, the initial setup
 * and page swipes all write it and pass it to set_pos, which toggles the selected state of the two
 * titles.
 */
package com.example.appxhmy.setting.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.appxhmy.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FaqzxBean1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedActivity2F1 extends LifeV4Fragment<BasePresenter> {

    protected ImageView ivback1;
    protected TextView tv_title1;
    protected TextView tv_title2;
    protected ViewPagerSlide viewpager;
    /**
     * Index of the page and title currently selected; only 0 and 1 have a matching title view.
     */
    protected int current_pos = 0;
    protected List<Fragment> mFragmentList;
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    private String tablayoutId;
    protected String typekey;
    protected FaqzxBean1 faqzxBean1;

    protected List<BjyyBeanYewu3> data0;


    public static FeedActivity2F1 newInstance(Bundle args) {
        FeedActivity2F1 fragment = new FeedActivity2F1();
        // Null args leave the fragment without arguments, so initData skips reading tablayoutId
        // and data.
        if (args != null)
            fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feed2_f1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        ivback1 = view.findViewById(R.id.ivback1);
        tv_title1 = view.findViewById(R.id.tv_title1);
        tv_title2 = view.findViewById(R.id.tv_title2);
        viewpager = view.findViewById(R.id.vs_fenlei11);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        ivback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_pos = 0;
                set_pos(current_pos);
                viewpager.setCurrentItem(current_pos);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_pos = 1;
                viewpager.setCurrentItem(current_pos);
                // Reads back the index the pager actually accepted. ViewPager clamps the index to
                // its page count, so with the single page built in initData, a request for 1
                // leaves item 0, and set_pos(0) keeps the first title selected.
                current_pos = viewpager.getCurrentItem();
                set_pos(current_pos);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void set_pos(int current_pos) {
        // Values other than 0 and 1 leave the selected state of both titles unchanged.
        if (current_pos == 0) {
            tv_title1.setSelected(true);
            tv_title2.setSelected(false);
        } else if (current_pos == 1) {
            tv_title2.setSelected(true);
            tv_title1.setSelected(false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            data0 = (List<BjyyBeanYewu3>) getArguments().getSerializable("data");

        }

        List<BjyyBeanYewu3> bjyyBeanYewu3ArrayList = new ArrayList<>();
        // The pager is built from this one entry and not from the data argument read above, so
        // exactly one page exists.
        bjyyBeanYewu3ArrayList.add(new BjyyBeanYewu3("2", "", "优化建议", "890182678493021260", false));

        setNewData(bjyyBeanYewu3ArrayList);

    }

    /**
     * Protected hook called on page swipes; subclasses can override it to react beyond updating
     * the titles.
     */
    protected void set_vg_back(int current_pos) {
        set_pos(current_pos);
    }

    protected void setNewData(List<BjyyBeanYewu3> data) {
        List<String> mTitleList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            mTitleList.add(data.get(i).getName());
        }
        //初始化fragment的集合
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        for (int i = 0; i < data.size(); i++) {
            // Each page receives its entry's getUrl as parentKey and getId as TYPE; its title from
            // getName has the same index.
            String parentKey = data.get(i).getUrl();
            String TYPE = data.get(i).getId();
            Bundle bundle = new Bundle();
            bundle.putString("parentKey", parentKey);
            bundle.putString("TYPE", TYPE);
            mFragmentList.add(FeedActivity2F1F1.newInstance(bundle));
        }
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(), getActivity(), mTitleList, mFragmentList, 1);
        fenleiViewPagerAdapter1.clear(viewpager);
        // Keeps every page alive instead of recreating pages on swipe; ViewPager treats a limit
        // below 1, as from an empty list, as 1.
        viewpager.setOffscreenPageLimit(data.size());
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);
        // Restores the previous index when data is reloaded; for a new fragment current_pos is 0.
        viewpager.setCurrentItem(current_pos);
        current_pos = viewpager.getCurrentItem();
        set_pos(current_pos);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps current_pos and the title state in step when the user swipes instead of
                // tapping a title.
                current_pos = position;
                set_vg_back(current_pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


}
