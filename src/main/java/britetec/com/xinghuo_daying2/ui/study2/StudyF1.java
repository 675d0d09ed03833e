/*
 * Hosts a two-tab study screen: two tab labels, a swipeable pager and a redeem-code box. initData
 * builds two fixed entries and setNewData turns them into a StudyF11 page at index 0 and a
 * StudyF12 page at index 1. The shared current_pos is kept in step by tab clicks, the pager's
 * page-change listener and the "LessonsFragement2onRefresh" bus event. Pull-to-refresh does not
 * load anything itself; it posts bus events carrying current_pos so that the page for that index
 * can reload. Redeeming a code goes through StudyPresenter.activedGoods, and on success it posts a
 * refresh event.
 */
package britetec.com.xinghuo_daying2.ui.study2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhutils.widgets.MySwipeRefreshLayout;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.StudyPresenter;
import com.pelvivel.appcommon.shence.SaUtil;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying2.R;

public class StudyF1 extends LifeV4Fragment<StudyPresenter> {
    private String tablayoutId;
    //主
    protected EditText et_code;
    protected TextView tv_sub;

    protected TextView tv_sk1;
    protected TextView tv_sk2;
    /**
     * Index of the selected page, 0 or 1. It is written by the tab clicks, onPageSelected and
     * busMessage1. It is read by the refresh listener, set_sk and setNewData, which uses it to
     * pick the first page shown.
     */
    protected int current_pos = 0;

    protected EmptyViewNewNew emptyview1;

    protected MySwipeRefreshLayout srfl;

    /**
     * Id of the entry behind the current page, taken from the same list the pager was built from.
     */
    protected String typekey;

    protected List<Fragment> mFragmentList;

    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;

    protected ViewPagerSlide viewpager;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the fragment stops receiving bus events
        // once destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public StudyF1() {
    }

    /**
     * With a null bundle no arguments are set, so initData skips its argument block.
     */
    public static StudyF1 newInstance(Bundle bundle) {
        StudyF1 fragment1 = new StudyF1();
        if (bundle != null) {
            fragment1.setArguments(bundle);
        }
        return fragment1;
    }

    @Override
    public StudyPresenter getPresenter() {
        // Each call builds a new StudyPresenter, so the activedGoods call in the click handler
        // runs on a fresh instance.
        return new StudyPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study3;
    }

    @Override
    public void configView(View v) {
        super.configView(v);
        emptyview1 = v.findViewById(R.id.emptyview1);
        srfl = (MySwipeRefreshLayout) v.findViewById(R.id.srfl);

        et_code = v.findViewById(R.id.et_code);
        tv_sub = v.findViewById(R.id.tv_sub);

        tv_sk1 = v.findViewById(R.id.tv_sk1);
        tv_sk2 = v.findViewById(R.id.tv_sk2);
        // set_sk, handleEvent and setNewData dereference these views, so they must be bound here
        // before those run.
        viewpager = v.findViewById(R.id.vs_fenlei1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        //下拉刷新进度颜色
        srfl.setColorSchemeResources(R.color.color_1482ff);
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //这里不处理下拉事件，通过刷新当前相应的Fragment实现刷新功能
                srfl.setRefreshing(false);
                EventBus.getDefault().post(new EventMsg("学习刷新部分", current_pos));
                EventBus.getDefault().post(new EventMsg("StudyFragmentonRefresh", current_pos));
            }

        });

        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLogin(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Trimmed first, so a code of only spaces counts as empty and shows the
                        // prompt toast.
                        String activityCode = et_code.getText().toString().trim();
                        if (activityCode.isEmpty()) {
                            ToastUtils.showLong("请输入兑换码");//请输入兑换码
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("code", activityCode);//激活码
                            // The type sent with every redemption is the fixed "0".
                            map.put("type", "0");

                            getPresenter().activedGoods(map, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    //兑换成功
                                    ToastUtils.showLong("兑换成功");
                                    et_code.setText("");
                                    // The refresh is posted with position 0, so StudyF12's
                                    // handler, which acts only on position 1, does not reload on
                                    // redemption.
                                    EventBus.getDefault().post(new EventMsg("学习刷新部分", 0));
                                    return null;
                                }
                            });
                        }
                        return null;
                    }
                });

                // Runs right after isLogin returns, whether or not the redemption block ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });
        tv_sk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // current_pos is set before setCurrentItem. If the page actually changes, the
                // pager's onPageSelected fires too, so going from page 0 to 1 by a tap also posts
                // the page-1 refresh through set_vg_back.
                current_pos = 0;
                set_sk(current_pos);
                viewpager.setCurrentItem(current_pos);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_sk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current_pos = 1;
                set_sk(current_pos);
                viewpager.setCurrentItem(current_pos);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Both tabs are first reset to grey, then the one matching p is highlighted. Any p other than
     * 0 or 1 leaves both tabs grey.
     */
    private void set_sk(int p) {
        this.tv_sk1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_8e));
        this.tv_sk2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_8e));

        if (p == 0) {
            this.tv_sk1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF008AFF));
        }
        if (p == 1) {
            this.tv_sk2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF008AFF));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    //处理2，发送消息方线程会等待所有订阅者接受完成后才会继续发送，可以在订阅函数中改变事件的参数值，后续订阅者可接收到该实参的值
    public void busMessage1(EventMsg msg) {

        // This event makes the screen switch to page 1, with the same steps as tapping the second
        // tab.
        if (TextUtils.equals(msg.getAction(), "LessonsFragement2onRefresh")) {
            //同步定位到在线课tab
            current_pos = 1;
            set_sk(current_pos);
            viewpager.setCurrentItem(current_pos);
        }
    }

    @Override
    public void initData() {
        super.initData();

        //获取参数
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // Unchecked cast of the serialized "data" argument; a value of another type would fail
            // at this cast.
            data0 = (List<BjyyBeanYewu3>) getArguments().getSerializable("data");
        }
        // These two fixed entries decide the page count and the tab titles. Pages are made by
        // index, so the two entries give exactly two pages.
        List<BjyyBeanYewu3> data1 = new ArrayList<>();
        data1.add(new BjyyBeanYewu3("1", "", "测试1", "", false));
        data1.add(new BjyyBeanYewu3("2", "", "测试2", "", false));

        // The list has two entries and current_pos is 0 here, so the starting page and typekey are
        // entry 0.
        setNewData(data1);

        //置灰
        set_sk(current_pos);

    }

    protected List<BjyyBeanYewu3> data0;

    protected void setNewData(List<BjyyBeanYewu3> da) {
        List<String> title0 = new ArrayList<>();
        // Titles come from each entry's getName in list order, so title i belongs to page i.
        for (int i = 0; i < da.size(); i++) {
            title0.add(da.get(i).getName());
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        // The fragment is chosen by index, not by the entry's content: index 0 gives StudyF11,
        // index 1 gives StudyF12, and any further entries add a title but no fragment.
        for (int i = 0; i < da.size(); i++) {
            da.get(i).getUrl();
            if (i == 0) {
                mFragmentList.add(StudyF11.Companion.newInstance(new Bundle()));
            } else if (i == 1) {
                mFragmentList.add(StudyF12.newInstance(new Bundle()));
            }
        }
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(), getActivity(), title0, mFragmentList, 1);
        fenleiViewPagerAdapter1.clear(viewpager);
        // Setting the offscreen limit to the entry count keeps every page alive. StudyF12
        // therefore stays subscribed to the bus while page 0 is shown.
        viewpager.setOffscreenPageLimit(da.size());
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);
        viewpager.setCurrentItem(current_pos);

        // Needs da to have more than current_pos entries; an empty list throws
        // IndexOutOfBoundsException here.
        typekey = da.get(current_pos).getId();
        // Each call to setNewData adds another listener to the same pager; earlier listeners are
        // not removed.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // This reads from the list captured when the listener was added, so the ids follow
                // the data that built the pages.
                current_pos = i;
                typekey = da.get(current_pos).getId();
                set_vg_back(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Highlights the tab for pos. Only page 1 gets a refresh event, so StudyF12 reloads on every
     * switch to it and StudyF11 gets nothing here.
     */
    protected void set_vg_back(int pos) {
        set_sk(pos);

        if (pos == 1) {
            EventBus.getDefault().post(new EventMsg("学习刷新部分", 1));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When timing is on, sends the page duration with fixed page properties and stores the
        // value useDuration returns. If a JSONException occurs, the recorded time is left
        // unchanged.
        if (isRecordTime()) {
            JSONObject properties_page = new JSONObject();
            try {
                properties_page.put("statistic_type", "页面");
                properties_page.put("page_name", "学习-在线课");
                setRecordTime(SaUtil.INSTANCE.useDuration(properties_page, getRecordTime()));
            } catch (JSONException e) {

            }
        }
    }
}
