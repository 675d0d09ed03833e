/*
 * Shows a settings page whose choices are loaded from MMKV key-value storage and saved back to it.
 * configView binds the views, then initData calls setdata1. setdata1 reads every stored key,
 * rebuilds a four-card grid and five tag rows, and restores their selections. handleEvent attaches
 * the click handlers and uses mAdapter, which only setdata1 creates, so initData must run before
 * handleEvent. Between loading and saving, the user's choices are kept in the tip and currentpos
 * fields, and set_save writes them all at once before leaving the screen.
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

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter43;
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup3;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

/**
 * Fragment with no presenter logic of its own. It reads and writes a fixed set of MMKV keys and
 * exposes no result other than what it stores.
 */
public class QjdctxAct1Act1F1F1 extends LifeV4Fragment<BasePresenter> {

    private XRecyclerView recyclerView;
    //数据
    private List<BjyyBeanYewu3> mNavigationList;
    private QjdcAdapter43 mAdapter;
    private TextView tvccc1, tvccc2,tx_tv321;
    private String tablayoutId;
    private TextView tvf1, tvf2, tvf3;
    private TagFlowLayout flowLayout2;
    private TagFlowLayout flowLayout3;
    private TagFlowLayout flowLayout4;
    private TagFlowLayout flowLayout5;
    private TagFlowLayout flowLayout6;
    private LinearLayout l6;
    private LinearLayout l7;

    /**
     * Every key shares one prefix. key1 holds the tvf mode (0 for tvf1, 1 for tvf3), key111 the
     * name picked in the popup, key112 a marker set on save, key2 the chosen card index, and key3
     * to key7 the indexes of the five tag rows.
     */
    private String key1 = "QjdctxAct1Act1F1F1-flowLayout" + "tip1";//tvf
    private String key111 = "QjdctxAct1Act1F1F1-flowLayout" + "tip111";//tvf
    private String key112 = "QjdctxAct1Act1F1F1-flowLayout" + "tip112";//tvf
    private String key2 = "QjdctxAct1Act1F1F1-flowLayout" + "tip2";//tvf
    private String key3 = "QjdctxAct1Act1F1F1-flowLayout" + "tip3";
    private String key4 = "QjdctxAct1Act1F1F1-flowLayout" + "tip4";
    private String key5 = "QjdctxAct1Act1F1F1-flowLayout" + "tip5";
    private String key6 = "QjdctxAct1Act1F1F1-flowLayout" + "tip6";
    private String key7 = "QjdctxAct1Act1F1F1-flowLayout" + "tip7";


    /**
     * The tip fields hold the visible text of each current choice, and the currentpos fields hold
     * the matching indexes. set_save persists only tip111 and the indexes, so the other tips exist
     * for this screen only.
     */
    private String tip1, tip2, tip3, tip4, tip5, tip6, tip7,tip111;
    private int currentpos1, currentpos2, currentpos3, currentpos4, currentpos5, currentpos6, currentpos7;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Any "tablayoutId" passed in the bundle is read back in initData.
     */
    public static QjdctxAct1Act1F1F1 newInstance(Bundle bundle) {
        QjdctxAct1Act1F1F1 fragment = new QjdctxAct1Act1F1F1();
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
        flowLayout3 = (TagFlowLayout) v.findViewById(R.id.tx_tfl3);
        flowLayout4 = (TagFlowLayout) v.findViewById(R.id.tx_tfl4);
        flowLayout5 = (TagFlowLayout) v.findViewById(R.id.tx_tfl5);
        flowLayout6 = (TagFlowLayout) v.findViewById(R.id.tx_tfl6);
        l6 =  v.findViewById(R.id.l6);
        l7 =  v.findViewById(R.id.l7);



    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        // Switching to the tvf1 mode rebuilds the cards from scratch, then highlights the card
        // stored under key2, not the one last tapped. For example, if card 3 was tapped but the
        // stored value is "1", card 1 is highlighted again and tip2 becomes its name.
        tvf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvf1.setSelected(true);
                tvf3.setSelected(false);
                currentpos1 = 0;
                tip1 =tvf1.getText().toString();
                setdata2();
                currentpos2 = Integer.parseInt(MmkvUtils.getInstance().get_common(key2, "1"));
                BjyyBeanYewu3 data = mAdapter.getItem(currentpos2);
                tip2 = data.getName();
                set_footer_change(data);
            }
        });
        tvf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The popup's callback only updates the label and tip111. Nothing reaches storage
                // until set_save, so closing the screen another way drops the choice.
                new XPopup.Builder(requireActivity())

                        .moveUpToKeyboard(false)
                         .enableDrag(false)
                         .isDestroyOnDismiss(true)
                         .isRequestFocus(true)
                         .autoFocusEditText(false)
                         .asCustom(new CommentPopup3(requireActivity(), new CommentPopup3.OnPopBackClickLinster() {
                             @Override
                             public void onback1(BjyyBeanYewu3 data) {
                                 tx_tv321.setText(data.getName());
                                 tip111 = data.getName();

                             }
                         }))
                        .show();





            }
        });

        // The tvf3 mode greys out every card. currentpos2 keeps its last value, and set_save still
        // writes that value under key2.
        tvf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvf3.setSelected(true);
                tvf1.setSelected(false);
                currentpos1 = 1;
                tip1 =tvf3.getText().toString();
                set_footer_change2();
            }
        });


        // Writes the defaults, then reruns setdata1 so every view shows them at once. It stays on
        // this screen, unlike set_save.
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MmkvUtils.getInstance().set_common(key111, "");

               MmkvUtils.getInstance().set_common( key1, "0");          //tvf
               MmkvUtils.getInstance().set_common(key111, "");
               MmkvUtils.getInstance().set_common(key2, "1");
               MmkvUtils.getInstance().set_common(key3, "0");
               MmkvUtils.getInstance().set_common(key4, "0");
               MmkvUtils.getInstance().set_common(key5, "0");
               MmkvUtils.getInstance().set_common(key6, "0");
               MmkvUtils.getInstance().set_common(key7, "0");
                setdata1();
            }
        });

        // The "name2" value is read once when handlers are attached, and the listener below
        // captures it. "act" saves directly, "pop" asks for confirmation first, and any other
        // value leaves tvccc2 with no label change and a click that does nothing.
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
                if (aa.equals("act")) {
                    set_save();
                }
                if (aa.equals("pop")) {
                    // The dialog is as wide as the window. The confirm button runs the same
                    // set_save as the "act" path, and cancel does nothing.
                    new XPopup.Builder(requireActivity())
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1.0f))
                            .asConfirm("是否确定更改？", "更改上述设置后，本组已听写记录将不被保留。", "取消", "确定",
                                    new OnConfirmListener() {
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
            }
        });


        // Taps on disabled cards return early, so no card can be chosen in tvf3 mode, and the
        // first card, which setdata2 creates disabled, is never selectable by tapping.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 data = (BjyyBeanYewu3) adapter.getItem(position);
                boolean isvip = data.isEnable();
                if (!isvip) {
                    return;
                }
                tip2 = data.getName();
                currentpos2 = position;
                set_footer_change(data);
            }
        });


    }

    /**
     * Stores every index as a decimal string, so the Integer.parseInt reads in setdata1 and the
     * get_flowlayout methods can read them back. It then leaves the screen through the activity's
     * back handling.
     */
    private void set_save() {

        MmkvUtils.getInstance().set_common(key112, "保存了");
        MmkvUtils.getInstance().set_common( key1,   currentpos1 + "");          //tvf
        MmkvUtils.getInstance().set_common(key111,tip111);          //tvf
        MmkvUtils.getInstance().set_common(key2,   currentpos2 + "");
        MmkvUtils.getInstance().set_common(key3,   currentpos3 + "");
        MmkvUtils.getInstance().set_common(key4,   currentpos4 + "");
        MmkvUtils.getInstance().set_common(key5,   currentpos5 + "");
        MmkvUtils.getInstance().set_common(key6,    currentpos6 + "");
        MmkvUtils.getInstance().set_common( key7,   currentpos7 + "");


        requireActivity().onBackPressed();
    }


    //底部栏样式设置
    private void set_footer_change(BjyyBeanYewu3 data) {



        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 data2 = mNavigationList.get(i);
            String status2 = data2.getUrl();
            if (status2.equals("2")) {
                data2.setUrl("1");
                data2.setEnable(true);

            }
        }
        data.setEnable(true);
        data.setUrl("2");
        mAdapter.notifyDataSetChanged();
    }

    //底部栏样式设置
    private void set_footer_change2() {
        // Marks every card "0" and disabled, which the adapter draws as unavailable. No card keeps
        // the highlight.
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 data2 = mNavigationList.get(i);
            data2.setUrl("0");
            data2.setEnable(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        setdata1();
    }

    /**
     * Loads the whole page from storage. Also called by the tvccc1 reset. Creates the adapter only
     * on the first call, so the item click listener set in handleEvent stays attached.
     */
    private void setdata1() {

        // A stored mode other than 0 or 1 leaves both tvf views unselected and tip1 unchanged. The
        // value must be a decimal string, which the reset and set_save both write.
        currentpos1 = Integer.parseInt(MmkvUtils.getInstance().get_common(key1, "0"));          //tvf
        if (currentpos1 == 0){
            tip1 =tvf1.getText().toString();
            tvf1.setSelected(true);
            tvf3.setSelected(false);
        }
        if (currentpos1 == 1){
            tip1 = tvf3.getText().toString();
            tvf3.setSelected(true);
            tvf1.setSelected(false);
        }

        // Defaults to an empty label when nothing has been saved.
        tip111 = MmkvUtils.getInstance().get_common(key111, "");
        tx_tv321.setText( tip111);          //tvf


        mNavigationList = new ArrayList<>();
        // On a reset call the existing adapter is reused, so the child-click listener attached in
        // handleEvent keeps working.
        if (mAdapter == null) {
            mAdapter = new QjdcAdapter43();
        }
        // Four columns, so the four cards from setdata2 sit in a single row. The layout manager is
        // replaced on every call.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        setdata2();

        // The stored index must point at one of the four cards. The default "1" picks "本周已学". The
        // card is then highlighted or every card disabled according to the mode read above.
        currentpos2 = Integer.parseInt(MmkvUtils.getInstance().get_common(key2, "1"));
        BjyyBeanYewu3 data = mAdapter.getItem(currentpos2);
        tip2 = data.getName();
        if (currentpos1 == 0){
            set_footer_change(data);
        }else {
            set_footer_change2();
        }





        // Each label list is paired with a flow layout and a key, and the numbers are offset:
        // flowLayout2 uses get_flowlayout3 and key3, up to flowLayout6 with get_flowlayout7 and
        // key7.
        List<String> mlist3 = new ArrayList<>();
        mlist3.add("从上次开始");
        mlist3.add("从头开始");
        get_flowlayout3(flowLayout2, mlist3, key3);
        List<String> mlist4 = new ArrayList<>();
        mlist4.add("10个");
        mlist4.add("30个");
        mlist4.add("50个");
        get_flowlayout4(flowLayout3, mlist4, key4);
        List<String> mlist5 = new ArrayList<>();
        mlist5.add("键盘输入");
        mlist5.add("纸张手写");

        get_flowlayout5(flowLayout4, mlist5, key5);
        List<String> mlist6 = new ArrayList<>();
        mlist6.add("1次");
        mlist6.add("2次");
        mlist6.add("3次");
        get_flowlayout6(flowLayout5, mlist6, key6);

        List<String> mlist7 = new ArrayList<>();
        mlist7.add("5秒");
        mlist7.add("10秒");
        mlist7.add("15秒");
        get_flowlayout7(flowLayout6, mlist7, key7);



    }


    private void setdata2() {
        // Builds new card objects on every call. Any highlight or disabled state left by the
        // set_footer methods is discarded until one of them runs again.
        mNavigationList = new ArrayList<>();
        BjyyBeanYewu3 aa = new BjyyBeanYewu3("1", "0词", "", "", "今日已学", "0", false);
        mNavigationList.add(aa);
        aa = new BjyyBeanYewu3("2", "0词", "", "", "本周已学", "2", true);
        mNavigationList.add(aa);
        aa = new BjyyBeanYewu3("3", "0词", "", "", "全部已学", "1", true);
        mNavigationList.add(aa);
        aa = new BjyyBeanYewu3("4", "0词", "", "", "全部", "1", true);
        mNavigationList.add(aa);

        // Hands the new list to the adapter, which mAdapter.getItem then indexes.
        mAdapter.setNewData(mNavigationList);

    }


    /**
     * Each get_flowlayout method follows the same order: install an adapter that inflates one tag
     * view per label, attach a click handler that records the index and label, and finally restore
     * the stored index and preselect it.
     */
    private void get_flowlayout3(TagFlowLayout flowLayout, List<String> mlist, String finalkey) {
        flowLayout.setAdapter(new TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv9, flowLayout, false);
                TextView tvTabName = (TextView) view.findViewById(R.id.tvTabName);
                String mstr = (String) o;
                tvTabName.setText(mstr);
                return view;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                currentpos3 = position;
                tip3 = mlist.get(position);
                set_tip1(1);


                return true;
            }
        });


        // The stored index must lie within the list; for this row that is 0 or 1.
        currentpos3 = Integer.parseInt(MmkvUtils.getInstance().get_common(finalkey, "0"));
        tip3 = mlist.get(currentpos3);
        // Preselecting after the listener is attached only changes the highlight. The fields were
        // set just above, so both stay consistent.
        flowLayout.getAdapter().setSelectedList(currentpos3);


    }


    private void get_flowlayout4(TagFlowLayout flowLayout, List<String> mlist, String finalkey) {
        flowLayout.setAdapter(new TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv11, flowLayout, false);
                TextView tvTabName = (TextView) view.findViewById(R.id.tvTabName);
                String mstr = (String) o;
                tvTabName.setText(mstr);
                return view;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Shows the tapped label as a long toast before recording it.
                ToastUtils.showLong(mlist.get(position));
                currentpos4 = position;
                tip4 = mlist.get(position);
                set_tip1(1);


                return true;
            }
        });


        // Valid stored values are 0 to 2, matching the three count labels.
        currentpos4 = Integer.parseInt(MmkvUtils.getInstance().get_common(finalkey, "0"));
        tip4 = mlist.get(currentpos4);
        flowLayout.getAdapter().setSelectedList(currentpos4);

    }


    private void get_flowlayout5(TagFlowLayout flowLayout, List<String> mlist, String finalkey) {
        flowLayout.setAdapter(new TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv11, flowLayout, false);
                TextView tvTabName = (TextView) view.findViewById(R.id.tvTabName);
                String mstr = (String) o;
                tvTabName.setText(mstr);
                return view;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                currentpos5 = position;
                tip5 = mlist.get(position);


                // Only the second label, "纸张手写", shows the l6 and l7 rows. Any other choice hides
                // them and resets key6 and key7 in storage at once. currentpos6 and currentpos7
                // keep their values, and set_save later writes those values back over the reset.
                if (position == 1) {
                    l6.setVisibility(View.VISIBLE);
                    l7.setVisibility(View.VISIBLE);
                } else {
                    l6.setVisibility(View.GONE);
                    l7.setVisibility(View.GONE);
                    MmkvUtils.getInstance().set_common(key6, "0");
                    MmkvUtils.getInstance().set_common(key7, "0");

                }


                return true;
            }
        });


        // The same visibility rule is applied on load, so the rows match the stored choice before
        // any tap.
        currentpos5 = Integer.parseInt(MmkvUtils.getInstance().get_common(finalkey, "0"));
        tip5 = mlist.get(currentpos5);

        if (currentpos5 == 1) {

            l6.setVisibility(View.VISIBLE);
            l7.setVisibility(View.VISIBLE);
        } else {
            l6.setVisibility(View.GONE);
            l7.setVisibility(View.GONE);

        }


        flowLayout.getAdapter().setSelectedList(currentpos5);

    }


    private void get_flowlayout6(TagFlowLayout flowLayout, List<String> mlist, String finalkey) {
        flowLayout.setAdapter(new TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv11, flowLayout, false);
                TextView tvTabName = (TextView) view.findViewById(R.id.tvTabName);
                String mstr = (String) o;
                tvTabName.setText(mstr);
                return view;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Same pattern as the count row: toast, then record the index and label. Stored
                // values 0 to 2 map to 1 to 3 repetitions.
                ToastUtils.showLong(mlist.get(position));
                currentpos6 = position;
                tip6 = mlist.get(position);
                set_tip1(1);


                return true;
            }
        });


        currentpos6 = Integer.parseInt(MmkvUtils.getInstance().get_common(finalkey, "0"));
        tip6 = mlist.get(currentpos6);
        flowLayout.getAdapter().setSelectedList(currentpos6);

    }




    private void get_flowlayout7(TagFlowLayout flowLayout, List<String> mlist, String finalkey) {
        flowLayout.setAdapter(new TagAdapter(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.activity_search_tv11, flowLayout, false);
                TextView tvTabName = (TextView) view.findViewById(R.id.tvTabName);
                String mstr = (String) o;
                tvTabName.setText(mstr);
                return view;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Records the chosen interval. Stored values 0 to 2 map to the 5, 10 and 15 second
                // labels.
                ToastUtils.showLong(mlist.get(position));
                currentpos7 = position;
                tip7 = mlist.get(position);
                set_tip1(1);


                return true;
            }
        });


        // Reads key7, which is reset to "0" when the keyboard input choice is tapped in the
        // previous row.
        currentpos7 = Integer.parseInt(MmkvUtils.getInstance().get_common(finalkey, "0"));
        tip7 = mlist.get(currentpos7);
        flowLayout.getAdapter().setSelectedList(currentpos7);

    }

    private void set_tip1(final int z) {


    }

    @Override
    public int getLayoutResId() {
        // Layout inflated for this fragment. It must contain every id bound in configView.
        return R.layout.qjdc_f43;
    }


}
