/*
 * Base for tab-paged screens whose subclasses supply the pages themselves. setNewData creates
 * empty titles and mFragmentList, lets setvg_data fill them and then has setvg_data2 bind them to
 * viewpager and tabLayout. That order matters because the adapter is built from both lists.
 * current_pos, typekey and typename follow the visible tab in data0, and each page change is
 * passed to set_vg_back.
 */
package britetec.com.xinghuo_daying2.ui.tiku1;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.widgets.SlidingTabLayout2;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public abstract class Fbase2 extends LifeV4Fragment<BasePresenter> {
    protected BjyyBeanYewu3 bean1;
    protected BjyyBeanYewu3 bean2;
    //tablayout的
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    protected List<Fragment> mFragmentList;
    /**
     * It must be set before setvg_data2 runs and should line up index for index with the pages,
     * because the offscreen limit, typekey and typename read it by tab index.
     */
    protected List<BjyyBeanYewu3> data0;
    protected List<BjyyBeanYewu3> data1;
    protected List<BjyyBeanYewu3> data2;
    protected SlidingTabLayout2 tabLayout;
    protected ViewPagerSlide viewpager;
    protected FtkBean1 bean;
    protected String type;
    protected int current_pos=0;
    protected String typekey;
    protected String typename;
    protected List<String> titles;
    /**
     * Optional container of the tab row; when null, its visibility is left alone.
     */
    protected LinearLayout ll_sltl1;
    private ViewPager.OnPageChangeListener pageChangeListener;
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new FtkBean1 is made on every creation, so subclasses start without any earlier state.
        bean=new FtkBean1();
    }

    //tabviewpager
    protected void setNewData() {
        //内容
        titles = new ArrayList<String>();
        mFragmentList = new ArrayList<>();
        setvg_data();
        setvg_data2();
    }
    protected void setvg_data2() {

        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(),getActivity(),titles,mFragmentList,1);
        fenleiViewPagerAdapter1.clear(viewpager);
        // The offscreen limit equals the entry count, so every page is kept alive.
        viewpager.setOffscreenPageLimit(data0.size());
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);
        tabLayout.setViewPager(viewpager);
        // current_pos survives between calls; past the end of data0 it goes back to 0.
        if (current_pos >= data0.size()) current_pos = 0;
        viewpager.setCurrentItem(current_pos);
        // With an empty data0, typekey and typename keep their earlier values.
        if (!data0.isEmpty()) {
            typekey=data0.get(current_pos).getId();
            typename=data0.get(current_pos).getImg()+data0.get(current_pos).getName();
        }
        //只有一页时隐藏tab 否则显示
        if (data0.size() <= 1) {
            if(ll_sltl1!=null)ll_sltl1.setVisibility(View.GONE);
        }else{
            if(ll_sltl1!=null)ll_sltl1.setVisibility(View.VISIBLE);
        }
        //滑动切换事件
        if (pageChangeListener != null) viewpager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // current_pos is kept in sync so the next rebuild reopens this tab; typename joins
                // img and name.
                current_pos=position;
                typekey=data0.get(current_pos).getId();
                typename=data0.get(current_pos).getImg()+data0.get(current_pos).getName();
                set_vg_back(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);
    }
    protected void set_vg_back(int position){}
    /**
     * Empty hook; subclasses override it to append matching titles and fragments before
     * setvg_data2 builds the adapter.
     */
    protected void setvg_data() {


    }
}
