/*
 * Shows a question-bank page with two drop-down filters: a grade-stage list built from the grade
 * list of an FtkBean1 and a fixed question-type list. initData reads the bean from the arguments,
 * builds the option lists and calls setNewData; each filter pick posts an FtkModel1 on the
 * EventBus carrying both selected ids. When set_vg_back runs, both filters are reset, a
 * blank-filter event is posted and is_data_post is raised, so the next grade-filter click first
 * reloads the grade list through presenter2 before opening the list.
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
import com.example.libxhnet.newapi.ipresenter.Ftiku5Presenter;
import com.example.libxhnet.newapi.iview.Ftiku4View;
import com.example.libxhnet.newapi.iview.Ftiku5View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.libutils.app.MyLogUtil;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

public class TikuFragmentIndex6 extends Fbase1 {

    public static final String TAG = "TikuFragmentIndex6";
    /**
     * Bundle key under which getInstance callers must store the serializable FtkBean1 read in
     * initData.
     */
    public static final String TAG2 = "TikuIndex6";

    /**
     * Read from the arguments in initData and only logged.
     */
    private String tablayoutId;

    /**
     * Its success callback replaces bean wholesale and rebuilds both option lists.
     */
    private Ftiku4Presenter presenter1;

    /**
     * Fetches a fresh grade list into the existing bean when the grade filter is opened after a
     * tab change.
     */
    private Ftiku5Presenter presenter2;

    private LinearLayout ll0;

    private LxLinearLayout ll11;

    private LxLinearLayout ll22;

    private TextView tv11;
    private TextView tv22;

    private ImageView iv11;
    private ImageView iv22;

    private String tip1 = "学段";
    private String tip2 = "类型";

    /**
     * True after set_vg_back and false after either presenter succeeds; it decides whether a
     * grade-filter click fetches data or opens the list at once.
     */
    private boolean is_data_post;
    private boolean isfirst;


    @Override
    public void onDestroy() {
        // Presenters are released before super.onDestroy; the null checks cover a fragment
        // destroyed before configView ran.
        if (presenter1 != null)
            presenter1.onDestory();
        if (presenter2 != null)
            presenter2.onDestory();
        super.onDestroy();
    }

    public static TikuFragmentIndex6 getInstance(Bundle args) {
        TikuFragmentIndex6 fragment = new TikuFragmentIndex6();
        // Null arguments leave the fragment without a bean, and initData then skips reading it.
        if (args != null)
            fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex3;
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

        presenter1 = new Ftiku4Presenter();
        presenter1.onCreate(new Ftiku4View() {
            @Override
            public void OnFtiku4Success(Object object) {
                // The cast assumes the presenter delivers an FtkBean1; the order matters because
                // jiekou1 reads bean's grade list.
                bean = (FtkBean1) object;
                type = typekey;


                // Both current selections are reset because the option lists are rebuilt next and
                // old picks may no longer exist.
                bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
                bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);

                jiekou1();
                jiekou2();

                is_data_post = false;
                // Reopens the grade filter with the new list, so a successful load goes straight
                // to the selection.
                setll1_data1();
            }

            @Override
            public void OnFtiku4Fail(String msg) {

            }

            @Override
            public void OnFtiku4Nodata(String msg) {

            }

            @Override
            public String getIdentifier() {
                return "";
            }
        });

        presenter2 = new Ftiku5Presenter();
        presenter2.onCreate(new Ftiku5View() {
            @Override
            public void OnFtiku5Success(Object object) {
                List<FtkBean2> data = (List<FtkBean2>) object;
                // Only the grade list is replaced; bean must already be set, which initData does
                // from the arguments.
                bean.setGradeList(data);
                type = typekey;

                bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
                bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);

                jiekou1();
                jiekou2();

                is_data_post = false;
                setll1_data1();
            }

            @Override
            public void OnFtiku5Fail(String msg) {

            }

            @Override
            public void OnFtiku5Nodata(String msg) {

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

                // After a tab change the list is stale: request it, and the success callback above
                // opens the filter; otherwise open it directly.
                if (is_data_post) {
                    presenter2.gettiku("exercise");
                } else {
                    setll1_data1();
                }

            }
        });

        ll22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the type options against the current pick before they are shown.
                set_cz_data(tip2, typekey, data2, bean2);
                set_pop2(data2, tv22, iv22, ll22,
                        tip2, typekey, bean2,
                        new Onclick() {
                            @Override
                            public void onback(int id, Object o) {
                                // The event is skipped when the picked name equals the current
                                // name.
                                if (bean2 == null ||
                                        TextUtils.isEmpty(bean2.getName()) ||
                                        !bean2.getName().equals(((BjyyBeanYewu3) o).getName())) {
                                    bean2 = (BjyyBeanYewu3) o;
                                    // Sends the grade id and the type id together, so a receiver
                                    // always gets the full filter state, not only the one that
                                    // changed.
                                    EventBus.getDefault().post(new FtkModel1("TikuFragmentIndex6",
                                            typekey, type, "", bean1.getId(), bean2.getId(), "", "", typename
                                    ));
                                }
                            }
                        });
            }
        });

    }

    /**
     * Opens the grade-stage filter from data1 and bean1; called from a click and after each
     * successful presenter load.
     */
    private void setll1_data1() {
        set_cz_data(tip1, typekey, data1, bean1);
        set_pop2(data1, tv11, iv11, ll11,
                tip1, typekey, bean1,
                new Onclick() {
                    @Override
                    public void onback(int id, Object o) {
                        // Same rule as the type filter: post only when the picked name differs
                        // from the current one, or nothing is selected.
                        if (bean1 == null ||
                                TextUtils.isEmpty(bean1.getName()) ||
                                !bean1.getName().equals(((BjyyBeanYewu3) o).getName())) {
                            bean1 = (BjyyBeanYewu3) o;
                            EventBus.getDefault().post(new FtkModel1("TikuFragmentIndex6",
                                    typekey, type, "", bean1.getId(), bean2.getId(), "", "", typename
                            ));
                        }
                    }
                });

    }

    @Override
    public void initData() {
        super.initData();

        // ll0 is hidden while data is prepared and made visible again at the end of retryData.
        tabLayout.setVisibility(View.VISIBLE);
        ll0.setVisibility(View.GONE);

        tv11.setText(tip1);
        tv22.setText(tip2);

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // bean must be present under TAG2, since retryData calls jiekou1, which reads its
            // grade list.
            bean = (FtkBean1) getArguments().getSerializable(TAG2);
            // type starts from the bean here, while both presenter callbacks set it to typekey.
            type = bean.getType();

            // Empty selections mean no filter; their ids go into the first posted event.
            bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
            bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        }

        retryData();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    private void jiekou0() {
        data0 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {

        }
        // Three fixed entries with ids 1 to 3 that share one app link and differ only in their
        // label.
        data0.add(new BjyyBeanYewu3("1", "收藏夹", "", "", "试题", "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.wode",
                false));
        data0.add(new BjyyBeanYewu3("2", "收藏夹", "", "", "重点词汇及短语", "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.wode",
                false));
        data0.add(new BjyyBeanYewu3("3", "收藏夹", "", "", "长难句", "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.wode",
                false));
    }

    private void jiekou1() {
        data1 = new ArrayList<>();
        // One option per grade, reusing the grade id; for example, three grades give four entries
        // once the option below is added.
        for (int i = 0; i < bean.getGradeList().size(); i++) {
            data1.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(), "", bean.getGradeList().get(i).getName(), "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.wode",
                    false));
        }
        // The "all" option with an empty id is put at index 0 so it is listed first.
        data1.add(0, new BjyyBeanYewu3("", "", "", "", "全部", "",
                false));
    }


    private void jiekou2() {
        data2 = new ArrayList<>();
        // Fixed type options: "all" with an empty id, then ids 2 and 1; the picked id is sent as
        // the second filter id.
        data2.add(new BjyyBeanYewu3("", "", "", "", "全部", "",
                false));
        data2.add(new BjyyBeanYewu3("2", "", "", "", "历年套题", "",
                false));
        data2.add(new BjyyBeanYewu3("1", "", "", "", "专项题型", "",
                false));
    }


    /**
     * Rebuilds all three option lists from bean, then lets the base class apply them through
     * setNewData.
     */
    private void retryData() {
        jiekou0();
        jiekou1();
        jiekou2();

        setNewData();
        ll0.setVisibility(View.VISIBLE);
    }


    @Override
    protected void set_vg_back(int tab_type) {
        super.set_vg_back(tab_type);
        // tab changed: the grade list is reloaded the next time the grade filter is opened
        is_data_post = true;

        // Clears both filters' selection state and labels so the new tab starts unfiltered.
        set_clear_data12(data1, tv11, iv11);
        set_clear_data12(data2, tv22, iv22);

        tv11.setText(tip1);
        tv22.setText(tip2);

        bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        // Posts a reset event with both ids blank so receivers drop any previous filters.
        EventBus.getDefault().post(new FtkModel1("TikuFragmentIndex6",
                typekey, type, "", bean1.getId(), bean2.getId(), "", "", typename
        ));
    }
}
