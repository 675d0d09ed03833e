/*
 * Runs the book-companion screen: a banner pager of bought papers, a row of shortcut tiles and a
 * QR scanner whose result is sent on to other screens. onResume sets the click listeners, builds a
 * new pager adapter and, when logged in, asks myBoughtPaperHttp for the paper list.
 * onRequestSuccess then refills mPicList and the default-book header. checkScanResult reads the
 * scanned text and either starts a screen at once or fires a request on netClassHttp or
 * simpleSeriesHttp, whose replies onRequestSuccess also handles by request code. The field result
 * carries the scanned series key from checkScanResult to that later reply, and the level type "01"
 * or "02" from AppHolder picks or blocks most destinations.
 */
package britetec.com.xinghuo_daying.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.DeviceUtil;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.Constant;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.ScanListenDetailActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Book;
import britetec.com.xinghuo_daying.entity.ExercisesRecord;
import britetec.com.xinghuo_daying.entity.ExercisesRecordItem;
import britetec.com.xinghuo_daying.entity.MyBoughtPaper;
import britetec.com.xinghuo_daying.entity.SimpleSeries;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;
import britetec.com.xinghuo_daying.http.MyBoughtPaperHttp;
import britetec.com.xinghuo_daying.http.MyNetClassHttp;
import britetec.com.xinghuo_daying.http.SimpleSeriesHttp;
import britetec.com.xinghuo_daying.http.StartExercisesHttp;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass.MyNetClassActivity;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_detail.MyNetClassDetailActivity;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.widget.CircleIndicator;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog2;

import zhy.com.highlight.HighLight;

/**
 * The http helpers below are created with this activity, and onRequestSuccess reads their getters
 * to act on finished requests, telling them apart by request code.
 */
public class MyBoughtPaperActivity extends BaseActivity {

    /**
     * Request code given to startActivityForResult for the scanner; onActivityResult only parses
     * results that carry this code together with RESULT_OK.
     */
    private static final int INTENTE_SCAN_CODE = 0;

    private TextView tvMorePaper, tvBookDefaultName, tv_sjtitle,tv_sjbutton;
    private RelativeLayout rlNewWordsNote, rlWrongNotebook, rlAchievementReport;
    private LinearLayout llRealExam, llMatchedListen, llEstimateScore, llCommonWords, llWriteAndTranslate, llVideo;
    private ViewPager viewPager;
    private ImageView ivScanCodeBtn, iv_fengmian;
    private CircleIndicator vpIndicator;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Papers shown in the pager; it stays null until the paper-list reply arrives, and the adapter
     * treats null as an empty list.
     */
    private List<MyBoughtPaper> mPicList;
    MyBoughtPaperHttp myBoughtPaperHttp = new MyBoughtPaperHttp(this, this);
    private StartExercisesHttp startExercisesHttp = new StartExercisesHttp(this, this);
    private ExercisesRecord exercisesRecord;
    private SimpleSeriesHttp simpleSeriesHttp = new SimpleSeriesHttp(this, this);
    /**
     * Series key cut from a scan that contains "??"; checkScanResult sets it and the code-115
     * branch of onRequestSuccess reads it later, so it must survive between the two calls.
     */
    private String result;
    private HighLight mHighLight;
    private MyNetClassHttp netClassHttp = new MyNetClassHttp(this, this);
    private TextView tv_zhezhao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bought_paper);

        tvMorePaper = (TextView) findViewById(R.id.tvMorePaper);
        tvBookDefaultName = (TextView) findViewById(R.id.bookDefaultName);
        rlNewWordsNote = (RelativeLayout) findViewById(R.id.rlNewWordsNote);
        rlWrongNotebook = (RelativeLayout) findViewById(R.id.rlWrongNotebook);
        rlAchievementReport = (RelativeLayout) findViewById(R.id.rlAchievementReport);
        llRealExam = (LinearLayout) findViewById(R.id.llRealExam);
        llMatchedListen = (LinearLayout) findViewById(R.id.llMatchedListen);
        llEstimateScore = (LinearLayout) findViewById(R.id.llEstimateScore);
        llCommonWords = (LinearLayout) findViewById(R.id.llCommonWords);
        llWriteAndTranslate = (LinearLayout) findViewById(R.id.llWriteAndTranslate);
        llVideo = (LinearLayout) findViewById(R.id.llVideo);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        vpIndicator = (CircleIndicator) findViewById(R.id.vpIndicator);
        ivScanCodeBtn = (ImageView) findViewById(R.id.ivScanCode);
        // The pager spans the screen width and is two fifths as tall, e.g. 1080 px wide gives 432
        // px high.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(DeviceUtil.getDeviceWidth(this), DeviceUtil.getDeviceWidth(this) * 2 / 5));

        //默认试卷的封面、标题和按钮
        iv_fengmian = (ImageView) findViewById(R.id.iv_fengmian);
        tv_sjtitle = (TextView) findViewById(R.id.tv_sjTitle);
        tv_sjbutton = (TextView) findViewById(R.id.tv_sjButton);
        tv_zhezhao = (TextView) findViewById(R.id.tv_zhezhao);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other request codes are ignored; only a successful scan
        // reaches checkScanResult.
        if (resultCode == Activity.RESULT_OK && requestCode == INTENTE_SCAN_CODE) {
            String result = data.getStringExtra("scan_result");
            checkScanResult(result);
        }
    }

    /**
     * 解析扫描到的结果
     *
     * @param result
     */
    private void checkScanResult(String result) {
        // Branch order matters: contains() tests run before the exact equals() tests of the same
        // family, so "MSSPXQ6" is taken before "MSSP6" is compared. The first five branches refuse
        // level "01" and the next five refuse level "02", each with a toast asking to switch
        // level.
        Log.e("hhhhh","result---------->"+result);
        if (result.contains("DSQ174-3")) {
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    Intent intent = new Intent(MyBoughtPaperActivity.this, WordScreenListenActivity.class);
                    // A scan that only contains the code is passed on whole; one that ends with it
                    // is cut to the bare code, e.g. "x/DSQ174-3" becomes "DSQ174-3".
                    if (result.endsWith("DSQ174-3")) {
                        result = "DSQ174-3";
                    }
                    intent.putExtra("code", result);
                    Log.i("json", result);
                    startActivity(intent);
                }
            }
        } else if (result.contains("MSSPXQ6")) {
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    // The class id is the text after the last "=", e.g. "a=1&id=42" gives "42".
                    // With no "=" lastIndexOf returns -1, so the whole string is used. The code-3
                    // branch of onRequestSuccess later reads the id back from netClassHttp.
                    String id = result.substring(result.lastIndexOf("=") + 1);
                    Log.i("json", "id = " + id);
                    netClassHttp.requestNetClassId(id);
                }
            }
        } else if(result.equals("MSSP6")){
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    Intent intent = new Intent(MyBoughtPaperActivity.this, MyNetClassActivity.class);
                    intent.putExtra("from","mingshi");
                    startActivity(intent);
                }
            }
        }else if (result.equals("QZKC6")) {
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    Intent intent = new Intent(MyBoughtPaperActivity.this, RealExamCategoryActivity.class);
                    startActivity(intent);
                } else {
                    UiUtil.showLongToast(this, "您需要先登录");
                }
            }
        } else if (result.equals("CYCH6")) {
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    Intent intent = new Intent(MyBoughtPaperActivity.this, CommonWordsActivity.class);
                    startActivity(intent);
                } else {
                    UiUtil.showLongToast(this, "您需要先登录");
                }
            }
        } else if (result.contains("DSQ173-3")) {
            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    Intent intent = new Intent(MyBoughtPaperActivity.this, WordScreenListenActivity.class);
                    // Same cutting rule as the first family: only a text that ends with the code
                    // is reduced to it.
                    if (result.endsWith("DSQ173-3")) {
                        result = "DSQ173-3";
                    }
                    intent.putExtra("code", result);
                    Log.i("json", result);
                    startActivity(intent);
                }
            }
        } else if (result.contains("MSSPXQ4")) {
            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    String id = result.substring(result.lastIndexOf("=") + 1);
                    Log.i("json", "id = " + id);
                    netClassHttp.requestNetClassId(id);
                }
            }
        } else if(result.equals("MSSP4")){
            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    Intent intent = new Intent(MyBoughtPaperActivity.this, MyNetClassActivity.class);
                    intent.putExtra("from","mingshi");
                    startActivity(intent);
                }
            }
        }else if (result.equals("QZKC4")) {
            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    Intent intent = new Intent(MyBoughtPaperActivity.this, RealExamCategoryActivity.class);
                    startActivity(intent);
                } else {
                    UiUtil.showLongToast(this, "您需要先登录");
                }
            }
        } else if (result.equals("CYCH4")) {
            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(this, "切换学段后再试试哦~");
            } else {
                if (LoginUtil.checkLogin(this, true)) {
                    Intent intent = new Intent(MyBoughtPaperActivity.this, CommonWordsActivity.class);
                    startActivity(intent);
                } else {
                    UiUtil.showLongToast(this, "您需要先登录");
                }
            }
        }else if (TextUtils.equals("DSQ163-13", result) || TextUtils.equals("DSQ163-14", result) || result.endsWith("DSQ171-3")) {
            if (LoginUtil.checkLogin(this, true)) {
                if(AppHolder.getInstance().getLevelType().equals("01")){
                    Intent intent = new Intent(this, WordScreenListenActivity.class);
                    if (result.endsWith("DSQ171-3")) {
                        result = "DSQ171-3";
                    }
                    intent.putExtra("code", result);
                    startActivity(intent);
                }
                else if (AppHolder.getInstance().getLevelType().equals("02")){
                    UiUtil.showShortToast(this,"请切换学段");
                }

            } else {
                UiUtil.showShortToast(this, "您需要先登录");
            }
        }else if (TextUtils.equals("DSQ164-13", result) || TextUtils.equals("DSQ164-14", result) || result.endsWith("DSQ172-3") || result.endsWith("DSQ172-4")) {
            if (LoginUtil.checkLogin(this, true)) {
                if(AppHolder.getInstance().getLevelType().equals("02")){
                    Intent intent = new Intent(this, WordScreenListenActivity.class);
                    if (result.endsWith("DSQ172-3")) {
                        result = "DSQ172-3";
                    } else if (result.endsWith("DSQ172-4")) {
                        result = "DSQ172-4";
                    }
                    intent.putExtra("code", result);
                    startActivity(intent);
                }
                else if (AppHolder.getInstance().getLevelType().equals("01")){
                    UiUtil.showShortToast(this,"请切换学段");
                }

            } else {
                UiUtil.showShortToast(this, "您需要先登录");
            }
        } else if (result.contains("??")) {
            // split with limit -1 keeps trailing empty pieces, so index 1 is the text between the
            // first and second "??", e.g. "abc??k1" gives "k1" and "abc??" gives "". The value
            // goes into the field, not the parameter, because the reply handler needs it.
            this.result = result.split("\\?\\?", -1)[1];
            Log.i("json", "result = " + this.result);
            simpleSeriesHttp.requestSimpleData(this.result);
        } else {
            // Fallback for any other text. Both level branches do the same thing: the code is
            // mapped through Constant.getPrasingCode when that returns a value, and the raw text
            // is kept otherwise. A level other than "01" or "02" opens nothing.
            if (LoginUtil.checkLogin(this, true)) {
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    Intent intent = new Intent(this, ScanListenDetailActivity.class);
                    if (Constant.getPrasingCode(result) != null) {
                        result = Constant.getPrasingCode(result);
                    }
                    intent.putExtra("from","scan");
                    intent.putExtra("code", result);
                    Log.d("cccxxx", result);
                    startActivity(intent);
                } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                    Intent intent = new Intent(this, ScanListenDetailActivity.class);
                    if (Constant.getPrasingCode(result) != null) {
                        result = Constant.getPrasingCode(result);
                    }
                    intent.putExtra("from","scan");
                    intent.putExtra("code", result);
                    Log.d("cccxxx", result);
                    startActivity(intent);
                }
            } else {
                UiUtil.showLongToast(this, "您需要先登录");
            }
        }
    }

    /**
     * Dispatches finished requests by code. 3 opens the net class detail, 7 refreshes the banner
     * and default book, 0 resumes an unfinished real exam, and 115 opens a screen chosen by the
     * scanned series type.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        //请求特定的NetclassId
        if (requestCode == 3) {
            Intent intent = new Intent(MyBoughtPaperActivity.this, MyNetClassDetailActivity.class);
            // The same id is sent under three keys and the name is left empty, so the detail
            // screen gets only the id.
            intent.putExtra("nvId", netClassHttp.getNetClassId());
            intent.putExtra("nvcvId", netClassHttp.getNetClassId());
            intent.putExtra("nvName", "");
            intent.putExtra("courseId", netClassHttp.getNetClassId());
            startActivity(intent);
        }

        if (requestCode == 7) {
            // The adapter reads mPicList directly, so replacing the field and then notifying makes
            // getCount use the new size.
            mPicList = myBoughtPaperHttp.getMyBoughtPapers();
            mPagerAdapter.notifyDataSetChanged();
            if (myBoughtPaperHttp.getDefaultBook() != null && myBoughtPaperHttp.getDefaultBook().getName() != null) {
                tvBookDefaultName.setText("当前字幕听力配套：" + myBoughtPaperHttp.getDefaultBook().getName());
                tv_sjtitle.setText("" + myBoughtPaperHttp.getDefaultBook().getName());
                String imgPath = myBoughtPaperHttp.getDefaultBook().getImgPath();
                // An empty path is turned into null because Picasso rejects an empty string but
                // treats null as no image and shows the placeholder.
                Picasso.with(this).load(TextUtils.isEmpty(imgPath) ? null : imgPath).placeholder(R.drawable.buffer_papaer_item).into(iv_fengmian);
            } else {
                tvBookDefaultName.setText("当前字幕听力配套：暂无");
                tv_sjtitle.setText("激活成功,请设置默认试卷");
                // With no named default book, both header texts fall back and the cover shows the
                // placeholder drawable as its background.
                iv_fengmian.setBackgroundResource(R.drawable.buffer_papaer_item);
            }
        }
        if (requestCode == 0) {
            exercisesRecord = startExercisesHttp.getExercisesRecord();
            String tId = exercisesRecord.gettId();
            String recordId = exercisesRecord.getId();
            ArrayList<ExercisesRecordItem> goOnList = exercisesRecord.getDataInfo();
            // The saved realExamType picks the screen to continue in: 2 opens the reading screen,
            // 1 the listening screen, and any other value opens nothing. The saved paper id and
            // the record's tId, id and unfinished items are passed along with from = 999.
            if (SharedPrefsUtil.getValue(this, "realExamType", 0) == 2) {
                Intent intent = new Intent(this, RealExamRead3Activity.class);
                intent.putExtra("paperId", SharedPrefsUtil.getValue(this, "realExamPaperId", null));
                intent.putExtra("tId", tId);
                intent.putExtra("recordId", recordId);
                intent.putExtra("goOnList", goOnList);
                intent.putExtra("from", 999);
                startActivity(intent);
            } else if (SharedPrefsUtil.getValue(this, "realExamType", 0) == 1) {
                Intent intent = new Intent(this, RealExamListen3Activity.class);
                intent.putExtra("paperId", SharedPrefsUtil.getValue(this, "realExamPaperId", null));
                intent.putExtra("tId", tId);
                intent.putExtra("recordId", recordId);
                intent.putExtra("goOnList", goOnList);
                intent.putExtra("from", 999);
                startActivity(intent);
            }
        }
        if (requestCode == 115) {
            // The series type string selects the target screen; a null series shows a "no data"
            // toast, and an unknown type shows a "no such series" toast.
            SimpleSeries simpleSeries = simpleSeriesHttp.getSimpleSeries();
            if (simpleSeries != null) {
                if (TextUtils.equals("kcyy", simpleSeries.getType())) {
                    Intent intent = new Intent(this, SimpleExamOnlineActivity.class);
                    intent.putExtra("data", simpleSeries);
                    startActivity(intent);
                } else if (TextUtils.equals("sph", simpleSeries.getType())) {
                    // The "sph" type needs at least one data item; otherwise only a toast is
                    // shown.
                    if (simpleSeries.getDataInfo() != null && simpleSeries.getDataInfo().size() > 0) {
                        Intent intent = new Intent(this, SimpleWritingDetailActivity.class);
                        intent.putExtra("datas", (ArrayList<SimpleSeries.SimpleData>) simpleSeries.getDataInfo());
                        startActivity(intent);
                    } else {
                        UiUtil.showShortToast(this, "无听力信息");
                    }
                } else if (TextUtils.equals("zmtl", simpleSeries.getType())) {
                    // This checks the scanned key held in the field, not the reply. When the reply
                    // has items, only the first one fills the detail; with no items an empty
                    // detail is still opened.
                    if (!TextUtils.isEmpty(result)) {
                        WordScreenListenDetail detail = new WordScreenListenDetail();
                        if (simpleSeries.getDataInfo() != null && simpleSeries.getDataInfo().size() > 0) {
                            SimpleSeries.SimpleData simpleData = simpleSeries.getDataInfo().get(0);
                            if (simpleData != null) {
                                detail.setContent(simpleData.getContent());
                                detail.setAudioUrl(simpleData.getUrl());
                                detail.setLyricList(simpleData.getLyricList());
                            }
                        }
                        Intent intent = new Intent(this, WordScreenListenDetailActivity.class);
                        intent.putExtra("detail", detail);
                        intent.putExtra("from", "simple_scan");
                        startActivity(intent);
                    } else {
                        UiUtil.showShortToast(this, "无听力信息");
                    }
                } else if (TextUtils.equals("xxsp", simpleSeries.getType())) {
                    Intent intent = new Intent(this, SimpleVideoActivity.class);
                    intent.putExtra("data", simpleSeries);
                    startActivity(intent);
                } else if (TextUtils.equals("jxz", simpleSeries.getType()) ||
                        TextUtils.equals("ch", simpleSeries.getType()) ||
                        TextUtils.equals("xzfy", simpleSeries.getType())) {
                    Intent intent = new Intent(this, SimpleWritingActivity.class);
                    intent.putExtra("data", simpleSeries);
                    // The scanned key is forwarded as chType alongside the series for the three
                    // writing-type series.
                    intent.putExtra("chType", result);
                    startActivity(intent);
                } else {
                    UiUtil.showShortToast(this, "暂无该系列");
                }
            } else {
                UiUtil.showShortToast(this, "没有数据");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header title is set again on every start.
        setHeadTitle("图书配套");
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen: the listeners are set again, a new adapter is built
        // so it reads the user's activation flags afresh, and the paper list is requested again.
        super.onResume();
        tvMorePaper.setOnClickListener(this);
        rlNewWordsNote.setOnClickListener(this);
        rlWrongNotebook.setOnClickListener(this);
        rlAchievementReport.setOnClickListener(this);
        llRealExam.setOnClickListener(this);
        llMatchedListen.setOnClickListener(this);
        llEstimateScore.setOnClickListener(this);
        llCommonWords.setOnClickListener(this);
        llWriteAndTranslate.setOnClickListener(this);
        llVideo.setOnClickListener(this);
        ivScanCodeBtn.setOnClickListener(this);

        // A new adapter works out isActive again from the current user. For example, after the
        // scan button sets both activation flags to 1, the next resume drops the activation
        // banner.
        mPagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(mPagerAdapter);
        vpIndicator.setViewPager(viewPager);

        // Without a login no request is made, so the pager shows no papers, only the activation
        // banner when the adapter is inactive.
        if (LoginUtil.checkLogin(this, true)) {
            myBoughtPaperHttp.request();
            showProgress(true);
        } else {
            UiUtil.showShortToast(this, "您需要登录");
        }
        tv_sjbutton.setOnClickListener(this);
        tv_zhezhao.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == llRealExam) {
            // Levels "01" and "02" open the exam list with a CET-4 or CET-6 title. Any other level
            // first checks for a saved unfinished paper and, if there is one, asks whether to
            // continue.
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                Intent intent = new Intent(this, RealExamCategoryActivity.class);
                intent.putExtra("tvTitle", "CET-4全真考场");
                startActivity(intent);
            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                Intent intent = new Intent(this, RealExamCategoryActivity.class);
                intent.putExtra("tvTitle", "CET-6全真考场");
                startActivity(intent);
            } else {
                if (TextUtils.isEmpty(SharedPrefsUtil.getValue(this, "realExamPaperId", null))) {
                    Intent intent = new Intent(this, RealExamCategoryActivity.class);
                    startActivity(intent);
                } else {
                    CustomAlertDialog alertDialog = new CustomAlertDialog(MyBoughtPaperActivity.this) {
                        @Override
                        public void onDialogConfirmClick() {
                            // The stored type sets the request's second argument: type 1 sends 0
                            // and type 2 sends 1. The code-0 branch of onRequestSuccess then picks
                            // the screen from the same stored type.
                            if (SharedPrefsUtil.getValue(MyBoughtPaperActivity.this, "realExamType", 0) == 1) {
                                startExercisesHttp.request(SharedPrefsUtil.getValue(MyBoughtPaperActivity.this, "realExamPaperId", null), 0);
                                showProgress(true);
                            } else if (SharedPrefsUtil.getValue(MyBoughtPaperActivity.this, "realExamType", 0) == 2) {
                                startExercisesHttp.request(SharedPrefsUtil.getValue(MyBoughtPaperActivity.this, "realExamPaperId", null), 1);
                                showProgress(true);
                            }
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            Intent intent = new Intent(MyBoughtPaperActivity.this, RealExamCategoryActivity.class);
                            startActivity(intent);
                            dismiss();
                        }
                    };
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("您有未提交的试卷,是否继续做题?");
                    alertDialog.setCancel("取消");
                    alertDialog.setConfirm("继续");
                    alertDialog.show();
                    int width = DeviceUtil.getDeviceWidth(this);
                    // The size is applied after show(): five sixths by one half of the screen
                    // width, e.g. 1080 gives 900 by 540.
                    alertDialog.setDialogSize(width * 5 / 6, width * 3 / 6);
                }

            }
        }

        if (view == ivScanCodeBtn) {
            // When logged in, both activation flags on the in-memory user are set to 1 before
            // scanning; the scanner opens either way.
            if (LoginUtil.checkLogin(this, true)) {
                AppHolder.getInstance().getUser().setfActivation(1);
                AppHolder.getInstance().getUser().setsActivation(1);
            }
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, INTENTE_SCAN_CODE);
        }

        if (view == llVideo) {
            if (LoginUtil.checkLogin(this, true)) {
                Intent intent = new Intent(MyBoughtPaperActivity.this, MyNetClassActivity.class);
                intent.putExtra("from","mingshi");
                startActivity(intent);
            }
        }

        if (view == tvMorePaper) {
            Intent intent = new Intent(this, MyPaperActivity.class);
            if (myBoughtPaperHttp.getDefaultBook() != null) {
                // defaultId is sent only when a default book is known.
                intent.putExtra("defaultId", myBoughtPaperHttp.getDefaultBook().getProductId());
            }
            startActivity(intent);
        }

        if (view == rlNewWordsNote) {
            if (!LoginUtil.checkLogin(this, true)) {
                UiUtil.showShortToast(this, "登录才能查看");
                return;
            }

            Intent intent = new Intent(this, NewWordsActivity.class);
            startActivity(intent);
        }

        if (view == rlWrongNotebook) {
            if (!LoginUtil.checkLogin(this, true)) {
                UiUtil.showShortToast(this, "登录才能查看");
                return;
            }
            Intent intent = new Intent(this, WrongNotebookRealExamActivity.class);
            startActivity(intent);
        }

        if (view == rlAchievementReport) {
            if (LoginUtil.checkLogin(this, true)) {
                Intent intent = new Intent(this, AchievementReportActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        }

        if (view == llMatchedListen) {
            // The listening tile needs a default book with a product id; otherwise a dialog offers
            // to open the paper-setting screen. With a book, levels "01" and "02" open the
            // listening list for that product id.
            Book book = myBoughtPaperHttp.getDefaultBook();
            if (book == null || TextUtils.isEmpty(book.getProductId())) {
                CustomAlertDialog2 alertdilog = new CustomAlertDialog2(MyBoughtPaperActivity.this) {
                    @Override
                    public void onDialogConfirmClick() {
                        Intent intent = new Intent(MyBoughtPaperActivity.this, SettingShijuanActivity.class);
                        startActivity(intent);
                        dismiss();
                    }

                    @Override
                    public void onDialogCancelClick() {
                        dismiss();
                    }
                };
                alertdilog.show();
            } else {
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    Intent intent = new Intent(this, WordScreenListenActivity.class); //CET-4字幕听力
                    intent.putExtra("tvTitle", "CET-4字幕听力");
                    intent.putExtra("bookId", book.getProductId());
                    startActivity(intent);
                } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                    Intent intent = new Intent(this, WordScreenListenActivity.class); //CET-6字幕听力
                    intent.putExtra("tvTitle", "CET-6字幕听力"); //CET-6字幕听力
                    intent.putExtra("bookId", book.getProductId());
                    startActivity(intent);
                }
            }


        }

        if (view == llEstimateScore) {
            // Only levels "01" and "02" have an estimate screen; other levels do nothing.
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                Intent intent = new Intent(this, EstimateCET4ByHandActivity.class);
                startActivity(intent);
            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                Intent intent = new Intent(this, EstimateCET6ByHandActivity.class);
                startActivity(intent);
            }

        }

        if (view == llCommonWords) {
            Intent intent = new Intent(this, CommonWordsActivity.class);
            startActivity(intent);
        }

        if (view == llWriteAndTranslate) {
            // Login is checked before the default book, so a logged-out user gets a toast and no
            // dialog.
            if (!LoginUtil.checkLogin(this, true)) {
                UiUtil.showShortToast(this, "登录才能查看");
                return;
            }
            Book book = myBoughtPaperHttp.getDefaultBook();
            if (book == null || TextUtils.isEmpty(book.getProductId())) {
                CustomAlertDialog2 alertdilog = new CustomAlertDialog2(MyBoughtPaperActivity.this) {
                    @Override
                    public void onDialogConfirmClick() {
                        Intent intent = new Intent(MyBoughtPaperActivity.this, SettingShijuanActivity.class);
                        startActivity(intent);
                        dismiss();
                    }

                    @Override
                    public void onDialogCancelClick() {
                        dismiss();
                    }
                };
                alertdilog.show();
                // The return stops the list screen from opening while no default book is set.
                return;
            }
            Intent intent = new Intent(this, WriteAndTranslateListActivity.class);
            startActivity(intent);
        }

        // Opens the paper-setting screen, passing the current default product id when one is
        // known.
        if(view == tv_sjbutton){
            Intent intent = new Intent(this, SettingShijuanActivity.class);
            if (myBoughtPaperHttp.getDefaultBook() != null) {
                intent.putExtra("defaultId", myBoughtPaperHttp.getDefaultBook().getProductId());
            }
            startActivity(intent);
        }
    }

    /**
     * 轮播图片适配器。
     */
    private class MyPagerAdapter extends PagerAdapter {
        /**
         * When false, page 0 is an activation banner and the papers move one page to the right. It
         * starts as true, so a null user or a level other than "01" or "02" shows only papers.
         */
        private boolean isActive = true;

        /**
         * Reads the user's level and the matching activation flag once, when the adapter is built;
         * later flag changes need a new adapter, which onResume creates.
         */
        public MyPagerAdapter() {
            if (AppHolder.getInstance().getUser() != null) {
                String cetLevel = AppHolder.getInstance().getUser().getLevelType();
                if (cetLevel.equals("01")) {
                    if (AppHolder.getInstance().getUser().getfActivation() == 1) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                } else if (cetLevel.equals("02")) {
                    if (AppHolder.getInstance().getUser().getsActivation() == 1) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                }
            }
        }

        @Override
        public int getCount() {
            // Being inactive adds one banner page: with 3 papers, an active adapter gives 3 pages
            // and an inactive one 4; a null list gives 0 or 1.
            return isActive ? (mPicList == null ? 0 : mPicList.size()) : (mPicList == null ? 1 : mPicList.size() + 1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView mImageView = new ImageView(MyBoughtPaperActivity.this);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (isActive) {
                // Active pages map one to one onto mPicList; an empty image path uses the default
                // drawable without calling Picasso.
                MyBoughtPaper mPic = mPicList.get(position);
                if (TextUtils.isEmpty(mPic.getImgPath())) {
                    mImageView.setImageResource(R.drawable.default_image_h);
                } else {
                    Picasso.with(MyBoughtPaperActivity.this).load(mPic.getImgPath()).placeholder(R.drawable.default_image_h).into(mImageView);
                }
            } else {
                // Page 0 is the banner that opens the book activation screen; page n > 0 shows
                // paper n-1, e.g. page 2 shows mPicList.get(1).
                if (position == 0) {
                    mImageView.setImageResource(R.drawable.bannerjihuo);
                    mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(MyBoughtPaperActivity.this, ActiveBookActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    MyBoughtPaper mPic = mPicList.get(position - 1);
                    if (TextUtils.isEmpty(mPic.getImgPath())) {
                        mImageView.setImageResource(R.drawable.default_image_h);
                    } else {
                        Picasso.with(MyBoughtPaperActivity.this).load(mPic.getImgPath()).placeholder(R.drawable.default_image_h).into(mImageView);
                    }
                }
            }
            // The new view is added to the container and also returned as the page key, which
            // isViewFromObject compares by identity and destroyItem removes.
            container.addView(mImageView);
            return mImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
