/*
 * Signs a user in either with phone and password or through QQ, Weixin or Weibo authorization, and
 * saves whichever credentials worked so the page can reuse them. Password login reads the two
 * fields and calls LoginHttp directly. QQ and Weixin go through UMShareAPI in two steps: an OAuth
 * verify that yields an openid, then a profile fetch that yields a nickname, and only then a
 * LoginHttp call with type 1 or 2. Weibo goes through SsoHandler and logs in with type 3 straight
 * away. The fields openId, nickname, thirdOpenId and thirdType carry state from these callbacks to
 * the request results, where a success saves either the open id or the phone and password, and
 * three server error codes forward to BindPhoneActivity.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.britetec.baselibrary.utils.UiUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.LoginHttp;
import britetec.com.xinghuo_daying.http.SinaNicknameHttp;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preference keys: the first two hold the phone and password saved after a password login and
     * read back to prefill the form; the last two hold the open id and its type saved after a
     * third-party login.
     */
    public static final String LOGINNAME_KEY = "loginName_key";
    public static final String PASSWORD_KEY = "password_key";
    public static final String OPEN_ID = "open_id";
    public static final String THIRD_TYPE = "third_type";
    private TextView tvConfirm;
    private EditText etPhoneNum;
    private TextView tvSmsLogin;
    private TextView tvForgetPasword;
    private ImageView ivCheckPassword;
    private ImageView ivWeixin;
    private ImageView ivQq;
    private ImageView ivWeibo;
    /**
     * Hold the platform last passed to doOauthVerify for QQ and Weixin respectively.
     */
    private SHARE_MEDIA platform;
    private SHARE_MEDIA platformwei;
    private SHARE_MEDIA platformsina;
    private EditText etPassword;
    private ImageView clear;
    private LoginHttp loginHttp;
    private AuthInfo authInfo;
    private Oauth2AccessToken mAccessToken;
    /**
     * Assigned only when the Weibo icon is tapped; onActivityResult checks it for null before
     * forwarding results to it.
     */
    SsoHandler mSsoHandler;
    private String nickname;
    private int type;
    private String phone;
    private String password;
    private SHARE_MEDIA platformbo;
    private String openId;
    private String thirdType;
    /**
     * Which third-party button started the current flow: -1 before any, 1 for QQ, 2 for Weixin, 3
     * for Weibo. The profile callback uses it to choose the login type.
     */
    private int ss = -1;
    /**
     * Open id of the pending third-party login, or empty for a password login; onRequestSuccess
     * uses it to decide which credentials to store.
     */
    private String thirdOpenId;
    private SsoHandler ssoHandler;

    private SinaNicknameHttp sinaNicknameHttp = new SinaNicknameHttp(this, this);
    /**
     * First QQ/Weixin step: receives the doOauthVerify result and, if it carries an openid, asks
     * the same platform for the user's profile, which continues in umAuthListener1.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Logs each key the platform returned, for inspecting what the authorization yields.
            Iterator<String> i = data.keySet().iterator();
            while (i.hasNext()) {
                String key = i.next();

                Log.d("mapjihe", " key = " + key);
            }
            openId = data.get("openid");
            // With an empty openid no profile request is made and the flow ends here.
            if (!TextUtils.isEmpty(openId)) {
                umShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener1);
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // makeText returns a Toast, so the instanceof test holds and the toast is shown
            // through VdsAgent.showToast rather than show(); the same pattern repeats in each
            // callback below.
            Toast toast = Toast.makeText(getApplicationContext(), "授权登录失败", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();

            } else {
                VdsAgent.showToast(toast);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast toast = Toast.makeText(getApplicationContext(), "取消授权登录", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();

            } else {
                VdsAgent.showToast(toast);
            }
        }
    };
    private UMShareAPI umShareAPI;
    /**
     * Second QQ/Weixin step: takes the nickname from the profile and starts the server login with
     * the openid saved by the first step.
     */
    private UMAuthListener umAuthListener1 = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                Iterator<String> i = data.keySet().iterator();
                while (i.hasNext()) {
                    String key = i.next();

                }
                // screen_name is tried first and nickname is the fallback when it is empty; both
                // may be missing, leaving nickname null.
                nickname = data.get("screen_name");
                if (TextUtils.isEmpty(nickname)) {
                    nickname = data.get("nickname");
                }
                if (!TextUtils.isEmpty(openId)) {
                    // ss is 1 only after the QQ button, so QQ logs in with type 1 and any other
                    // value, such as Weixin's 2, with type 2. thirdOpenId and thirdType are set
                    // first so onRequestSuccess can store them.
                    if (ss == 1) {
                        thirdOpenId = openId;
                        thirdType = "1";
                        loginHttp.login(1, openId);
                    } else {
                        thirdOpenId = openId;
                        thirdType = "2";
                        loginHttp.login(2, openId);
                    }
                }

            } catch (Exception e) {
                // Any exception while reading the profile or starting the login, for example from
                // a null data map, ends in a retry prompt instead of a crash.
                UiUtil.showShortToast(getApplicationContext(), "请重试");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast toast = Toast.makeText(getApplicationContext(), "获取用户信息失败", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();

            } else {
                VdsAgent.showToast(toast);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

            Toast toast = Toast.makeText(getApplicationContext(), "取消获取用户信息", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();

            } else {
                VdsAgent.showToast(toast);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // the layout's own title bar is the other login page's (its binding's); this page has the frame's
        findViewById(R.id.tl_login).setVisibility(View.GONE);
        // Platform credentials are registered with the share SDK before UMShareAPI is obtained and
        // used for QQ, Weixin or Weibo authorization.
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");    //QQ登录
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");   //微信登录
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");        //微博登录
        umShareAPI = UMShareAPI.get(this);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvSmsLogin = (TextView) findViewById(R.id.tvSmsLogin);
        tvForgetPasword = (TextView) findViewById(R.id.tvForgetPasword);
        ivCheckPassword = (ImageView) findViewById(R.id.ivCheckPassword);
        ivWeibo = (ImageView) findViewById(R.id.ivWeibo);
        etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
        etPassword = (EditText) findViewById(R.id.etPassword);
        // The watcher shows the clear button only while the password field has text. It reads
        // clear, which is looked up below, so no text may be set on etPassword before that lookup;
        // the prefill at the end of onCreate keeps to this.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
        clear = (ImageView) findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clearing the text also fires the watcher, which hides this button again.
                etPassword.setText("");
            }
        });
        ivWeixin = (ImageView) findViewById(R.id.ivWeixin);
        ivQq = (ImageView) findViewById(R.id.ivQq);
        loginHttp = new LoginHttp(this, this);
        // A number passed in by the caller takes priority and leaves the password empty; otherwise
        // both fields are prefilled from the values saved by the last successful password login,
        // with empty strings as the defaults.
        String usernum = getIntent().getStringExtra("usernum");

        if (usernum != null) {
            etPhoneNum.setText(usernum);

        } else {
            String phone = SharedPrefsUtil.getValue(this,
                    LOGINNAME_KEY, "");
            String password = SharedPrefsUtil.getValue(this,
                    PASSWORD_KEY, "");
            etPhoneNum.setText(phone);
            etPassword.setText(password);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // title, rightText and leftIcon belong to the BaseActivity frame; the right text opens
        // registration through onClick.
        title.setText("登录");
        rightText.setText("注册");
        rightText.setOnClickListener(this);
        leftIcon.setImageResource(R.drawable.page_close);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any progress indicator still showing, such as one started before switching to a QQ
        // or Weixin client, each time the page returns to the foreground.
        showProgress(false);
        tvConfirm.setOnClickListener(this);
        ivCheckPassword.setOnClickListener(this);
        tvSmsLogin.setOnClickListener
                (this);
        tvForgetPasword.setOnClickListener
                (this);
        ivWeixin.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        ivWeibo.setOnClickListener(this);


    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Request code 100 is handled as a finished login for both password and third-party flows;
        // after the credentials are saved the page closes.
        if (requestCode == 100) {
            // A non-empty thirdOpenId marks a third-party login, so the open id and its type are
            // saved; otherwise the phone and password captured when Confirm was pressed are saved
            // for the next prefill.
            if (!TextUtils.isEmpty(thirdOpenId)) {
                SharedPrefsUtil.putValue(this, OPEN_ID, thirdOpenId);
                SharedPrefsUtil.putValue(this, THIRD_TYPE, thirdType);
            } else {
                SharedPrefsUtil.putValue(this, LOGINNAME_KEY, phone);
                SharedPrefsUtil.putValue(this, PASSWORD_KEY, password);

            }
            finish();
        }
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        // Error codes 011, 012 and 020 forward to BindPhoneActivity with type 1, 2 and 3
        // respectively, plus the open id, the level from AppHolder and the nickname, then close
        // this page; any other code gets only the base handling.
        Intent intent = new Intent(this, BindPhoneActivity.class);

        if ("011".equals(errorCode)) {
            intent.putExtra("type", 1);
            intent.putExtra("openId", openId);
            intent.putExtra("level", AppHolder.getInstance().getLevelType());
            intent.putExtra("nickname", nickname);
            startActivity(intent);
            finish();

        } else if ("012".equals(errorCode)) {
            intent.putExtra("type", 2);
            intent.putExtra("openId", openId);
            intent.putExtra("level", AppHolder.getInstance().getLevelType());
            intent.putExtra("nickname", nickname);
            startActivity(intent);
            finish();

        } else if ("020".equals(errorCode)) {
            intent.putExtra("type", 3);
            intent.putExtra("openId", openId);
            intent.putExtra("level", AppHolder.getInstance().getLevelType());
            intent.putExtra("nickname", nickname);
            startActivity(intent);
            finish();
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The checks are separate ifs, but each compares against a different view, so at most one
        // branch runs per click.
        if (view == tvConfirm) {
            // phone and password are kept in fields so onRequestSuccess stores exactly what was
            // sent.
            phone = etPhoneNum.getText().toString();
            password = etPassword.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                UiUtil.showLongToast(this, "手机号不能为空");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                UiUtil.showLongToast(this, "密码不能为空");
                return;
            }
            // Clearing thirdOpenId makes a later success count as a password login even if an
            // earlier third-party attempt had set it.
            thirdOpenId = "";
            loginHttp.login(phone, password);
            showProgressWithText(true, "正在登录");
        }

        // Each tap flips the selected state; selected shows the password as plain text, unselected
        // masks it again.
        if (view == ivCheckPassword) {
            if (ivCheckPassword.isSelected()) {
                ivCheckPassword.setSelected(false);
            } else {
                ivCheckPassword.setSelected(true);
            }
            if (ivCheckPassword.isSelected()) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        if (view == rightText) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
            // Unlike the SMS and forgotten-password screens, going to registration closes this
            // page.
            finish();
        }
        if (view == tvSmsLogin) {
            Intent intent = new Intent(this, LoginBySmsCodeActivity.class);
            startActivity(intent);
        }
        if (view == tvForgetPasword) {
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            startActivity(intent);
        }
        if (view == ivQq) {
            // QQ and Weixin authorization require the client app; without it only a toast is shown
            // and ss keeps its previous value.
            if (umShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                platform = SHARE_MEDIA.QQ;
                ss = 1;
                umShareAPI.doOauthVerify(this, platform, umAuthListener);
                showProgress(true);
            } else {
                UiUtil.showLongToast(this, "您没有安装QQ客户端");
            }
        }
        if (view == ivWeixin) {
            if (umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                platformwei = SHARE_MEDIA.WEIXIN;
                ss = 2;
                umShareAPI.doOauthVerify(this, platformwei, umAuthListener);
                showProgress(true);
            } else {
                UiUtil.showLongToast(this, "您没有安装微信客户端");
            }
        }
        if (view == ivWeibo) {
            // Comma-separated Weibo permissions requested during authorization.
            String scope = "email," +
                    "direct_messages_read," +
                    "direct_messages_write," +
                    "friendships_groups_read," +
                    "friendships_groups_write," +
                    "statuses_to_me_read," +
                    "follow_app_official_microblog," +
                    "invitation_write";
            authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback", scope);
            ss = 3;
            // The handler is kept in mSsoHandler so onActivityResult can pass the Weibo result
            // back to it.
            mSsoHandler = new SsoHandler(LoginActivity.this, authInfo);
            mSsoHandler.authorize(new AuthListener());

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result goes to the Weibo handler once one exists and always to UMShareAPI, so
        // either SDK can finish an authorization that returned through this activity.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        Log.d("auth", "on activity re 2");
        umShareAPI.onActivityResult(requestCode, resultCode, data);
        Log.d("auth", "on activity re 3");
    }

    /**
     * Receives the Weibo authorization result and, on success, starts the server login with type 3
     * directly, without the separate profile request that QQ and Weixin use.
     */
    class AuthListener implements WeiboAuthListener {


        @Override
        public void onComplete(Bundle values) {

            // The success toast appears as soon as authorization completes, before the server has
            // accepted the login.
            UiUtil.showShortToast(LoginActivity.this, "微博登录成功");

            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // the Weibo access token serves as the open id
            openId = mAccessToken.getToken();
            values.getString("uid");
            values.getString("access_token");
            // The nickname comes from an extra in the returned bundle and may be null.
            nickname = values.getString("com.sina.weibo.intent.extra.NICK_NAME");
            if (TextUtils.isEmpty(nickname)) {

            }
            // thirdOpenId and thirdType are set before the request so onRequestSuccess saves them
            // if the login succeeds.
            thirdOpenId = openId;
            thirdType = "3";
            loginHttp.login(3, openId);
            showProgressWithText(true, "正在登录...");
            if (mAccessToken.isSessionValid()) {

            } else {


                values.getString("code", "");


            }
        }

        @Override
        public void onCancel() {
            UiUtil.showShortToast(LoginActivity.this, "微博登录取消");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            UiUtil.showShortToast(LoginActivity.this, "微博登录异常");

        }
    }

}
