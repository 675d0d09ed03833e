/*
 * Shows a study set split into segments and, for each segment, one or two category pages in a
 * ViewPager with a row of generated radio tabs above it. The segment list is requested with the
 * "query1" intent extra; OnFKyn2ViewSuccess stores it and calls donetwork, which builds the tabs
 * and pages and posts the chosen segment id as an EventMsg2. The segment can be changed from an
 * anchored popup or by a "kynext" EventMsg4. Moving to page 1 first asks KaoYanExamPresenter for
 * earlier practice info, and onSuccess decides whether to prompt. currentPos1 indexes the segment
 * list, current_pos indexes the page, and the page index is mirrored to MMKV under
 * "KaoYanNewActIndex1_vp".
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
import com.example.libxhutils.utils.XHUtils;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeDragViewActivity;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;

/**
 * Implements FKyn2View for the segment-list callbacks and KaoYanExamView for the practice-info
 * callbacks; the BasePresenter returned by getPresenter is separate from the two presenters built
 * in initData.
 */
public class KaoYanNewActIndex1 extends LifeDragViewActivity<BasePresenter> implements FKyn2View, KaoYanExamView {
    private ImageView icback1;
    private TextView tv_title1;
    private LinearLayout ll1;
    private TextView tv_right1;
    private ImageView tv_right2;
    private RadioGroup rg_lesson;
    private ViewPagerSlide viewpager;
    /**
     * Fetches the segment list; created in initData and released in onDestroy.
     */
    private FKyn2Presenter presenter;
    private KaoYanExamPresenter kaoYanExamPresenter;
    /**
     * key11 holds the "query1" extra sent to the segment request, key22 the "query2" extra shown
     * as the title, and from1 the "from" extra, where "intelligent" limits the screen to one page.
     */
    String key11 = "";
    String key22 = "";
    String from1 = "";
    private Toolbar toolbar1;
    private List<Fragment> mFragmentList;
    private SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    private String tablayoutId;
    /**
     * Index into mlist0 of the selected segment; it drives the popup highlight, the label in
     * tv_right1 and the id sent with the practice-info request.
     */
    private int currentPos1 = 0;
    /**
     * Segment list, empty until OnFKyn2ViewSuccess replaces it with a fresh list.
     */
    private List<BjyyBeanYewu3> mlist0 = new ArrayList<>();
    /**
     * Category list whose indexes match the ViewPager pages and the radio tabs.
     */
    private List<BjyyBeanYewu3> mlist = new ArrayList<>();
    /**
     * Current page index, kept in step by onPageSelected and set_vp_mmkv; when it is 1,
     * onBackPressed asks for confirmation first.
     */
    private int current_pos = 0;
    private String current_key = "";
    private boolean isfist;
    /**
     * Kept in a field so the button lambdas in onSuccess can dismiss the dialog they belong to.
     */
    private DDialog dialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_kaoyannew1_page1;
    }

    @Override
    protected void onDestroy() {
        // The presenters stay null if initData never ran, hence the checks.
        if (presenter != null)
            presenter.onDestory();
        if (kaoYanExamPresenter != null)
            kaoYanExamPresenter.onDestory();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public BasePresenter getPresenter() {
        // Only a generic presenter for the base class; the requests go through presenter and
        // kaoYanExamPresenter.
        return new BasePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersion bar is configured before super.onCreate: full screen, transparent status
        // and navigation bars, dark status bar text.
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent).init();
        setFullScreen(true);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because it looks up the top111 view in the inflated layout.
        initStatusBar();
    }

    private void initStatusBar() {
        View vtop = findViewById(R.id.top111);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) vtop.getLayoutParams();
        // Gives the top spacer the status bar height, because the status bar is transparent over a
        // full-screen window.
        linearParams.height = ImmersionBar.getStatusBarHeight(this);
    }

    @Override
    public void configView() {
        super.configView();
        findview();
    }

    private void findview() {
        icback1 = findViewById(R.id.icback1);
        icback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the back icon gets the same page-1 exit
                // confirmation as the system back key.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_title1 = findViewById(R.id.tv_title1);
        ll1 = findViewById(R.id.ll1);
        tv_right1 = findViewById(R.id.tv_right1);
        tv_right2 = findViewById(R.id.tv_right2);
        rg_lesson = findViewById(R.id.rg_book);
        viewpager = findViewById(R.id.vs_fenlei1);
    }

    private BasePopupView popupView1;

    @Override
    public void handleEvent() {
        super.handleEvent();
        onclick();
    }

    private void onclick() {
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label, arrow and row so the popup can anchor to ll1 and update them
                // on selection.
                set_pop(mlist0,tv_right1,tv_right2,ll1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Fires for pages changed through setCurrentItem, keeping current_pos in sync and
                // re-highlighting the tab; set_rb also stores the index in MMKV.
                current_pos=position;
                current_key=mlist.get(current_pos).getId();
                set_rb(rg_lesson,position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //高亮当前选中的分类
    private void set_rb(RadioGroup rg_lesson, int position) {
        // Casts every child to RadioButton, which holds because set_rd adds only RadioButtons; the
        // selected tab turns blue and is checked only if it is not already, and the others turn
        // grey.
        for (int i = 0; i < rg_lesson.getChildCount(); i++) {
            RadioButton radioButton= (RadioButton) rg_lesson.getChildAt(i);
            if(position==i){
                radioButton.setTextColor(getResources().getColorStateList(R.color.skin_color_FF008AFF));
                if(!radioButton.isChecked()){
                    radioButton.setChecked(true);
                }
            }else{
                radioButton.setTextColor(getResources().getColorStateList(R.color.skin_color_FFC4CBDE));
            }
        }
        // Same key that set_vp_mmkv writes, so both paths leave the stored page equal to the shown
        // one.
        MmkvUtils.getInstance().set_xiancheng("KaoYanNewActIndex1_vp",position);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back to the foreground, and EventBus rejects
        // registering the same subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING mode runs this handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg4 event) {
        // Looks up the segment whose id equals content1, selects it, re-posts its id and returns
        // to page 0; with ids [a, b, c] and content1 "c", currentPos1 becomes 2, and an unknown id
        // changes nothing.
        if (event != null && event.getAction().equals("kynext")) {
            String new_id = event.getContent1();
            for (int i = 0; i < mlist0.size(); i++) {
                if (mlist0.get(i).getId().equals(new_id)) {
                    currentPos1 = i;
                    tv_right1.setText(mlist0.get(i).getName());
                    set_pop_onclick(mlist0.get(i).getId());
                    //回到第一页
                    set_vp_mmkv(0);
                    break;
                }
            }
        }
        // Only resets the ViewPager to page 0.
        if (event != null && event.getAction().equals("FeedPopupView2")) {
            set_vp_mmkv(0);
        }
        // Closes the screen directly, skipping the page-1 confirmation in onBackPressed.
        if (event != null && event.getAction().equals("backzjjt")) {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The extras are read before the presenter is made so key11 is set for the request;
        // missing extras leave the fields null.
        if (getIntent() != null) {
            tablayoutId = getIntent().getStringExtra("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            key11 = getIntent().getStringExtra("query1");
            key22 = getIntent().getStringExtra("query2");
            from1 = getIntent().getStringExtra("from");
            tv_title1.setText(key22);
        }
        presenter = new FKyn2Presenter();
        presenter.onCreate(this);
        // The reply arrives in OnFKyn2ViewSuccess, which calls donetwork.
        presenter.getPresenter(key11);
        kaoYanExamPresenter = new KaoYanExamPresenter();
        // Created now but used only when the second tab is tapped.
        kaoYanExamPresenter.onCreate(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Shows the base class's floating view each time content is set.
        showFloatingView(getAdvType(), getAdvPosition());
    }

    /**
     * Rebuilds in order: category list, radio tabs, pages, then the highlight, which needs the new
     * buttons to exist.
     */
    private void donetwork() {
        mlist = getmlist1();
        set_rd(rg_lesson, mlist);
        setNewData(viewpager, mlist);
        set_rb(rg_lesson,current_pos);
        // Posts the selected segment id and sets its label; skipped when the server returned no
        // segments, so currentPos1 never indexes an empty list here.
        if (mlist0 != null && mlist0.size() > 0) {
            EventBus.getDefault().post(new EventMsg2("第几段消息", mlist0.get(currentPos1).getId()));
            tv_right1.setText(mlist0.get(currentPos1).getName());
        }
        // The flag is set before the dialog is shown, so EBookImgDialog2 appears once for as long
        // as SpUtil keeps the flag.
        if (!SpUtil.INSTANCE.getShowedEBookWord2()) {
            SpUtil.INSTANCE.setShowedEBookWord2(true);
            EBookImgDialog2 eBookImgDialog2 = new EBookImgDialog2(KaoYanNewActIndex1.this);
            eBookImgDialog2.show();
        }
    }


    /**
     * Stores the index, then moves the ViewPager; if the page actually changes, onPageSelected
     * runs set_rb again.
     */
    private void set_vp_mmkv(int pos) {
        current_pos = pos;
        MmkvUtils.getInstance().set_xiancheng("KaoYanNewActIndex1_vp", current_pos);
        viewpager.setCurrentItem(current_pos);
    }

    /**
     * Posts the same "第几段消息" action that donetwork sends, carrying the chosen segment id.
     */
    private void set_pop_onclick(String query1) {
        EventBus.getDefault().post(new EventMsg2("第几段消息", query1));
    }

    private void set_vp_onclick(int pos) {
        EventBus.getDefault().post(new EventMsg2("选择分类消息", mlist.get(pos).getId()));
    }

    //"第几段"
    private List<BjyyBeanYewu3> getmlist0() {
        mlist0 = new ArrayList<>();

        mlist0.add(new BjyyBeanYewu3("第几段1", "第1段", false));
        mlist0.add(new BjyyBeanYewu3("第几段2", "第2段", false));
        mlist0.add(new BjyyBeanYewu3("第几段3", "第3段", false));
        mlist0.add(new BjyyBeanYewu3("第几段4", "第4段", false));
        mlist0.add(new BjyyBeanYewu3("第几段5", "第5段", false));
        mlist0.add(new BjyyBeanYewu3("第几段6", "第6段", false));
        return mlist0;
    }

    // 设置向上or向下箭头
    private void set_jiantou(ImageView img2, boolean isShow) {
        // true sets icon_kyn1, which closeClick uses; false sets icon_kyn2, which is set when the
        // popup opens.
        if (isShow) {
            img2.setImageResource(R.mipmap.icon_kyn1);
        } else {
            img2.setImageResource(R.mipmap.icon_kyn2);
        }
    }

    //设置弹窗
    private void set_pop(List<BjyyBeanYewu3> list, TextView tv_right1, ImageView tv_right2, LinearLayout ll) {
        // A second tap on ll1 closes the open popup instead of opening another.
        if (popupView1 != null&&popupView1.isShow()) {
            popupView1.dismiss();
            return;
        }
        set_jiantou(tv_right2, false);
        //标记当前选中项
        for (int i = 0; i < list.size(); i++) {
            if (currentPos1 == i) {
                list.get(i).setEnable(true);
            } else {
                list.get(i).setEnable(false);
            }
        }
        FeedPopupView2 myLeavePopup = new FeedPopupView2(KaoYanNewActIndex1.this, list);
        myLeavePopup.setOnXiaoquCallBack(new FeedPopupView2.OnXiaoquCallBack() {
            @Override
            public void selectItem(int postion, BjyyBeanYewu3 name) {
                // Updates the index and label and posts the new id; the page index is left as it
                // is here.
                currentPos1 = postion;
                tv_right1.setText(name.getName());
                set_pop_onclick(name.getId());
            }

            @Override
            public void closeClick() {
                // Restores the arrow when the popup's close action runs.
                set_jiantou(tv_right2, true);
            }
        });
        // Built in view mode and anchored to ll; back and outside touches dismiss it over a
        // semi-transparent shadow.
        popupView1= new XPopup.Builder(this)
                .isViewMode(true) // 开启View实现
                .dismissOnBackPressed(true)//按返回是否消失
                .isRequestFocus(false)  //是否需要弹窗获取编辑焦点
                .isClickThrough(false)
                .dismissOnTouchOutside(true) // 点击外部是否消失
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
                .hasShadowBg(true) // 显示半透明背景
                .shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(ll) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .asCustom(myLeavePopup)
                .show();
    }

    //分类列表
    private List<BjyyBeanYewu3> getmlist1() {
        mlist = new ArrayList<>();

        // "intelligent" gives only the sentence page; any other value, including null, adds the
        // vocabulary page as well.
        if ("intelligent".equals(from1)) {
            mlist.add(new BjyyBeanYewu3("分类1", "学句子", false));
        } else {
            mlist.add(new BjyyBeanYewu3("分类1", "学句子", false));
            mlist.add(new BjyyBeanYewu3("分类2", "学词汇", false));
        }
        return mlist;
    }

    private void set_rd(RadioGroup rg_lesson, List<BjyyBeanYewu3> list) {
        // Cleared first so a rebuild does not leave duplicate tabs.
        rg_lesson.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
            RadioButton rb = new RadioButton(this);
            //去掉左边的单选按钮
            rb.setButtonDrawable(null);
            rb.setBackground(null);
            int padding = (int) DeviceUtil.dp2px(this, 12);

            // The last tab has no right-hand drawable and padding on both sides; the others carry
            // bg_tiku27 on the right with left padding only, so with two tabs only "学句子" gets the
            // drawable. The padding is 12dp converted to pixels.
            if (i == list.size() - 1) {
                rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                rb.setCompoundDrawablePadding(padding);
                rb.setPadding(padding, 0, padding, 0);
            } else {
                rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0);
                rb.setCompoundDrawablePadding(padding);
                rb.setPadding(padding, 0, 0, 0);
            }

            rb.setTextColor(getResources().getColorStateList(R.color.color_222_afb3bf21));

            rb.setTextSize(15);
            rb.setText(list.get(i).getName());
            rb.setLayoutParams(params_rb);
            rb.setGravity(Gravity.CENTER);
            // Applied after the text size and colour above, so any matching attributes in
            // tab_style2 can override them.
            rb.setTextAppearance( R.style.tab_style2);
            // Copied into a final local so the listener keeps this button's index.
            final int a = i;
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes on only when isFastClick returns true; otherwise the tap is just
                    // tracked.
                    if (!XHUtils.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Tapping the tab that is already shown does nothing.
                    if(current_pos==a) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Page 0 is not selected here; the ExamExitDialog callback calls
                    // set_vp_mmkv(0).
                    if (a == 0) {
                        ExamExitDialog examExitDialog = new ExamExitDialog(KaoYanNewActIndex1.this, () -> {
                            set_vp_mmkv(0);
                            return null;
                        });
                        examExitDialog.show();
                    }

                    // Page 1 is not selected yet: the practice info for the current segment is
                    // requested, and onSuccess or onFail removes the progress view.
                    if (a == 1) {
                        kaoYanExamPresenter.practiceInfo(mlist0.get(currentPos1).getId());
                        showProgress();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            rg_lesson.addView(rb);
        }
        // With a single category the tab row is hidden.
        if (list.size() == 1)
            rg_lesson.setVisibility(View.GONE);
    }

    private void setNewData(ViewPagerSlide fenlei_vp, List<BjyyBeanYewu3> mlist1) {
        // Page titles for the adapter come from the category names.
        List<String> mTitles = new ArrayList<>();
        for (int i = 0; i < mlist1.size(); i++) {
            mTitles.add(mlist1.get(i).getName());
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        Bundle bundle = null;
        for (int i = 0; i < mlist1.size(); i++) {
            bundle = new Bundle();
            bundle.putString("id2", mlist1.get(i).getId());
            bundle.putString("name", mlist1.get(i).getName());
            // Page 0 gets KaoYanNewActIndex1F1 and any later page KaoYanNewActIndex1F2, each with
            // its category id under "id2" and its name under "name".
            if(i==0){
                mFragmentList.add(KaoYanNewActIndex1F1.newInstance(bundle));
            }else{
                mFragmentList.add(KaoYanNewActIndex1F2.newInstance(bundle));
            }
        }
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getSupportFragmentManager(), this, mTitles, mFragmentList, 1);
        fenleiViewPagerAdapter1.clear(fenlei_vp);
        // The offscreen limit equals the page count, so every page is kept when switching.
        fenlei_vp.setOffscreenPageLimit(mlist1.size());
        // setScroll(false) is applied whatever the page count.
        if (mlist1.size() == 1)
            fenlei_vp.setScroll(false);
        else
            fenlei_vp.setScroll(false);
        fenlei_vp.setAdapter(fenleiViewPagerAdapter1);
        // Restores the page held in current_pos, which starts at 0.
        fenlei_vp.setCurrentItem(current_pos);
    }

    @Override
    public void OnFKyn2ViewSuccess(Object hds_get_bookModuleGroupBean) {
        // The cast expects an FtkBeanCom2 of BjyyBeanYewu3; only id and name are copied, into new
        // beans with enable set to false.
        FtkBeanCom2<BjyyBeanYewu3> data = (FtkBeanCom2<BjyyBeanYewu3>) hds_get_bookModuleGroupBean;
        mlist0 = new ArrayList<>();
        for (int i = 0; i < data.getList().size(); i++) {
            mlist0.add(new BjyyBeanYewu3(data.getList().get(i).getId(), data.getList().get(i).getName(), false));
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
    public void onSuccess(Object result) {
        // Removes the progress view that the second tab's tap showed.
        dismissProgress();
        KaoYanPracticeInfoBean infoBean = (KaoYanPracticeInfoBean) result;
        // A non-empty id means an earlier practice exists, so the user picks between retaking it
        // and viewing the result; an empty id goes straight to page 1.
        if (!TextUtils.isEmpty(infoBean.getId())) {
            dialog = new DDialog(this)
                    .setCanBack(false)
                    .setMessage("上次答题时间<br><font color='#15d25f'><b>" + infoBean.getTime() + "</b></font>")
                    .setNegativeButton("重新练习", view -> {
                        dialog.dismiss();
                        //切换到让他组复位
                        set_vp_mmkv(1);
                        String id = mlist0.get(currentPos1).getId();
                        EventBus.getDefault().post(new EventMsg8("loadData", "", id, ""));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    })
                    .setPositiveButton("查看结果", view -> {
                        dialog.dismiss();
                        // The result screen is reached through an action string made from the app
                        // package name plus a suffix, with the practice id under "key".
                        Intent it = new Intent(AppUtils.getAppPackageName() + ".hs.act.KaoYanStudyDataActivity");
                        it.putExtra("key", infoBean.getId());
                        startActivity(it);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
            dialog.show();
        } else {
            //切换到让他组复位
            String id = mlist0.get(currentPos1).getId();
            EventBus.getDefault().post(new EventMsg8("loadData", "", id, ""));
            set_vp_mmkv(1);
        }


    }

    @Override
    public void onFail(String message) {
        // On failure the progress view is removed and the current page stays.
        dismissProgress();
    }

    @Override
    public void onBackPressed() {
        // On page 1, leaving needs confirmation through ExamExitDialog; from page 0 the screen
        // closes at once.
        if(current_pos==1){
            ExamExitDialog examExitDialog = new ExamExitDialog(KaoYanNewActIndex1.this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    finish();
                    return null;
                }
            });
            examExitDialog.show();
        }else{
            finish();
        }
    }

    @Override
    public String getIdentifier() {
        // Returns an empty identifier to the base class.
        return "";
    }
}
