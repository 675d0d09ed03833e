/*
 * Requests the path word/getUserWordPlan with the "key" argument through Fqjdc7Presenter, then
 * builds a settings screen from a row of radio buttons above a swipeable ViewPagerSlide. On
 * success the response is stored as JSON in MMKV, and a fixed two-item list drives both the
 * buttons and the pages. The first page is a QjdcszAct1F1F1 and any later page is a
 * QjdcszAct1F1F2, each given the same key. Checking a button moves the pager, and swiping the
 * pager checks the matching button. An EventBus string message can also advance the pager.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.shezhi;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Fqjdc7Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc6View;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;

/**
 * Implements Fqjdc6View so that Fqjdc7Presenter can report the request's success, failure or empty
 * result back to this fragment.
 */
public class QjdcszAct1F1 extends LifeV4Fragment<BasePresenter> implements Fqjdc6View {
    private String tablayoutId;
    protected ViewPagerSlide viewpager;
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    protected List<Fragment> mFragmentList;
    protected int current_pos=0;
    private boolean isfirst;
    protected  List<BjyyBeanYewu3> data0;
    protected String typekey;

    private RadioGroup rg_grade;
    private Fqjdc7Presenter fqjdc7Presenter;

    /**
     * Defaults to "" when the argument is missing. It is sent with the request and passed on to
     * every child page.
     */
    private String key = "";



    /**
     * Arguments are set only for a non-null bundle. Without them, initData skips reading and the
     * defaults stay in place.
     */
    public static QjdcszAct1F1 newInstance(Bundle bundle) {
        QjdcszAct1F1 kxyyYewuF1 = new QjdcszAct1F1();

        if (bundle != null) {
            kxyyYewuF1.setArguments(bundle);
        }

        return kxyyYewuF1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo1_f4;
    }



    @Nullable
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        rg_grade=view.findViewById(R.id.rg_lesson);
        viewpager= view.findViewById(R.id.vs_fenlei1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Every button is first reset to tab_style22, then the checked one gets tab_style2. Below
        // API 23 the styles are left unchanged, but the pager still moves.
        rg_grade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i1 = 0; i1 < group.getChildCount(); i1++) {
                    RadioButton childAt = (RadioButton) group.getChildAt(i1);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {// 这个函数是 Android 6.0 才引入的
                        childAt.setTextAppearance(R.style.tab_style22); //不同字体
                    }
                }
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {// 这个函数是 Android 6.0 才引入的
                    radioButton.setTextAppearance(R.style.tab_style2); //不同字体
                }
                // The button's index equals the page index because set_rd_data and setNewData are
                // fed the same list in the same order.
                int i = group.indexOfChild(radioButton);
                viewpager.setCurrentItem(i, true);
                SensorsDataAutoTrackHelper.trackRadioGroup( group,  checkedId);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        if(getArguments()!=null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name=getArguments().getString("name","");
            key=getArguments().getString("key","");
            rvitem=getArguments().getInt("rvitem",1);
            from=getArguments().getInt("from",0);
            title_vis=getArguments().getInt("title_vis",0);
            data0 = (List<BjyyBeanYewu3>) getArguments().getSerializable("data");
        }

        fqjdc7Presenter=new Fqjdc7Presenter();
        fqjdc7Presenter.onCreate(this);


        String CQJDC_SZ="word/getUserWordPlan";

        String url= XHConfigKt.getBASE_URL()+CQJDC_SZ;
        // The result arrives later in OnFqjdc6Success, OnFqjdc6Fail or OnFqjdc6Nodata.
        fqjdc7Presenter.get2(url,key);

    }
    //设为动态的
    private void set_rd_data(RadioGroup rd, List<BjyyBeanYewu3> data){
        // Clearing first means a repeated success call rebuilds the row rather than appending more
        // buttons.
        rd.removeAllViews();
        for(int i=0;i<data.size();i++){
            RadioButton radioButton = new RadioButton(requireActivity());
            // Width 0 with weight 1 splits the row evenly, so each of two buttons gets half.
            RadioGroup.LayoutParams para = new RadioGroup.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
            para.weight = 1;
            radioButton.setTextSize(16);
            radioButton.setPadding((int) DeviceUtil.dp2px(requireActivity(), 0),
                    (int) DeviceUtil.dp2px(requireActivity(), 8),
                    (int) DeviceUtil.dp2px(requireActivity(), 0),
                    (int) DeviceUtil.dp2px(requireActivity(), 8));
            // 设置单选按钮图片
            radioButton.setButtonDrawable(null);
            radioButton.setBackground(null);
            radioButton.setCompoundDrawablePadding((int) DeviceUtil.dp2px(requireActivity(), 2));
            // The shape drawable sits under the text as the tab indicator, 2dp below it.
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_rg_172);
            radioButton.setText(data.get(i).getName());
            radioButton.setTextColor(ContextCompat.getColorStateList(requireActivity(), R.color.color_222_7d2));
            radioButton.setLayoutParams(para);
            radioButton.setGravity(Gravity.CENTER);

            rd.addView(radioButton);
        }
        //设置默认项
        RadioButton radioButton = (RadioButton) rd.getChildAt(0);
        radioButton.setChecked(true);
    }
    protected void setNewData(List<BjyyBeanYewu3> data0) {
        List<String> mDatas = new ArrayList<>();
        for (int i = 0; i < data0.size(); i++) {
            mDatas.add(data0.get(i).getName());
        }
        mFragmentList = new ArrayList<Fragment>();
        mFragmentList.clear();
        // One Bundle is shared by every page instance, so all pages see the same key.
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        for (int i = 0; i < data0.size(); i++) {
            String url = data0.get(i).getUrl();
            // With the two fixed items, page 0 becomes a QjdcszAct1F1F1 and page 1 a
            // QjdcszAct1F1F2.
            if (i == 0)
                mFragmentList.add(QjdcszAct1F1F1.newInstance(bundle));
            else {
                mFragmentList.add(QjdcszAct1F1F2.newInstance(bundle));
            }

        }
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(), getActivity(), mDatas, mFragmentList,1);
        fenleiViewPagerAdapter1.clear(viewpager);
        // Setting the limit to the item count keeps every page alive instead of recreating it on
        // swipe. With 2 items the limit is 2.
        viewpager.setOffscreenPageLimit(data0.size());// 设置预加载数
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current_pos = position;
                typekey = data0.get(current_pos).getId();
                // Checking the button runs the RadioGroup listener, which asks the pager for the
                // page it already shows. That stops the round trip there.
                set_vg_back(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    protected void set_vg_back(int position) {
        //同步栏目选中项
        RadioButton  radioButton = (RadioButton)rg_grade.getChildAt(position);
        radioButton.setChecked(true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the isRegistered check in onDestroy, so update receives
        // messages for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(fqjdc7Presenter!=null)
            fqjdc7Presenter.onDestory();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

//===============自定义变量==========================================================================================================
    private String name="";

    private int rvitem=1;
    private int from;
    private int title_vis;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(String msg) {
        // POSTING runs on the posting thread, so this message must be posted from the main thread
        // because it touches the pager. Asking for a page past the last is clamped by ViewPager:
        // on page 1 of 2, the pager stays on page 1.
        if (msg.equals("QJDCSETTING2")) {
            // 在这里处理事件
            int currentItem = viewpager.getCurrentItem();
            viewpager.setCurrentItem(currentItem+1);
        }
    }

    @Override
    public void OnFqjdc6Success(Object data) {
        // The full response is saved under "QjdcszAct1F1Data". The tabs below do not read it; they
        // come from a fixed list.
        MmkvUtils.getInstance().set_common("QjdcszAct1F1Data",new Gson().toJson(data));
        List<BjyyBeanYewu3> data1 = new ArrayList<>();
        // The names of these two entries become the tab labels, which gives two buttons and two
        // pages.
        BjyyBeanYewu3 bjyyBeanYewu = new BjyyBeanYewu3("", "", "定制计划","", false);
        data1.add(bjyyBeanYewu);
        bjyyBeanYewu = new BjyyBeanYewu3("", "", "设置检测时间","", false);
        data1.add(bjyyBeanYewu);
        // The buttons are built before the pages. setNewData then attaches the adapter, which
        // starts on page 0 and so matches button 0, the default checked button.
        set_rd_data(rg_grade, data1);
        setNewData(data1);

    }

    /**
     * On failure nothing is built, so the button row and the pager stay empty.
     */
    @Override
    public void OnFqjdc6Fail(@Nullable String msg) {

    }

    /**
     * The same holds for an empty result: no buttons and no pages are created.
     */
    @Override
    public void OnFqjdc6Nodata(@Nullable String msg) {

    }

    @Override
    public String getIdentifier() {
        return null;
    }
}
