/*
 * Settings screen that loads playback options from MMKV, lets the user change them in memory, and
 * writes them back on save. initData calls setdata1, which restores each option from its stored
 * key: the tvf1/tvf3 source choice, the item selected in a four-column grid, the tx_tv321 label
 * and three tag rows. Clicks only change the currentposN and tipN fields, tip111 and the grid
 * items' state; nothing is persisted until set_save writes every key and leaves the screen. tvccc1
 * instead writes default values to all keys and reloads the screen from them. handleEvent uses
 * mAdapter, which only setdata1 creates, so setdata1 must have run first.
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

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter43;
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup3;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

public class QjdctxAct1Act3F1F1 extends LifeV4Fragment<BasePresenter> {

    private TextView tvccc1, tvccc2, tx_tv321;
    private TextView tvf1, tvf2, tvf3;
    private XRecyclerView recyclerView;
    private QjdcAdapter43 mAdapter;
    private List<BjyyBeanYewu3> mNavigationList;
    private TagFlowLayout flowLayout2, flowLayout5, flowLayout6;
    private String tablayoutId;
    /**
     * Indexes saved as decimal strings under the key with the same suffix: currentpos1 is 0 for
     * tvf1 and 1 for tvf3, currentpos2 is a grid position, and currentpos3, 6 and 7 are tag
     * positions in their rows.
     */
    private int currentpos1, currentpos2, currentpos3, currentpos5, currentpos6, currentpos7;
    private String tip1, tip2, tip3, tip5, tip6, tip7;
    /**
     * MMKV keys read in setdata1 and written by set_save and the tvccc1 reset; key112 is set to a
     * fixed marker on save and cleared on reset, and key111 holds the text chosen in the popup.
     */
    private String key1 = "QjdctxAct1Act3F1F1-flowLayouttip1",
            key111 = "QjdctxAct1Act3F1F1-flowLayouttip111", key112 = "QjdctxAct1Act3F1F1-flowLayouttip112",
            key2 = "QjdctxAct1Act3F1F1-flowLayouttip2", key3 = "QjdctxAct1Act3F1F1-flowLayouttip3", key5 = "QjdctxAct1Act3F1F1-flowLayouttip5", key6 = "QjdctxAct1Act3F1F1-flowLayouttip6", key7 = "QjdctxAct1Act3F1F1-flowLayouttip7";
    private LinearLayout l6, l7;
    private String tip111;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //用来获取Fragment实例的方法
    public static QjdctxAct1Act3F1F1 newInstance(Bundle bundle) {
        QjdctxAct1Act3F1F1 fragment = new QjdctxAct1Act3F1F1();
        // With a null bundle no arguments are set, so initData skips reading tablayoutId.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f42;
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
        flowLayout5 = view.findViewById(R.id.tx_tfl5);
        flowLayout6 = view.findViewById(R.id.tx_tfl6);
        l6 = view.findViewById(R.id.l6);
        l7 = view.findViewById(R.id.l7);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tvf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvf1.setSelected(true);
                tvf3.setSelected(false);
                currentpos1 = 0;
                tip1 = tvf1.getText().toString();
                // setdata2 replaces the list with fresh items, which undoes the disabling done by
                // set_footer_change2. The selection is then read from stored key2, not from
                // currentpos2, so an unsaved pick is lost: pick index 3, tap tvf3, tap tvf1, and
                // the saved index (default 1) is marked again.
                setdata2();
                currentpos2 = Integer.parseInt(MmkvUtils.getInstance().get_common(key2, "1"));
                BjyyBeanYewu3 model2 = mAdapter.getItem(currentpos2);
                tip2 = model2.getName();
                set_footer_change(model2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup callback only updates the label and tip111; the choice is stored only
                // when set_save runs.
                new XPopup.Builder(requireActivity())
                        .moveUpToKeyboard(false)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(true)
                        .autoFocusEditText(false)
                        .asCustom(new CommentPopup3(requireActivity(), new CommentPopup3.OnPopBackClickLinster() {
                            @Override
                            public void onback1(BjyyBeanYewu3 yewu3) {
                                tx_tv321.setText(yewu3.getName());
                                tip111 = yewu3.getName();
                            }
                        }))

                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvf3.setSelected(true);
                tvf1.setSelected(false);
                currentpos1 = 1;
                tip1 = tvf3.getText().toString();
                set_footer_change2();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every key gets the same default that setdata1 passes to get_common, so after a
                // reset the screen looks like a first launch with nothing stored.
                MmkvUtils.getInstance().set_common(key112, "");
                MmkvUtils.getInstance().set_common(key1, "0");
                MmkvUtils.getInstance().set_common(key111, "");
                MmkvUtils.getInstance().set_common(key2, "1");
                MmkvUtils.getInstance().set_common(key3, "0");
                MmkvUtils.getInstance().set_common(key5, "0");
                MmkvUtils.getInstance().set_common(key6, "0");
                MmkvUtils.getInstance().set_common(key7, "0");
                setdata1();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The mode is read once, when the listeners are attached, so the button's label and its
        // click behaviour stay fixed for the fragment's life. A value other than "act" or "pop"
        // leaves the label unchanged and makes the click only report tracking.
        String aa = MmkvUtils.getInstance().get_common("name2");
        if (aa.equals("act")) {
            tvccc2.setText("开始");
        }
        if (aa.equals("pop")) {
            tvccc2.setText("确认");
        }
        tvccc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (aa.equals("act")) {
                    set_save();
                }
                if (aa.equals("pop")) {

                    // In "pop" mode saving goes through a confirm dialog that warns the group's
                    // played record will not be kept. It cannot be dismissed by touching outside,
                    // and cancel leaves every value unchanged.
                    new XPopup.Builder(requireActivity()).
                            dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                            .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1f))
                            .asConfirm("是否确定更改？", "更改上述设置后，本组已播放记录将不被保留。", "取消"
                                    , "确定",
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
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // mAdapter must already exist here; it is created in setdata1.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 model2 = (BjyyBeanYewu3) adapter.getItem(position);
                // Disabled items ignore taps, and after tvf3 every item is disabled, so the grid
                // does nothing until tvf1 is chosen again.
                if (!model2.isEnable()) {
                    return;
                }
                tip2 = model2.getName();
                currentpos2 = position;
                set_footer_change(model2);
                ToastUtils.showLong(tip2);
            }
        });

    }

    /**
     * Writes every field as it is in memory, including unchanged ones, then leaves through the
     * activity's back handling only after all writes are done.
     */
    private void set_save() {
        MmkvUtils.getInstance().set_common(key112, "保存了");
        MmkvUtils.getInstance().set_common(key1, currentpos1 + "");
        MmkvUtils.getInstance().set_common(key111, tip111);
        MmkvUtils.getInstance().set_common(key2, currentpos2 + "");
        MmkvUtils.getInstance().set_common(key3, currentpos3 + "");
        MmkvUtils.getInstance().set_common(key5, currentpos5 + "");
        MmkvUtils.getInstance().set_common(key6, currentpos6 + "");
        MmkvUtils.getInstance().set_common(key7, currentpos7 + "");

        requireActivity().onBackPressed();
    }

    /**
     * The url field acts as a state: "2" marks the selected item and "1" an enabled, unselected
     * one. Clearing each "2" before marking model2 leaves exactly one selected item when model2 is
     * in the list. For example, if item 1 holds "2" and item 3 is tapped, item 1 becomes "1" and
     * enabled, and item 3 becomes "2".
     */
    private void set_footer_change(BjyyBeanYewu3 model2) {
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 yewu3 = mNavigationList.get(i);
            if (yewu3.getUrl().equals("2")) {
                yewu3.setUrl("1");
                yewu3.setEnable(true);
            }
        }
        model2.setEnable(true);
        model2.setUrl("2");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets every item to "0" and disabled, so no item shows as selected and taps are ignored by
     * the item click listener.
     */
    private void set_footer_change2() {
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 yewu3 = mNavigationList.get(i);
            yewu3.setUrl("0");
            yewu3.setEnable(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        //读取Activity传递过来的值
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        // Restores the whole screen from MMKV.
        setdata1();
    }

    private void setdata1() {
        // parseInt gets only digit strings as long as these keys are written only by this class;
        // any other stored text would throw NumberFormatException. A value other than 0 or 1
        // leaves tip1 and the selection of tvf1 and tvf3 as they were.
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

        // A fresh list is created on every call, so a reset replaces the one built earlier. The
        // adapter is created once and reused, so its item click listener is kept.
        mNavigationList = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new QjdcAdapter43();
        }
        // The layout manager is set again on every reset; with four columns the four items fill
        // one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // The list must be filled before getItem below can return an item.
        setdata2();


        // Defaults to position 1, the second item, when nothing is stored.
        currentpos2 = Integer.parseInt(MmkvUtils.getInstance().get_common(key2, "1"));
        BjyyBeanYewu3 model2 = mAdapter.getItem(currentpos2);
        tip2 = model2.getName();

        // Source 0 marks the stored item as selected; source 1 disables the whole grid, matching
        // what the tvf1 and tvf3 clicks do.
        if (currentpos1 == 0) {
            set_footer_change(model2);
        } else {
            set_footer_change2();
        }



        List<String> list5 = new ArrayList<>();
        list5.add("从上次开始");
        list5.add("从头开始");
        // Each row is paired with one key and one field pair: flowLayout2 with key3 and
        // currentpos3, flowLayout5 with key6 and currentpos6, flowLayout6 with key7 and
        // currentpos7.
        get_flowlayout3(flowLayout2, list5, key3);


        List<String> list6 = new ArrayList<>();
        list6.add("1次");
        list6.add("2次");
        list6.add("3次");
        get_flowlayout6(flowLayout5, list6, key6);

        List<String> list7 = new ArrayList<>();
        list7.add("5秒");
        list7.add("10秒");
        list7.add("15秒");
        get_flowlayout7(flowLayout6, list7, key7);
    }

    private void setdata2() {
        mNavigationList = new ArrayList<>();
        // Four fixed items, each with a zero count, replace the previous list each call through
        // setNewData.
        mNavigationList.add(new BjyyBeanYewu3("1", "0词", "", "", "今日已学", "0", false));
        mNavigationList.add(new BjyyBeanYewu3("2", "0词", "", "", "本周已学", "2", true));
        mNavigationList.add(new BjyyBeanYewu3("3", "0词", "", "", "全部已学", "1", true));
        mNavigationList.add(new BjyyBeanYewu3("4", "0词", "", "", "全部", "1", true));
        mAdapter.setNewData(mNavigationList);
    }


    /**
     * Fills one tag row and ties it to currentpos3 and tip3. get_flowlayout6 and get_flowlayout7
     * have the same shape and differ only in the fields they write.
     */
    private void get_flowlayout3(TagFlowLayout flowLayout, List<String> mlist, String key) {
        TagAdapter adapter = new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String string) {

                View item5 = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout, false);
                TextView tv = item5.findViewById(R.id.tv32);
                tv.setText(string);
                return item5;
            }
        };
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // A tag click shows the label and updates the position and label in memory; the
                // stored value changes only in set_save.
                ToastUtils.showLong(mlist.get(position));
                currentpos3 = position;
                tip3 = mlist.get(position);
                set_tip1(1);
                return true;
            }
        });
        // The stored index must fall inside the list: list5 has two entries, so key3 must hold 0
        // or 1, and any larger value makes mlist.get throw IndexOutOfBoundsException. The default
        // "0" selects the first tag.
        currentpos3 = Integer.parseInt(MmkvUtils.getInstance().get_common(key, "0"));
        tip3 = mlist.get(currentpos3);
        adapter.setSelectedList(currentpos3);
    }

    /**
     * Same as get_flowlayout3, but writes currentpos6 and tip6; key6 must hold an index from 0 to
     * 2 for the three-item list.
     */
    private void get_flowlayout6(TagFlowLayout flowLayout, List<String> mlist, String key) {
        TagAdapter adapter = new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String string) {

                View item5 = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout, false);
                TextView tv = item5.findViewById(R.id.tv32);
                tv.setText(string);
                return item5;
            }
        };
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                ToastUtils.showLong(mlist.get(position));
                currentpos6 = position;
                tip6 = mlist.get(position);
                set_tip1(1);
                return true;
            }
        });
        currentpos6 = Integer.parseInt(MmkvUtils.getInstance().get_common(key, "0"));
        tip6 = mlist.get(currentpos6);
        adapter.setSelectedList(currentpos6);
    }

    /**
     * Same as get_flowlayout3, but writes currentpos7 and tip7; key7 must hold an index from 0 to
     * 2 for the three-item list.
     */
    private void get_flowlayout7(TagFlowLayout flowLayout, List<String> mlist, String key) {
        TagAdapter adapter = new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String string) {

                View item5 = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout, false);
                TextView tv = item5.findViewById(R.id.tv32);
                tv.setText(string);
                return item5;
            }
        };
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                ToastUtils.showLong(mlist.get(position));
                currentpos7 = position;
                tip7 = mlist.get(position);
                set_tip1(1);
                return true;
            }
        });
        currentpos7 = Integer.parseInt(MmkvUtils.getInstance().get_common(key, "0"));
        tip7 = mlist.get(currentpos7);
        adapter.setSelectedList(currentpos7);
    }

    private void set_tip1(int aa) {
    }


}
