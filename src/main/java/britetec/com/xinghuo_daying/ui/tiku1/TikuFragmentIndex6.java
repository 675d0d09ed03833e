/*
 * Shows 学段 and 类型 filter rows above a tabbed question list, with options built from the FtkBean1
 * in the arguments and from fixed entries. Each set_vg_back call resets both rows, posts an
 * FtkModel1 with empty selections and sets is_data_post. The next tap on the 学段 row then fetches a
 * fresh FtkBean1 through presenter1. Its success callback rebuilds data1 and data2, clears the
 * flag and runs setll1_data1. Each new pick in either row posts an FtkModel1 with TAG, typekey,
 * type, bean1's id, bean2's id and typename.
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
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter;
import com.example.libxhnet.newapi.iview.Ftiku4View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;

public class TikuFragmentIndex6 extends Fbase1 {

    public static final String TAG = "TikuFragmentIndex6";
    public static final String TAG2 = "TikuIndex6";

    public static TikuFragmentIndex6 getInstance(Bundle bundle) {
        TikuFragmentIndex6 fragment = new TikuFragmentIndex6();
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

    private Ftiku4Presenter presenter1;
    /**
     * Set to true by set_vg_back and to false by a successful fetch. It decides whether a 学段 tap
     * refetches or goes straight to setll1_data1.
     */
    private boolean is_data_post;
    private boolean isfirst;

    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            // The presenter is released before the base fragment tears down. The null check covers
            // a destroy that comes before configView has run.
            presenter1.onDestory();
        }
        super.onDestroy();
    }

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

        // A single presenter is created per view setup and reused by every refetch tap until
        // onDestroy.
        presenter1 = new Ftiku4Presenter();
        presenter1.onCreate(new Ftiku4View() {
            @Override
            public void OnFtiku4Success(Object object) {
                bean = (FtkBean1) object;
                // Here type becomes typekey, while initData takes it from bean.getType().
                type = typekey;

                bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
                bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);

                // Only data1 and data2 are rebuilt from the new bean. data0 is kept, and
                // setNewData is not called again.
                jiekou1();
                jiekou2();

                // The flag is cleared only on success. On failure or no data it stays true, so the
                // next 学段 tap fetches again.
                is_data_post = false;

                // The fetch ends on the same path as a 学段 tap with no pending fetch.
                setll1_data1();
            }

            @Override
            public void OnFtiku4Fail(String message) {

            }

            @Override
            public void OnFtiku4Nodata(String message) {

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
            public void onClick(View view) {

                // reload the list after the tab changed, else just show the popup
                if (is_data_post) {
                    presenter1.gettiku("");
                } else {
                    setll1_data1();
                }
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
                            // A pick whose name contains the current name is ignored, so picking
                            // "历年套题" while "历年套题" is selected changes nothing.
                            if (((BjyyBeanYewu3) data).getName().contains(bean2.getName())) {
                                return;
                            }
                        }
                        bean2 = (BjyyBeanYewu3) data;

                        // typekey fills the second slot and the two ids fill the fifth and sixth.
                        // The other middle slots stay empty strings.
                        EventBus.getDefault().post(new FtkModel1(TAG, typekey, type, "", bean1.getId(), bean2.getId(), "", "", typename));
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Shared by the 学段 tap and the fetch success callback, so both use the same list and the same
     * change handling.
     */
    private void setll1_data1() {
        set_cz_data(tip1, typekey, data1, bean1);

        set_pop2(data1, tv11, iv11, ll11, tip1, typekey, bean1, new Onclick() {
            @Override
            public void onback(int position, Object data) {
                if (bean1 != null && !TextUtils.isEmpty(bean1.getName())) {
                    // Uses the same substring rule as the 类型 row, checked against bean1.
                    if (((BjyyBeanYewu3) data).getName().contains(bean1.getName())) {
                        return;
                    }
                }
                bean1 = (BjyyBeanYewu3) data;

                EventBus.getDefault().post(new FtkModel1(TAG, typekey, type, "", bean1.getId(), bean2.getId(), "", "", typename));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The tab strip is shown here, while ll0 stays hidden until retryData finishes.
        tabLayout.setVisibility(View.VISIBLE);
        ll0.setVisibility(View.GONE);
        tv11.setText(tip1);
        tv22.setText(tip2);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // The arguments are expected to hold an FtkBean1 under TAG2, because retryData reads
            // its grade list.
            bean = (FtkBean1) getArguments().getSerializable(TAG2);

            type = bean.getType();

            bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
            bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        }
        retryData();
    }

    private void jiekou0() {
        data0 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {

        }

        // data0 gets three fixed entries with ids "1" to "3", and none of them come from bean.
        data0.add(new BjyyBeanYewu3("1", "收藏夹", "", "",
                "试题",
                "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.wode", false));
        data0.add(new BjyyBeanYewu3("2", "收藏夹", "", "",
                "重点词汇及短语",
                "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.wode", false));
        data0.add(new BjyyBeanYewu3("3", "收藏夹", "", "",
                "长难句",
                "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.wode", false));
    }

    private void jiekou1() {
        data1 = new ArrayList<>();

        for (int i = 0; i < bean.getGradeList().size(); i++) {
            data1.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(),
                    "",
                    bean.getGradeList().get(i).getName(),
                    "app://app.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.wode", false));
        }

        // "全部" goes in at index 0 with an empty id, so 5 grades give 6 options and choosing "全部"
        // posts an empty id in bean1's slot.
        data1.add(0, new BjyyBeanYewu3("", "", "", "", "全部", "", false));
    }

    private void jiekou2() {
        data2 = new ArrayList<>();
        // Fixed options: "全部" with an empty id, 历年套题 with "2" and 专项题型 with "1". They are rebuilt
        // on each successful fetch.
        data2.add(new BjyyBeanYewu3("", "", "", "", "全部", "", false));
        data2.add(new BjyyBeanYewu3("2", "", "", "", "历年套题", "", false));
        data2.add(new BjyyBeanYewu3("1", "", "", "", "专项题型", "", false));
    }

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

        // Marks that the next 学段 tap must fetch the list again.
        is_data_post = true;

        set_clear_data12(data1, tv11, iv11);
        set_clear_data12(data2, tv22, iv22);
        tv11.setText(tip1);
        tv22.setText(tip2);

        bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);

        // Posts on every call, the first one included, with both ids empty from the fresh
        // placeholders.
        EventBus.getDefault().post(new FtkModel1(TAG, typekey, type, "", bean1.getId(), bean2.getId(), "", "", typename));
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
