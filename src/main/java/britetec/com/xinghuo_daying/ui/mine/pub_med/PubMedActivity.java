/*
 * Hosts the main tabbed screen: a ViewPager of four fragments tied to a TabLayout with custom tab
 * views, plus a press-back-twice-to-exit gesture, QR scan handling and string messages posted
 * through EventBus. A scan result arrives in onActivityResult, goes to the server through
 * checkScan, and the parsed response is sent by scanResponse either to a TRouter route or to a
 * toast asking the user to switch study section. The activity registers with EventBus in onCreate;
 * onDestroy unregisters it and cancels pending scan requests. The tab indexes used by
 * setCurrentTab follow the fragment order built in initFragments.
 */
package britetec.com.xinghuo_daying.ui.mine.pub_med;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPubMedBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.CaptionMusic;
import britetec.com.xinghuo_daying.model.EasyScan.EasyScanResponse;
import britetec.com.xinghuo_daying.ui.book.BookFragment;
import britetec.com.xinghuo_daying.ui.graduate.ghome.GraduateHomeFragment;
import britetec.com.xinghuo_daying.ui.mine.MineFragment;
import britetec.com.xinghuo_daying.ui.mine.pub_med.adapter.PubMedPagerAdapter;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.NetClassFragment;
import britetec.com.xinghuo_daying.ui.start.ErrorActivity;
import britetec.com.xinghuo_daying.utils.ErrorFormat;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.MyCompositeSubscription;

public class PubMedActivity extends DataBindingActivity<ActivityPubMedBinding> {

    private PubMedPagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Window in milliseconds within which a second back press closes the activity.
     */
    private long waitTime = 2000;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long touchTime = 0;
    /**
     * Collects scan request subscriptions so that onDestroy can cancel them together.
     */
    private MyCompositeSubscription mCompositeSubscription = new MyCompositeSubscription();
    /**
     * Raw text of the most recent scan, saved before the request is sent; scanResponse reads it
     * back in case 6 as the caption id.
     */
    private String result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for refresh to receive String events; onDestroy undoes it so the
        // bus does not keep calling a destroyed activity.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initView() {
        // Puts the container back into the subscribed state before any scan request is added to it
        // by checkScan.
        if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.setSubscribed();
        }
        // The list must be filled before the adapter is built, because the adapter receives this
        // same list as its pages.
        initFragments();
        mAdapter = new PubMedPagerAdapter(getSupportFragmentManager(), mFragments, this);
        // A limit of 5 is larger than the four pages, so once created no page is torn down when it
        // goes off screen.
        mViewBinding.vpHomeContent.setOffscreenPageLimit(5);
        mViewBinding.vpHomeContent.setAdapter(mAdapter);
        // setupWithViewPager creates one tab per adapter page; the loop then swaps each tab's
        // default view for the adapter's custom view, skipping any null tab.
        mViewBinding.tlHomeOption.setupWithViewPager(mViewBinding.vpHomeContent);
        for (int i = 0; i < mViewBinding.tlHomeOption.getTabCount(); i++) {
            TabLayout.Tab tab = mViewBinding.tlHomeOption.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }

    }

    /**
     * Order fixes the tab indexes: 0 graduate home, 1 net class, 2 book, 3 mine; refresh depends
     * on indexes 1 to 3.
     */
    private void initFragments() {
        mFragments.add(new GraduateHomeFragment());
        mFragments.add(new NetClassFragment());
        mFragments.add(new BookFragment());
        mFragments.add(new MineFragment());
    }

    @Override
    public void initData() {


    }

    @Override
    public void onBackPressed() {
        // Example: first press at now = 10000 shows the hint and stores 10000; a press at 11500
        // gives 1500 < 2000 and finishes, while a press at 12500 gives 2500 and shows the hint
        // again with a new start time.
        long now = System.currentTimeMillis();
        if (now - touchTime >= waitTime) {
            ToastUtil.show("再按一次退出程序");
            touchTime = now;
        } else {
            finish();
        }
    }

    //扫一扫返回结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling here; parseActivityResult returns null for results that do
        // not come from the ZXing scanner, and those are ignored too.
        if (data != null) {
            IntentResult result = IntentIntegrator.parseActivityResult(
                    requestCode, resultCode, data);
            if (result != null) {
                String contents = result.getContents();
                // Saved before the async request, so the response handler can still reach the raw
                // text; contents go on to checkScan without a check for null or empty.
                this.result = contents;
                checkScan(contents);
            }
        }
    }

    /**
     * Routes a scan response. A section check runs first, then a target section check, and only
     * then a dispatch on type that opens a TRouter route with its extras.
     */
    private void scanResponse(EasyScanResponse response) {

            // Goes on when the response is for any section (-1), matches the section stored in
            // SpUtil, or is type 13, which skips the check. Example: stored section 2, response
            // section 1, type 5 leads to the else branch and the switch prompt for code 1.
            if (response.getSectionCode() == -1 || SpUtil.getSectionCode() == response.getSectionCode() || response.getType() == 13) {
                // A target section other than -1 leads only to a prompt to switch sections, and
                // nothing opens; type 13 is exempt here as well.
                if (response.getTargetSelectionCode() != -1 && response.getType() != 13) {
                    // Codes 1 to 3 each get their own prompt; any other code gives no feedback.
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
                    }
                } else {
                    // Most cases skip navigation when the part of the response they need is null;
                    // types outside 1 to 17 do nothing.
                    switch (response.getType()) {
                        case 1:
                            if (response.getPaperCatalogInfo() != null) {
                                TRouter.go("scan_list", Ext.EXT.create().put("id", response.getPaperCatalogInfo().getId()));
                            }
                            break;
                        case 2:
                            if (response.getFragmentInfo() != null) {
                                List<CaptionList> list = new ArrayList<>();
                                CaptionList captionList = new CaptionList();
                                CaptionMusic captionMusic = new CaptionMusic();
                                // Only the hear URL is wrapped in a one-element list, so the
                                // listener detail screen opens at position 0 of that list.
                                captionMusic.realmSet$audioUrl(response.getFragmentInfo().getHearUrl());
                                captionList.realmSet$captionListening(captionMusic);
                                list.add(captionList);
                                TRouter.go("scan_listener_detail", Ext.EXT.create().append("caption", list).put("position", 0));
                            }
                            break;
                        case 3:
                            if (response.getVideoCatalogInfo() != null) {
                                TRouter.go("scan_video_list", Ext.EXT.create().put("id", response.getVideoCatalogInfo().getCatalogId()));
                            }
                            break;
                        case 4:
                            if (response.getWritingList() != null) {
                                TRouter.go("scan_list", Ext.EXT.create().put("list", response.getWritingList()));
                            }
                            break;
                        case 5:
                            TRouter.go("world_classify");
                            break;
                        case 6:
                            if (response.getCaptionListeningInfo() != null) {
                                List<CaptionList> list = new ArrayList<>();
                                CaptionList captionList = new CaptionList();
                                captionList.realmSet$captionListening(response.getCaptionListeningInfo());
                                // The caption id is the raw scanned text, not a field of the
                                // response.
                                captionList.realmSet$id(result);
                                list.add(captionList);
                                TRouter.go("scan_listener_detail", Ext.EXT.create().append("caption", list).put("position", 0));
                            }
                            break;
                        case 7:
                            if (response.getWritingTranslation() != null) {
                                TRouter.go("scan_list", Ext.EXT.create().append("qrCode", response.getCode())
                                        .put("type", response.getWritingTranslation().getType()));
                            }
                            break;
                        case 8:
                            TRouter.go("exam");
                            break;
                        case 9:
                            // Target type 2 opens one teacher video's detail; any other value
                            // opens the general famous list.
                            if (response.getTargetType() == 2) {
                                TRouter.go("famous_detail", Ext.EXT.create().put("famous", response.getTeacherVideo()));
                            } else {
                                TRouter.go("famous");
                            }
                            break;
                        case 10:
                            TRouter.go("world_classify");
                            break;
                        case 11:
                            // Target type 1 opens a list of caption papers and 2 opens a single
                            // paper as a one-item list at position 0; other values do nothing.
                            if (response.getTargetType() == 1) {
                                TRouter.go("scan_list", Ext.EXT.create().put("caption", response.getCaptionPaperList()));
                            } else if (response.getTargetType() == 2) {
                                List caption = new ArrayList<>();
                                caption.add(response.getCaptionPaper());
                                TRouter.go("caption_detail", Ext.EXT.create().append("position", 0).put("caption", caption));
                            }
                            break;
                        case 12:
                            if (response.getTargetType() == 1) {
                                TRouter.go("gift_video_list", Ext.EXT.create().append("tvTitle", response.getTitle())
                                        .put("videoList", response.getVideoList()));
                            } else if (response.getTargetType() == 2) {
                                // For a single target, only the first entry of the video list is
                                // passed as the player data.
                                TRouter.go("gift_video", Ext.EXT.create()
                                        .append("title", response.getTitle())
                                        .put("playerData", response.getVideoList().get(0)));
                            }
                            break;
                        case 13:
                            // With no report id, the user goes to answer entry for the scanned
                            // paper; with an id, the user is told answers were already submitted
                            // and is taken to that report.
                            if (TextUtils.isEmpty(response.getReportID())) {
                                TRouter.go("scan_input", Ext.EXT.append("from", 1).put("scanBean", response.getRecordPaperInfo()));
                            } else {

                                Toast toast = Toast.makeText(this, "已提交答案，请查看测评报告", Toast.LENGTH_LONG);
                                toast.show();
                                // After the toast is shown, it is also reported to VdsAgent when
                                // the class check passes.
                                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                                    VdsAgent.showToast(toast);
                                }

                                TRouter.go("report_detail", Ext.EXT.put("reportId", response.getReportID()));

                            }


                            break;
                        case 14:
                            //扫一扫课程
                            if (response.getTargetType() == 1) {
                                // Target type 1 opens a list of course videos; any other value
                                // opens the detail of one course.
                                TRouter.go("graduate_scan", Ext.EXT.create().put("videos", response.kyNetworkCourseList));
                            } else {
                                TRouter.go("famous_detail", Ext.EXT.create().put("famous", response.kyNetworkCourse));
                            }
                            break;
                        case 15:
                            //扫一扫听力
                            CaptionList list = new CaptionList();
                            // Builds one CaptionList from the fields of kyCaptionListeningInfo:
                            // paper id, audio and subtitle URLs and name, then opens it at
                            // position 0.
                            list.realmSet$id(response.kyCaptionListeningInfo.paperId);
                            list.realmSet$captionListening(new CaptionMusic());
                            list.realmGet$captionListening().realmSet$audioUrl(response.kyCaptionListeningInfo.audioUrl);
                            list.realmGet$captionListening().realmSet$subtitleUrl(response.kyCaptionListeningInfo.subtitleUrl);
                            list.realmSet$name(response.kyCaptionListeningInfo.name);
                            List<CaptionList> list1 = new ArrayList<>();
                            list1.add(list);
                            TRouter.go("scan_listener_detail", Ext.EXT.create().append("caption", list1).put("position", 0));
                            break;
                        case 16:
                            // Position -1 goes with the news id instead of an index into a list.
                            TRouter.go("news_detail", Ext.EXT.create().append("position", -1).put("id", response.kyNewsId));
                            break;
                        case 17:
                            //测评扫一扫
                            TRouter.go("pm_test", Ext.EXT.create().put("testId", response.kyUnitCatalogId));
                            break;
                    }
                }
            } else {
                // Section mismatch: codes 1 to 3 get the matching switch prompt; other codes give
                // no feedback.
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
                }
            }


    }

    private void checkScan(String contents) {
        // The request is added to the container so onDestroy can cancel it; success goes to
        // scanResponse, and failure shows the error as formatted by ErrorFormat.
        mCompositeSubscription.add(ApiFactory.getScanData(contents)
                .subscribe(easyScanResponse -> scanResponse(easyScanResponse),
                        throwable -> {
                            ToastUtil.show(ErrorFormat.format(throwable));
                        }));
    }


    @Override
    protected void onDestroy() {
        // Pending scan requests are cancelled first, so no response calls scanResponse after the
        // activity is gone.
        mCompositeSubscription.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String str) {
        // Strings without a matching case are ignored.
        switch (str) {
            //跳转至四级首页
            case "netclass-4":
                // The section code and fromMsg flag are static fields set before the switch to tab
                // 1, so NetClassFragment can read which section was asked for; the three cases use
                // "1", "2" and "3".
                NetClassFragment.sectionCode = "1";
                NetClassFragment.fromMsg = true;
                setCurrentTab(1);
                break;
            //跳转至六级首页
            case "netclass-5":
                NetClassFragment.sectionCode = "2";
                NetClassFragment.fromMsg = true;
                setCurrentTab(1);
                break;
            //跳转至考研首页
            case "netclass-6":
                NetClassFragment.sectionCode = "3";
                NetClassFragment.fromMsg = true;
                setCurrentTab(1);
                break;
            //跳转至图书
            case "book":
                setCurrentTab(2);
                break;
            case "mine":
                setCurrentTab(3);
                break;
            case "loginEx":
                showDl();
                break;
            //服务异常
            case "service_error":
                showServiceError();
                break;

        }
    }

    private void showServiceError() {
        // The check on App stops a second ErrorActivity from opening when repeated service errors
        // are posted.
        if (!App.isExistMainActivity(ErrorActivity.class)) {
            startActivity(new Intent(this, ErrorActivity.class));
        }
    }

    private void showDl() {
        // Login-expired dialog whose single button opens the login route and then dismisses
        // itself; it has no negative button.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("登录失效，请重新登录")
                .setPositiveButton("去登录", (dialogInterface, i) -> {
                    TRouter.go("login");
                    dialogInterface.dismiss();
                }).create();
        // The window type must be set before show for it to apply to this dialog.
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        alertDialog.show();
        // The flag lets the checks run in order (Dialog, Toast, TimePickerDialog, PopupMenu) and
        // stops at the first that passes, so VdsAgent is called at most once.
        boolean tracked = false;
        if (VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) alertDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) alertDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) alertDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) alertDialog);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_med;
    }


    /**
     * Index follows initFragments: 0 graduate home, 1 net class, 2 book, 3 mine.
     */
    public void setCurrentTab(int index) {
        mViewBinding.vpHomeContent.setCurrentItem(index);
    }
}
