/*
 * Builds a settings panel for choosing a word source with the tvf1 and tvf3 toggles, a
 * classification from a popup, one time slot from a four-column grid loaded from the server, a
 * start position, a repeat count and an interval, and then submits them. Saved choices live in
 * MMKV under the keyN strings. setdata1 reads them back to restore the screen and asks presenter2
 * for the time slots; presenter2's success callback rebuilds mNavigationList and marks the saved
 * slot. Submitting goes through set_save to presenter3, and the selections are written back to
 * MMKV only in presenter3's success callback, which then closes the host activity. initData must
 * create the presenters before setdata1 runs, and mAdapter must exist before handleEvent attaches
 * its item listener.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.olds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean7;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.ipresenter.FqjdcSt1Presenter;
import com.example.libxhnet.newapi.ipresenter.FqjdcSt2Presenter;
import com.example.libxhnet.newapi.ipresenter.FqjdcSt3Presenter;
import com.example.libxhnet.newapi.iview.Fqjdcst1View;
import com.example.libxhnet.newapi.iview.Fqjdcst2View;
import com.example.libxhnet.newapi.iview.Fqjdcst3View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcAdapter43;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentPopup3;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

public class QjdctxAct1Act3F1F1 extends LifeV4Fragment<BasePresenter> {
    /**
     * Filled from the "tablayoutId" argument in initData, where it is only logged.
     */
    private String tablayoutId;
    private XRecyclerView recyclerView;
    private QjdcAdapter43 mAdapter;
    /**
     * Rows of the time-slot grid. Each row's url field holds its state: "0" means disabled, "1"
     * means selectable and "2" means the selected row.
     */
    private List<BjyyBeanYewu3> mNavigationList;
    private TextView tvccc1;
    private TextView tvccc2;
    private TextView tx_tv321;
    private TextView tvf1;
    private TextView tvf2;
    private TextView tvf3;
    /**
     * MMKV key for the source toggle index (0 for tvf1, 1 for tvf3). The keys below are written
     * together in presenter3's success callback and reset by tvccc1.
     */
    private String key1="QjdctxAct1Act3F1F1-flowLayouttip1";
    private String tip1;
    /**
     * Holds the classification name shown in tx_tv321.
     */
    private String key111="QjdctxAct1Act3F1F1-flowLayouttip111";
    private String tip111;//分类名称
    /**
     * Set to "保存了" after a successful save and to "" on reset. The classification id itself is
     * stored under "wordClassifyKey3".
     */
    private String key112="QjdctxAct1Act3F1F1-flowLayouttip112";
    private String tip112;//分类id
    /**
     * Index of the selected slot within the server's time list. It is read with default "0" and
     * reset to "1".
     */
    private String key2="QjdctxAct1Act3F1F1-flowLayouttip2";
    private String tip2;
    /**
     * bcTime id of the selected slot. set_save sends it as the bcTime value.
     */
    private String tip21;
    private int currentpos2;
    private TagFlowLayout flowLayout2;
    /**
     * Index of the start option: 0 is "从上次继续" and 1 is "从头开始". set_save sends currentpos3 + 1.
     */
    private String key3="QjdctxAct1Act3F1F1-flowLayouttip3";
    private int currentpos3;
    private String tip3;//起始位置
    private String key5="QjdctxAct1Act3F1F1-flowLayouttip5";
    private int currentpos5;
    private int currentpos1;
    private int currentpos6;
    private String tip6;
    private int currentpos7;
    private String tip7;
    private LinearLayout l6;
    private LinearLayout l7;
    private TagFlowLayout flowLayout5;
    private TagFlowLayout flowLayout6;
    /**
     * key6 stores the repeat index (1次/2次/3次) and key7 stores the interval index (5秒/10秒/15秒).
     */
    private String key6="QjdctxAct1Act3F1F1-flowLayouttip6";
    private String key7="QjdctxAct1Act3F1F1-flowLayouttip7";
    private String tip5;

    /**
     * Created in initData and released in onDestroy. presenter2 loads the time slots and
     * presenter3 submits the settings.
     */
    private FqjdcSt1Presenter presenter1;
    private FqjdcSt2Presenter presenter2;
    private FqjdcSt3Presenter presenter3;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before initData has created the presenters.
        if (presenter1 != null)presenter1.onDestory();
        if (presenter2 != null)presenter2.onDestory();
        if (presenter3 != null)presenter3.onDestory();
        super.onDestroy();
    }

    public static QjdctxAct1Act3F1F1 newInstance(Bundle args) {
        QjdctxAct1Act3F1F1 fragment = new QjdctxAct1Act3F1F1();
        // Arguments are attached only when given; initData reads "tablayoutId" from them.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns a new BasePresenter on each call. The requests in this class go through the
        // three Fqjdc presenters instead.
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f43;
    }

    @Override
    public void configView(View rootView) {
        // Looks up every view that handleEvent and setdata1 later use without null checks, so this
        // must run before them.
        super.configView(rootView);
        tvccc1 = rootView.findViewById(R.id.tvccc1);
        tvccc2 = rootView.findViewById(R.id.tvccc2);
        tx_tv321 = rootView.findViewById(R.id.tx_tv321);
        recyclerView = rootView.findViewById(R.id.tx_xr1);
        tvf1 = rootView.findViewById(R.id.tvf1);
        tvf2 = rootView.findViewById(R.id.tvf2);
        tvf3 = rootView.findViewById(R.id.tvf3);
        flowLayout2 = rootView.findViewById(R.id.tx_tfl2);
        flowLayout5 = rootView.findViewById(R.id.tx_tfl5);
        flowLayout6 = rootView.findViewById(R.id.tx_tfl6);
        l6 = rootView.findViewById(R.id.l6);
        l7 = rootView.findViewById(R.id.l7);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Choosing tvf1 sets source index 0 and reloads the slots for source "1" with the saved
        // classification id. The tvf3 listener does the same with index 1 and source "2".
        tvf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvf1.setSelected(true);
                tvf3.setSelected(false);
                currentpos1 = 0;
                tip1 = tvf1.getText().toString();
                String s11 = "" + (currentpos1 + 1);
                // Classification id saved by presenter3's success callback, or "" before any save.
                String s2 = MmkvUtils.getInstance().get_common("wordClassifyKey3", "");
                presenter2.get1(s11, s2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择分类
                String xx = MmkvUtils.getInstance().get_common("wordClassifyKey3", "");
                // Opens CommentPopup3 with "4" and the saved classification id. The chosen item
                // only updates the label, tip111 and tip112; the slots are not reloaded here, and
                // the id is sent on the next set_save.
                new XPopup.Builder(requireActivity())
                        .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(true)
                        .autoFocusEditText(false)
                        .asCustom(new CommentPopup3(requireActivity()
                                , "4"
                                , xx
                                , new CommentPopup3.OnPopBackClickLinster() {
                            @Override
                            public void onback1(BjyyBeanYewu3 o) {
                                tx_tv321.setText(o.getName());
                                tip111 = o.getName();
                                tip112 = o.getId();

                            }
                        }))
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvf3.setSelected(true);
                tvf1.setSelected(false);
                currentpos1 = 1;
                tip1 = tvf3.getText().toString();
                String s11 = "" + (currentpos1 + 1);
                String s2 = MmkvUtils.getInstance().get_common("wordClassifyKey3", "");
                presenter2.get1(s11, s2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把本地保存的选项重置为默认值
                MmkvUtils.getInstance().set_common(key112, "");
                MmkvUtils.getInstance().set_common(key1, "0");
                MmkvUtils.getInstance().set_common(key111, "");
                MmkvUtils.getInstance().set_common(key2, "1");
                MmkvUtils.getInstance().set_common(key3, "0");
                MmkvUtils.getInstance().set_common(key5, "0");
                MmkvUtils.getInstance().set_common(key6, "0");
                MmkvUtils.getInstance().set_common(key7, "0");
                setdata1();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The mode is read once and the click handler uses this same value, so the label and the
        // action agree. With "act" the button saves directly; with "pop" it asks first. With any
        // other value the label is left unchanged and a click is only tracked.
        String aa = MmkvUtils.getInstance().get_common("QjdctxAct1Act3F1F1name2");
        if (aa.equals("act")) {
            tvccc2.setText("开始");
        }
        if (aa.equals("pop")) {
            tvccc2.setText("确认");
        }
        tvccc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aa.equals("act")) {
                    //开始按钮
                    set_save();
                }
                if (aa.equals("pop")) {
                    //弹窗模式
                    //选择确认
                    new XPopup.Builder(requireActivity())
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1f))
                            .asConfirm("是否确定更改？", "更改上述设置后，本组已播放记录将不被保留。"
                                    , "取消"
                                    , "确定"
                                    , new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            set_save();
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                        }
                                    }, false, R.layout.xpop_item1)
                            .show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //选择
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 o = (BjyyBeanYewu3) adapter.getItem(position);
                // Disabled rows are those built from entries whose ifShow is "1"; taps on them are
                // ignored.
                if (!o.isEnable()) {
                    return;
                }
                tip2 = o.getName();
                tip21 = o.getId();
                // Every time-list entry adds exactly one row, in order, so this adapter position
                // equals the time-list index that key2 stores.
                currentpos2 = position;
                set_footer_change(o);
            }
        });

    }

    /**
     * Sends the current selections to presenter3; nothing is stored locally until its success
     * callback runs. Example: with tvf3 (currentpos1 1) and "从头开始" (currentpos3 1) in pop mode,
     * the call is get3("2", "1", "2", tip112, tip21, "2").
     */
    private void set_save() {
        String aa = MmkvUtils.getInstance().get_common("QjdctxAct1Act3F1F1name2");
        String clearMark = "0";//0 不清除
        if (aa.equals("act")) {
            clearMark = "0";//0 不清除
        }
        if (aa.equals("pop")) {
            clearMark = "1";//1 重置播放进度
        }
        String s11 = "" + (currentpos1 + 1);
        // tip112 is the classification id, taken from wordClassifyKey3 in setdata1 or from the
        // popup.
        String s1 = tip112;
        // String concatenation turns a null tip21, meaning no slot is chosen yet, into the text
        // "null".
        String s2 = "" + tip21;//bcTime字段
        String s3 = "" + (currentpos3 + 1);//选择起始位置
        presenter3.get3("2"
                , clearMark
                , s11

                , s1
                , s2
                , s3
        );
    }

    /**
     * Afterwards only the tapped row is at "2": every row that was at "2" drops to an enabled "1",
     * then o is marked. Example: rows "1","2","1" and a tap on row 2 give "1","1","2".
     */
    private void set_footer_change(BjyyBeanYewu3 o) {
        //排他---只能有一个
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 o1 = mNavigationList.get(i);
            String url = o1.getUrl();
            if (url.equals("2")) {
                o1.setUrl("1");
                o1.setEnable(true);
            }
        }
        o.setEnable(true);
        o.setUrl("2");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Puts every row in the disabled "0" state and redraws the grid.
     */
    private void set_footer_change2() {
        //全部置为不可选
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 o1 = mNavigationList.get(i);
            o1.setUrl("0");
            o1.setEnable(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the three presenters with their callbacks and then calls setdata1. setdata1 must
     * come last because it calls presenter2.get1.
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        presenter1 = new FqjdcSt1Presenter();
        presenter1.onCreate(new Fqjdcst1View() {
            @Override
            public void OnFqjdcst1Success(Object o) {

            }

            @Override
            public void OnFqjdcst1Fail(String toast) {

            }

            @Override
            public void OnFqjdcst1Nodata(String toast) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
        presenter2 = new FqjdcSt2Presenter();
        presenter2.onCreate(new Fqjdcst2View() {


            @Override
            public void OnFqjdcst2Success(Object o) {
                // Assumes presenter2 delivers an FqjdctxMyBean7.
                FqjdctxMyBean7 o1 = (FqjdctxMyBean7) o;
                tip111 = o1.getClassifyName();
                tx_tv321.setText(tip111);
                // The classification name is saved to key111 right away, unlike the other choices,
                // which wait for a successful save.
                MmkvUtils.getInstance().set_common(key111, tip111);
                mNavigationList = new ArrayList<>();
                for (int i = 0; i < o1.getTimeList().size(); i++) {
                    // Entries whose ifShow is "1" become disabled "0" rows. All other entries
                    // become enabled rows and may be preselected.
                    boolean isw = o1.getTimeList().get(i).getIfShow().equals("1");
                    if (isw) {
                        mNavigationList.add(new BjyyBeanYewu3(o1.getTimeList().get(i).getBcTime()
                                , o1.getTimeList().get(i).getWordNum()
                                , ""
                                , ""
                                , o1.getTimeList().get(i).getModuleName()
                                , "0"
                                , false));
                    } else {
                        // Example: with ifShow "1","0","0","0" and key2 "1", row 0 is disabled.
                        // Entries 1–3 each build item12 from entry 1, so row 1 gets "2", rows 2–3
                        // get "1", and tip2 and tip21 come from entry 1. If key2 is past the end
                        // of the list, item12 is null and every enabled row stays "1".
                        currentpos2 = Integer.parseInt(MmkvUtils.getInstance().get_common(key2, "0"));
                        // This looks up the saved index in the time list of this response, so it
                        // also works on the first load after setdata1, before setNewData runs.
                        BjyyBeanYewu3 item12 = currentpos2 >= 0 && currentpos2 < o1.getTimeList().size()
                                ? new BjyyBeanYewu3(o1.getTimeList().get(currentpos2).getBcTime()
                                , o1.getTimeList().get(currentpos2).getWordNum()
                                , ""
                                , ""
                                , o1.getTimeList().get(currentpos2).getModuleName()
                                , "2"
                                , true)
                                : null;
                        if (item12 != null) {
                            tip2 = item12.getName();
                            tip21 = item12.getId();
                            // Rows are matched by bcTime, so any entry sharing the saved entry's
                            // bcTime is also marked "2".
                            boolean isw2 = o1.getTimeList().get(i).getBcTime().equals(item12.getId());
                            if (isw2) {
                                mNavigationList.add(new BjyyBeanYewu3(
                                        o1.getTimeList().get(i).getBcTime()
                                        , o1.getTimeList().get(i).getWordNum()
                                        , ""
                                        , ""
                                        , o1.getTimeList().get(i).getModuleName()
                                        , "2"
                                        , true));

                            } else {
                                mNavigationList.add(new BjyyBeanYewu3(o1.getTimeList().get(i).getBcTime()
                                        , o1.getTimeList().get(i).getWordNum()
                                        , ""
                                        , ""
                                        , o1.getTimeList().get(i).getModuleName()
                                        , "1"
                                        , true));

                            }
                        } else {
                            mNavigationList.add(new BjyyBeanYewu3(o1.getTimeList().get(i).getBcTime()
                                    , o1.getTimeList().get(i).getWordNum()
                                    , ""
                                    , ""
                                    , o1.getTimeList().get(i).getModuleName()
                                    , "1"
                                    , true));
                        }
                    }
                }
                // The adapter shows the freshly built list, whose rows set_footer_change later
                // edits in place.
                mAdapter.setNewData(mNavigationList);
            }

            @Override
            public void OnFqjdcst2Fail(String toast) {

            }

            @Override
            public void OnFqjdcst2Nodata(String toast) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
        presenter3 = new FqjdcSt3Presenter();
        presenter3.onCreate(new Fqjdcst3View() {


            @Override
            public void OnFqjdcst3Success(Object o) {
                // Stores the result bean as JSON and sets wordClassifyKey3 to the submitted
                // classification id. It then saves every position before going back. The fail and
                // no-data callbacks are empty, so those replies leave MMKV unchanged and the
                // screen open.
                FqjdctxMyBean8 resultsBean = (FqjdctxMyBean8) o;
                MmkvUtils.getInstance().set_common_json2("速刷模式点开始按钮bean", resultsBean);
                MmkvUtils.getInstance().set_common("wordClassifyKey3", tip112);
                MmkvUtils.getInstance().set_common(key112, "保存了");
                MmkvUtils.getInstance().set_common(key1, "" + currentpos1);
                MmkvUtils.getInstance().set_common(key111, tip111);
                MmkvUtils.getInstance().set_common(key2, "" + currentpos2);
                MmkvUtils.getInstance().set_common(key3, "" + currentpos3);
                MmkvUtils.getInstance().set_common(key5, "" + currentpos5);
                MmkvUtils.getInstance().set_common(key6, "" + currentpos6);
                MmkvUtils.getInstance().set_common(key7, "" + currentpos7);
                requireActivity().onBackPressed();
            }

            @Override
            public void OnFqjdcst3Fail(String toast) {

            }

            @Override
            public void OnFqjdcst3Nodata(String toast) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
        setdata1();
    }

    /**
     * Restores the screen from MMKV and requests the time slots. It is called once from initData
     * and again after each reset.
     */
    private void setdata1() {
        // Integer.parseInt throws NumberFormatException if the stored text is not a number.
        currentpos1 = Integer.parseInt(MmkvUtils.getInstance().get_common(key1, "0"));
        if (currentpos1 == 0) {
            tip1 = tvf1.getText().toString();
            tvf1.setSelected(true);
            tvf3.setSelected(false);
        }
        // An index other than 0 or 1 leaves both toggles as they are, but currentpos1 + 1 is still
        // sent as the source.
        if (currentpos1 == 1) {
            tip1 = tvf3.getText().toString();
            tvf3.setSelected(true);
            tvf1.setSelected(false);
        }
        String s1 = MmkvUtils.getInstance().get_common(key111, "");
        tx_tv321.setText(s1);
        tip111 = s1;
        mNavigationList = new ArrayList<>();

        // An empty list is built on every call; the adapter is created once and reused, including on the reset path.
        if (mAdapter == null) {
            mAdapter = new QjdcAdapter43();
        }
        // Four columns. The layout manager and adapter are set again on every call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        String s11 = "" + (currentpos1 + 1);
        String s2 = MmkvUtils.getInstance().get_common("wordClassifyKey3", "");
        // tip112 starts as the saved classification id, so set_save sends that id unless the popup
        // replaces it.
        tip112 = s2;
        presenter2.get1(s11, s2);

        // The option order must match the index that set_save sends as currentpos3 + 1.
        List<String> mytabList = new ArrayList<>();
        mytabList.add("从上次继续");
        mytabList.add("从头开始");
        get_flowlayout3(flowLayout2, mytabList, key3);

        List<String> mytabList6 = new ArrayList<>();
        mytabList6.add("1次");
        mytabList6.add("2次");
        mytabList6.add("3次");
        get_flowlayout6(flowLayout5, mytabList6, key6);

        List<String> mytabList7 = new ArrayList<>();
        mytabList7.add("5秒");
        mytabList7.add("10秒");
        mytabList7.add("15秒");
        get_flowlayout7(flowLayout6, mytabList7, key7);
    }

    /**
     * Fills the grid with four fixed "0词" rows: row 0 is disabled, row 1 is selected, and rows 2–3
     * are selectable. It does not change tip2, tip21 or currentpos2.
     */
    private void setdata2() {
        mNavigationList = new ArrayList<>();
        mNavigationList.add(new BjyyBeanYewu3("1", "0词", "", "", "今日已学", "0", false));
        mNavigationList.add(new BjyyBeanYewu3("2", "0词", "", "", "本周已学", "2", true));
        mNavigationList.add(new BjyyBeanYewu3("3", "0词", "", "", "全部已学", "1", true));
        mNavigationList.add(new BjyyBeanYewu3("4", "0词", "", "", "全部", "1", true));
        mAdapter.setNewData(mNavigationList);
    }

    /**
     * Runs after each tag click. Its body is empty, so those clicks only update the position and
     * label fields.
     */
    private void set_tip1(int i) {
    }

    /**
     * 只支持单选
     */
    private void get_flowlayout3(TagFlowLayout flowLayout, List<String> mlist, String key) {
        // Each option is inflated from activity_search_tv9 with its text, and the choice is
        // restored from the stored index.
        flowLayout.setAdapter(new TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout, false);
                TextView tv1 = inflate.findViewById(R.id.tv1);
                tv1.setText((String) o);
                return inflate;
            }
        });
        /**
         * 选中监听
         */
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Shows the option in a toast and records its index and label. These reach MMKV
                // only after a successful save. Returning true marks the click as handled.
                ToastUtils.showLong(mlist.get(position));
                currentpos3 = position;
                tip3 = mlist.get(position);
                set_tip1(1);
                return true;
            }
        });
        // The stored index selects the tag. An index outside the list makes mlist.get throw
        // IndexOutOfBoundsException.
        String s = MmkvUtils.getInstance().get_common(key, "0");
        currentpos3 = Integer.parseInt(s);
        tip3 = mlist.get(currentpos3);
        flowLayout.getAdapter().setSelectedList(currentpos3);
    }

    /**
     * 只支持单选
     */
    private void get_flowlayout6(TagFlowLayout flowLayout, List<String> mlist, String key) {
        // Same pattern as get_flowlayout3, for the repeat count stored in currentpos6 and tip6.
        flowLayout.setAdapter(new TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout, false);
                TextView tv1 = inflate.findViewById(R.id.tv1);
                tv1.setText((String) o);
                return inflate;
            }
        });
        /**
         * 选中监听
         */
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ToastUtils.showLong(mlist.get(position));
                currentpos6 = position;
                tip6 = mlist.get(position);
                set_tip1(1);
                return true;
            }
        });
        // The default "0" selects "1次". A stored index of 3 or more makes mlist.get throw.
        String s = MmkvUtils.getInstance().get_common(key, "0");
        currentpos6 = Integer.parseInt(s);
        tip6 = mlist.get(currentpos6);
        flowLayout.getAdapter().setSelectedList(currentpos6);
    }

    /**
     * Same pattern for the interval, stored in currentpos7 and tip7.
     */
    private void get_flowlayout7(TagFlowLayout flowLayout, List<String> mlist, String key) {
        flowLayout.setAdapter(new TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout, false);
                TextView tv1 = inflate.findViewById(R.id.tv1);
                tv1.setText((String) o);
                return inflate;
            }
        });
        /**
         * 选中监听
         */
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ToastUtils.showLong(mlist.get(position));
                currentpos7 = position;
                tip7 = mlist.get(position);
                set_tip1(1);
                return true;
            }
        });
        // The default "0" selects "5秒". A non-numeric value or an out-of-range index throws here.
        currentpos7 = Integer.parseInt(MmkvUtils.getInstance().get_common(key, "0"));
        tip7 = mlist.get(currentpos7);
        flowLayout.getAdapter().setSelectedList(currentpos7);
    }
}
