/*
 * Screen for submitting an essay text for correction. configView binds the views, handleEvent
 * attaches the listeners, and initData reads the intent. initData sets defaults, starts image text
 * recognition from file_url when given, preloads a record's earlier content when recordKey is
 * present, and fetches the correction-type dictionary. A TextWatcher recounts words on every edit
 * and enables submit only for non-empty text of at most maxInput words. Submit rejects text with
 * Chinese characters, then posts through FeedbackPresenter to one of two endpoints chosen by
 * recordKey. On success it opens ActznpgWork2 with the returned id and url, and finishes.
 */
package com.example.appznpg1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.appznpg1.pops.PopupBottom1;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion3;
import com.example.libxhutils.utils.XHUtils;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.LifeActivity;
import com.pelvivel.appcommon.jiekou.FeedbackPresenter;
import com.pelvivel.appcommon.utils.MProgressDialogUtils;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.MyLogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ActznpgWork1 extends LifeActivity<FeedbackPresenter> {

    private File file;
    private String url1;

    /**
     * Mirrors the button state set by setEnable_tv_b_c_4; the submit listener checks this flag
     * rather than the view.
     */
    private boolean enable_tv_b_c_4;

    /**
     * Starts empty in donetwork and is replaced by get_jk1's reply. While it is empty, tapping the
     * type row fetches it again instead of opening the picker.
     */
    private List<FeedbackQuestion3> mNavigationList;
    private String entryType;
    private String identifyType;

    /**
     * Index last picked in PopupBottom1, handed back to the picker the next time it opens.
     */
    private int current_pos1 = 0;

    private String content;

    private TextView tv_title;
    private EditText contentEditText;
    private TextView typeTextView, wordCountTextView, tipTextView, submitTextView;
    private LinearLayout typeSelectLayout;

    /**
     * A word limit, not a character limit: a get_danci_size result above 250 turns the counter red
     * and disables submit.
     */
    private int maxInput = 250;


    private String netCourseKey;
    private String recordId;
    /**
     * Type key sent by both submit paths. get_jk1 fills it from the first entry's code, and the
     * picker fills it from the chosen item's url.
     */
    private String tv_b_c_1_key;
    /**
     * Sent only by get_jk2; donetwork defaults it to "1".
     */
    private String correctTypeKey;

    //recordKey  批改再测用
    private String recordKey;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_znpg_work1;
    }

    @Override
    public FeedbackPresenter getPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // keyboardEnable(true) lets ImmersionBar adjust the layout while the soft keyboard is
        // shown.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.skin_color_ffffff)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.skin_color_ffffff)
                .keyboardEnable(true)
                .init();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void configView() {
        super.configView();
        findview();
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        onclick();
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra becomes an empty string, so entryType is never null when it is sent or
        // forwarded.
        entryType = getIntent().getStringExtra("entryType") != null ? getIntent().getStringExtra("entryType") : "";
        // donetwork uses tv_title and contentEditText, so findview must already have run through
        // configView.
        donetwork();
    }

    private void findview() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        contentEditText = (EditText) findViewById(R.id.et1);
        typeTextView = (TextView) findViewById(R.id.tv_b_c_1);
        wordCountTextView = (TextView) findViewById(R.id.tv_b_c_2);
        tipTextView = (TextView) findViewById(R.id.tv_b_c_3);
        submitTextView = (TextView) findViewById(R.id.tv_b_c_4);
        typeSelectLayout = (LinearLayout) findViewById(R.id.ll464);
    }


    //判断如果有中文不让提交,有数字和行号不判断为中文
    public boolean isChinese(String strName) {
        // Null counts as having no Chinese. Otherwise the method returns at the first character in
        // range, so "ab中" is true after three checks.
        if (strName == null) {
            return false;
        } else {
            char[] cs = strName.toCharArray();
            for (char c : cs) {
                if (isChineseChar(c) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onclick() {
        typeSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means the dictionary is not loaded yet. This tap only refetches
                // it, and the user must tap again to see the picker.
                if(mNavigationList.size()==0){
                    get_jk1();
                }else{
                    set_pop1();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag stays false until the TextWatcher sees valid text, so a tap on a fresh,
                // empty form only records the click.
                if (enable_tv_b_c_4) {
                    //判断如果有中文就直接返回
                    if(isChinese(contentEditText.getText().toString().trim())==true){
                        ToastUtils.showLong("含有中文，请重新输入");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // A non-empty recordKey from the intent sends the text to the photograph
                    // submit endpoint. Otherwise it goes to correctingEssays.
                    if (!TextUtils.isEmpty(recordKey)) {
                        get_jk3();
                    } else {
                        get_jk2();
                    }

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String charSequence = contentEditText.getText().toString();
                // Recomputed from the whole editor on each change, not just from the changed
                // range.
                wordCountTextView.setText("" + get_danci_size(contentEditText));
            }

            @Override
            public void afterTextChanged(Editable s) {
                //大于"最大输入连续"，则设置为红色
                String str = contentEditText.getText().toString(); // get Editor value
                // Example: 251 words gives a red counter and a disabled button. 250 words gives
                // the normal color and an enabled button. An empty editor counts 0 and stays
                // disabled.
                if (get_danci_size(contentEditText) > maxInput) {
                    wordCountTextView.setTextColor(ContextCompat.getColor(ActznpgWork1.this, R.color.skin_color_FFFF5200));
                    setEnable_tv_b_c_4(false);
                } else {
                    wordCountTextView.setTextColor(ContextCompat.getColor(ActznpgWork1.this, R.color.skin_color_FF222222));
                    //判断input里面有没内容
                    if (str.length() == 0) {
                        setEnable_tv_b_c_4(false);
                    } else {
                        setEnable_tv_b_c_4(true);
                    }
                }
            }
        });
    }

    //统计单词个数
    private int get_danci_size(EditText contentEditText) {
        // Every listed punctuation mark, newline and hyphen becomes a space before counting, so
        // "Hi,you" counts as two words, not one.
        List<String> declist1 = new ArrayList<>();
        String str1 = contentEditText.getText().toString();
        //过滤换行，作为一个空格处理
        String str2 = str1.replace("\n", " ");
        //过滤中文特殊字符，替换为一个空格
        String str3 = str2.replace("，", " ");
        String str4 = str3.replace(",", " ");
        String str5 = str4.replace(".", " ");
        String str6 = str5.replace("。", " ");
        String str7 = str6.replace("%", " ");
        String str8 = str7.replace("？", " ");
        String str9 = str8.replace("?", " ");
        String str10 = str9.replace("!", " ");
        String str11 = str10.replace("！", " ");

        String str13 = str11.replace("；", " ");
        String str14 = str13.replace(";", " ");

        String str15 = str14.replace(":", " ");
        String str16 = str15.replace("：", " ");
        //过滤-占位符一个空格
        String str17 = str16.replace("-", " ");
        String str18 = str17.replace("...", " ");

        // The leading space means the first word is also preceded by a separator. Once every space
        // becomes '#', the count is the number of '#' characters followed by a non-'#' character.
        String str19 = " " + str18;
        String str20 = str19.replace(" ", "#");
        char[] cs = str20.toCharArray();
        int danci_size = 0;
        // Example: "Hi, you." becomes "Hi  you ", then " Hi  you ", then "#Hi##you#". Only "#H"
        // and "#y" match, giving 2. The last character has no successor, so a trailing separator
        // adds nothing.
        for (int i = 0; i < cs.length; i++) {
            if (i + 1 < cs.length && "abcdefghigklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ#".contains("" + cs[i])) {
                String s1 = cs[i] + "";
                String s2 = cs[i + 1] + "";
                if (s1.equals("#") && !s2.equals("#")) {
                    danci_size++;
                }
            }
        }
        MyLogUtil.e("dadwadwadadwwadadad", str20);
        MyLogUtil.e("dadwadwadadwwadadad", danci_size + "");
        return danci_size;
    }

    /**
     * Loads the "smart_type" dictionary and makes its first entry the default type; an empty reply
     * keeps the earlier keys.
     */
    private void get_jk1() {
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "common/getDictInfo";
        getPresenter().getDictInfo16(url,
                "smart_type",
                "",
                new Function1<List<FeedbackQuestion3>, Unit>() {
                    @Override
                    public Unit invoke(List<FeedbackQuestion3> indexlabList) {
                        List<FeedbackQuestion3> yewus1 = new ArrayList<>();
                        // Replaced even when the reply is empty, so a later type tap fetches
                        // again.
                        mNavigationList = indexlabList;

                        //赋值第一个
                        if (!indexlabList.isEmpty()) {
                            tv_b_c_1_key = indexlabList.get(0).getCode();
                            correctTypeKey = mNavigationList.get(0).getId();
                        }
                        return null;
                    }
                }
        );
    }

    private void get_jk2() {
        // The request is sent only when XHUtils.isFastClick() returns true; otherwise the tap is
        // dropped with no message.
        if (XHUtils.isFastClick()) {
            // Without a "type" extra, the request sends "2".
            String type = getIntent().getStringExtra("type");
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "smartCorrect/correctingEssays";
            getPresenter().getDictInfo26(
                    url,
                    entryType,
                    netCourseKey,
                    correctTypeKey,
                    tv_b_c_1_key,
                    identifyType,
                    contentEditText.getText().toString(),
                    type == null ? "2" : type,

                    new Function1<FeedbackQuestion3, Unit>() {
                        @Override
                        public Unit invoke(FeedbackQuestion3 yewu) {
                            // On success, the id and field1 go to ActznpgWork2 through an implicit
                            // intent whose action is the package name plus a fixed suffix, and
                            // this screen closes.
                            recordId = yewu.getId();
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ActznpgWork2");
                            intent.putExtra("id", recordId);
                            intent.putExtra("url", yewu.getField1());
                            intent.putExtra("entryType", entryType);
                            startActivity(intent);
                            finish();
                            return null;
                        }
                    }
            );
        }
    }

    /**
     * Shows a progress dialog during image recognition, and both the success and the failure
     * callbacks dismiss it. On success the editor text is replaced, so the TextWatcher recounts it
     * and updates the submit state.
     */
    private void get_jk3(File file) {
        MProgressDialogUtils.showMprogressDialog(ActznpgWork1.this, "正在识别图片");
        getPresenter().getDictInfo121(
                file,
                new Function1<FeedbackQuestion3, Unit>() {
                    @Override
                    public Unit invoke(FeedbackQuestion3 yewu) {
                        MProgressDialogUtils.onDesMprogressDialog();
                        contentEditText.setText(yewu.getContent().trim().toString());
                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        MProgressDialogUtils.onDesMprogressDialog();
                        return null;
                    }
                }
        );
    }

    private void get_jk3() {
        if (XHUtils.isFastClick()) {
            String url = XHConfigKt.getGATE_WAY_BASE_URL() + "spark-market/collegeQuick/v1/photograph/submit";
            getPresenter().getDictInfo36(
                    url,
                    entryType,
                    recordKey,
                    contentEditText.getText().toString(),
                    tv_b_c_1_key,

                    new Function1<FeedbackQuestion3, Unit>() {
                        @Override
                        public Unit invoke(FeedbackQuestion3 yewu) {
                            // Unlike get_jk2, the id passed on here comes from getRecordKey().
                            recordId = yewu.getRecordKey();
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ActznpgWork2");
                            intent.putExtra("id", recordId);
                            intent.putExtra("url", yewu.getField1());
                            intent.putExtra("entryType", entryType);
                            startActivity(intent);
                            finish();
                            return null;
                        }
                    }
            );
        }
    }

    private void set_pop1() {
        // isDestroyOnDismiss(true) discards each popup when it closes, so every tap builds a fresh
        // PopupBottom1 from the current list and position.
        XPopup.Builder maker = new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .isRequestFocus(false)
                .autoFocusEditText(false);
        PopupBottom1 popupBottom = new PopupBottom1(this, current_pos1, mNavigationList, new PopupBottom1.OnPopBackClickLinster() {
            @Override
            public void onback1(BjyyBeanYewu3 data, int current_pos11) {
                // Stores the chosen index and both keys, so that either submit path sends the type
                // the user picked.
                current_pos1 = current_pos11;
                tv_b_c_1_key = data.getUrl();

                correctTypeKey = data.getId();
                typeTextView.setText("类型：" + data.getName());
            }
        });
        maker.asCustom(popupBottom).show();
    }


    private void donetwork() {
        tv_title.setText("写作批改");
        // Emptied first, so a type tap before get_jk1 returns triggers a fetch instead of an empty
        // picker.
        mNavigationList = new ArrayList<>();

        // Defaults that the intent's extras overwrite below whenever an intent is present.
        netCourseKey = "1";
        correctTypeKey = "1";
        identifyType = "1";

        file = new File(BaseApp.get().getExternalFilesDir(null) + "fileName.tmp");
        if (getIntent() != null) {
            identifyType = getIntent().getStringExtra("identifyType");
            content = getIntent().getStringExtra("content");
            netCourseKey = getIntent().getStringExtra("netCourseKey");
            recordKey = getIntent().getStringExtra("recordKey");

            url1 = getIntent().getStringExtra("file_url");
            // A non-empty file_url starts recognition of that image, whose result later overwrites
            // the editor text.
            if (!TextUtils.isEmpty(url1)) {
                file = new File(url1);
                get_jk3(file);
            }


            // Preloading content here expects the caller to send "content" together with
            // "recordKey".
            if (!TextUtils.isEmpty(recordKey)) {
                contentEditText.setText(content.trim().toString());
            }
        }

        // Fetched on every start. Until the reply arrives, the type keys keep their earlier
        // values.
        get_jk1();
    }


    //提交按钮是否可用
    private void setEnable_tv_b_c_4(boolean enable_tv_b_c_4) {
        this.enable_tv_b_c_4 = enable_tv_b_c_4;
        if (enable_tv_b_c_4) {
            submitTextView.setBackgroundResource(R.drawable.bg_common4);
        } else {
            submitTextView.setBackgroundResource(R.drawable.bg_common3);
        }
    }


    /**
     * U+4E00 to U+9FA5 covers the core CJK Unified Ideographs. Chinese punctuation such as "，"
     * falls outside this range and does not count as Chinese.
     */
    public boolean isChineseChar(char c) {
        // 根据Unicode编码范围判断
        return c >= 0x4E00 && c <= 0x9FA5;
    }
}
