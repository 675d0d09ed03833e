/*
 * Shows a redemption-code form above a swipeable pager of StudyF21 pages. configView binds the
 * views, handleEvent wires the submit button, and initData builds the pager through setNewData.
 * Selecting a page updates current_pos and typekey through set_vg_back. The fragment is registered
 * on EventBus from onCreate to onDestroy, posts a refresh event after a successful redemption, and
 * reports time on the page to analytics in onPause.
 */
package britetec.com.xinghuo_daying2.ui.study2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhutils.widgets.MySwipeRefreshLayout;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.StudyPresenter;
import com.pelvivel.appcommon.shence.SaUtil;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class StudyF2 extends LifeV4Fragment<StudyPresenter> {

    /**
     * et_code and tv_sub are null until configView binds them, so the click wiring in handleEvent
     * relies on configView having run first.
     */
    private EditText et_code;
    private TextView tv_sub;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so EventBus keeps no
        // reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops EventBus from throwing when the same subscriber is
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static StudyF2 newInstance(Bundle bundle) {
        StudyF2 f = new StudyF2();
        // With a null bundle no arguments are set, so initData skips reading tablayoutId and
        // data0.
        if (null != bundle) {
            f.setArguments(bundle);
        }
        return f;
    }


    @Override
    public StudyPresenter getPresenter() {
        // Each call builds a new StudyPresenter bound to this fragment, and that includes the call
        // inside the click handler.
        return new StudyPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study31;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        et_code = (EditText) view.findViewById(R.id.et_code);
        tv_sub = (TextView) view.findViewById(R.id.tv_sub);
        // setNewData calls methods on viewpager, so it must be bound here before the pager is
        // built.
        viewpager = (ViewPagerSlide) view.findViewById(R.id.vs_fenlei1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tv_sub.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The redemption runs as the block passed to isLogin, and the block returns null
                 // where Unit is expected.
                 isLogin(() -> {
                     String code = et_code.getText().toString().trim();
                     // The input is trimmed first, so an input of only spaces becomes "", shows
                     // the prompt toast and sends no request.
                     if (code.isEmpty()) {
                         ToastUtils.showLong("请输入兑换码");
                     } else {
                         Map<String, String> map1 = new HashMap<>();
                         map1.put("code", code);
                         // The request carries the typed code and a fixed type of "0".
                         map1.put("type", "0");
                         getPresenter().activedGoods(map1, new Function0<Unit>() {
                             @Override
                             public Unit invoke() {
                                 ToastUtils.showLong("兑换成功");
                                 // On success the input is cleared and an EventMsg is posted, so
                                 // any subscriber can refresh its study content.
                                 et_code.setText("");
                                 EventBus.getDefault().post(new EventMsg("学习刷新部分", 0));
                                 return null;
                             }
                         });
                     }
                     return null;
                 });
                 // The click is tracked on every tap, whether or not the code was empty.
                 SensorsDataAutoTrackHelper.trackViewOnClick(v);
             }
         });
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void busMessage1(EventMsg msg) {
        if (TextUtils.equals(msg.getAction(), "LessonsFragement2onRefresh")) {


        }
    }
    private SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    private List<Fragment> mFragmentList;
    private ViewPagerSlide viewpager;
    private MySwipeRefreshLayout srfl;
    private String typekey;
    private List<BjyyBeanYewu3> data0;
    private String tablayoutId;
    /**
     * current_pos is the selected page index, and setNewData reuses it as the starting page when
     * it rebuilds the pager.
     */
    private int current_pos = 0;

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");

            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // data0 comes from an unchecked cast, and set_vg_back is the only code that reads it.
            data0 = (List<BjyyBeanYewu3>) getArguments().getSerializable("data");
        }

        // The pager is built from this one-item local list, not from data0.
        List<BjyyBeanYewu3> list=new ArrayList<>();
        list.add(new BjyyBeanYewu3("1","","测试1","",false));
        setNewData(list);
    }

    /**
     * Builds one title and one StudyF21 page per item. The list must be non-empty and current_pos
     * must be a valid index in it, because list.get(current_pos) is called at the end.
     */
    private void setNewData(List<BjyyBeanYewu3> list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getName());
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i).getUrl();
            Bundle bundle = new Bundle();
            mFragmentList.add(StudyF21.Companion.newInstance(bundle));
        }

        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(), getActivity(), titles, mFragmentList,1);
        fenleiViewPagerAdapter1.clear(viewpager);
        // Setting the offscreen limit to the item count keeps every page alive once it is created;
        // one item gives a limit of 1.
        viewpager.setOffscreenPageLimit(list.size());
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);
        viewpager.setCurrentItem(current_pos);

        typekey = list.get(current_pos).getId();
        // The old listeners are cleared first, so rebuilding the pager does not stack listeners
        // that would each call set_vg_back.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int i) {
                set_vg_back(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void set_vg_back(int i) {
        current_pos = i;
        // typekey is read from data0 at the selected index, so data0 must hold at least i+1 items.
        typekey = data0.get(i).getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While time is being recorded, the page duration is sent with the page name, and the
        // value useDuration returns is stored as the new record time.
        if (isRecordTime()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("statistic_type", "页面");
                jsonObject.put("page_name", "学习-在线课");
                setRecordTime(SaUtil.INSTANCE.useDuration(jsonObject, getRecordTime()));
            } catch (JSONException e) {

            }
        }
    }
}
