/*
 * A settings screen for a word-practice session that loads stored choices from MMKV, lets the user
 * change them, and writes them back. initData calls setdata1, which reads each key, marks the
 * matching views, and fills the four-cell grid (through setdata2) and the two tag rows (through
 * get_flowlayout3 and get_flowlayout4). The click handlers set in handleEvent only update fields
 * such as currentpos1 to currentpos3, tip111 and findex1f5Bean1. Nothing is persisted until
 * set_save runs, except the reset button, which writes defaults at once and reloads. The tvf1/tvf3
 * mode toggle drives the grid: tvf3 disables every cell, and tvf1 rebuilds it with index 1 chosen.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter43;
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup3;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

public class QjdctxAct1Act2F1F1 extends LifeV4Fragment<BasePresenter> {

    /**
     * Read from the arguments in initData and only logged; nothing else here uses it.
     */
    private String tablayoutId;
    private LinearLayout leftLayout, rightLayout;
    private TagFlowLayout flowLayout2;

    /**
     * MMKV keys prefixed with the class name: key1 holds the mode index, key111 the popup pick,
     * key112 a saved marker, key2 the grid index, key3 the start-position index and key4 a JSON
     * bean of multi-selected positions.
     */
    private String key1 = "QjdctxAct1Act2F1F1-flowLayouttip1";
    private String key111 = "QjdctxAct1Act2F1F1-flowLayouttip111";
    private String key112 = "QjdctxAct1Act2F1F1-flowLayouttip112";
    private String key2 = "QjdctxAct1Act2F1F1-flowLayouttip2";
    private String key3 = "QjdctxAct1Act2F1F1-flowLayouttip3";
    private String key4 = "QjdctxAct1Act2F1F1-flowLayouttip4";


    /**
     * currentpos1 is 0 when tvf1 is the chosen mode and 1 for tvf3; currentpos2 indexes the grid,
     * currentpos3 the first tag row, and currentpos4 the last tapped tag of the second row, which
     * is never saved.
     */
    private int currentpos1, currentpos2, currentpos3, currentpos4;
    /**
     * Labels of the current choices; only tip111 is persisted, while tip2 is shown in the grid
     * handler's toast.
     */
    private String tip1, tip111, tip2, tip3, tip4;
    /**
     * Backing list given to mAdapter; set_footer_change edits its items in place, so it must be
     * the same list the adapter holds, which setdata2 ensures by assigning both together.
     */
    private List<BjyyBeanYewu3> mNavigationList;
    private XRecyclerView recyclerView;
    private QjdcAdapter43 mAdapter;
    private TextView tx_tv321, tvccc1, tvccc2;
    private com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout flowLayout3;
    private TextView tvf1, tvf2, tvf3;


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Arguments are attached only when a bundle is given; initData reads tablayoutId from them if
     * present.
     */
    public static QjdctxAct1Act2F1F1 newInstance(Bundle bundle) {
        QjdctxAct1Act2F1F1 fragment = new QjdctxAct1Act2F1F1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f44;
    }

    @Override
    public void configView(View v) {
        super.configView(v);
        tvccc1 = (TextView) v.findViewById(R.id.tvccc1);
        tvccc2 = (TextView) v.findViewById(R.id.tvccc2);
        tx_tv321 = (TextView) v.findViewById(R.id.tx_tv321);
        recyclerView = (XRecyclerView) v.findViewById(R.id.tx_xr1);
        tvf1 = (TextView) v.findViewById(R.id.tvf1);
        tvf2 = (TextView) v.findViewById(R.id.tvf2);
        tvf3 = (TextView) v.findViewById(R.id.tvf3);

        flowLayout2 = (TagFlowLayout) v.findViewById(R.id.tx_tfl2);
        flowLayout3 = (com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout) v.findViewById(R.id.tx_tfl3);
        leftLayout = (LinearLayout) v.findViewById(R.id.l6);
        rightLayout = (LinearLayout) v.findViewById(R.id.l7);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Switching to the first mode rebuilds the grid through setdata2 so cells disabled by tvf3
        // come back, then forces index 1 as the chosen cell regardless of the earlier choice.
        tvf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvf1.setSelected(true);
                tvf3.setSelected(false);
                currentpos1 = 0;
                tip1 = tvf1.getText().toString();

                setdata2();
                // 默认选中下标为1的词组
                currentpos2 = 1;
                // getItem(1) needs at least two items, and setdata2 always adds four.
                BjyyBeanYewu3 entity = mAdapter.getItem(currentpos2);
                tip2 = entity.getName();
                set_footer_change(entity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a value in a CommentPopup3; the callback shows its name in tx_tv321 and
                // keeps it in tip111 for set_save. isDestroyOnDismiss drops the popup after use,
                // so each click builds a new one.
                new XPopup.Builder(requireActivity())
                        .moveUpToKeyboard(false)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(true)
                        .autoFocusEditText(false)
                        .asCustom(new CommentPopup3(requireActivity(), new CommentPopup3.OnPopBackClickLinster() {
                            @Override
                            public void onback1(BjyyBeanYewu3 entity) {
                                tx_tv321.setText(entity.getName());
                                tip111 = entity.getName();
                            }
                        }))
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second mode has no grid choice: set_footer_change2 disables every cell, but
                // currentpos2 keeps its last value and set_save still writes it.
                tvf3.setSelected(true);
                tvf1.setSelected(false);
                currentpos1 = 1;

                tip1 = tvf3.getText().toString();
                set_footer_change2();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置单词环节筛选条件、流程设置、单词结束设置为最初状态
                MmkvUtils.getInstance().set_common(key112, "");
                MmkvUtils.getInstance().set_common(key1, "0");
                MmkvUtils.getInstance().set_common(key111, "");
                MmkvUtils.getInstance().set_common(key2, "1");
                //flowlayout3 重置到从上次开始
                MmkvUtils.getInstance().set_common(key3, "0");
                //flowlayout4 重置到无
                FtkBeanCom2<Integer> itembean = new FtkBeanCom2<>();
                ArrayList<Integer> list = new ArrayList<>();
                itembean.setList(list);
                MmkvUtils.getInstance().set_common_json2(key4, itembean);
                setdata1();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // name2 is read once here. "act" makes tvccc2 save immediately and "pop" asks first; any
        // other value leaves the label unchanged, and the click then only tracks.
        String aa = MmkvUtils.getInstance().get_common("name2");
        if (aa.equals("act")) {
            tvccc2.setText("开始");
        }
        if (aa.equals("pop")) {
            tvccc2.setText("确认");
        }

        tvccc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存单词环节筛选条件、流程设置、单词结束设置的设置
                if (aa.equals("act")) {
                    set_save();
                }
                if (aa.equals("pop")) {
                    //弹窗询问确定后保存
                    new XPopup.Builder(requireActivity())
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1f))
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
                                    }, false, R.layout.xpop_item1).show();

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Relies on mAdapter already existing, which setdata1 creates from initData. Taps on
        // disabled cells are ignored; otherwise the tapped cell becomes the only one marked "2".
        // Example: tapping index 3 while index 1 is marked sets index 1 back to "1" and index 3 to
        // "2".
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 entity = (BjyyBeanYewu3) adapter.getItem(position);
                if (!entity.isEnable()) {
                    return;
                }
                tip2 = entity.getName();
                currentpos2 = position;
                set_footer_change(entity);
                ToastUtils.showLong(tip2);
            }
        });
    }

    /**
     * Persists every pending choice, then closes the screen with onBackPressed; the writes come
     * first so whatever reads these keys next sees the new values. key112 gets a non-empty marker
     * that the reset clears back to empty.
     */
    private void set_save() {
        MmkvUtils.getInstance().set_common(key112, "保存了");
        MmkvUtils.getInstance().set_common(key1, currentpos1 + "");
        MmkvUtils.getInstance().set_common(key111, tip111);

        MmkvUtils.getInstance().set_common(key2, currentpos2 + "");
        MmkvUtils.getInstance().set_common(key3, currentpos3 + "");
        // findex1f5Bean1 is set up in get_flowlayout4 and kept current by its OnSelectListener, so
        // it holds the latest multi-selection.
        MmkvUtils.getInstance().set_common_json2(key4, findex1f5Bean1);

        requireActivity().onBackPressed();
    }


    /**
     * Leaves exactly entity marked "2": any cell already holding "2" is reset to "1" and enabled,
     * then entity takes it. The url field acts as a state code here, not an address.
     * notifyDataSetChanged redraws the whole grid because two cells may change.
     */
    private void set_footer_change(BjyyBeanYewu3 entity) {
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 itemindex = mNavigationList.get(i);
            if (itemindex.getUrl().equals("2")) {
                itemindex.setUrl("1");
                itemindex.setEnable(true);
            }
        }
        entity.setEnable(true);
        entity.setUrl("2");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every cell "0" and disabled, so the item-click handler ignores all taps until setdata2
     * rebuilds the list.
     */
    private void set_footer_change2() {
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 itemindex = mNavigationList.get(i);
            itemindex.setUrl("0");
            itemindex.setEnable(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();


        // Arguments may be absent when newInstance received a null bundle.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        setdata1();
    }

    private FtkBeanCom2<Integer> findex1f5Bean1;

    private void setdata1() {
        // Integer.parseInt throws on a stored value that is not a number; values other than 0 or 1
        // leave tip1 and both mode views untouched.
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
        // The adapter is created once and reused when the reset button calls this again, but the
        // layout manager and adapter are set on the view on every call.
        if (mAdapter == null) {
            mAdapter = new QjdcAdapter43();
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        setdata2();
        // Restores the grid choice, default 1. Example: key1 "0" with key2 "3" marks index 3 as
        // chosen, while key1 "1" disables every cell instead. getItem needs the stored index to
        // fall within the four items.
        currentpos2 = Integer.parseInt(MmkvUtils.getInstance().get_common(key2, "1"));
        BjyyBeanYewu3 entity = mAdapter.getItem(currentpos2);
        tip2 = entity.getName();
        if (currentpos1 == 0) {
            set_footer_change(entity);
        } else {
            set_footer_change2();
        }
        // Start-position options, saved by index under key3; index 0 is the value the reset
        // writes.
        List<String> mlist2 = new ArrayList<>();
        mlist2.add("从上次开始");
        mlist2.add("从头开始");
        get_flowlayout3(flowLayout2, mlist2, key3);

        // Sections for the multi-select row, stored as a list of positions under key4.
        List<String> mlist4 = new ArrayList<>();
        mlist4.add("单词助记");
        mlist4.add("双语例句");
        mlist4.add("真题再现");
        mlist4.add("常考短语");
        mlist4.add("相关词");
        get_flowlayout4(flowLayout3, mlist4, key4);
    }

    /**
     * Builds four new items on each call, so flags changed by set_footer_change or
     * set_footer_change2 are discarded; the tvf1 handler relies on this to bring back cells the
     * other mode disabled.
     */
    private void setdata2() {
        mNavigationList = new ArrayList<>();
        mNavigationList.add(new BjyyBeanYewu3("1", "0词", "", "", "今日已学", "0", false));
        mNavigationList.add(new BjyyBeanYewu3("2", "50词", "", "", "本周已学", "2", true));
        mNavigationList.add(new BjyyBeanYewu3("3", "120词", "", "", "全部已学", "1", true));
        mNavigationList.add(new BjyyBeanYewu3("4", "4880词", "", "", "全部", "1", true));
        mAdapter.setNewData(mNavigationList);
    }

    /**
     * listpos4 mirrors the latest multi-selection of flowLayout3; set11 gathers stored positions
     * so they can be preselected.
     */
    private List<Integer> listpos4 = new ArrayList<>();
    private Set<Integer> set11 = new HashSet<>();

    /**
     * Single-choice row bound to key: each tag inflates activity_search_tv9 and shows its string.
     * The parameter flowLayout2 shadows the field of the same name.
     */
    private void get_flowlayout3(TagFlowLayout flowLayout2, List<String> mlist, String key) {
        flowLayout2.setAdapter(new TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout2, false);
                TextView mTv1 = (TextView) view.findViewById(R.id.tv1);
                mTv1.setText((String) o);
                return view;
            }
        });
        flowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the fields change here; key3 is written later by set_save or by the reset.
                currentpos3 = position;
                tip3 = mlist.get(position);
                set_tip1(1);
                return true;
            }
        });
        // Restores the stored index, default 0, and marks it selected; mlist.get throws if the
        // stored index lies outside the list.
        currentpos3 = Integer.parseInt(MmkvUtils.getInstance().get_common(key, "0"));
        tip3 = mlist.get(currentpos3);
        flowLayout2.getAdapter().setSelectedList(new int[]{currentpos3});
    }

    /**
     * Multi-choice row: positions stored under key4 are preselected, and each selection change is
     * copied into findex1f5Bean1 for set_save.
     */
    private void get_flowlayout4(com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout flowLayout3, List<String> mlist, String key) {
        flowLayout3.setAdapter(new com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout3, false);
                TextView mTv1 = (TextView) view.findViewById(R.id.tv1);
                mTv1.setText((String) o);
                return view;
            }
        });
        flowLayout3.setOnTagClickListener(new com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                currentpos4 = position;
                tip4 = mlist.get(position);
                set_tip1(1);
                return true;
            }
        });
        flowLayout3.setOnSelectListener(new com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The whole selected set replaces listpos4 each time, so deselecting a tag removes
                // it; a null set keeps the previous list.
                if (selectPosSet != null) {
                    listpos4 = new ArrayList<>();
                    listpos4.addAll(selectPosSet);
                }
                findex1f5Bean1.setList(listpos4);
            }
        });
        // Read with the raw FtkBeanCom2 class. When positions are stored, listpos4 shares the
        // bean's list until the next selection replaces it.
        findex1f5Bean1 = MmkvUtils.getInstance().get_common_json(key4, FtkBeanCom2.class);

        if (findex1f5Bean1 != null && findex1f5Bean1.getList().size() > 0) {
            listpos4 = findex1f5Bean1.getList();
            for (int i = 0; i < listpos4.size(); i++) {
                set11.add(listpos4.get(i));
            }
            flowLayout3.getAdapter().setSelectedList(set11);
        } else {
            // Nothing stored or an empty list: start from a new empty bean so onSelected and
            // set_save have one to write into.
            findex1f5Bean1 = new FtkBeanCom2<>();
            ArrayList<Integer> list = new ArrayList<>();
            findex1f5Bean1.setList(list);
        }
    }

    private void set_tip1(int i) {
    }


}
