/*
 * Lets the user edit and save settings for a practice session: a two-way type toggle, a category
 * picked in a popup, a four-column grid of time entries fetched from a presenter, a single-choice
 * start option and a multi-choice set of content types. initData creates three presenters and then
 * calls setdata1. setdata1 restores every choice from MMKV keys and asks presenter2 for the grid,
 * and presenter2's callback rebuilds the grid list. The confirm button's set_save sends the
 * choices through presenter3, whose success callback writes them back to the same keys and leaves
 * the screen. A stored mode string decides whether confirm saves at once or after a dialog.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.olds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean7;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcAdapter43;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentPopup3;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

/**
 * Screen state lives in fields: the currentpos values hold chosen indices, the tip strings hold
 * labels and ids that are shown or sent, and the key strings name the MMKV entries that setdata1
 * reads and the save callback writes.
 */
public class QjdctxAct1Act2F1F1 extends LifeV4Fragment<BasePresenter> {
    private TextView tvccc1, tvccc2, tx_tv321, tvf1, tvf2, tvf3;
    private XRecyclerView recyclerView;
    private QjdcAdapter43 mAdapter;
    /**
     * tip111 and tip112 hold the chosen category name and id, and tip112 becomes the
     * wordClassifyKey sent on save; tip21 holds the id of the selected grid entry, sent as
     * queueTimeId.
     */
    private String tip111, tip112, tip1, tip2, tip3, tip4, tip21;
    /**
     * Holds the selected content-type positions, zero based; set_save turns them into the tag
     * string and the save callback stores the bean as JSON under key4.
     */
    private FtkBeanCom2<Integer> findex1f5Bean1;
    private LinearLayout l6, l7;
    private TagFlowLayout flowLayout2;
    private com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout flowLayout3;
    /**
     * MMKV keys for the saved choices: key1 holds the type index, key111 the category name, and
     * key112 a marker that is written after a save and cleared on reset.
     */
    private String key1 = "QjdctxAct1Act2F1F1-flowLayouttip1", key111 = "QjdctxAct1Act2F1F1-flowLayouttip111", key112 = "QjdctxAct1Act2F1F1-flowLayouttip112";
    /**
     * key2 holds the grid position, key3 the start-option index, and key4 the content-type
     * positions as JSON.
     */
    private String key2 = "QjdctxAct1Act2F1F1-flowLayouttip2", key3 = "QjdctxAct1Act2F1F1-flowLayouttip3", key4 = "QjdctxAct1Act2F1F1-flowLayouttip4";
    /**
     * currentpos1 is 0 or 1 for the two type views and is sent as 1 or 2; currentpos2 is the grid
     * position; currentpos3 indexes the start options; currentpos4 is the last content tag tapped
     * and is never sent.
     */
    private int currentpos1, currentpos2, currentpos3, currentpos4;
    /**
     * Rebuilt on each grid response with one entry per time-list item, in the same order, so an
     * adapter position also indexes the response's time list.
     */
    private List<BjyyBeanYewu3> mNavigationList;
    private List<BjyyBeanYewu3> mlist2;
    private List<BjyyBeanYewu3> mlist3;
    /**
     * set1 collects restored content-type positions to preselect tags; listpos4 holds the latest
     * selection reported by the multi-choice layout.
     */
    private Set<Integer> set1 = new HashSet<>();
    private List<Integer> listpos4 = new ArrayList<>();
    private FqjdcSt1Presenter presenter1;
    private FqjdcSt2Presenter presenter2;
    private FqjdcSt3Presenter presenter3;
    private String tablayoutId;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Each presenter is released before the base class tears down; the null checks cover a
        // destroy that happens before initData created them.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        if (presenter3 != null) {
            presenter3.onDestory();
        }
        super.onDestroy();
    }

    public static QjdctxAct1Act2F1F1 newInstance(Bundle args) {
        QjdctxAct1Act2F1F1 fragment = new QjdctxAct1Act2F1F1();
        // With null arguments the fragment gets none, and initData then leaves tablayoutId null.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Requests in this screen go through the three presenters created in initData, not through
        // this one.
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f43;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        tvccc1 = view.findViewById(R.id.tvccc1);
        tvccc2 = view.findViewById(R.id.tvccc2);
        tx_tv321 = view.findViewById(R.id.tx_tv321);
        recyclerView = view.findViewById(R.id.tx_xr1);
        tvf1 = view.findViewById(R.id.tvf1);
        tvf2 = view.findViewById(R.id.tvf2);
        tvf3 = view.findViewById(R.id.tvf3);
        flowLayout2 = view.findViewById(R.id.tx_tfl2);
        flowLayout3 = view.findViewById(R.id.tx_tfl3);
        l6 = view.findViewById(R.id.l6);
        l7 = view.findViewById(R.id.l7);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // tvf1 and tvf3 form a two-way toggle: each one selects itself, clears the other, sets
        // currentpos1 and refetches the grid with type currentpos1 + 1, so tvf1 sends "1" and tvf3
        // sends "2".
        tvf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvf1.setSelected(true);
                tvf3.setSelected(false);
                currentpos1 = 0;
                tip1 = tvf1.getText().toString();
                String type = currentpos1 + 1 + "";
                // The category id comes from MMKV, not from tip112, so a category picked in the
                // popup but not yet saved does not change this request.
                String classifyId = MmkvUtils.getInstance().get_common("wordClassifyKey2", "");
                presenter2.get1(type, classifyId);
            }
        });
        tvf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String classifyId = MmkvUtils.getInstance().get_common("wordClassifyKey2", "");
                // The popup receives "4" and the stored category id; its callback only updates the
                // label and tip111/tip112, and the grid is left as it is.
                new XPopup.Builder(requireActivity())
                        .moveUpToKeyboard(false) //是否移动到软键盘上面
                        .enableDrag(false) //是否启用拖拽
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(true)
                        .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                        .asCustom(new CommentPopup3(requireActivity(), "4", classifyId, new CommentPopup3.OnPopBackClickLinster() {
                            @Override
                            public void onback1(BjyyBeanYewu3 bean) {
                                tx_tv321.setText(bean.getName());
                                tip111 = bean.getName();
                                tip112 = bean.getId();
                            }
                        }))
                        .show();
            }
        });
        tvf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvf3.setSelected(true);
                tvf1.setSelected(false);
                currentpos1 = 1;
                tip1 = tvf3.getText().toString();
                String type = currentpos1 + 1 + "";
                String classifyId = MmkvUtils.getInstance().get_common("wordClassifyKey2", "");
                presenter2.get1(type, classifyId);
            }
        });
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes a default to every key and then runs setdata1, which reads them
                // back: type index 0 (tvf1), an empty category name, grid position 1, start option
                // 0 and no content types. wordClassifyKey2 is left alone, so the grid is fetched
                // again for the same category.
                MmkvUtils.getInstance().set_common(key112, "");
                MmkvUtils.getInstance().set_common(key1, "" + "0");
                MmkvUtils.getInstance().set_common(key111, "");
                MmkvUtils.getInstance().set_common(key2, "" + "1");
                MmkvUtils.getInstance().set_common(key3, "" + "0");
                FtkBeanCom2<Integer> findex1f5Bean = new FtkBeanCom2<>();
                findex1f5Bean.setList(new ArrayList<>());//内容类型
                MmkvUtils.getInstance().set_common_json2(key4, findex1f5Bean);
                setdata1();
            }
        });
        // The mode string is read once here and captured by the click listener: "act" sets the
        // start label and saves directly, while "pop" sets the confirm label and asks first. Any
        // other value keeps the layout's label and makes the click do nothing.
        String aa = MmkvUtils.getInstance().get_common("QjdctxAct1Act2F1F1name2");
        if(aa.equals("act")) {
            tvccc2.setText("开始");
        }
        if(aa.equals("pop")) {
            tvccc2.setText("确认");
        }
        tvccc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(aa.equals("act")) {
                    set_save();
                }
                if(aa.equals("pop")) {
                    // In pop mode the save runs only on the dialog's confirm; cancel does nothing,
                    // and tapping outside does not dismiss the dialog.
                    new XPopup.Builder(requireActivity())
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1.0F))
                            .asConfirm("是否确定更改？", "更改上述设置后，本组已速刷记录将不被保留。",
                                    "取消", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            set_save();
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                        }
                                    }, false, R.layout.xpop_item1
                            )
                            .show();
                }
            }
        });
        // mAdapter must already exist when this runs; it is created in setdata1, which initData
        // calls.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 item = (BjyyBeanYewu3) adapter.getItem(position);
                // Entries built from time-list items with ifShow "1" are created disabled, so taps
                // on them are ignored here.
                if(!item.isEnable()){
                    //如果不能点击禁止
                    return;
                }
                tip2 = item.getName();
                tip21 = item.getId();
                // currentpos2 is an adapter position; the save callback stores it under key2, and
                // the grid loader later uses it as an index into the new time list.
                currentpos2 = position;
                set_footer_change(item);
            }
        });
    }

    private void set_save() {
        // The mode is read again here, not taken from handleEvent: type_popflag is "1" for pop and
        // "0" for act or any other value.
        String aa = MmkvUtils.getInstance().get_common("QjdctxAct1Act2F1F1name2");
        String type_popflag="0";
        if(aa.equals("act")) {
            type_popflag="0";
        }
        if(aa.equals("pop")) {
            type_popflag="1";
        }
        // Example: tvf3 chosen, start option 1 and content positions [0, 2] give qjdctype "2",
        // fillBlankType "2", and a loop result of "1,3," that is trimmed to "1,3". The +1 lines
        // positions up with the ids "1" to "5" in mlist3. With no content types the string stays
        // empty and the trim is skipped.
        String qjdctype = currentpos1 + 1 + "";
        String wordClassifyKey = tip112;
        // tip21 stays null until a grid entry is restored or tapped, and a null here concatenates
        // to the text "null".
        String queueTimeId = tip21 + "";
        String fillBlankType = currentpos3 + 1 + "";
        String collegeTagsStr = "";
        // findex1f5Bean1 is assigned in get_flowlayout4, so setdata1 must have run before a save.
        for (int i = 0; i < findex1f5Bean1.getList().size(); i++) {
            collegeTagsStr = collegeTagsStr + ((findex1f5Bean1.getList().get(i)) + 1) + ",";
        }
        collegeTagsStr = collegeTagsStr + "";
        // 去掉末尾的逗号
        if (collegeTagsStr.length() > 0) {
            collegeTagsStr = collegeTagsStr.substring(0, collegeTagsStr.length() - 1);
        }
        presenter3.get2("2",type_popflag,qjdctype,wordClassifyKey,queueTimeId,fillBlankType,collegeTagsStr);
    }

    /**
     * Clears the old selection by turning every "2" entry back into an enabled "1", then marks the
     * tapped entry "2"; entries marked "0" stay disabled. A single full refresh then redraws every
     * cell.
     */
    private void set_footer_change(BjyyBeanYewu3 item) {
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 bean = mNavigationList.get(i);
            //清楚原来的
            if (bean.getUrl().equals("2")) {
                bean.setUrl("1");
                bean.setEnable(true);
            }
        }
        item.setEnable(true);
        item.setUrl("2");
        mAdapter.notifyDataSetChanged();
    }

    private void set_footer_change2() {
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 bean = mNavigationList.get(i);
            bean.setUrl("0");
            bean.setEnable(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        // tablayoutId is only read and logged here.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        // Every presenter1 callback is empty, so its results are ignored.
        presenter1 = new FqjdcSt1Presenter();
        presenter1.onCreate(new Fqjdcst1View() {
            @Override
            public void OnFqjdcst1Success(Object o) {

            }

            @Override
            public void OnFqjdcst1Fail(String msg) {

            }

            @Override
            public void OnFqjdcst1Nodata(String msg) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });

        // presenter2 must exist before setdata1 runs at the end of this method, because setdata1
        // and the type toggles both call presenter2.get1.
        presenter2 = new FqjdcSt2Presenter();
        presenter2.onCreate(new Fqjdcst2View() {
            @Override
            public void OnFqjdcst2Success(Object o) {
                //更新界面显示
                FqjdctxMyBean7 bean = (FqjdctxMyBean7) o;
                //名称
                tip111 = bean.getClassifyName();
                // The response's category name replaces the label and is stored under key111 at
                // once, before any save.
                tx_tv321.setText(tip111);
                MmkvUtils.getInstance().set_common(key111, tip111);
                //更新list
                mNavigationList = new ArrayList<>();
                // Each time-list item becomes one grid entry, in order. Items with ifShow "1" get
                // marker "0" and are disabled. The others are enabled with "1", or with "2" for
                // the entry whose bcTime matches the item at the stored key2 position. Example:
                // key2 "1" and three items without ifShow "1" mark the second entry "2" and set
                // tip21 to its bcTime.
                for (int i = 0; i < bean.getTimeList().size(); i++) {
                    if (bean.getTimeList().get(i).getIfShow().equals("1")) {
                        mNavigationList.add(
                                new BjyyBeanYewu3(
                                        bean.getTimeList().get(i).getBcTime(),
                                        bean.getTimeList().get(i).getWordNum(),
                                        "",
                                        "",
                                        bean.getTimeList().get(i).getModuleName(),
                                        "0",
                                        false
                                )
                        );
                    } else {
                        // The stored position is read again for each such item, so a non-numeric
                        // value under key2 makes parseInt throw here.
                        currentpos2 = Integer.parseInt(MmkvUtils.getInstance().get_common(key2, "0"));
                        // The lookup uses the stored grid position in the new time list. Out of
                        // range, item stays null and every entry falls back to "1".
                        BjyyBeanYewu3 item = null;
                        if (currentpos2 >= 0 && currentpos2 < bean.getTimeList().size()) {
                            item = new BjyyBeanYewu3(bean.getTimeList().get(currentpos2).getBcTime(), bean.getTimeList().get(currentpos2).getWordNum(), "", "", bean.getTimeList().get(currentpos2).getModuleName(), "1", true);
                        }
                        if(item!=null) {
                            tip2 = item.getName();
                            tip21 = item.getId();
                            if (bean.getTimeList().get(i).getBcTime().equals(item.getId())) {
                                mNavigationList.add(
                                        new BjyyBeanYewu3(
                                                bean.getTimeList().get(i).getBcTime(),
                                                bean.getTimeList().get(i).getWordNum(),
                                                "",
                                                "",
                                                bean.getTimeList().get(i).getModuleName(),
                                                "2",
                                                true
                                        )
                                );
                            } else {
                                mNavigationList.add(
                                        new BjyyBeanYewu3(
                                                bean.getTimeList().get(i).getBcTime(),
                                                bean.getTimeList().get(i).getWordNum(),
                                                "",
                                                "",
                                                bean.getTimeList().get(i).getModuleName(),
                                                "1",
                                                true
                                        )
                                );
                            }
                        }else{
                            mNavigationList.add(
                                    new BjyyBeanYewu3(
                                            bean.getTimeList().get(i).getBcTime(),
                                            bean.getTimeList().get(i).getWordNum(),
                                            "",
                                            "",
                                            bean.getTimeList().get(i).getModuleName(),
                                            "1",
                                            true
                                    )
                            );
                        }
                    }
                }
                // Replaces the adapter data with the rebuilt list; a grid tap made before this
                // response is lost, because the entries are new objects.
                mAdapter.setNewData(mNavigationList);
            }

            @Override
            public void OnFqjdcst2Fail(String msg) {

            }

            @Override
            public void OnFqjdcst2Nodata(String msg) {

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
                // The save succeeded, so the response is stored as JSON and each choice is written
                // to the key that setdata1 reads, which lets the screen restore it when reopened.
                // The category id goes to wordClassifyKey2, which later grid requests use.
                FqjdctxMyBean8 bean = (FqjdctxMyBean8) o;
                MmkvUtils.getInstance().set_common_json2("速刷模式点开始按钮bean", bean);
                MmkvUtils.getInstance().set_common("wordClassifyKey2", tip112);
                MmkvUtils.getInstance().set_common(key112, "保存了");

                MmkvUtils.getInstance().set_common(key1, "" + (currentpos1));//qjdctype
                MmkvUtils.getInstance().set_common(key111, tip111);

                MmkvUtils.getInstance().set_common(key2, "" + (currentpos2));//queueTimeId
                MmkvUtils.getInstance().set_common(key3, "" + (currentpos3));//fillBlankType
                MmkvUtils.getInstance().set_common_json2(key4, findex1f5Bean1);//collegeTagsStr

                // Leaves the screen through the activity's back handling, only after every value
                // has been written.
                requireActivity().onBackPressed();
            }

            @Override
            public void OnFqjdcst3Fail(String msg) {

            }

            @Override
            public void OnFqjdcst3Nodata(String msg) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
        // Runs last so that the presenters it calls already exist.
        setdata1();
    }

    private void setdata1() {
        // Restores the type toggle; a stored value other than 0 or 1 selects neither view and
        // keeps the old tip1, and a non-numeric value makes parseInt throw.
        currentpos1 = Integer.parseInt(MmkvUtils.getInstance().get_common(key1, "0"));
        if (currentpos1 == 0) {
            tip1 = tvf1.getText().toString();
            tvf1.setSelected(true);
            tvf3.setSelected(false);
        }
        if (currentpos1 == 1) {
            tip1 = tvf3.getText().toString();
            tvf3.setSelected(true);
            tvf1.setSelected(false);
        }
        tip111 = MmkvUtils.getInstance().get_common(key111, "");
        tx_tv321.setText(tip111);
        mNavigationList = new ArrayList<>();
        // The adapter is created once so its click listener stays; a new layout manager is set on
        // each call and the grid data is fetched again. The grid has 4 columns.
        if (mAdapter == null) {
            mAdapter = new QjdcAdapter43();
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // The grid request uses the stored category id, and tip112 is reset to that id so a save
        // made without the popup sends the same id.
        String type = currentpos1 + 1 + "";
        String classifyId = MmkvUtils.getInstance().get_common("wordClassifyKey2", "");
        tip112 = classifyId;
        presenter2.get1(type, classifyId);

        // The two start options are fixed at positions 0 and 1; the chosen position is saved under
        // key3 and sent as position + 1.
        mlist2 = new ArrayList<>();
        mlist2.add(new BjyyBeanYewu3("0", "从上次继续"));
        mlist2.add(new BjyyBeanYewu3("1", "从头开始"));
        get_flowlayout3(flowLayout2, mlist2, key3);
        // The content types are fixed, with ids "1" to "5"; their selected positions are saved
        // under key4.
        mlist3 = new ArrayList<>();
        mlist3.add(new BjyyBeanYewu3("1", "单词助记"));
        mlist3.add(new BjyyBeanYewu3("2", "双语例句"));
        mlist3.add(new BjyyBeanYewu3("3", "真题再现"));
        mlist3.add(new BjyyBeanYewu3("4", "常考短语"));
        mlist3.add(new BjyyBeanYewu3("5", "相关词"));
        get_flowlayout4(flowLayout3, mlist3, key4);
    }

    /**
     * Binds a single-choice tag list: a tap stores the position in currentpos3 and its name in
     * tip3, and the position stored under mark is preselected.
     */
    private void get_flowlayout3(TagFlowLayout flowLayout, List<BjyyBeanYewu3> mlist, String mark) {
        flowLayout.setAdapter(new TagAdapter<BjyyBeanYewu3>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, BjyyBeanYewu3 bean) {
                View tv_item = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout, false);
                TextView tv = tv_item.findViewById(R.id.tv1);
                String name = bean.getName();
                tv.setText(name);
                return tv_item;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //传递坐标系并set
                currentpos3 = position;
                tip3 = mlist.get(position).getName();
                set_tip1(1);
                return true;
            }
        });
        //初始化 设定选中那个list
        currentpos3 = Integer.parseInt(MmkvUtils.getInstance().get_common(mark, "0"));
        // A stored position outside the list makes get throw; with the two start options only 0 or
        // 1 works.
        tip3 = mlist.get(currentpos3).getName();
        flowLayout.getAdapter().setSelectedList(currentpos3);
    }

    /**
     * Binds the multi-choice content tags from the other flow-layout library: taps record the last
     * position, the select listener keeps findex1f5Bean1 in step with the full selection, and the
     * stored positions are preselected.
     */
    private void get_flowlayout4(com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout flowLayout, List<BjyyBeanYewu3> mlist, String mark) {
        flowLayout.setAdapter(new com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter<BjyyBeanYewu3>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, BjyyBeanYewu3 bean) {
                View tv_item = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout, false);
                TextView tv = tv_item.findViewById(R.id.tv1);
                String name = bean.getName();
                tv.setText(name);
                return tv_item;
            }
        });
        flowLayout.setOnTagClickListener(new com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //传递坐标系并set
                currentpos4 = position;
                tip4 = mlist.get(position).getName();
                set_tip1(1);
                return true;
            }
        });
        flowLayout.setOnSelectListener(new com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // On a null set the previous listpos4 is kept and is assigned to the bean again.
                if (selectPosSet != null) {
                    listpos4 = new ArrayList<>();
                    listpos4.addAll(selectPosSet);
                }
                findex1f5Bean1.setList(listpos4);
            }
        });
        //初始化 设定选中那个list
        findex1f5Bean1 = MmkvUtils.getInstance().get_common_json(mark, FtkBeanCom2.class);
        // A missing or empty stored bean gives a fresh empty one and no preselection; otherwise
        // its positions are copied into set1 and preselected.
        if (findex1f5Bean1 == null || findex1f5Bean1.getList().size() <= 0) {
            findex1f5Bean1 = new FtkBeanCom2<>();
            findex1f5Bean1.setList(new ArrayList<>());//内容类型
        } else {
            listpos4 = findex1f5Bean1.getList();//内容类型
            for (int i = 0; i < listpos4.size(); i++) {
                set1.add(listpos4.get(i));
            }
            flowLayout.getAdapter().setSelectedList(set1);
        }
    }

    private void set_tip1(int flag) {
    }

}
