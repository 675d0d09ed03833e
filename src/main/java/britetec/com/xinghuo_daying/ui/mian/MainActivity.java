/*
 * Hosts the main tabbed screen, a ViewPager paired with a TabLayout. Each page change reports a
 * section-click analytics event and posts a popup event string, and a user who is not logged in is
 * sent from the last tab to login. It also turns QR scan results into navigation: onActivityResult
 * passes the scanned text to MainPresenter.checkScan, which calls back checkScanSuccess, where the
 * response's section codes and type pick a TRouter destination. String events arriving over
 * EventBus switch tabs, show a relogin dialog or open the error screen. The activity is subscribed
 * to EventBus from onCreate until onDestroy.
 */
package britetec.com.xinghuo_daying.ui.mian;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.ActivityMainBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.CaptionMusic;
import britetec.com.xinghuo_daying.model.EasyScan.EasyScanResponse;
import britetec.com.xinghuo_daying.ui.book.BookFragment;
import britetec.com.xinghuo_daying.ui.community.container.CommunityFragment;
import britetec.com.xinghuo_daying.ui.home.HomeFragment;
import britetec.com.xinghuo_daying.ui.mian.adapter.MainPagerAdapter;
import britetec.com.xinghuo_daying.ui.mine.MineFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.NetClassFragment;
import britetec.com.xinghuo_daying.ui.start.ErrorActivity;
import britetec.com.xinghuo_daying.utils.DownloadUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class MainActivity extends BaseActivity<MainPresenter, ActivityMainBinding> implements MainContract.View {
    /**
     * Backs the pager adapter; the adapter is given this same list instance in initView.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Window in milliseconds within which a second back press closes the activity.
     */
    private long waitTime = 2000;
    /**
     * Time of the last back press that showed the exit hint; 0 means none has happened yet.
     */
    private long touchTime = 0;
    private MainPagerAdapter mAdapter;
    /**
     * Text of the last scan, kept so checkScanSuccess can use it as the caption id for type 6.
     */
    private String result;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the refresh events below; paired with the unregister in onDestroy so the
        // bus holds no reference after destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments, this);
        // Keeps up to five pages on each side alive, so switching tabs does not recreate
        // neighbouring fragments.
        mViewBinding.vpHomeContent.setOffscreenPageLimit(5);
        mViewBinding.vpHomeContent.setAdapter(mAdapter);
        mViewBinding.tlHomeOption.setupWithViewPager(mViewBinding.vpHomeContent);
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // attached after that call.
        for (int i = 0; i < mViewBinding.tlHomeOption.getTabCount(); i++) {
            TabLayout.Tab tab = mViewBinding.tlHomeOption.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }
        mViewBinding.tlHomeOption.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast relies on the adapter's item at position 4 being a MineFragment;
                // selecting that tab makes it reload its papers.
                if (tab.getPosition() == 4) {
                    MineFragment fragment = (MineFragment) mAdapter.getItem(4);
                    fragment.getSelfPapers();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewBinding.vpHomeContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last page other than 4, used to return the user there when the last tab needs a
            // login.
            int lastPostion = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        sensorsSection("首页", "首页");
                        EventBus.getDefault().post("popupWindow_home");
                        break;
                    case 1:
                        sensorsSection("网课", "网课");
                        EventBus.getDefault().post("popupWindow_net");
                        mViewBinding.llRedpoint.setVisibility(View.GONE);
                        break;
                    case 2:
                        sensorsSection("社区", "社区");
                        EventBus.getDefault().post("popupWindow_com");
                        break;
                    case 3:
                        sensorsSection("图书", "图书");
                        EventBus.getDefault().post("popupWindow_book");
                        break;
                    case 4:
                        sensorsSection("我的", "我的");
                        EventBus.getDefault().post("popupWindow_mine");
                        if (!SpUtil.isLogin()) {
                            // The 500 ms delay lets the selection settle before leaving. flag
                            // marks that login was opened from this tab, so a later "loginSuccess"
                            // event brings the user back to tab 4. Example: going from page 2 to
                            // page 4 while logged out opens login and moves the pager back to page
                            // 2.
                            mViewBinding.vpHomeContent.postDelayed(() -> {
                                flag = true;
                                TRouter.go("login");
                                setCurrentTab(lastPostion);
                            }, 500);
                        }
                        break;
                }
                // Page 4 is never stored, so lastPostion always points to a tab that needs no
                // login.
                if (position != 4)
                    lastPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Section code 3 hands off to a separate home screen and closes this one.
        if (SpUtil.getSectionCode() == 3) {
            TRouter.go("kaoYanHome");
            finish();
        }
    }

    private void initFragments() {
        mFragments.add(new HomeFragment());
        mFragments.add(new NetClassFragment());
        mFragments.add(new CommunityFragment());
        mFragments.add(new BookFragment());
        mFragments.add(new MineFragment());
    }


    @Override
    public void initData() {
        // Any code other than 66 is passed to DownloadUtil.checkVersion together with this
        // activity; no error handler is given to the subscription.
        ApiFactory.checkVersion().subscribe(version -> {
            if (version.getCode() != 66)
                DownloadUtil.checkVersion(version, this);
        });
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a first press at 10000 ms is 10000 ms after touchTime 0, so the hint shows and
        // touchTime becomes 10000. A second press at 11500 is only 1500 ms later, which is under
        // the 2000 ms window, so the activity finishes.
        if ((currentTime - touchTime) >= waitTime) {
            ToastUtil.show("再按一次退出程序");
            touchTime = currentTime;
        } else {
            finish();
        }
    }

    public void setCurrentTab(int index) {
        mViewBinding.vpHomeContent.setCurrentItem(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are skipped. Any result with data is offered to IntentIntegrator,
        // and a non-null parse is treated as a scan whatever the request code.
        if (data != null) {
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode,
                    resultCode, data);
            if (intentResult != null) {
                result = intentResult.getContents();
                mPresenter.checkScan(result);
            }
        }
    }

    @Override
    public void checkScanSuccess(EasyScanResponse response) {
        // For every type except 13, a target section code other than -1 only shows a toast asking
        // the user to switch section and stops, without comparing it to the current section.
        if ((response.getTargetSelectionCode() != -1) && response.getType() != 13) {
            switch (response.getTargetSelectionCode()) {
                case 1:
                    ToastUtil.show("请将学段切换到四级");
                    break;
                case 2:
                    ToastUtil.show("请将学段切换到六级");
                    break;
                case 3:
                    ToastUtil.show("请将学段切换到考研");
                    break;
                default:
                    break;
            }
            return;
        }
        if ((response.getSectionCode() != -1)) {
            // A section code other than -1 that differs from the stored section also stops with
            // the switch-section toast. Type 13 skips both checks.
            if ((SpUtil.getSectionCode() != response.getSectionCode()) && (response.getType() != 13)) {
                switch (response.getSectionCode()) {
                    case 1:
                        ToastUtil.show("请将学段切换到四级");
                        break;
                    case 2:
                        ToastUtil.show("请将学段切换到六级");
                        break;
                    case 3:
                        ToastUtil.show("请将学段切换到考研");
                        break;
                    default:
                        break;
                }
                return;
            }
        }
        // The response type picks the destination; types with no case do nothing.
        switch (response.getType()) {
            //普通
            case 1:
                if (response.getPaperCatalogInfo() != null) {
                    TRouter.go("scan_list", Ext.EXT.create()
                            .put("id", response.getPaperCatalogInfo().getId()));
                }
                break;
            //听力
            case 2:
                if (response.getFragmentInfo() != null) {
                    // The listening screen takes a list plus a start position, so a single caption
                    // carrying only the audio URL is wrapped in a one-item list at position 0.
                    List<CaptionList> list = new ArrayList<>();
                    CaptionList bean = new CaptionList();
                    CaptionMusic music = new CaptionMusic();
                    music.realmSet$audioUrl(response.getFragmentInfo().getHearUrl());
                    bean.realmSet$captionListening(music);
                    list.add(bean);
                    TRouter.go("scan_listener_detail", Ext.EXT
                            .create().append("caption", list).put("position", 0));
                }
                break;
            //视频
            case 3:
                if (response.getVideoCatalogInfo() != null) {
                    TRouter.go("scan_video_list", Ext.EXT.create().put("id", response.getVideoCatalogInfo().getCatalogId()));
                }
                break;
            //作文
            case 4:
                if (response.getWritingList() != null) {
                    TRouter.go("scan_list", Ext.EXT.create().put("list",response.getWritingList()));
                }

                break;
            //单词
            case 5:
                TRouter.go("world_classify");
                break;
            //听力
            case 6:
                if (response.getCaptionListeningInfo() != null) {
                    List<CaptionList> list = new ArrayList<>();
                    CaptionList bean = new CaptionList();
                    bean.realmSet$captionListening(response.getCaptionListeningInfo());
                    // The caption's id is the raw scanned text from onActivityResult, not a value
                    // from the response.
                    bean.realmSet$id(result);
                    list.add(bean);
                    TRouter.go("scan_listener_detail",Ext.EXT
                                  .create().append("caption",list).put("position", 0));
                }
                break;
            //翻译
            case 7:
                if (response.getWritingTranslation() != null) {
                    TRouter.go("scan_list", Ext.EXT.create().append("qrCode", response.getCode())
                            .put("type", response.getWritingTranslation().getType()));
                }
                break;
            //真题
            case 8:
                TRouter.go("exam");
                break;
            //名师
            case 9:
                if (response.getTargetType() == 2) {
                    TRouter.go("famous_detail", Ext.EXT.create().put("famous", response.getTeacherVideo()));
                } else {
                    TRouter.go("famous");
                }
                break;
            //单词课程
            case 10:
                TRouter.go("world_classify");
                break;
            //节选
            case 11:
                if (response.getTargetType() == 1) {
                    TRouter.go("scan_list", Ext.EXT.create().put("caption", response.getCaptionPaperList()));
                } else if (response.getTargetType() == 2) {
                    List<Object> captions = new ArrayList<>();
                    captions.add(response.getCaptionPaper());
                    TRouter.go("caption_detail", Ext.EXT.create().append("position", 0)
                            .put("caption", captions));
                }
                break;
            //礼包
            case 12:
                // Use scene 3 stores gift type "1" and scene 5 stores "2"; other scenes leave the
                // stored type unchanged. Config.authorization is cleared in every case.
                if (3 == response.getUseScene()) {
                    SpUtil.setGiftType("1");
                } else if (5 == response.getUseScene()) {
                    SpUtil.setGiftType("2");
                }
                Config.authorization = null;
                //视频列表
                if (response.getTargetType() == 1) {
                    TRouter.go("gift_video_list", Ext.EXT.create().append("tvTitle", response.getTitle())
                            .put("videoList", response.getVideoList()));
                } else if (response.getTargetType() == 2) {
                    //单个视频
                    TRouter.go("gift_video", Ext.EXT.create().append("title", response.getTitle())
                            .put("playerData", response.getVideoList().get(0)));
                }
                break;
            //试卷
            case 13:
                if (3 == response.getUseScene()) {
                    SpUtil.setGiftType("1");
                } else if (5 == response.getUseScene()) {
                    SpUtil.setGiftType("2");
                }
                Config.authorization = null;
                // An empty report id means no answers have been submitted yet, so the answer-input
                // screen opens. Otherwise the user is told answers were submitted and is taken to
                // the report.
                if (TextUtils.isEmpty(response.getReportID())) {
                    TRouter.go("scan_input", Ext.EXT.append("from", 1).put("scanBean", response.getRecordPaperInfo()));
                } else {
                    Toast.makeText(this, "已提交答案，请查看测评报告", Toast.LENGTH_LONG).show();
                    TRouter.go("report_detail", Ext.EXT.put("reportId", response.getReportID()));
                }
                break;
            case 14:
                //考研多课
                if (response.getTargetType() == 1) {
                    TRouter.go("graduate_scan", Ext.EXT.create().put("videos", response.kyNetworkCourseList));
                } else {
                    //单课
                    TRouter.go("famous_detail", Ext.EXT.create().put("famous", response.kyNetworkCourse));
                }
                break;
            case 15:
                // Builds a one-item caption list from the ky listening fields: paper id, audio
                // URL, subtitle URL and name.
                CaptionList music = new CaptionList();
                music.realmSet$id(response.kyCaptionListeningInfo.paperId);
                music.realmSet$captionListening(new CaptionMusic());
                music.realmGet$captionListening().realmSet$audioUrl(response.kyCaptionListeningInfo.audioUrl);
                music.realmGet$captionListening().realmSet$subtitleUrl(response.kyCaptionListeningInfo.subtitleUrl);
                music.realmSet$name(response.kyCaptionListeningInfo.name);

                List<CaptionList> list = new ArrayList<>();
                list.add(music);
                TRouter.go("scan_listener_detail", Ext.EXT
                          .create().append("caption", list).put("position", 0));
                break;
            //新闻
            case 16:
                TRouter.go("news_detail", Ext.EXT.create().append("position", -1).put("id", response.kyNewsId));
                break;
            //测试
            case 17:
                TRouter.go("pm_test", Ext.EXT.create().put("testId", response.kyUnitCatalogId));
                break;
            //试卷
            case 18:
                // Unlike type 13, this always stores gift type "3", whatever the use scene.
                SpUtil.setGiftType("3");
                Config.authorization = null;
                if (TextUtils.isEmpty(response.getReportID())) {
                    TRouter.go("scan_input", Ext.EXT.append("from", 1).put("scanBean", response.getRecordPaperInfo()));
                } else {
                    Toast.makeText(this, "已提交答案，请查看测评报告", Toast.LENGTH_LONG).show();

                    TRouter.go("report_detail", Ext.EXT.put("reportId", response.getReportID()));
                }
                break;
        }


    }

    @Override
    public void onError(int code, String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends a "sectionClick" event with the section name and first-level name. A JSONException is
     * only logged, so tab switching continues without the event.
     */
    final void sensorsSection(String sectionName, String sectionFirstLevel) {
        try {
            JSONObject object = new JSONObject();
            object.put("sectionName", sectionName);
            object.put("sectionFirstLevel", sectionFirstLevel);
            SensorsUtils.sensorsTrack("sectionClick", object);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }

    }

    /**
     * Set when login was opened from tab 4; read and cleared by the "loginSuccess" event.
     */
    boolean flag = false;

    /**
     * Handles string events on the main thread; unrecognised strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        switch (msg) {
            case "giftShow":
                setCurrentTab(0);
                break;
            case "home":
                setCurrentTab(0);
                break;
            case "netclass-4":
                // The static fields are set before switching to tab 1: "netclass-4", "-5" and "-6"
                // map to section codes "1", "2" and "3".
                NetClassFragment.sectionCode = "1";
                NetClassFragment.fromMsg = true;
                setCurrentTab(1);
                break;
            case "netclass-5":
                NetClassFragment.sectionCode = "2";
                NetClassFragment.fromMsg = true;
                setCurrentTab(1);
                break;
            case "netclass-6":
                NetClassFragment.sectionCode = "3";
                NetClassFragment.fromMsg = true;
                setCurrentTab(1);
                break;
            case "commuity":
                setCurrentTab(2);
                break;
            case "book":
                setCurrentTab(3);
                break;
            case "mine":
                setCurrentTab(4);
                break;
            case "loginSuccess":
                // Only returns to tab 4 if login was started from that tab, then clears the flag
                // so later logins do not jump there.
                if (flag) {
                    setCurrentTab(4);
                    flag = false;
                }
                break;
            case "loginEx":
                showDl();
                break;
            case "service_error":
                showServiceError();
                break;
        }
    }

    private void showServiceError() {
        // Starts the error screen only when App.isExistMainActivity reports no ErrorActivity, so
        // repeated "service_error" events do not stack copies.
        if (!App.isExistMainActivity(ErrorActivity.class)) {
            Intent errorIntent = new Intent(this, ErrorActivity.class);
            startActivity(errorIntent);
        }
    }

    private void showDl() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("登录失效，请重新登录")
                .setPositiveButton("去登录", (dialog1, which) -> {
                    TRouter.go("login");
                    dialog1.dismiss();
                })
                .create();
        // Sets the dialog's window to an application window type before showing it.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.show();
    }
}
