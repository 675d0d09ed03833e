/*
 * Shows the help and feedback screen: a support phone number, a hidden call menu, and entries that
 * lead to feedback, common questions and the community. The phone number comes from the app-wide
 * init info held by AppHolder; when it is missing or empty, onCreate requests it and
 * onRequestSuccess fills the text once a reply arrives. Click listeners are attached in onResume
 * and all taps go to onClick, which compares the tapped view with each field and shows or hides
 * the call menu overlay.
 */
package britetec.com.xinghuo_daying.activity2;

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
import britetec.com.xinghuo_daying.activity.CommonQuestionActivity;
import britetec.com.xinghuo_daying.activity.HomeToCommunityActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.InitHttp;
import britetec.com.xinghuo_daying.utils.AnimationUtils;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SystemUtils;

/**
 * 帮助与反馈
 */
public class HelpAndFeedBackActivity2 extends BaseActivity {
    private RelativeLayout rlmenu;
    private RelativeLayout rlDial;
    private RelativeLayout rlSuggest;
    private RelativeLayout rlCommenQuestion;
    private RelativeLayout rlCommunity;
    private TextView tvDial;
    private TextView tvCancel;
    private TextView servePhone;
    /**
     * Created only when the init info needs fetching; it stays null when the phone is already
     * known.
     */
    private InitHttp http;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feed_back);
        rlmenu = (RelativeLayout) findViewById(R.id.rlmenu);
        rlDial = (RelativeLayout) findViewById(R.id.rlDial);
        rlSuggest = (RelativeLayout) findViewById(R.id.rlSuggest);
        rlCommenQuestion = (RelativeLayout) findViewById(R.id.rlCommenQuestion);
        rlCommunity = (RelativeLayout) findViewById(R.id.rlCommunity);
        tvDial = (TextView) findViewById(R.id.tvDial);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        servePhone = (TextView) findViewById(R.id.servePhone);
        try {
            // Checks both a missing init info object and an empty phone, so the request also runs
            // when the info exists but carries no number.
            if(AppHolder.getInstance().getInitInfo()==null||TextUtils.isEmpty(AppHolder.getInstance().getInitInfo().getPhone())){
               http=new InitHttp(this,this);
                http.requestInitInfo(DeviceUtil.getDeviceIMEI(this), DeviceUtil.getDeviceIMSI(this), DeviceUtil.getLocalVersionCode(this),0);

            }else {
                servePhone.setText(AppHolder.getInstance().getInitInfo().getPhone());
            }
        }catch (Exception e){

        }
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Reads the number back from AppHolder rather than from the http helper, whatever the
        // request code, and leaves the text unchanged while it is still missing.
        if(AppHolder.getInstance().getInitInfo()!=null&&!TextUtils.isEmpty(AppHolder.getInstance().getInitInfo().getPhone())){
            servePhone.setText(AppHolder.getInstance().getInitInfo().getPhone());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume with the activity as listener; setting a listener again
        // replaces the previous one.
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
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // Each check compares object identity with one field.
        if (v == rlDial) {
            showMenu();
        }
        // Tapping the overlay itself closes the menu.
        if (v == rlmenu) {
            hideMenu();
        }
        if (v == tvDial) {
            try{
                // If init info is null the getter call throws and the catch below shows a retry
                // toast instead; the menu is hidden after either outcome.
                if(!TextUtils.isEmpty((AppHolder.getInstance().getInitInfo().getPhone()))){
                    SystemUtils.oneDial(HelpAndFeedBackActivity2.this,AppHolder.getInstance().getInitInfo().getPhone());
                }else {
                    UiUtil.showShortToast(HelpAndFeedBackActivity2.this,"电话号码为空");
                }

            }catch (Exception e){
                UiUtil.showShortToast(HelpAndFeedBackActivity2.this,"请重试");
            }

            hideMenu();

        }
        if (v == tvCancel) {
          hideMenu();
        }


        if (v == rlSuggest) {
            // Without a login the feedback screen is not opened and a toast says login is needed.
            if(LoginUtil.checkLogin(HelpAndFeedBackActivity2.this,true)){
                Intent intent =new Intent(HelpAndFeedBackActivity2.this,SuggestActivity2.class);
                startActivity(intent);
            }else {
                UiUtil.showShortToast(HelpAndFeedBackActivity2.this,"登录才能反馈");
            }


        }

        if (v == rlCommenQuestion) {
            Intent intent  =new Intent(HelpAndFeedBackActivity2.this, CommonQuestionActivity.class);
            startActivity(intent);

        }
        if (v == rlCommunity) {
            Intent intent  =new Intent(HelpAndFeedBackActivity2.this, HomeToCommunityActivity.class);
            startActivity(intent);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        title.setText("帮助与反馈");
    }

    private void showMenu() {
     // Fades the overlay in from alpha 0 to 1 with a duration argument of 300, then makes it
     // visible.
     AnimationUtils.AlphaAnimation(rlmenu, 0, 1, 300);
        rlmenu.setVisibility(View.VISIBLE);
    }
    private void hideMenu() {
        // Fade-out uses the shorter argument of 100, and the view is set GONE straight after the
        // call.
        AnimationUtils.AlphaAnimation(rlmenu, 1, 0, 100);
        rlmenu.setVisibility(View.GONE);
    }
}
