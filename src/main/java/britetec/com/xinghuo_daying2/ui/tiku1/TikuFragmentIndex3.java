/*
 * Shows a question-bank page with two pop-up filters and a pager whose tab strip stays hidden.
 * initData reads an FtkBean1 from the arguments and resets both selections to placeholder beans.
 * retryData then fills the option lists data0 to data2 and calls the inherited setNewData. When a
 * filter pick changes the current selection, both selections' ids are posted on EventBus in an
 * FtkModel1 tagged TAG. set_vg_back, run on page change, resets both filters and posts that reset
 * state on every call except the first.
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
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.libutils.app.MyLogUtil;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

public class TikuFragmentIndex3 extends Fbase1 {
    public static final String TAG = "TikuFragmentIndex3";
    public static final String TAG2 = "TikuIndex3";

    /**
     * Read from the arguments in initData and only logged in the code here.
     */
    private String tablayoutId;

    private LinearLayout ll0;
    /**
     * Starts false, so the first set_vg_back call only flips it and posts nothing; each later call
     * posts.
     */
    private boolean isfirst;

    private LxLinearLayout ll11;
    private TextView tv11;
    private ImageView iv11;
    private LxLinearLayout ll22;
    private TextView tv22;
    private ImageView iv22;
    /**
     * Header labels for the two filters, written at init and again on every reset in set_vg_back.
     */
    private String tip1 = "学段";
    private String tip2 = "类型";

    /**
     * With null args no arguments are set, so initData skips all argument parsing.
     */
    public static TikuFragmentIndex3 getInstance(Bundle args) {
        TikuFragmentIndex3 fragment = new TikuFragmentIndex3();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex3;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        // handleEvent, initData and set_vg_back dereference every view bound here, so this binding
        // has to happen before them.
        tabLayout = rootView.findViewById(R.id.tl_fenlei1);
        viewpager = rootView.findViewById(R.id.vs_fenlei1);
        ll0 = rootView.findViewById(R.id.ll0);

        ll11 = rootView.findViewById(R.id.ll11);
        ll22 = rootView.findViewById(R.id.ll22);
        tv11 = rootView.findViewById(R.id.tv11);
        iv11 = rootView.findViewById(R.id.iv11);
        tv22 = rootView.findViewById(R.id.tv22);
        iv22 = rootView.findViewById(R.id.iv22);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        ll11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // bean1 is read at click time, so the popup gets whatever the last accepted pick
                // or reset left in it.
                set_cz_data(tip1, typekey, data1, bean1);
                set_pop2(data1, tv11, iv11, ll11, tip1, typekey, bean1, new Onclick() {
                    @Override
                    public void onback(int postion, Object data) {
                        // A pick is ignored when its name equals the current selection's name. A
                        // current selection with an empty name never blocks a pick.
                        if (bean1 != null && !TextUtils.isEmpty(bean1.getName()) && bean1.getName().equals(((BjyyBeanYewu3) data).getName())) {

                        } else {
                            // Only a pick with a different name reaches this branch, replacing the
                            // selection and posting once.
                            bean1 = (BjyyBeanYewu3) data;
                            // The model carries the new bean1 id together with bean2's current id,
                            // the inherited type and typename, and four fixed empty strings.
                            EventBus.getDefault().post(new FtkModel1(TikuFragmentIndex3.TAG, bean1.getId(), type, "", "", "", "", bean2.getId(), typename));

                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first filter, driven by data2, tip2 and bean2.
                set_cz_data(tip2, typekey, data2, bean2);
                set_pop2(data2, tv22, iv22, ll22, tip2, typekey, bean2, new Onclick() {
                    @Override
                    public void onback(int postion, Object data) {
                        if (bean2 != null && !TextUtils.isEmpty(bean2.getName()) && bean2.getName().equals(((BjyyBeanYewu3) data).getName())) {

                        } else {
                            bean2 = (BjyyBeanYewu3) data;
                            // bean1's id comes from the other filter, so each post reflects both
                            // current choices.
                            EventBus.getDefault().post(new FtkModel1(TikuFragmentIndex3.TAG, bean1.getId(), type, "", "", "", "", bean2.getId(), typename));
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The tab strip stays hidden on this page; ll0 stays hidden only until retryData has built
        // the lists.
        tabLayout.setVisibility(View.GONE);
        ll0.setVisibility(View.GONE);
        tv11.setText(tip1);
        tv22.setText(tip2);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // The FtkBean1 is stored under key TAG2, and its type feeds every posted FtkModel1.
            bean = (FtkBean1) getArguments().getSerializable(TAG2);
            type = bean.getType();
            // Both selections start as placeholder beans built with tip0, so the pick callbacks
            // never see a null selection.
            bean1 = new BjyyBeanYewu3("","","","",tip0,"",false);
            bean2 = new BjyyBeanYewu3("","","","",tip0,"",false);

        }

        // Runs even when there are no arguments.
        retryData();
    }

    /**
     * data0 is a single fixed entry.
     */
    private void jiekou0() {
        data0=new ArrayList<>();
        data0.add(new BjyyBeanYewu3("","","错题集","app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other1?condition=login",false));
    }

    private void jiekou1() {
        // One option per entry of the bean's type list, keeping its id and name.
        data1 = new ArrayList<>();
        for (int i = 0; i < bean.getTypeList().size(); i++) {
            data1.add(new BjyyBeanYewu3(bean.getTypeList().get(i).getId(),"",bean.getTypeList().get(i).getName(),"app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other1?condition=login",false));
        }
        // Inserted at index 0 after the loop, shifting the rest; a type list of 2 entries gives 3
        // options with this "全部" entry first.
        data1.add(0, new BjyyBeanYewu3("", "", "", "", "全部", "", false));
    }

    private void jiekou2() {
        data2 = new ArrayList<>();
        // Three fixed options; their ids "", "2" and "1" are what bean2.getId() later posts.
        data2.add(new BjyyBeanYewu3("", "", "", "", "全部", "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other1?condition=login", false));
        data2.add(new BjyyBeanYewu3("2", "", "", "", "历年套题", "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other1?condition=login", false));
        data2.add(new BjyyBeanYewu3("1", "", "", "", "专项题型", "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other1?condition=login", false));

    }

    private void retryData() {
        jiekou0();
        jiekou1();
        jiekou2();
        // All three lists exist before setNewData runs; afterwards the filter row is shown and
        // pager swiping is turned off.
        setNewData();
        ll0.setVisibility(View.VISIBLE);
        viewpager.setScroll(false);
    }

    @Override
    protected void set_vg_back(int position) {
        super.set_vg_back(position);
        // Clears both option lists against their header views, then restores the labels and
        // placeholder selections.
        set_clear_data12(data1, tv11,iv11);
        set_clear_data12(data2, tv22,iv22);
        tv11.setText(tip1);
        tv22.setText(tip2);
        bean1 = new BjyyBeanYewu3("","","","",tip0,"",false);
        bean2 = new BjyyBeanYewu3("","","","",tip0,"",false);
        // Skips posting on the first call only.
        if (!isfirst) {
            isfirst = true;
        } else {
            EventBus.getDefault().post(new FtkModel1(TikuFragmentIndex3.TAG, bean1.getId(), type, "", "", "", "", bean2.getId(), typename));
        }

    }
}
