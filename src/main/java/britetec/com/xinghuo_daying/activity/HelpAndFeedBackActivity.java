/*
 * Shows the help-and-feedback screen with a customer-service number, a call option, feedback,
 * common questions and a community entry. The number comes from the init info held by AppHolder.
 * When that info is missing, InitHttp is asked for it and onRequestSuccess fills the number in
 * after the reply. Tapping the dial row fades in the rlmenu overlay with dial and cancel choices,
 * and either choice or a tap on the overlay hides it again. Click listeners are attached in
 * onResume, and each click is routed by comparing the view with the stored fields.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.DeviceUtil;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.SuggestActivity2;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.InitHttp;
import britetec.com.xinghuo_daying.utils.AnimationUtils;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SystemUtils;

/**
 * 帮助与反馈页面
 */

public class HelpAndFeedBackActivity extends BaseActivity {
    private RelativeLayout rlDial;
    private RelativeLayout rlmenu;
    private TextView tvDial;
    private TextView tvCancel;
    private InitHttp http;
    private RelativeLayout rlSuggest;
    private RelativeLayout rlCommenQuestion;
    private TextView servePhone;
    private RelativeLayout rlCommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feed_back);
        rlDial = (RelativeLayout) findViewById(R.id.rlDial);
        rlmenu = (RelativeLayout) findViewById(R.id.rlmenu);
        rlSuggest = (RelativeLayout) findViewById(R.id.rlSuggest);
        rlCommenQuestion = (RelativeLayout) findViewById(R.id.rlCommenQuestion);
        rlCommunity = (RelativeLayout) findViewById(R.id.rlCommunity);
        tvDial = (TextView) findViewById(R.id.tvDial);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        servePhone = (TextView) findViewById(R.id.servePhone);
        //如果初始化数据为空则重新请求
        try {
            if (AppHolder.getInstance().getInitInfo() != null && !TextUtils.isEmpty(AppHolder.getInstance().getInitInfo().getPhone())) {
                servePhone.setText(AppHolder.getInstance().getInitInfo().getPhone());
            } else {
                http = new InitHttp(this, this);
                http.requestInitInfo(DeviceUtil.getDeviceIMEI(this), DeviceUtil.getDeviceIMSI(this), DeviceUtil.getLocalVersionCode(this), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Repeats the check from onCreate, so the label changes only when the reply left a
        // non-empty phone number in AppHolder.
        if (AppHolder.getInstance().getInitInfo() != null && !TextUtils.isEmpty(AppHolder.getInstance().getInitInfo().getPhone())) {
            servePhone.setText(AppHolder.getInstance().getInitInfo().getPhone());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These listeners are set again on every resume; setting a click listener replaces the
        // previous one, so repeated resumes add no duplicates.
        rlDial.setOnClickListener(this);
        rlSuggest.setOnClickListener(this);
        rlmenu.setOnClickListener(this);
        tvDial.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlCommenQuestion.setOnClickListener(this);
        rlCommunity.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        // The checks below are separate ifs, but each view matches at most one field, so one click
        // runs one branch.
        if (view == rlDial) {
            showMenu();
        }
        if (view == rlmenu) {
            hideMenu();
        }
        if (view == tvDial) {
            // If the init info is null, getInitInfo().getPhone() throws and the catch shows a
            // retry toast; the menu is hidden in every case.
            try {
                if (!TextUtils.isEmpty(AppHolder.getInstance().getInitInfo().getPhone())) {
                    SystemUtils.oneDial(this, AppHolder.getInstance().getInitInfo().getPhone());
                } else {
                    UiUtil.showShortToast(this, "电话号码为空");
                }
            } catch (Exception e) {
                UiUtil.showShortToast(this, "请重试");
            }
            hideMenu();
        }
        if (view == tvCancel) {
            hideMenu();
        }
        if (view == rlSuggest) {
            // The feedback page opens only for a logged-in user; otherwise only a toast is shown.
            if (LoginUtil.checkLogin(this, true)) {
                Intent intent = new Intent(this, SuggestActivity2.class);
                startActivity(intent);
            } else {
                UiUtil.showShortToast(this, "登录才能反馈");
            }
        }
        if (view == rlCommenQuestion) {
            Intent intent = new Intent(this, CommonQuestionActivity.class);
            startActivity(intent);
        }
        if (view == rlCommunity) {
            //跳转到社区界面
            Intent intent = new Intent(this, HomeToCommunityActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("帮助与反馈");
    }

    //显示弹框
    private void showMenu() {
        // Fades the overlay from transparent to opaque with a duration argument of 300 and makes
        // it visible.
        AnimationUtils.AlphaAnimation(rlmenu, 0, 1, 300);
        rlmenu.setVisibility(RelativeLayout.VISIBLE);
    }

    //隐藏弹框
    private void hideMenu() {
        // Starts a fade from opaque to transparent with a duration argument of 100 and sets the
        // overlay to GONE, so it no longer receives taps.
        AnimationUtils.AlphaAnimation(rlmenu, 1, 0, 100);
        rlmenu.setVisibility(RelativeLayout.GONE);
    }
}
