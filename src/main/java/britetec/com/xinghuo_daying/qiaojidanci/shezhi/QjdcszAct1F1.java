/*
 * Builds a two-tab settings screen. initData makes two fixed entries, set_rd_data turns them into
 * equal-width radio buttons, and setNewData builds one child fragment per entry inside a
 * ViewPagerSlide: QjdcszAct1F1F1 for the first entry and QjdcszAct1F1F2 for the others. The radio
 * group and the pager stay in step in both directions. Checking a button moves the pager to that
 * button's index, and selecting a page checks the button at the same position through set_vg_back.
 * configView must run before handleEvent and initData, because both use the rg_grade and viewpager
 * views it looks up.
 */
package britetec.com.xinghuo_daying.qiaojidanci.shezhi;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.utlis.DeviceUtil;

public class QjdcszAct1F1 extends LifeV4Fragment<BasePresenter> {

    private String key  = "";
    private String name = "";
    private int rvitem = 1;
    private int from = 0;
    private int title_vis = 0;
    private boolean isfirst;
    protected List<Fragment> mFragmentList;

    private  String tablayoutId;
    /**
     * Set by the page listener to the selected page index, and typekey is set to that entry's id
     * at the same time.
     */
    protected int current_pos = 0;
    protected String typekey;

    private RadioGroup rg_grade;
    protected ViewPagerSlide viewpager;
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    protected List<BjyyBeanYewu3> data0;

    public static QjdcszAct1F1 newInstance(Bundle bundle) {
        QjdcszAct1F1 myFragment = new QjdcszAct1F1();
        if (bundle != null) {
            myFragment.setArguments(bundle);
        }
        return myFragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo1_f4;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        rg_grade=rootView.findViewById(R.id.rg_grade);
        viewpager=rootView.findViewById(R.id.vs_fenlei1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Resets every button to tab_style22 and then gives the checked one tab_style2.
        // setTextAppearance(int) needs API 23, so older devices keep their original text style.
        rg_grade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                for (int i = 0; i < rg.getChildCount(); i++) {
                    RadioButton rd = (RadioButton) rg.getChildAt(i);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        rd.setTextAppearance(R.style.tab_style22);
                    }
                }
                RadioButton radioButton = rg.findViewById(checkedId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    radioButton.setTextAppearance(R.style.tab_style2);
                }
                // Button index equals page index, because set_rd_data and setNewData both walk the
                // same list in the same order.
                int index = rg.indexOfChild(radioButton);
                viewpager.setCurrentItem(index, true);
                SensorsDataAutoTrackHelper.trackRadioGroup(rg, checkedId);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId=getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            name=getArguments().getString("name","");
            rvitem=getArguments().getInt("rvitem",1);
            from=getArguments().getInt("from",0);
            title_vis=getArguments().getInt("title_vis",0);
            // Unchecked cast: whatever was put under "data" must be a List of BjyyBeanYewu3, or
            // later use of data0 fails with ClassCastException.
            data0=(List<BjyyBeanYewu3>)getArguments().getSerializable("data");
        }
        // Only the names of these two fixed entries are shown, as tab labels, so there are always
        // two tabs and two pages.
        List<BjyyBeanYewu3> list = new ArrayList<>();
        list.add(new BjyyBeanYewu3("", "", "定制计划","",false));
        list.add(new BjyyBeanYewu3("", "", "设置检测时间","",false));
        // Buttons are added before the pager has its adapter. The pager starts on page 0 anyway,
        // which matches the first button that set_rd_data checks.
        set_rd_data(rg_grade, list);
        setNewData(list);
    }

    private void set_rd_data(RadioGroup rd_grade, List<BjyyBeanYewu3> data) {
        // Clears old children first, so calling this again does not add duplicate buttons.
        rd_grade.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            //radioButton代码实现
            RadioButton radioButton = new RadioButton(requireActivity());
            // Zero width with weight 1 makes all buttons share the row equally; two entries give
            // each one half.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            radioButton.setTextSize(16f);
            // Horizontal padding of 45.5dp and vertical padding of 8dp are converted to pixels for
            // the current screen density.
            radioButton.setPadding((int) DeviceUtil.dp2px(requireActivity() , 45.5f), (int) DeviceUtil.dp2px(requireActivity() , 8), (int) DeviceUtil.dp2px(requireActivity() , 45.5f), (int) DeviceUtil.dp2px(requireActivity() , 8));
            radioButton.setButtonDrawable(null);
            radioButton.setBackground(null);
            radioButton.setCompoundDrawablePadding((int) DeviceUtil.dp2px(requireActivity() , 2));
            // The default radio circle and background are removed. The only indicator left is the
            // shape_rg_172 drawable drawn under the text, 2dp below it.
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_rg_172);
            radioButton.setText(data.get(i).getName());
            radioButton.setTextColor(ContextCompat.getColorStateList(requireActivity(), R.color.color_222_7d2));
            radioButton.setLayoutParams(params);
            radioButton.setGravity(Gravity.CENTER);
            rd_grade.addView(radioButton);
        }
        // data must not be empty, or getChildAt(0) returns null. Checking the first button fires
        // the group listener, which styles it as selected.
        RadioButton radioButton = (RadioButton) rd_grade.getChildAt(0);
        radioButton.setChecked(true);
    }

    protected void setNewData(List<BjyyBeanYewu3> list) {


        // Tab titles come from the same entries as the buttons, so labels and pages line up by
        // index.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getName());
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getUrl();
            //把不同的界面加入到Fragment list中
            if(i==0){
                mFragmentList.add(QjdcszAct1F1F1.newInstance(new Bundle()));
            }else{
                mFragmentList.add(QjdcszAct1F1F2.newInstance(new Bundle()));
            }

        }
        //这是ViewPager的adapter，
        //需要注意的是：
        // 【1】getChildFragmentManager
        //【2】list.size()
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(), getActivity(), titles, mFragmentList, 1);
        fenleiViewPagerAdapter1.clear(viewpager);
        // The limit equals the page count, so with two pages both stay created and keep their
        // state when the user switches tabs.
        viewpager.setOffscreenPageLimit(list.size());
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current_pos=position;
                 // list is the argument captured from setNewData, so position indexes the same
                 // entries that produced the pages.
                 typekey = list.get(current_pos).getId();
                set_vg_back(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });


    }



    /**
     * position must be below rg_grade's child count. If that button is already checked, RadioGroup
     * reports no change, so the pager is not moved again.
     */
    protected void set_vg_back(int position) {
        RadioButton radioButton = (RadioButton) rg_grade.getChildAt(position);
        radioButton.setChecked(true);
    }
}
