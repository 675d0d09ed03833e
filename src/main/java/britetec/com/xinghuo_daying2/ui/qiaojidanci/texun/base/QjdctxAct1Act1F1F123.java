/*
 * Abstract settings fragment that restores stored choices from MmkvUtils and shows them in three
 * level buttons, several single-choice tag rows and one multi-choice tag row, next to a
 * four-column grid of items loaded through presenter2. configView binds the views and calls
 * set_view; initData then creates both presenters, restores the tag rows and issues the first grid
 * request with arguments derived from the stored level; OnFqjdcst2Success rebuilds the grid from
 * the response. Tag taps record their choice in the currentpos and tip fields, while the reset and
 * save buttons hand off to the abstract onclik_ methods, and presenter3's result goes to
 * onclik_save_backdata. An EventBus message with action "QjdctxAct1Act1F1F123" reloads the screen,
 * and the MmkvUtils flag "巧记单词保存item设置" decides how a response picks its preselected grid item.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean7;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean71;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.FqjdcSt2Presenter;
import com.example.libxhnet.newapi.ipresenter.FqjdcSt3Presenter;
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
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcAdapter43;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentPopup3;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout;

/**
 * Implements both presenter view interfaces itself, so presenter2 and presenter3 report back
 * through the OnFqjdcst2 and OnFqjdcst3 callbacks at the end of the class.
 */
public abstract class QjdctxAct1Act1F1F123 extends LifeV4Fragment<BasePresenter> implements Fqjdcst2View, Fqjdcst3View {

    /**
     * Selected level button: 0 is tvf1, 1 is tvf3 and 2 is tvf2, so tvf3 comes before tvf2 in this
     * numbering; it is restored from key1.
     */
    protected int currentpos1;
    /**
     * Id (bcTime) of the chosen grid item, set by a tap or by OnFqjdcst2Success; currentpos21
     * holds the adapter position of the last tap.
     */
    protected String currentpos2;
    protected int currentpos21;
    protected int currentpos3;
    /**
     * Written by both get_flowlayout41 and get_flowlayout4, so whichever of those two rows was
     * tapped last determines its value.
     */
    protected int currentpos4;
    protected int currentpos5;
    protected int currentpos6;
    protected int currentpos7;

    /**
     * Backing list of the grid; OnFqjdcst2Success replaces it, and set_footer_change changes its
     * items in place.
     */
    protected List<BjyyBeanYewu3> mNavigationList;
    protected QjdcAdapter43 mAdapter;

    protected TextView tx_tv321;

    protected XRecyclerView recyclerView;

    protected TextView tvf1;
    protected TextView tvf2;
    protected TextView tvf3;
    protected TagFlowLayout flowLayout2;
    protected TagFlowLayout flowLayout3;
    /**
     * Comes from the library flowlayout package, unlike the other tag rows; get_flowlayout4 uses
     * it as the multi-choice row.
     */
    private com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout flowLayout32;

    protected TextView tvccc1;
    protected TextView tvccc2;

    protected TagFlowLayout flowLayout4;

    protected TagFlowLayout flowLayout5;
    protected TagFlowLayout flowLayout53;
    protected LinearLayout l6;
    protected LinearLayout l63;
    protected TagFlowLayout flowLayout6;
    protected TagFlowLayout flowLayout63;
    protected LinearLayout l7;
    protected LinearLayout l73;
    protected LinearLayout ll58992;
    protected LinearLayout ll58993;
    protected LinearLayout ll58994;
    protected LinearLayout ll_txsx1;
    protected TextView tv_fw1;
    protected TextView tv_fw2;
    protected TextView tv_fw3;
    protected LinearLayout llceng5;

    /**
     * Labels of the current choices, kept next to the indexes; tip111 and tip112 are the name and
     * id of the classification shown in tx_tv321.
     */
    protected String tip1 ;
    protected String tip111 ;
    protected String tip112 ="";

    /**
     * Name and id of the tapped grid item; on a "pop" save, tip21 is compared with the stored key2
     * value to detect a change.
     */
    protected String tip2 ;
    protected String tip21;
    protected String tip3 ;
    protected String tip4 ;
    protected String tip5 ;
    protected String tip6 ;
    protected String tip7 ;

    /**
     * MmkvUtils keys: most store a choice as a decimal index string, key8 stores JSON of an
     * FtkBeanCom2 position list, and key113 holds the mode "act" or "pop".
     */
    protected String key1 = "QjdctxAct1Act1F1F1-flowLayouttip1";
    protected String key111 = "QjdctxAct1Act1F1F1-flowLayouttip111";
    protected String key112 = "QjdctxAct1Act1F1F1-flowLayouttip112";
    protected String key113 = "QjdctxAct1Act1F1F1name2";

    /**
     * cishukey supplies the classification passed to CommentPopup3 and to the first request, while
     * tvf1 and busMessage1 read the literal "wordClassifyKey" instead.
     */
    protected String cishukey = "wordClassifyKey1";
    protected String dancikey = "classifyKey1";

    protected String key2 = "QjdctxAct1Act1F1F1-flowLayouttip2";
    protected String key3 = "QjdctxAct1Act1F1F1-flowLayouttip3";
    protected String key4 = "QjdctxAct1Act1F1F1-flowLayouttip4";
    protected String key5 = "QjdctxAct1Act1F1F1-flowLayouttip5";
    protected String key6 = "QjdctxAct1Act1F1F1-flowLayouttip6";
    protected String key7 = "QjdctxAct1Act1F1F1-flowLayouttip7";
    protected String key8 = "QjdctxAct1Act1F1F1-flowLayouttip8";

    /**
     * Arguments of the first presenter2 request, built in initData.
     */
    protected String aaa = "";
    protected String bbb = "";


    protected FqjdcSt2Presenter presenter2;
    protected FqjdcSt3Presenter presenter3;

    /**
     * Multi-choice state of flowLayout32: listpos4 holds the selected positions, findex1f5Bean1
     * wraps them for JSON under key8, and set1 is the restored selection handed to the adapter.
     */
    protected FtkBeanCom2<Integer> findex1f5Bean1;
    protected Set<Integer> set1 = new HashSet<>();
    protected List<Integer> listpos4 = new ArrayList<>();

     /**
      * Copied from the fragment arguments in initData; they stay null when the fragment has no
      * arguments.
      */
     protected String key ;
    protected String tablayoutId;

    /**
     * Needs configView to have run first, because it uses recyclerView here and, through setdata1,
     * nearly every bound view.
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            key = getArguments().getString("key");
        }
        mNavigationList = new ArrayList<>();
        mAdapter = new QjdcAdapter43();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4,GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        // Both presenters take this fragment as their view, so their results arrive in the
        // callbacks below.
        presenter2 = new FqjdcSt2Presenter();
        presenter2.onCreate(this);

        presenter3 = new FqjdcSt3Presenter();
        presenter3.onCreate(this);

        // Maps the stored level to the request's first argument: 0 gives "1", 1 gives "2" and 2
        // gives "1", the same mapping used by the buttons and busMessage1. A level outside 0 to 2
        // leaves aaa as it was, and a non-numeric stored value makes parseInt throw
        // NumberFormatException.
        currentpos1 = Integer.parseInt(MmkvUtils.getInstance().get_common(key1,"0"));
        if (currentpos1==0){
            aaa = ""+(currentpos1+1);
        }
        if (currentpos1==2){
            aaa = ""+(currentpos1-1);
        }
        if (currentpos1==1){
            aaa = ""+(currentpos1+1);
        }
        // The classification from cishukey is the second argument; setdata then restores the tag
        // rows and requests the grid.
        bbb = MmkvUtils.getInstance().get_common(cishukey,"");

        //具体赋值
        setdata(aaa,bbb);
    }

    /**
     * Each level button updates the highlight through set_data2, and tvf1 and tvf3 also issue a
     * fresh presenter2 request whose response rebuilds the grid.
     */
    @Override
    public void handleEvent() {
        super.handleEvent();

        //策略等级：传1，2，3("d1",classifyKey)
        tvf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 0 requests ("1", stored "wordClassifyKey").
                currentpos1 = 0;
                set_data2(currentpos1);
                String key1v = ""+(currentpos1+1);
                String cishukeyv = MmkvUtils.getInstance().get_common(cishukey,"");
                String dancikeyv = ""+MmkvUtils.getInstance().get_common("wordClassifyKey","");
                setdata2(key1v,dancikeyv);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 1 requests ("2", "") without a classification.
                currentpos1 = 1;
                set_data2(currentpos1);
                String key1v = ""+(currentpos1+1);
                String dancikeyv = "";
                setdata2(key1v,dancikeyv);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 2 sends no request on the tap itself; it opens CommentPopup3 with the
                // stored cishukey value, and the request goes out from onback1 once a
                // classification is picked.
                currentpos1 = 2;
                set_data2(currentpos1);
                is_pop = false;
                String dancikeyv = MmkvUtils.getInstance().get_common(cishukey,"");
                // Clearing the flag here means that if the popup closes without a pick, later
                // responses keep using the stored key2 match.
                MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置",false);
                new XPopup.Builder(requireActivity())
                        .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(true)
                        .autoFocusEditText(false)
                        .asCustom(new CommentPopup3(requireActivity(), "4",dancikeyv, new CommentPopup3.OnPopBackClickLinster() {
                            @Override
                            public void onback1(BjyyBeanYewu3 v1) {
                                // The picked classification becomes tip111 and tip112, and its id
                                // is the second request argument; level 2 maps to the first
                                // argument "1".
                                tx_tv321.setText(v1.getName());
                                tip111 = v1.getName();
                                tip112 = v1.getId();

                                currentpos1 = 2;
                                String key1v = ""+(currentpos1-1);
                                String dancikeyv = MmkvUtils.getInstance().get_common(cishukey,"");
                                setdata22(currentpos1,key1v,tip112);
                                // Set only after the request has gone out, so OnFqjdcst2Success
                                // preselects the first shown item only if the response is handled
                                // after this line.
                                MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置",true);
                            }
                        }))
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset is left entirely to the concrete fragment.
                onclik_chongzhi();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //保存
        tvccc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // key113 decides the flow: "act" saves at once, and "pop" first checks whether the
                // level or the grid item differs from what is stored. Any other value does nothing
                // apart from the tracking call.
                String name2 = MmkvUtils.getInstance().get_common(key113);
                if(name2.equals("act")){
                    set_save();
                }
                if(name2.equals("pop")){

                    // Chooses the warning text from the stored mode name under "我的-搜索列表", with a
                    // general message for any other name.
                    String name22 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
                    String gengGaiSetText = "";
                    if (name22.equals("听写模式设置")) {
                        gengGaiSetText = "更改上述设置后，本组已听写记录将不被保留。";
                    } else if (name22.equals("速刷模式设置")) {
                        gengGaiSetText = "更改上述设置后，本组已速刷记录将不被保留。";
                    }else if (name22.equals("随身听模式设置")){
                        gengGaiSetText = "更改上述设置后，本组已播放记录将不被保留。";
                    }else {
                        gengGaiSetText = "更改上述设置后，本组记录将不被保留。";
                    }

                    // Change test, for example a stored key1 of "0" with currentpos1 at 2, or a
                    // stored key2 of "A" with tip21 "B", sets pd. The confirm dialog appears only
                    // when pd is true, and Objects.equals also handles a null tip21.
                    int v3 = Integer.parseInt(MmkvUtils.getInstance().get_common(key1,"0"));
                    boolean pd = false;
                    if(currentpos1!=v3){
                        pd = true;
                    }
                    String v2 = MmkvUtils.getInstance().get_common(key2,"");
                    if(!Objects.equals(tip21, v2)){
                        pd = true;
                    }
                    if(pd){
                        // Outside taps do not close the dialog, so the user must choose; cancel
                        // leaves everything unsaved and confirm calls onclik_save. With no change
                        // detected, onclik_save2 runs directly.
                        new XPopup.Builder(requireActivity())
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true)
                                .maxWidth((int) ((float) XPopupUtils.getWindowWidth(requireActivity()) * 1f))
                                .asConfirm("是否确定更改？", gengGaiSetText,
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
                                        }, false, R.layout.xpop_item1)
                                .show();
                    }else {
                        set_save2();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });



        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on disabled items are ignored, so they change neither the mark nor the tip
                // fields.
                BjyyBeanYewu3 index = (BjyyBeanYewu3) adapter.getItem(position);


                if(!index.isEnable()){
                    return;
                }
                tip2 = index.getName();
                tip21 = index.getId();

                // set_footer_change moves the "2" mark to this item before its id and position are
                // recorded.
                set_footer_change(index);

                currentpos2 = tip21;
                currentpos21 = position;

            }
        });
    }

    private void set_save(){
        onclik_save();
    }
    private void set_save2(){
        onclik_save2();
    }
    /**
     * Highlights exactly one of the three buttons and copies its label into tip1; values other
     * than 0, 1 or 2 change nothing. set_ceng1 behaves the same way.
     */
    private void set_data2(int currentpos1) {
        if (currentpos1 == 0) {
            tvf1.setSelected(true);
            tvf3.setSelected(false);
            tvf2.setSelected(false);
            tip1 = tvf1.getText().toString();
        } else if (currentpos1 == 1) {
            tvf3.setSelected(true);
            tvf1.setSelected(false);
            tvf2.setSelected(false);
            tip1 = tvf3.getText().toString();
        }else if (currentpos1 == 2) {
            tvf2.setSelected(true);
            tvf1.setSelected(false);
            tvf3.setSelected(false);
            tip1 = tvf2.getText().toString();
        }
    }
    //手动状态修改：只保留当前点击项为选中状态
    private void set_footer_change(BjyyBeanYewu3 index){
        // Each item whose url is "2" is set back to "1" and enabled, then the tapped item gets
        // "2"; the whole grid is redrawn because the old mark can be on any row. Example: urls
        // "1","2","1" with a tap on index 2 become "1","1","2".
        for (int i = 0; i < mNavigationList.size(); i++) {
            BjyyBeanYewu3 bean1 = mNavigationList.get(i);
            if(bean1.getUrl().equals("2")){
                bean1.setUrl("1");
                bean1.setEnable(true);
            }
        }
        index.setEnable(true);
        index.setUrl("2");
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Full rebuild: restores the tag rows from storage, then requests the grid.
     */
    protected void setdata(String key1v,String dancikeyv){
        setdata1();
        setdata2(key1v,dancikeyv);
    }
    /**
     * Used by busMessage1. setdata1() reloads the field currentpos1 from key1, while the parameter
     * still holds the value captured before that reload, and the parameter drives the highlight
     * and the request.
     */
    protected void setdata1(int currentpos1,String key1v,String dancikeyv){
        setdata1();
        set_ceng1(currentpos1);
        setdata2(key1v,dancikeyv);
    }
    /**
     * Sets the highlight and sends the request without rebuilding the tag rows; onback1 uses it
     * after a popup pick.
     */
    protected void setdata22(int currentpos1,String key1v,String dancikeyv){
        set_ceng1(currentpos1);
        setdata2(key1v,dancikeyv);
    }

    /**
     * Rebuilds the tag rows from storage; which optional rows get built depends on whether
     * ll58992, ll58993 and ll58994 are visible, so their visibility must already be set when this
     * runs.
     */
    private void setdata1() {
        // The save button reads "开始" in "act" mode and "确认" in "pop" mode.
        String name2 = MmkvUtils.getInstance().get_common(key113);
        if(name2.equals("act")){
            tvccc2.setText("开始");
        }
        if(name2.equals("pop")){
            tvccc2.setText("确认");
        }
        currentpos1 = Integer.parseInt(MmkvUtils.getInstance().get_common(key1,"0"));
        set_ceng1(currentpos1);

        //听写顺序:传0、1
        List<String> mlist3 = new ArrayList<>();
        mlist3.add("是");
        mlist3.add("否");
        get_flowlayout3(flowLayout2, mlist3, key3);

        //默写方式：传0
        List<String> mlist5 = new ArrayList<>();
        mlist5.add("纸张手写");
        get_flowlayout5(flowLayout4, mlist5, key5);
        // The count row and the play rows flowLayout5 and flowLayout6 are built only while ll58992
        // is visible.
        if(ll58992.getVisibility()==View.VISIBLE){
            List<String> mlist4 = new ArrayList<>();
            mlist4.add("10个");
            mlist4.add("30个");
            mlist4.add("50个");
            get_flowlayout41(flowLayout3, mlist4, key4);
            setdata1_1();
        }

        //记忆类型
        if(ll58993.getVisibility()==View.VISIBLE) {
            setdata1_2();
        }
        // ll58994 uses the second pair of rows, flowLayout53 and flowLayout63, with the same keys
        // key6 and key7, so both pairs restore the same stored choice.
        if(ll58994.getVisibility()==View.VISIBLE) {
            setdata1_3();
        }
    }

    /**
     * Uses independent if statements, but since the three cases exclude each other the result
     * matches set_data2.
     */
    protected void set_ceng1(int currentpos1) {
        if (currentpos1 == 0) {
            tip1 = tvf1.getText().toString();
            tvf1.setSelected(true);
            tvf3.setSelected(false);
            tvf2.setSelected(false);
        }
        if (currentpos1 == 1) {
            tip1 = tvf3.getText().toString();
            tvf3.setSelected(true);
            tvf1.setSelected(false);
            tvf2.setSelected(false);
        }
        if (currentpos1 == 2) {
            tip1 = tvf2.getText().toString();
            tvf2.setSelected(true);
            tvf1.setSelected(false);
            tvf3.setSelected(false);
        }
    }

    /**
     * Fills the play-count and duration rows; both are restored from the index stored under key6
     * or key7.
     */
    protected void setdata1_1() {
        //播放次数2：0、1、2
        List<String> mlist6 = new ArrayList<>();
        mlist6.add("1次");
        mlist6.add("2次");
        mlist6.add("3次");
        get_flowlayout6(flowLayout5, mlist6, key6);
        //听写时长：0、1、2
        List<String> mlist7 = new ArrayList<>();
        mlist7.add("5秒");
        mlist7.add("10秒");
        mlist7.add("15秒");
        get_flowlayout7(flowLayout6, mlist7, key7);
    }

    /**
     * Five fixed categories with ids "1" to "5"; the row is multi-choice and stores tag positions,
     * not ids, under key8.
     */
    protected void setdata1_2() {
        //记忆类型
        List<BjyyBeanYewu3> mlist8 = new ArrayList<>();
        mlist8.add(new BjyyBeanYewu3("1", "单词助记"));
        mlist8.add(new BjyyBeanYewu3("2", "双语例句"));
        mlist8.add(new BjyyBeanYewu3("3", "真题再现"));
        mlist8.add(new BjyyBeanYewu3("4", "常考短语"));
        mlist8.add(new BjyyBeanYewu3("5", "相关词"));

        get_flowlayout4(flowLayout32, mlist8, key8);
    }

    protected void setdata1_3() {
        //播放次数2：0、1、2
        List<String> mlist6 = new ArrayList<>();
        mlist6.add("1次");
        mlist6.add("2次");
        mlist6.add("3次");
        get_flowlayout6(flowLayout53, mlist6, key6);
        //听写时长：0、1、2
        List<String> mlist7 = new ArrayList<>();
        mlist7.add("5秒");
        mlist7.add("10秒");
        mlist7.add("15秒");
        get_flowlayout7(flowLayout63, mlist7, key7);
    }

    /**
     * Unlike the single-choice helpers, this one keeps a set of positions and restores it from
     * JSON instead of from a decimal index.
     */
    private void get_flowlayout4(com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout flowLayout, final List<BjyyBeanYewu3> mlist, String key5) {
        flowLayout.setAdapter(new com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter<BjyyBeanYewu3>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, BjyyBeanYewu3 s) {
                View inflate = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.activity_search_tv15, flowLayout, false);
                ((TextView) inflate.findViewById(R.id.tv1)).setText(s.getName());
                return inflate;
            }

        });
        flowLayout.setOnTagClickListener(new com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Shares currentpos4 and tip4 with the count row in get_flowlayout41.
                currentpos4 = position;
                tip4 = mlist.get(currentpos4).getName();

                return true;
            }

        });

        flowLayout.setOnSelectListener(new com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // A null set keeps the previous listpos4. The list is then stored in
                // findex1f5Bean1, which is read when the listener fires, so the bean assigned
                // below is the one that gets updated.
                if(selectPosSet!=null){
                    listpos4 = new ArrayList<>();
                    listpos4.addAll(selectPosSet);
                }
                findex1f5Bean1.setList(listpos4);
            }
        });

        // Stored JSON with at least one position is restored as a selection, for example [0,2]
        // selects the first and third tags; otherwise a new bean with an empty list gives the
        // listener a target.
        findex1f5Bean1 = MmkvUtils.getInstance().get_common_json(key5, FtkBeanCom2.class);

        if(findex1f5Bean1!=null&&findex1f5Bean1.getList().size()>0){
            listpos4 = findex1f5Bean1.getList();

            set1 = new HashSet<>();
            for (int i = 0; i <listpos4.size(); i++) {
                set1.add(listpos4.get(i));
            }

            flowLayout.getAdapter().setSelectedList(set1);
        }else{
            findex1f5Bean1 = new FtkBeanCom2<>();
            findex1f5Bean1.setList(new ArrayList<>());
        }

    }

    /**
     * Entry point for the grid request; the result comes back in OnFqjdcst2Success or in the
     * Nodata and Fail callbacks.
     */
    private void setdata2(String key1v,String dancikeyv){
        presenter2.get1(key1v,dancikeyv);
    }
    /**
     * Single-choice pattern, repeated in get_flowlayout41, 5, 6 and 7: bind the labels, record
     * taps in memory, then restore the index stored under the given key (default "0"). The stored
     * value must be a decimal index inside mlist, otherwise parseInt or mlist.get throws.
     */
    private void get_flowlayout3(TagFlowLayout flowLayout, final List<String> mlist, String key5) {
        flowLayout.setAdapter(new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View inflate = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.activity_search_tv9, flowLayout, false);
                ((TextView) inflate.findViewById(R.id.tv1)).setText(s);
                return inflate;
            }

        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap only updates the fields; nothing is written to MmkvUtils here.
                currentpos3 = position;
                tip3 = mlist.get(currentpos3);

                return true;
            }

        });
        currentpos3 = Integer.parseInt(MmkvUtils.getInstance().get_common(key5,"0"));
        tip3 = mlist.get(currentpos3);
        flowLayout.getAdapter().setSelectedList(currentpos3);
    }

    private void get_flowlayout41(TagFlowLayout flowLayout, final List<String> mlist, String key5) {
        flowLayout.setAdapter(new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View inflate = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.activity_search_tv11, flowLayout, false);
                ((TextView) inflate.findViewById(R.id.tv1)).setText(s);
                return inflate;
            }

        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                currentpos4 = position;
                tip4 = mlist.get(currentpos4);

                return true;
            }

        });

        currentpos4 = Integer.parseInt(MmkvUtils.getInstance().get_common(key5,"0"));
        tip4 = mlist.get(currentpos4);
        flowLayout.getAdapter().setSelectedList(currentpos4);

    }

    private void get_flowlayout5(TagFlowLayout flowLayout, final List<String> mlist, String key5) {
        flowLayout.setAdapter(new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View inflate = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.activity_search_tv11, flowLayout, false);
                ((TextView) inflate.findViewById(R.id.tv1)).setText(s);
                return inflate;
            }

        });
        // Index 0 shows l6 and l7. Any other index hides them, writes "0" to key6 and key7, and
        // rebuilds flowLayout5 and flowLayout6 so that they show their first option again.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                currentpos5 = position;
                tip5 = mlist.get(currentpos5);

                if(currentpos5==0){
                    l6.setVisibility(View.VISIBLE);
                    l7.setVisibility(View.VISIBLE);
                }else{
                    l6.setVisibility(View.GONE);
                    l7.setVisibility(View.GONE);
                    MmkvUtils.getInstance().set_common(key6,"0");
                    MmkvUtils.getInstance().set_common(key7,"0");
                    //播放次数2：0、1、2
                    List<String> mlist6 = new ArrayList<>();
                    mlist6.add("1次");
                    mlist6.add("2次");
                    mlist6.add("3次");
                    get_flowlayout6(flowLayout5, mlist6, key6);
                    //听写时长：0、1、2
                    List<String> mlist7 = new ArrayList<>();
                    mlist7.add("5秒");
                    mlist7.add("10秒");
                    mlist7.add("15秒");
                    get_flowlayout7(flowLayout6, mlist7, key7);
                }
                return true;
            }

        });
        // Restoring applies the same visibility rule but leaves key6 and key7 as they are.
        currentpos5 = Integer.parseInt(MmkvUtils.getInstance().get_common(key5,"0"));
        tip5 = mlist.get(currentpos5);
        if(currentpos5==0){
            l6.setVisibility(View.VISIBLE);
            l7.setVisibility(View.VISIBLE);
        }else{
            l6.setVisibility(View.GONE);
            l7.setVisibility(View.GONE);
        }

        flowLayout.getAdapter().setSelectedList(currentpos5);

    }

    /**
     * Uses the opposite index from get_flowlayout5: here index 1 shows l6 and l7, and any other
     * value hides them.
     */
    protected void set_txxs_view(int currentpos5){
        if(currentpos5==1){
            l6.setVisibility(View.VISIBLE);
            l7.setVisibility(View.VISIBLE);
        }else{
            l6.setVisibility(View.GONE);
            l7.setVisibility(View.GONE);
        }
    }

    /**
     * Play-count row; restores the index stored under the given key.
     */
    private void get_flowlayout6(TagFlowLayout flowLayout, final List<String> mlist, String key5) {
        flowLayout.setAdapter(new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View inflate = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.activity_search_tv11, flowLayout, false);
                ((TextView) inflate.findViewById(R.id.tv1)).setText(s);
                return inflate;
            }

        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                currentpos6 = position;
                tip6 = mlist.get(currentpos6);

                return true;
            }

        });

        currentpos6 = Integer.parseInt(MmkvUtils.getInstance().get_common(key5,"0"));
        tip6 = mlist.get(currentpos6);
        flowLayout.getAdapter().setSelectedList(currentpos6);

    }
    /**
     * Duration row; restores the index stored under the given key.
     */
    private void get_flowlayout7(TagFlowLayout flowLayout, final List<String> mlist, String key5) {
        flowLayout.setAdapter(new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View inflate = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.activity_search_tv11, flowLayout, false);
                ((TextView) inflate.findViewById(R.id.tv1)).setText(s);
                return inflate;
            }

        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                currentpos7 = position;
                tip7 = mlist.get(currentpos7);

                return true;
            }

        });
        currentpos7 = Integer.parseInt(MmkvUtils.getInstance().get_common(key5,"0"));
        tip7 = mlist.get(currentpos7);
        flowLayout.getAdapter().setSelectedList(currentpos7);

    }
    /**
     * The isRegistered check avoids the exception EventBus throws when the same instance registers
     * twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING runs this handler on the thread that posted the message, and the handler updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void busMessage1(EventMsg msg) {
        if (TextUtils.equals(msg.getAction(), "QjdctxAct1Act1F1F123")) {
            // Views are bound in configView; until then tvf1 is null and the message is ignored.
            if(tvf1==null){
                return;
            }
            MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置",false);
            // Maps the level to the first argument: 2 gives "1", any other level gives level plus
            // 1, so 0 gives "1" and 1 gives "2".
            int currentpos = currentpos1;
            int currentpos11 = 0;
            if(currentpos==2){
                currentpos11= currentpos-1;
            }else{
                currentpos11= currentpos+1;
            }

            // Level 0 uses the stored "wordClassifyKey", while levels 1 and 2 reuse tip112, the
            // classification id last picked or received.
            String dancikeyv = ""+MmkvUtils.getInstance().get_common("wordClassifyKey","");
            if(currentpos1!=0){
                dancikeyv = tip112;
            }
            setdata1(currentpos1,""+currentpos11,dancikeyv);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Releases both presenters before unregistering; the null checks cover the case where initData
     * never created them.
     */
    @Override
    public void onDestroy() {
        if(presenter2!=null){
            presenter2.onDestory();
        }
        if(presenter3!=null){
            presenter3.onDestory();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns a new BasePresenter on every call.
     */
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f43;
    }

    /**
     * Binds every view field and then calls set_view so the concrete fragment can adjust them;
     * initData, handleEvent and busMessage1 rely on these fields.
     */
    @Override
    public void configView(View view) {
        super.configView(view);

        tvccc1 = view.findViewById(R.id.tvccc1);
        tvccc2 = view.findViewById(R.id.tvccc2);
        tv_fw1 = view.findViewById(R.id.tv_fw1);
        tv_fw2 = view.findViewById(R.id.tv_fw2);
        tv_fw3 = view.findViewById(R.id.tv_fw3);
        tx_tv321 = view.findViewById(R.id.tx_tv321);
        recyclerView = view.findViewById(R.id.tx_xr1);
        tvf1 = view.findViewById(R.id.tvf1);
        tvf2 = view.findViewById(R.id.tvf2);
        tvf3 = view.findViewById(R.id.tvf3);
        flowLayout2 = view.findViewById(R.id.tx_tfl2);
        flowLayout3 = view.findViewById(R.id.tx_tfl3);
        flowLayout32 = view.findViewById(R.id.tx_tfl3_2);
        flowLayout4 = view.findViewById(R.id.tx_tfl4);

        llceng5 = view.findViewById(R.id.llceng5);
        flowLayout5 = view.findViewById(R.id.tx_tfl5);
        flowLayout53 = view.findViewById(R.id.tx_tfl53);
        flowLayout6 = view.findViewById(R.id.tx_tfl6);
        flowLayout63 = view.findViewById(R.id.tx_tfl63);
        l6 = view.findViewById(R.id.l6);
        l63 = view.findViewById(R.id.l63);
        l7 = view.findViewById(R.id.l7);
        l73 = view.findViewById(R.id.l73);
        ll58992 = view.findViewById(R.id.ll58992);
        ll58993 = view.findViewById(R.id.ll58993);
        ll58994 = view.findViewById(R.id.ll58994);

        ll_txsx1 = view.findViewById(R.id.ll_txsx1);


        set_view();
    }

    /**
     * Hooks: onclik_chongzhi runs for tvccc1, onclik_save for an immediate or confirmed save, and
     * onclik_save2 for a "pop" save with no detected change.
     */
    protected abstract void set_view();
    protected abstract void onclik_chongzhi();
    protected abstract void onclik_save();
    protected abstract void onclik_save2();

    protected boolean is_pop;
    @Override
    public String getIdentifier() {
        return null;
    }
    /**
     * Rebuilds the grid: entries with ifShow "0" become disabled items built with "0", the entry
     * at huan is built with "2", and the rest are built with "1".
     */
    @Override
    public void OnFqjdcst2Success(Object data1) {
        FqjdctxMyBean7 data = (FqjdctxMyBean7) data1;
        // An empty classification name clears both the label and tip111/tip112.
        if (!TextUtils.isEmpty(data.getClassifyName())) {
            tx_tv321.setText(data.getClassifyName());
            tip111 = data.getClassifyName();
            tip112 = data.getWordClassifyKey();
        } else {
            tx_tv321.setText("");
            tip111 = "";
            tip112 = "";
        }
        // A value of -1 means no item is preselected.
        int huan = -1;

        // With the flag raised the first shown entry is preselected, otherwise the entry whose
        // bcTime equals the stored key2. Example: entries with ifShow "0", "1" (A) and "1" (B)
        // plus a stored key2 of "B" give huan 2; with the flag raised they give huan 1.
        boolean is_sel2 = MmkvUtils.getInstance().get_xiancheng_bool("巧记单词保存item设置");
        if(is_sel2){
            for (int i = 0; i < data.getTimeList().size(); i++) {
                FqjdctxMyBean71 item = data.getTimeList().get(i);
                if(!item.getIfShow().equals("0")){
                    huan = i;
                    break;
                }
            }
        }else{
            for (int i = 0; i < data.getTimeList().size(); i++) {
                FqjdctxMyBean71 item = data.getTimeList().get(i);
                if(MmkvUtils.getInstance().get_common(key2, "").equals(item.getBcTime())){
                    huan = i;
                    break;
                }
            }
        }

        mNavigationList = new ArrayList<>();
        for (int i = 0; i < data.getTimeList().size(); i++) {
            // The ifShow test comes first, so when stored key2 matches a hidden entry, that entry
            // is still built disabled, even though currentpos2 and tip21 below take its bcTime.
            if(data.getTimeList().get(i).getIfShow().equals("0")){
                mNavigationList.add(new BjyyBeanYewu3(
                        data.getTimeList().get(i).getBcTime(),
                        data.getTimeList().get(i).getWordNum(),
                        "",
                        "",
                        data.getTimeList().get(i).getModuleName(),
                        "0",
                        false));
            }else {
                if(huan==i){
                    mNavigationList.add(new BjyyBeanYewu3(
                            data.getTimeList().get(huan).getBcTime(),
                            data.getTimeList().get(huan).getWordNum(),
                            "",
                            "",
                            data.getTimeList().get(huan).getModuleName(),
                            "2",
                            true));
                }else {
                    mNavigationList.add(new BjyyBeanYewu3(
                            data.getTimeList().get(i).getBcTime(),
                            data.getTimeList().get(i).getWordNum(),
                            "",
                            "",
                            data.getTimeList().get(i).getModuleName(),
                            "1",
                            true));
                }

            }


        }
        // When no entry matches, currentpos2 and tip21 keep their previous values.
        if(huan!=-1){
            currentpos2 = data.getTimeList().get(huan).getBcTime();
            tip21 = currentpos2;
        }
        mAdapter.setNewData(mNavigationList);
        // ifStart "1" enables the save button; any other value disables it and puts it in the
        // selected state.
        if(data.getIfStart().equals("1")){
            tvccc2.setEnabled(true);
            tvccc2.setSelected(false);
        }else {
            tvccc2.setEnabled(false);
            tvccc2.setSelected(true);
        }
    }
    /**
     * The save response is passed unchanged to the concrete fragment.
     */
    @Override
    public void OnFqjdcst3Success(Object data1) {
        onclik_save_backdata((FqjdctxMyBean8) data1);
    }
    protected abstract void onclik_save_backdata(FqjdctxMyBean8 data1) ;

    private void set_save_data() {
    }

    @Override
    public void OnFqjdcst2Nodata(String errnmsg) {

    }

    @Override
    public void OnFqjdcst2Fail(String errmsg) {

    }
    /**
     * In this class, only the presenter3 no-data case is shown to the user, as a long toast; the
     * other failure callbacks do nothing.
     */
    @Override
    public void OnFqjdcst3Nodata(String errnmsg) {
        ToastUtils.showLong(errnmsg.toString());
    }

    @Override
    public void OnFqjdcst3Fail(String errmsg) {

    }

}
