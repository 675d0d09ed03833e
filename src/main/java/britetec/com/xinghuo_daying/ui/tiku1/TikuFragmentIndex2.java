/*
 * Shows a question-bank screen with a tab row and two filter popups, one for question type and one
 * for progress, and reports each filter change by posting a FtkModel1 event on the default
 * EventBus. initData loads the bean from the arguments and builds the option lists through
 * retryData. After the base class reports a tab switch through set_vg_back, the filters are
 * cleared and is_data_post is set. The next type click then fetches fresh data through presenter1,
 * and its success callback rebuilds the lists and opens the type popup.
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

public class TikuFragmentIndex2 extends Fbase1 {
    public static final String TAG = "TikuFragmentIndex2";
    public static final String TAG2 = "TikuIndex2";
    /**
     * Read from the arguments in initData and only logged.
     */
    private String tablayoutId;

    private LinearLayout ll0;
    private LxLinearLayout ll11, ll22;
    private TextView tv11, tv22;
    private ImageView iv11, iv22;
    private String tip1 = "题型", tip2 = "做题进度";
    /**
     * 第1次初始化时为 false；首次 set_vg_back 只把它设为 true，之后的调用才会再发 TAG 事件。
     */
    private boolean is_data_post;//set_vg_back 之后为 true，点击题型时重新请求数据
    private boolean isfirst;//第1次初始化
    private Ftiku4Presenter presenter1;

    @Override
    public void onDestroy() {
        // presenter1 is only created in configView, so this check covers a fragment destroyed
        // before its view was configured.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    /**
     * A null bundle leaves the arguments unset, and initData then skips reading bean, type and the
     * two placeholder selections.
     */
    public static TikuFragmentIndex2 getInstance(Bundle bundle) {
        TikuFragmentIndex2 sampleFragment = new TikuFragmentIndex2();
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

        // Only the success callback does work. The fail and no-data callbacks are empty, so
        // is_data_post stays true and the next type click sends the request again.
        presenter1 = new Ftiku4Presenter();
        presenter1.onCreate(new Ftiku4View() {

            @Override
            public void OnFtiku4Success(Object object) {
                // The fetched data replaces the bean from the arguments. Type is forced to "1",
                // both lists are rebuilt and the type selection goes back to the tip0 placeholder
                // before the popup opens. The progress selection is kept.
                bean = (FtkBean1) object;
                type = "1";
                bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
                if (bean2 == null) {
                    bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
                }
                jiekou1();
                jiekou2();
                is_data_post = false;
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
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        ll11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_data_post) {
                    // After a tab switch the type list is fetched again, and the popup opens from
                    // OnFtiku4Success rather than here.
                    presenter1.gettiku(typekey);
                } else {
                    setll1_data1();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress list is fixed, so this popup never needs a fetch and always opens
                // straight away, through set_pop3 instead of set_pop2.
                set_cz_data(tip2, typekey, data2, bean2);
                set_pop3(data2, tv22, iv22, ll22, tip2, typekey, bean2, new Onclick() {
                    @Override
                    public void onback(int i, Object object) {
                        // If the current selection has a non-empty name that the picked name
                        // contains, the pick counts as unchanged and nothing is posted. Matching
                        // is by substring, not equality.
                        if (bean2 != null && !TextUtils.isEmpty(bean2.getName()) && (((BjyyBeanYewu3) object).getName().contains(bean2.getName()))) {
                        } else {
                            bean2 = (BjyyBeanYewu3) object;
                            // The event carries typekey, type, the type id in the fifth slot, the
                            // progress id in the sixth, and typename.
                            EventBus.getDefault().post(new FtkModel1(TikuFragmentIndex2.TAG, typekey, type, "", bean1.getId(), bean2.getId(), "", "", typename));
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Shared by the type click and the fetch success path, so both open the same popup over the
     * current data1 and bean1.
     */
    private void setll1_data1() {
        set_cz_data(tip1, typekey, data1, bean1);
        set_pop2(data1, tv11, iv11, ll11, tip1, typekey, bean1, new Onclick() {
            @Override
            public void onback(int i, Object object) {
                //选中项未变化时不处理
                if (bean1 != null && !TextUtils.isEmpty(bean1.getName()) && (((BjyyBeanYewu3) object).getName().contains(bean1.getName()))) {
                } else {
                    bean1 = (BjyyBeanYewu3) object;
                    EventBus.getDefault().post(new FtkModel1(TikuFragmentIndex2.TAG, typekey, type, "", bean1.getId(), bean2.getId(), "", "", typename));
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // The tab row is visible on this screen. ll0 stays hidden until retryData has built the
        // lists.
        tabLayout.setVisibility(View.VISIBLE);
        ll0.setVisibility(View.GONE);

        tv11.setText(tip1);
        tv22.setText(tip2);

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // bean is stored in the arguments under TAG2, and type comes from it unless a later
            // fetch overrides it.
            bean = (FtkBean1) getArguments().getSerializable(TAG2);
            type = bean.getType();
            bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
            bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        }

        retryData();
    }

    /***
     * 年级
     */
    private void jiekou0() {
        data0 = new ArrayList<>();
        // One entry per grade, with the grade id and name copied across.
        for (int i = 0; i < bean.getGradeList().size(); i++) {
            data0.add(new BjyyBeanYewu3(bean.getGradeList().get(i).getId(), "专项题型", bean.getGradeList().get(i).getName(), "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.yingyong", false));
        }
    }

    /**
     * 题型
     */
    private void jiekou1() {
        data1 = new ArrayList<>();
        for (int i = 0; i < bean.getTypeList().size(); i++) {
            data1.add(new BjyyBeanYewu3(bean.getTypeList().get(i).getId(), "", bean.getTypeList().get(i).getName(), "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.yingyong", false));
        }
        // "全部" is inserted at index 0 after the loop, so it is always the first option. For
        // example, three types from the server give four entries.
        data1.add(0, new BjyyBeanYewu3("", "", "", "", "全部", "", false));
    }

    /**
     * 状态
     */
    private void jiekou2() {
        data2 = new ArrayList<>();
        // The order is fixed: all, not done ("0"), in progress ("1"), finished ("2").
        data2.add(new BjyyBeanYewu3("", "", "", "", "全部", "", false));
        data2.add(new BjyyBeanYewu3("0", "", "", "", "未做过", "", false));
        data2.add(new BjyyBeanYewu3("1", "", "", "", "进行中", "", false));
        data2.add(new BjyyBeanYewu3("2", "", "", "", "已做完", "", false));
    }

    // ----------------------数据--------------------------------------------------------------------

    private void retryData() {
        jiekou0();
        jiekou1();
        jiekou2();

        // The three lists are built before setNewData is called, and ll0 is only shown after it.
        setNewData();

        ll0.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex1;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /***
     * 基类切换选项后的回调，重置两个筛选条件
     * @param position 选中的位置
     */
    @Override
    protected void set_vg_back(int position) {
        super.set_vg_back(position);
        // Marks the type data as stale so the next click on ll11 requests it again instead of
        // reusing data1.
        is_data_post = true;
        set_clear_data12(data1, tv11, iv11);
        set_clear_data12(data2, tv22, iv22);
        tv11.setText(tip1);
        tv22.setText(tip2);
        bean1 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        bean2 = new BjyyBeanYewu3("", "", "", "", tip0, "", false);
        // This TAG2 event is posted on every call, including the first. Its slot layout differs
        // from the TAG events: the type id is in the fourth slot, and there is no typename.
        EventBus.getDefault().post(new FtkModel1(TikuFragmentIndex2.TAG2, typekey, type, bean1.getId(), "", bean2.getId(), "", ""));
        // The first call only resets the filters and posts the TAG2 event. Each later call also
        // posts a TAG event with the reset selections, so the second tab switch posts two events.
        if (!isfirst) {
            isfirst = true;
            return;
        } else {
            EventBus.getDefault().post(new FtkModel1(TikuFragmentIndex2.TAG, typekey, type, "", bean1.getId(), bean2.getId(), "", "", typename));
        }
    }
}
