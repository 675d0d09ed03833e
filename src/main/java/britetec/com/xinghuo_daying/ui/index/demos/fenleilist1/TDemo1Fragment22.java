/*
 * Shows a sliding tab strip over a slidable view pager, with one child page per list item and the
 * item's name as the tab title. configView binds both views, so it must run before setNewData uses
 * them. initData reads "tablayoutId" and a list under "data", but then builds six fixed
 * placeholder items and passes those to setNewData. setNewData creates the pages, links the tabs
 * to the pager and selects current_pos. A page-change listener then keeps current_pos and typekey
 * in step with the selected page and calls the set_vg_back hook.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist1;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class TDemo1Fragment22 extends LifeV4Fragment<BasePresenter>  {
    protected SlidingTabLayout tabLayout;
    protected ViewPagerSlide viewpager;
    protected List<Fragment> mFragmentList;
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    /**
     * Index of the selected page, used for the first selection and updated on every page change.
     */
    protected int current_pos=0;
    /**
     * Id of the item at current_pos, recomputed whenever the selection changes.
     */
    protected String typekey;
    /**
     * Filled from the "data" argument; setNewData's parameter of the same name shadows it, so the
     * pages never read this field.
     */
    protected List<BjyyBeanYewu3> data0;
    private String tablayoutId;

    public TDemo1Fragment22() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public static TDemo1Fragment22 newInstance(GradeBean mGradeBean) {
        TDemo1Fragment22 fragment = new TDemo1Fragment22();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mGradeBean);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static TDemo1Fragment22 newInstance(Bundle bundle) {
        TDemo1Fragment22 fragment = new TDemo1Fragment22();
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        tabLayout = view.findViewById(R.id.tl_fenlei1);
        viewpager= view.findViewById(R.id.vs_fenlei1);
    }
    @Override
    public void handleEvent() {
        super.handleEvent();
    }
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            this.tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            // The cast is unchecked; the list is only kept in the field, since the pages below are
            // built from data21.
            this.data0 = (List<BjyyBeanYewu3>)getArguments().getSerializable("data");
        }
        // Six local placeholder items; only their names are used as tab titles, and their ids feed
        // typekey.
        List<BjyyBeanYewu3> data21=new ArrayList<>();
        data21.add(new BjyyBeanYewu3("","","测试1","",false));
        data21.add(new BjyyBeanYewu3("","","测试2","",false));
        data21.add(new BjyyBeanYewu3("","","测试3","",false));
        data21.add(new BjyyBeanYewu3("","","测试4","",false));
        data21.add(new BjyyBeanYewu3("","","测试5","",false));
        data21.add(new BjyyBeanYewu3("","","测试6","",false));
        setNewData(data21);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo1_f2;
    }

    protected void setNewData(List<BjyyBeanYewu3> data0) {
        List<String> mList4=new ArrayList<>();
        // Titles are collected in list order, so title i belongs to page i.
        for (int i=0;i<data0.size();i++){
            mList4.add(data0.get(i).getName());
        }
        // A fresh list is made on each call, so pages from a previous call are not kept here.
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        for (int i = 0; i < data0.size(); i++) {
            data0.get(i).getUrl();
            // Every page receives an empty bundle, so the pages differ only by position.
            mFragmentList.add(TDemo1Fragment111.newInstance(new Bundle()));
        }
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(),getActivity(),mList4, mFragmentList,1);
        fenleiViewPagerAdapter1.clear(viewpager);
        // The limit equals the item count, six here, so the pager keeps every other page within
        // that many positions of the current one.
        viewpager.setOffscreenPageLimit(data0.size());
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);
        tabLayout.setViewPager(viewpager);
        viewpager.setCurrentItem(current_pos);
        // current_pos starts at 0; an empty list would throw IndexOutOfBoundsException at this
        // get.
        typekey=data0.get(current_pos).getId();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current_pos=position;
                // Reads the list passed to setNewData, not the field data0, so position i maps to
                // the i-th placeholder.
                typekey=data0.get(current_pos).getId();
                set_vg_back(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hook with an empty body, called with the new index after each page selection.
     */
    protected void set_vg_back(int position){

    }

}
