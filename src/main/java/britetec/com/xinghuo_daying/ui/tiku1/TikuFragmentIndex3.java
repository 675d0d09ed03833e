/*
 * Shows a question-bank screen with no tab row and two filter popups, one for level (tip1) and one
 * for paper kind (tip2), and posts a FtkModel1 event on the default EventBus whenever either
 * selection changes. initData reads the bean from the arguments and builds the option lists once
 * through retryData. No data is fetched here. A tab switch reported by the base class through
 * set_vg_back clears both filters, and every switch after the first posts an event with the
 * cleared selections.
 */
package britetec.com.xinghuo_daying.ui.tiku1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;

public class TikuFragmentIndex3 extends Fbase1 {
    public static final String TAG = "TikuFragmentIndex3";
    public static final String TAG2 = "TikuIndex3";
    /**
     * Read from the arguments in initData and only logged.
     */
    private String tablayoutId;

    private LinearLayout ll0;
    private LxLinearLayout ll11, ll22;
    private TextView  tv11, tv22;
    private ImageView  iv11, iv22;
    private String tip1 ="学段",  tip2 ="类型";
    /**
     * Stays false until the first set_vg_back call, which only sets it, so that first call posts
     * no event.
     */
    private boolean isfirst;

    /**
     * A null bundle leaves the arguments unset, and initData then skips reading bean, type and the
     * placeholder selections.
     */
    public static TikuFragmentIndex3 getInstance(Bundle bundle) {
        TikuFragmentIndex3 sampleFragment = new TikuFragmentIndex3();
        if (bundle != null) {
            sampleFragment.setArguments(bundle);
        }
        return sampleFragment;
    }

    @Override
    public void configView(View view) {
        super.configView(view);

        tabLayout = view.findViewById(R.id.tl_fenlei1);
        viewpager = view.findViewById(R.id.vs_fenlei1);

        ll0 = (LinearLayout) view.findViewById(R.id.ll0);
        ll11 = (LxLinearLayout) view.findViewById(R.id.ll11);
        ll22 = (LxLinearLayout) view.findViewById(2131429905);
        tv11 = (TextView) view.findViewById(2131431523);
        iv11 = (ImageView) view.findViewById(2131428912);
        tv22 = (TextView) view.findViewById(2131431544);
        iv22 = (ImageView) view.findViewById(R.id.iv22);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        ll11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Both popups here use set_pop2 over lists built once in retryData. Unlike the
                    // type-and-progress screen, there is no refetch on click.
                    set_cz_data(tip1, typekey, data1, bean1);
                    set_pop2(data1, tv11, iv11, ll11, tip1, typekey, bean1, new Onclick() {
                        @Override
                        public void onback(int i, Object object) {
                            //选中项未变化时不处理
                            if (bean1 != null && !TextUtils.isEmpty(bean1.getName()) && (((BjyyBeanYewu3) object).getName().contains(bean1.getName()))) {
                            } else {
                                bean1 = (BjyyBeanYewu3) object;
                                // The level id goes in the second slot, where the other screen
                                // puts typekey, and the kind id goes in the eighth slot. Both
                                // selections are sent together in every event.
                                EventBus.getDefault().post(new FtkModel1(TAG, bean1.getId(), type, "", "", "", "", bean2.getId(), typename));
                            }
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    set_cz_data(tip2, typekey, data2, bean2);
                    set_pop2(data2, tv22, iv22, ll22, tip2, typekey, bean2, new Onclick() {
                        @Override
                        public void onback(int i, Object object) {
                            //选中项未变化时不处理
                            if (bean2 != null && !TextUtils.isEmpty(bean2.getName()) && (((BjyyBeanYewu3) object).getName().contains(bean2.getName()))) {
                            } else {
                                bean2 = (BjyyBeanYewu3) object;
                                EventBus.getDefault().post(new FtkModel1(TAG, bean1.getId(), type, "", "", "", "", bean2.getId(), typename));
                            }
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // The tab row is hidden on this screen, and ll0 stays hidden until retryData has built the
        // lists.
        tabLayout.setVisibility(View.GONE);
        ll0.setVisibility(View.GONE);

        tv11.setText(tip1);
        tv22.setText(tip2);

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // bean is stored in the arguments under TAG2, and type is taken from it once, since
            // nothing here fetches new data.
            bean = (FtkBean1) getArguments().getSerializable(TAG2);
            type = bean.getType();
            bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
            bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        }

        retryData();
    }

    /**
     * 年级
     */
    private void jiekou0() {
        data0 = new ArrayList<>();
        // One entry per grade, with the grade id and name copied across.
        for (int i = 0; i < bean.getGradeList().size(); i++) {
            data0.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(), "", bean.getGradeList().get(i).getName(), "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other1?condition=login", false));
        }
    }

    /***
     * 学段
     */
    private void jiekou1() {
        data1 = new ArrayList<>();
        for (int i = 0; i < bean.getTypeList().size(); i++) {
            data1.add(new BjyyBeanYewu3(bean.getTypeList().get(i).getId(), "", bean.getTypeList().get(i).getName(), "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other1?condition=login", false));
        }
        // "全部" is inserted at index 0 after the loop, so the level popup always starts with it.
        // For example, two levels from the bean give three options.
        data1.add(0, new BjyyBeanYewu3("", "", "", "", "全部", "", false));
    }

    /***
     * 类型
     */
    private void jiekou2() {
        data2 = new ArrayList<>();
        // The fixed kinds are all, past full papers ("2") and topic question types ("1"). Their
        // ids are not in ascending order.
        data2.add(new BjyyBeanYewu3("", "", "", "", "全部", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other1?condition=login", false));
        data2.add(new BjyyBeanYewu3("2", "", "", "", "历年套题", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other1?condition=login", false));
        data2.add(new BjyyBeanYewu3("1", "", "", "", "专项题型", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other1?condition=login", false));
    }

    // ----------------------数据--------------------------------------------------------------------

    private void retryData() {
        jiekou0();
        jiekou1();
        jiekou2();

        // All three lists exist before setNewData is called, and ll0 becomes visible only after
        // it.
        setNewData();

        ll0.setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex1;
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null, and this class creates no presenter of its own.
        return null;
    }

    /***
     * 基类切换选项后的回调，重置两个筛选条件
     * @param position 选中的位置
     */
    @Override
    protected void set_vg_back(int position) {
        super.set_vg_back(position);
        // Both popups are cleared and their labels restored before new placeholder beans replace
        // the selections, so the event below carries the reset ids.
        set_clear_data12(data1, tv11, iv11);
        set_clear_data12(data2, tv22, iv22);
        tv11.setText(tip1);
        tv22.setText(tip2);
        bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        // The first call only resets the filters. Each later switch posts one TAG event with the
        // reset selections, and no TAG2 event is ever posted here.
        if (!isfirst) {
            isfirst = true;
            return;
        } else {
            EventBus.getDefault().post(new FtkModel1(TAG, bean1.getId(), type, "", "", "", "", bean2.getId(), typename));
        }
    }
}
