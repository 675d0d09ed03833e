/*
 * Shows two filter rows, 学段 and 类型, over a question list, with options built from the FtkBean1 in
 * the fragment arguments plus fixed entries. initData reads that bean, resets both selections to a
 * placeholder and calls retryData, which fills data0, data1 and data2 before setNewData. A new
 * pick in either row is stored in bean1 or bean2, and an FtkModel1 is posted on EventBus with TAG,
 * bean1's id, type, bean2's id and typename. set_vg_back clears both rows and posts the same event
 * with empty ids, except on its first call.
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

public class TikuFragmentIndex4 extends Fbase1 {

    public static final String TAG = "TikuFragmentIndex4";
    public static final String TAG2 = "TikuIndex4";

    /**
     * The bundle becomes the arguments that initData reads. With a null bundle no arguments are
     * set, and initData skips reading the bean and building the placeholders.
     */
    public static TikuFragmentIndex4 getInstance(Bundle bundle) {
        TikuFragmentIndex4 fragment = new TikuFragmentIndex4();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private String tablayoutId;
    private LinearLayout ll0;
    private LxLinearLayout ll11;
    private TextView tv11;
    private ImageView iv11;
    private LxLinearLayout ll22;
    private TextView tv22;
    private ImageView iv22;
    private String tip1 = "学段";
    private String tip2 = "类型";
    /**
     * Starts false, so the first set_vg_back call only sets it and posts nothing.
     */
    private boolean isfirst;

    @Override
    public void configView(View view) {
        super.configView(view);
        tabLayout = view.findViewById(R.id.tl_fenlei1);
        viewpager = view.findViewById(R.id.vs_fenlei1);
        ll0 = view.findViewById(R.id.ll0);
        ll11 = view.findViewById(R.id.ll11);
        ll22 = view.findViewById(R.id.ll22);
        tv11 = view.findViewById(R.id.tv11);
        iv11 = view.findViewById(R.id.iv11);
        tv22 = view.findViewById(R.id.tv22);
        iv22 = view.findViewById(R.id.iv22);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        ll11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                set_cz_data(tip1, typekey, data1, bean1);

                // The callback gets the chosen list element as an Object and casts it. This works
                // because data1 holds only BjyyBeanYewu3 entries.
                set_pop2(data1, tv11, iv11, ll11, tip1, typekey, bean1, new Onclick() {
                    @Override
                    public void onback(int position, Object data) {
                        // A pick whose name equals the current selection's name counts as no
                        // change and posts nothing. Picking "历年套题" while "历年套题" is selected
                        // returns here. An empty current name lets every pick through.
                        if (bean1 != null && !TextUtils.isEmpty(bean1.getName())) {
                            if (bean1.getName().equals(((BjyyBeanYewu3) data).getName())) {
                                return;
                            }
                        }
                        bean1 = (BjyyBeanYewu3) data;

                        EventBus.getDefault().post(new FtkModel1(TAG, bean1.getId(), type, "", "", "", "", bean2.getId(), typename));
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
                    public void onback(int position, Object data) {
                        if (bean2 != null && !TextUtils.isEmpty(bean2.getName())) {
                            // This row uses a substring test. A pick is ignored when its name
                            // contains the current name, so picking "历年套题" while "历年套题" is
                            // selected returns here.
                            if (((BjyyBeanYewu3) data).getName().contains(bean2.getName())) {
                                return;
                            }
                        }
                        bean2 = (BjyyBeanYewu3) data;

                        // bean1's id is sent unchanged, so the event carries both current
                        // selections.
                        EventBus.getDefault().post(new FtkModel1(TAG, bean1.getId(), type, "", "", "", "", bean2.getId(), typename));
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The tab strip stays hidden in this fragment, and ll0 stays hidden until retryData has
        // built the lists.
        tabLayout.setVisibility(View.GONE);
        ll0.setVisibility(View.GONE);
        tv11.setText(tip1);
        tv22.setText(tip2);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // retryData reads this bean's grade and type lists, so the arguments are expected to
            // carry an FtkBean1 under TAG2.
            bean = (FtkBean1) getArguments().getSerializable(TAG2);

            type = bean.getType();

            // Both selections start as a placeholder built from tip0 with an empty id. An event
            // sent before any pick therefore carries empty ids.
            bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "",false);
            bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "",false);
        }
        retryData();
    }

    private void jiekou0() {
        data0 = new ArrayList<>();

        for (int i = 0; i < bean.getGradeList().size(); i++) {
            // Adds one entry per grade, in the bean's order. Unlike data1, data0 gets no "全部"
            // entry.
            data0.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(),
                    "我的笔记",
                    bean.getGradeList().get(i).getName(),
                    "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other2?condition=login", false));
        }
    }

    private void jiekou1() {
        data1 = new ArrayList<>();

        for (int i = 0; i < bean.getTypeList().size(); i++) {
            data1.add(new BjyyBeanYewu3(bean.getTypeList().get(i).getId(),
                    "",
                    bean.getTypeList().get(i).getName(),
                    "app://app.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other2?condition=login", false));
        }

        // "全部" goes in at index 0 with an empty id, so choosing it posts an empty id in bean1's
        // slot. A type list of 3 entries gives 4 options.
        data1.add(0, new BjyyBeanYewu3("", "", "", "", "全部", "", false));
    }

    private void jiekou2() {
        data2 = new ArrayList<>();
        data2.add(new BjyyBeanYewu3("", "", "", "", "全部", "app://app.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other2?condition=login", false));
        // These fixed ids are what bean2.getId() posts: "2" for 历年套题, "1" for 专项题型, and an empty
        // id for "全部".
        data2.add(new BjyyBeanYewu3("2", "", "", "", "历年套题", "app://app.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other2?condition=login", false));
        data2.add(new BjyyBeanYewu3("1", "", "", "", "专项题型", "app://app.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other2?condition=login", false));
    }

    private void retryData() {
        jiekou0();
        jiekou1();
        jiekou2();
        // All three lists are rebuilt before setNewData runs, and ll0 is shown only afterwards.
        setNewData();
        ll0.setVisibility(View.VISIBLE);
    }

    @Override
    protected void set_vg_back(int position) {
        super.set_vg_back(position);

        set_clear_data12(data1, tv11, iv11);
        set_clear_data12(data2, tv22, iv22);
        // The captions return to tip1 and tip2 and both selections return to the placeholder. The
        // next popup and event then start from no choice.
        tv11.setText(tip1);
        tv22.setText(tip2);

        bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "",false);
        bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "",false);

        // The first call posts nothing. Every later call posts the reset event with both ids
        // empty.
        if (!isfirst) {
            isfirst = true;
            return;
        }

        EventBus.getDefault().post(new FtkModel1(TAG, bean1.getId(), type, "", "", "", "", bean2.getId(), typename));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex1;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
