/*
 * Drives a question-list page with a tab strip and two filter pickers, one for year and one for
 * completion status. Each change of choice is broadcast as an FtkModel1 event on EventBus.
 * initData reads the starting FtkBean1 from the arguments under TAG2, and retryData builds the
 * grade, year and status option lists before setNewData runs. After set_vg_back the pickers are
 * reset and is_data_post is set, so the next tap on the year row reloads data through presenter1
 * before the picker opens. presenter1 is created in configView and released in onDestroy, while
 * getPresenter returns null.
 */
package britetec.com.xinghuo_daying2.ui.tiku1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.ibean.FtkBean2;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter;
import com.example.libxhnet.newapi.iview.Ftiku4View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.widgets.SlidingTabLayout2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

public class TikuFragmentIndex1 extends Fbase1 {
    /**
     * TAG marks filter-change events; TAG2 is both the argument key for the starting bean and the
     * tag of the reset event.
     */
    public static final String TAG = "TikuFragmentIndex1";
    public static final String TAG2 = "TikuIndex1";
    private LinearLayout ll0;
    private ImageView iv11, iv22;
    private LxLinearLayout ll11, ll22;
    private TextView tv11, tv22;
    private Ftiku4Presenter presenter1;
    public int current_pos_picker = 1;
    private String tip1 = "年份";
    private String tip2 = "做题进度";
    /**
     * Stays false until the first set_vg_back call, which uses it to skip the TAG event once.
     */
    private boolean isfirst;//是否是第一次接收事件
    private String tablayoutId;
    /**
     * True from set_vg_back until a reload succeeds; while it is true, a tap on the year row
     * requests data instead of opening the picker.
     */
    private boolean is_data_post;

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; the null check covers a fragment destroyed before
        // configView ran.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    public static TikuFragmentIndex1 getInstance(Bundle bundle) {
        TikuFragmentIndex1 fragment = new TikuFragmentIndex1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex1;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        tabLayout = (SlidingTabLayout2) rootView.findViewById(R.id.tl_fenlei1);
        viewpager = (ViewPagerSlide) rootView.findViewById(R.id.vs_fenlei1);
        ll0 = (LinearLayout) rootView.findViewById(R.id.ll0);
        ll11 = (LxLinearLayout) rootView.findViewById(R.id.ll11);
        ll22 = (LxLinearLayout) rootView.findViewById(R.id.ll22);

        tv11 = (TextView) rootView.findViewById(R.id.tv11);
        iv11 = (ImageView) rootView.findViewById(R.id.iv11);

        tv22 = (TextView) rootView.findViewById(R.id.tv22);
        iv22 = (ImageView) rootView.findViewById(R.id.iv22);

        presenter1 = new Ftiku4Presenter();
        presenter1.onCreate(new Ftiku4View() {
            @Override
            public void OnFtiku4Success(Object response) {
                // On success the response replaces bean and type is forced to "2". Both selections
                // are reset to the tip0 placeholder, and the year and status lists are rebuilt,
                // while data0 is left as it was.
                bean = (FtkBean1) response;
                type = "2";
                bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
                bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
                jiekou1();
                jiekou2();
                // Cleared before the picker opens, so later taps open it directly until the next
                // set_vg_back.
                is_data_post = false;
                setll1_data1();
            }

            // Failure and no-data leave is_data_post true, so the next tap on the year row sends
            // the request again.
            @Override
            public void OnFtiku4Fail(String response) {
            }

            @Override
            public void OnFtiku4Nodata(String response) {

            }

            @Override
            public String getIdentifier() {
                return "";
            }
        });
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        ll11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after set_vg_back, the first tap fetches data and the picker opens from
                // the success callback; a second tap opens it at once.
                if (is_data_post) {
                    presenter1.gettiku(typekey);
                } else {
                    setll1_data1();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status options are the fixed four from jiekou2, so this row never needs a
                // reload.
                set_cz_data(tip2, typekey, data2, bean2);
                set_pop2(data2, tv22, iv22, ll22, tip2, typekey, bean2, new Onclick() {
                    @Override
                    public void onback(int pos, Object object) {
                        // An event is posted only when the selection changes. It is sent when the
                        // current name is empty, or when the picked name differs from it. For
                        // example, picking "2020" again while "2020" is selected posts nothing.
                        if (bean2 == null || TextUtils.isEmpty(bean2.getName()) || !bean2.getName().equals(((BjyyBeanYewu3) object).getName())) {
                            bean2 = ((BjyyBeanYewu3) object);
                            EventBus.getDefault().post(new FtkModel1(TAG, typekey, type, bean1.getId(), "", bean2.getId(), "", "", typename));
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Prepares the year picker from data1 and bean1 and opens it; a new choice is stored in bean1
     * and posted along with the current status selection.
     */
    private void setll1_data1() {
        set_cz_data2(tip1, typekey, data1, bean1);
        set_pop1(data1, tv11, iv11, ll11, tip1, typekey, bean1, new Onclick() {
            @Override
            public void onback(int pos, Object object) {
                // Same change rule as the status picker: an event is posted only when the current
                // name is empty or differs from the picked one.
                if (bean1 == null || TextUtils.isEmpty(bean1.getName()) || !bean1.getName().equals(((BjyyBeanYewu3) object).getName())) {
                    bean1 = ((BjyyBeanYewu3) object);
                    EventBus.getDefault().post(new FtkModel1(TAG, typekey, type, bean1.getId(), "", bean2.getId(), "", "", typename));
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Hidden until retryData has built the option lists, then shown again.
        ll0.setVisibility(View.GONE);
        tv11.setText(tip1);
        tv22.setText(tip2);
        // The arguments must carry an FtkBean1 under TAG2, because retryData reads its grade and
        // year lists.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            bean = (FtkBean1) getArguments().getSerializable(TAG2);
            type = bean.getType();
            bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
            bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        }
        retryData();
    }

    private void jiekou0() {
        // One grade option per grade-list entry, in order, all sharing the same title text and
        // link.
        data0 = new ArrayList<>();
        for (int i = 0; i < bean.getGradeList().size(); i++) {
            data0.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(),
                    "历年套题", bean.getGradeList().get(i).getName(),
                    "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.shouye", false));
        }
    }

    private void jiekou1() {
        data1 = new ArrayList<>();
        // One option per year, then "全部" is inserted at index 0; for example, years 2021 and 2020
        // become [全部, 2021, 2020].
        for (int i = 0; i < bean.getYearList().size(); i++) {
            data1.add(new BjyyBeanYewu3(bean.getYearList().get(i).getId(), "",
                    bean.getYearList().get(i).getName(),
                    "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.shouye", false));
        }
        data1.add(0, new BjyyBeanYewu3("", "", "", "", "全部", "", false));
    }

    private void jiekou2() {
        // Four fixed status options with "全部" first; unlike data1, this list does not depend on
        // bean, so every rebuild gives the same list.
        data2 = new ArrayList<>();
        data2.add(new BjyyBeanYewu3("", "", "", "", "全部", "", false));
        data2.add(new BjyyBeanYewu3("0", "", "", "", "未做过", "", false));
        data2.add(new BjyyBeanYewu3("1", "", "", "", "进行中", "", false));
        data2.add(new BjyyBeanYewu3("2", "", "", "", "已做完", "", false));
    }

    /**
     * All three lists are built before setNewData runs and before ll0 is made visible.
     */
    private void retryData() {
        jiekou0();
        jiekou1();
        jiekou2();
        setNewData();
        ll0.setVisibility(View.VISIBLE);
    }

    @Override
    protected void set_vg_back(int position) {
        super.set_vg_back(position);
        is_data_post = true;
        set_clear_data12(data1, tv11, iv11);
        set_clear_data12(data2, tv22, iv22);
        tv11.setText(tip1);
        tv22.setText(tip2);
        bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        EventBus.getDefault().post(new FtkModel1(TAG2, typekey, type, bean1.getId(), "", bean2.getId(), "", ""));
        // Example: the first call posts only the TAG2 event; every later call posts a TAG event
        // after it.
        if (!isfirst) {
            isfirst = true;
            return;
        }
        EventBus.getDefault().post(new FtkModel1(TAG, typekey, type, "", bean1.getId(),
                bean2.getId(), "", "", typename));
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
