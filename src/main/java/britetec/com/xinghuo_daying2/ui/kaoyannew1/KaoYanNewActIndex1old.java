/*
 * Hosts a study screen with a segment dropdown above a pager of two fixed categories, each
 * category also shown as a radio button. initData reads the query1 and query2 extras and asks
 * FKyn2Presenter for segments. Its success callback fills mlist0 and calls donetwork, which builds
 * the buttons and pages and posts the chosen segment id on EventBus. Picking a segment in the
 * popup posts the new id the same way. Choosing the second category first asks KaoYanExamPresenter
 * for an earlier practice record. current_pos keeps the pager page, radio highlight and
 * MMKV-stored position in step.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.EventMsg8;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ibean.KaoYanPracticeInfoBean;
import com.example.libxhnet.newapi.ipresenter.FKyn2Presenter;
import com.example.libxhnet.newapi.ipresenter.KaoYanExamPresenter;
import com.example.libxhnet.newapi.iview.FKyn2View;
import com.example.libxhnet.newapi.iview.KaoYanExamView;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeActivity;
import com.pelvivel.appcommon.widgets.DDialog;
import com.pelvivel.appcommon.widgets.ExamExitDialog;
import com.pelvivel.appcommon.widgets.FeedPopupView2;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;

/**
 * Implements both presenter callback interfaces: FKyn2View receives the segment list and
 * KaoYanExamView receives the practice record lookup.
 */
public class KaoYanNewActIndex1old extends LifeActivity<BasePresenter> implements FKyn2View,KaoYanExamView {

    /**
     * Holds the query1 extra, which is passed to FKyn2Presenter.getPresenter to load the segments.
     */
    String key11="";
    /**
     * Holds the query2 extra, shown as the title.
     */
    String key22="";
    private Toolbar toolbar1;
    private ImageView icback1;
    private TextView tv_title1;
    private LinearLayout ll1;
    private TextView tv_right1;
    private ImageView tv_right2;
    private RadioGroup rg_lesson;
    private ViewPagerSlide viewpager;
    private List<Fragment> mFragmentList;
    private SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    private BasePopupView popupView1;
    /**
     * Index into mlist0 of the segment last picked in the popup; it decides which id donetwork
     * posts and which item the popup marks.
     */
    private int currentPos1=0;
    /**
     * Segments copied from the FKyn2Presenter response; empty until OnFKyn2ViewSuccess runs.
     */
    private List<BjyyBeanYewu3> mlist0=new ArrayList<>();
    /**
     * The fixed categories; each entry gets one radio button and one pager page, in the same
     * order.
     */
    private List<BjyyBeanYewu3> mlist=new ArrayList<>();
    private FKyn2Presenter presenter;
    private KaoYanExamPresenter kaoYanExamPresenter;
    private DDialog dialog;
    /**
     * Current pager page; read by setNewData and set_rb, written by onPageSelected, set_vp_mmkv
     * and onSuccess.
     */
    private int current_pos=0;
    private String current_key="";
    /**
     * False until the radio group reports its first check, which is then ignored.
     */
    private boolean isfist;
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_kaoyannew1_page1;
    }

    private String tablayoutId;

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestory();
        }
        if (kaoYanExamPresenter != null) {
            kaoYanExamPresenter.onDestory();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //状态栏相关
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .init();
        setFullScreen(true);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it looks up the top111 view from the layout.
        initStatusBar();
    }

    private void initStatusBar() {
        View top = findViewById(R.id.top111);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) top.getLayoutParams(); //取控件当前的布局参数
        int statusBarHeight = ImmersionBar.getStatusBarHeight(KaoYanNewActIndex1old.this);
        // Sizes the top111 spacer to the status bar height, so content starts below the
        // transparent full-screen bar.
        linearParams.height = statusBarHeight;// 控件的高强制设成状态栏的高度
    }

    @Override
    public void configView() {
        super.configView();
        findview();
    }

    private void findview() {
        icback1 = (ImageView) this.findViewById(R.id.icback1);
        tv_title1 = (TextView) this.findViewById(R.id.tv_title1);
        ll1 = (LinearLayout) this.findViewById(R.id.ll1);
        tv_right1 = (TextView) this.findViewById(R.id.tv_right1);
        tv_right2= (ImageView) this.findViewById(R.id.tv_right2);
        rg_lesson = (RadioGroup) this.findViewById(R.id.rg_book);
        viewpager = (ViewPagerSlide) this.findViewById(R.id.vs_fenlei1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        onclick();
    }

    private void onclick() {
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the segment dropdown: a tap while it is showing closes it instead.
                KaoYanNewActIndex1old.this.set_pop(mlist0,tv_right1,tv_right2,ll1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rg_lesson.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton childview = radioGroup.findViewById(i);
                // The checked id is mapped back to a child index, which matches the position in
                // mlist and the pager page.
                int index = radioGroup.indexOfChild(childview);
                // 首次选中不处理
                if (!isfist) {
                    // The first check comes from set_rb inside donetwork selecting the initial
                    // page, not from a tap, so it must not open a dialog or send a request.
                    isfist=true;
                    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
                    return;
                }

                if (index == 0) {
                    // Returning to the first category asks for confirmation; only the dialog's
                    // confirm callback moves the pager to page 0 and stores it.
                    ExamExitDialog examExitDialog = new ExamExitDialog(KaoYanNewActIndex1old.this, () -> {
                        KaoYanNewActIndex1old.this.set_vp_mmkv(0);
                        return null;
                    });
                    examExitDialog.show();

                }
                if (index == 1) {
                    // The page switch waits for the record lookup: onSuccess moves the pager, and
                    // the progress shown here is cleared in onSuccess or onFail.
                    kaoYanExamPresenter.practiceInfo("");

                    KaoYanNewActIndex1old.this.showProgress();
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps current_pos, current_key and the highlight in step with the page; set_rb
                // checks a button only if it is unchecked, so a page change that follows a tap
                // does not fire the radio listener again.
                current_pos=i;
                current_key=mlist.get(current_pos).getId();
                set_rb(rg_lesson,current_pos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



    }
    /**
     * Colors the button at index as selected and all others as unselected, then checks it if
     * needed. setChecked fires the group's listener, and this is what produces the first check
     * that onclick ignores. Text colors follow the pager page, not the tap.
     */
    private void set_rb(RadioGroup rg_lesson, int index) {

        for (int j = 0; j < rg_lesson.getChildCount(); j++) {
            RadioButton rb = (RadioButton) rg_lesson.getChildAt(j);

            if (index == j) {
                rb.setTextColor(this.getResources().getColorStateList(R.color.skin_color_FF008AFF));
                if (!rb.isChecked())
                    rb.setChecked(true);
            } else {
                rb.setTextColor(this.getResources().getColorStateList(R.color.skin_color_FFC4CBDE));
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns, and EventBus rejects registering the same
        // subscriber twice, hence the check. Unregistering happens only in onDestroy, so events
        // still arrive while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the posting thread. "FeedPopupView2" returns to the first page and stores it;
     * "backzjjt" closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg4 msg) {
        if (msg != null && msg.getAction().equals("kynext")) {
            msg.getContent1();
        }
        if (msg != null && msg.getAction().equals("FeedPopupView2")) {
            set_vp_mmkv(0);
        }
        if (msg != null && msg.getAction().equals("backzjjt")) {
            KaoYanNewActIndex1old.this.finish();
        }




    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            // getStringExtra returns null for a missing extra, so tablayoutId, key11 or key22 may
            // be null after this block.
            tablayoutId = getIntent().getStringExtra("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            key11=getIntent().getStringExtra("query1");
            key22=getIntent().getStringExtra("query2");

            tv_title1.setText(key22);
        }

        presenter = new FKyn2Presenter();
        presenter.onCreate(this);
        // Starts the segment request; its result in OnFKyn2ViewSuccess drives all further setup.
        presenter.getPresenter(key11);

        kaoYanExamPresenter = new KaoYanExamPresenter();
        // Created here but queried only when the second category is chosen.
        kaoYanExamPresenter.onCreate(this);


    }


    /**
     * Order matters: mlist must exist before the buttons and pages are built from it, and set_rb
     * needs the buttons set_rd creates. On first load, current_pos 0 and currentPos1 0 show page 0
     * and post the first segment's id.
     */
    private void donetwork() {

        getmlist1();
        set_rd(rg_lesson, mlist);
        setNewData(viewpager, mlist);
        set_rb(rg_lesson,current_pos);


        if (mlist0 != null && mlist0.size()>0) {
            EventBus.getDefault().post(new EventMsg2("第几段消息", mlist0.get(currentPos1).getId()));
        }


        // The flag is saved before the dialog opens, so EBookImgDialog2 appears only on the first
        // load that reaches this point.
        if (!SpUtil.INSTANCE.getShowedEBookWord2()) {
            SpUtil.INSTANCE.setShowedEBookWord2(true);
            new EBookImgDialog2(this).show();
        }

    }

    /**
     * Used for programmatic page changes: updates current_pos, saves it in MMKV under
     * KaoYanNewActIndex1_vp, then moves the pager, which calls onPageSelected.
     */
    private void set_vp_mmkv(int pos){
        current_pos=pos;
        MmkvUtils.getInstance().set_xiancheng("KaoYanNewActIndex1_vp", current_pos);
        viewpager.setCurrentItem(current_pos);

    }

    /**
     * Posts the picked id with the same action text donetwork uses for the initial segment.
     */
    private void set_pop_onclick(String key) {
        EventBus.getDefault().post(new EventMsg2("第几段消息", key));
    }

    private void set_vp_onclick(int pos) {
        EventBus.getDefault().post(new EventMsg2("选择分类消息", mlist.get(pos).getId()));
    }

    private List<BjyyBeanYewu3> getmlist0() {
        mlist0 = new ArrayList<>();
        mlist0.add(new BjyyBeanYewu3("第几段1", "第1段",false));
        mlist0.add(new BjyyBeanYewu3("第几段2", "第2段",false));
        mlist0.add(new BjyyBeanYewu3("第几段3", "第3段",false));
        mlist0.add(new BjyyBeanYewu3("第几段4", "第4段",false));
        mlist0.add(new BjyyBeanYewu3("第几段5", "第5段",false));
        mlist0.add(new BjyyBeanYewu3("第几段6", "第6段",false));

        return mlist0;
    }

    /**
     * true shows icon_kyn1, used while the popup is closed; false shows icon_kyn2, used while it
     * is open.
     */
    private void set_jiantou(ImageView tv_right2, boolean isfist) {
        if (isfist) {
            tv_right2.setImageResource(R.mipmap.icon_kyn1);
        } else {
            tv_right2.setImageResource(R.mipmap.icon_kyn2);
        }
    }

    private void set_pop(List<BjyyBeanYewu3> mlist0, TextView tv_right1, ImageView tv_right2, LinearLayout ll1) {
        if (popupView1 != null) {
            if (popupView1.isShow()) {
                popupView1.dismiss();
                return;
            }
        }
        // The arrow switches to the open state before the list check; the early return below
        // switches it back.
        set_jiantou(tv_right2,false);
        // Both branches mark the item at currentPos1. mlist0 must hold more than currentPos1
        // items; before OnFKyn2ViewSuccess fills it, the list is empty and no popup is shown.
        if (mlist0 == null || mlist0.size() <= currentPos1) {
            set_jiantou(tv_right2,true);
            return;
        }
        if(currentPos1==0){
            mlist0.get(0).setEnable(true);
        }else{
            mlist0.get(currentPos1).setEnable(true);
        }

        // selectItem stores the new index, shows its name beside the arrow and posts its id;
        // closeClick restores the arrow.
        FeedPopupView2 popupView = new FeedPopupView2(this, mlist0);
        popupView.setOnXiaoquCallBack(new FeedPopupView2.OnXiaoquCallBack() {
            @Override
            public void selectItem(int postion, BjyyBeanYewu3 xiaoqu) {
                currentPos1 = postion;
                tv_right1.setText(xiaoqu.getName());
                set_pop_onclick(xiaoqu.getId());
            }

            @Override
            public void closeClick() {
                set_jiantou(tv_right2,true);
            }
        });

        // Anchored to ll1 with a shadow behind it; touching outside or pressing back dismisses it.
        // Keeping it in popupView1 lets the next tap on ll1 close it.
        popupView1 = new XPopup.Builder(this)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)//点击透传
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                })
                .hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(this,R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(ll1)
                .asCustom(popupView)
                .show();

    }

    /**
     * Each id is handed to its page fragment; each name becomes a radio label and page title.
     */
    private List<BjyyBeanYewu3> getmlist1() {
        mlist = new ArrayList<>();
        mlist.add(new BjyyBeanYewu3("分类1", "学句子",false));
        mlist.add(new BjyyBeanYewu3("分类2", "学词汇",false));

        return mlist;
    }

    /**
     * Rebuilds the buttons from list, removing old ones first so a repeated call does not
     * duplicate them. Each button gets 12dp left padding and bg_tiku27 on its right as a
     * separator. The last gets no drawable and 12dp on both sides. With two categories, button 0
     * has the separator and button 1 does not.
     */
    private void set_rd(RadioGroup rg_book, List<BjyyBeanYewu3> list) {
        rg_book.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RadioGroup.LayoutParams rbParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);

            RadioButton rb = new RadioButton(this);
            rb.setButtonDrawable(null);//去掉原有的按钮图标
            rb.setBackground(null);
            int iii = (int) DeviceUtil.dp2px(this, 12);
            if(i==list.size()-1){
                rb.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                rb.setCompoundDrawablePadding(iii);
                rb.setPadding(iii,0,iii,0);


            }else{
                rb.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.bg_tiku27,0);
                rb.setCompoundDrawablePadding(iii);
                rb.setPadding(iii,0,0,0);

            }
            rb.setTextColor(this.getResources().getColorStateList(R.color.color_222_afb3bf21));
            rb.setTextSize(15);
            rb.setText(list.get(i).getName());
            rb.setLayoutParams(rbParams);
            rb.setGravity(Gravity.CENTER);
            rg_book.addView(rb);

        }


    }

    /**
     * Builds one fragment per entry, with the entry's id under "id2" and name under "name": index
     * 0 gets KaoYanNewActIndex1F1, every later index KaoYanNewActIndex1F2.
     */
    private void setNewData(ViewPagerSlide vsfenlei, List<BjyyBeanYewu3> list) {

        List<String> mTitles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mTitles.add(list.get(i).getName());
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();

        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("id2", list.get(i).getId());
            bundle.putString("name", list.get(i).getName());
            if(i==0){
                mFragmentList.add(KaoYanNewActIndex1F1.newInstance(bundle));

            }else{
                mFragmentList.add(KaoYanNewActIndex1F2.newInstance(bundle));

            }

        }
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getSupportFragmentManager(), this, mTitles, mFragmentList, 1);
        fenleiViewPagerAdapter1.clear(vsfenlei);
        // The offscreen limit equals the page count, so with two pages both stay alive while
        // switching.
        vsfenlei.setOffscreenPageLimit(list.size());
        vsfenlei.setScroll(false);
        vsfenlei.setAdapter(fenleiViewPagerAdapter1);
        vsfenlei.setCurrentItem(current_pos);

    }

    @Override
    public void OnFKyn2ViewSuccess(Object s) {



        // Expects an FtkBeanCom2 whose list holds BjyyBeanYewu3 items. Each is copied as a new
        // item with only id, name and enabled false, so popup marking changes the copies. Example:
        // three items give a three-entry mlist0, and with currentPos1 at 0 donetwork posts the
        // first id.
        FtkBeanCom2 data2=(FtkBeanCom2)s;

        mlist0=new ArrayList<>();
        for(int i=0;i<data2.getList().size();i++){

            mlist0.add(new BjyyBeanYewu3(((BjyyBeanYewu3) data2.getList().get(i)).getId(),((BjyyBeanYewu3) data2.getList().get(i)).getName(),false));
        }

        donetwork();



    }

    @Override
    public void OnFKyn2ViewFail(String s) {

    }

    @Override
    public void OnFKyn2ViewNodata(String s) {

    }

    @Override
    public String getIdentifier() {
        return "";
    }

    @Override
    public void onSuccess(Object data) {
        // Set before the record check; if the returned id is empty, no dialog appears and the
        // pager moves straight to the practice page.
        current_pos=1;//这里一定是练习页面
        // Closes the progress shown when the second category was chosen.
        dismissProgress();
        KaoYanPracticeInfoBean data2=(KaoYanPracticeInfoBean)data;

        // A non-empty id means an earlier practice exists, so the dialog shows its time and offers
        // a restart or the saved result.
        if (!TextUtils.isEmpty(data2.getId())) {
            dialog = new DDialog(this)
                    .setCanBack(false)
                    .setMessage("上次答题时间<br><font color='#15d25f'><b>" + data2.getTime() + "</b></font>")
                    .setNegativeButton("重新练习", view -> {
                        dialog.dismiss();
                        // Restarting moves to page 1 and stores it, then posts EventMsg8 with
                        // action loadData for its subscribers.
                        KaoYanNewActIndex1old.this.set_vp_mmkv(1);
                        EventBus.getDefault().post(new EventMsg8("loadData", "", "", ""));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    })
                    .setPositiveButton("查看结果", view -> {
                        dialog.dismiss();
                        // Opens the result screen through an action built from the app package
                        // name, with the record id under key; the pager is not moved in this
                        // branch.
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.KaoYanStudyDataActivity");
                        intent.putExtra("key", data2.getId());
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
            dialog.show();
        } else {
            set_vp_mmkv(1);
        }


    }

    @Override
    public void onFail(String msg) {
        // Only the progress is cleared; the pager stays on its page.
        dismissProgress();

    }
}
