/*
 * Shows the settings-and-help screen, with rows for cache clearing, about, notifications, login or
 * logout, music cache, help, address, account security and store rating. onCreate binds the views,
 * labels the login row from the current login state and shows the combined size of two files in
 * external storage. setListeners then routes each row's clicks into onClick, which compares the
 * clicked view by reference and acts on the match. Clearing the cache deletes those two files and
 * posts a delayed message to myHandler, which later hides the progress dialog and refreshes the
 * size label.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.LoginActivity;
import britetec.com.xinghuo_daying.activity.MusicCacheActivity;
import britetec.com.xinghuo_daying.activity.MyAddressActivity;
import britetec.com.xinghuo_daying.activity.NotificationSettingActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class SettingsWithHelpActivity extends BaseActivity {

    /**
     * Row views bound in onCreate; each except tvClearCache and tvCacheNum gets this activity as
     * its click listener, and tvCacheNum only displays the cache size.
     */
    private TextView tvClearCache, tvCacheNum, tvAboutUs, tvNotificationSettings, exitLoginBtn, tv_clear_music_cache, tv_help_fanKUi, tv_income_address, tv_account_with_safety, tv_good_reputation;
    /**
     * The whole clear-cache row: clicks here, not on tvClearCache, trigger the deletion.
     */
    private LinearLayout llClearCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_with_help);
        tvClearCache = (TextView) findViewById(R.id.tvClearCache);
        tvCacheNum = (TextView) findViewById(R.id.tvCacheNum);
        llClearCache = (LinearLayout) findViewById(R.id.llClearCache);
        tvAboutUs = (TextView) findViewById(R.id.tvAboutUs);
        tvNotificationSettings = (TextView) findViewById(R.id.tvNotificationSettings);
        exitLoginBtn = (TextView) findViewById(R.id.exitLoginBtn);
        tv_clear_music_cache = (TextView) findViewById(R.id.tv_clear_music_cache);
        tv_help_fanKUi = (TextView) findViewById(R.id.tv_help_fanKUi);
        tv_income_address = (TextView) findViewById(R.id.tv_income_address);
        tv_account_with_safety = (TextView) findViewById(R.id.tv_account_with_safety);
        tv_good_reputation = (TextView) findViewById(R.id.tv_good_reputation);

        // The button text is chosen once here from the login state, so it reads as logout when a
        // user is signed in and as login otherwise.
        if (LoginUtil.checkLogin()) {
            exitLoginBtn.setText("退出登录");

        } else {
            exitLoginBtn.setText("登录");
        }
        // getCacheSize is read up to twice here; when the combined length is zero, the formatted
        // size is prefixed with a literal "0".
        if (getCacheSize() == 0) {
            tvCacheNum.setText("0" + GetFileSizeUtil.FormetFileSize(getCacheSize()));
        } else {
            tvCacheNum.setText(GetFileSizeUtil.FormetFileSize(getCacheSize()));
        }

        // Listeners are attached only after every view has been found, since setListeners
        // dereferences each field.
        setListeners();
    }

    private void setListeners() {
        llClearCache.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvNotificationSettings.setOnClickListener(this);
        exitLoginBtn.setOnClickListener(this);
        tv_clear_music_cache.setOnClickListener(this);
        tv_help_fanKUi.setOnClickListener(this);
        tv_account_with_safety.setOnClickListener(this);
        tv_income_address.setOnClickListener(this);
        tv_good_reputation.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // title is a header view inherited from BaseActivity, and it is set on every start, not
        // just on creation.
        title.setText("设置与帮助");
    }

    /**
     * Created with the thread that builds the activity, so the delayed clear-cache message is
     * handled there and can touch views directly.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one sent, 600 ms after the files are deleted; the size is
            // recomputed from disk so the label shows what actually remains.
            if (msg.what == 0) {
                showProgress(false);
                UiUtil.showLongToast(SettingsWithHelpActivity.this, "缓存清理完毕");
                tvCacheNum.setText("0" + GetFileSizeUtil.FormetFileSize(getCacheSize()));
            }
        }
    };

    /**
     * Sums the byte lengths of historyList.txt and home_cache.txt at the external storage root;
     * File.length gives 0 for a missing file, so with neither present the result is 0, and with
     * 1024 and 2048 bytes it is 3072.
     */
    private long getCacheSize() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/historyList.txt");
        File file1 = new File(Environment.getExternalStorageDirectory().getPath() + "/home_cache.txt");
        long size = 0;

        String absolutePath = file.getAbsolutePath();//文件的全路径
        String absolutePath1 = file1.getAbsolutePath();//文件的全路径
        size = file.length() + file1.length();
        return size;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Views are compared by identity and the checks are separate ifs, so a click runs every
        // branch whose view matches.
        if (v == llClearCache) {
            try {
                showProgressWithText(true, "正在清理");
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/historyList.txt");
                File file1 = new File(Environment.getExternalStorageDirectory().getPath() + "/home_cache.txt");
                file.getAbsolutePath();
                file1.getAbsolutePath();
                // File.delete returns false rather than throwing when a file is absent, and the
                // result is not checked, so the catch is reached only by a runtime exception.
                file1.delete();
                file.delete();
                // The progress dialog stays up until myHandler handles message 0, at least 600 ms
                // later.
                myHandler.sendEmptyMessageDelayed(0, 600);
            } catch (Exception e) {
                tvCacheNum.setText("0KB");
                UiUtil.showShortToast(this, "无需清理");
            }

        }

        if (v == tv_good_reputation) {
            // The app's own package name selects its store listing.
            String pkName = getPackageName();
            goToMarket(this, pkName);
        }
        if (v == tvAboutUs) {
            Intent intent = new Intent(this, AboutUsActivity2.class);
            startActivity(intent);
        }
        if (v == tvNotificationSettings) {
            Intent intent = new Intent(this, NotificationSettingActivity.class);
            startActivity(intent);
        }
        if (v == exitLoginBtn) {
            // Logging out clears the in-memory user and blanks the five stored login keys, then
            // closes this screen instead of relabelling the button.
            if (LoginUtil.checkLogin()) {
                AppHolder.getInstance().setUser(null, this);
                SharedPrefsUtil.putValue(this, "open_id", "");
                SharedPrefsUtil.putValue(this, "third_type", "");
                SharedPrefsUtil.putValue(this, "loginName_key", "");
                SharedPrefsUtil.putValue(this, "password_key", "");
                SharedPrefsUtil.putValue(this, "user_login", "");
                finish();
            } else {
                // When no one is logged in, the same button opens the login screen, and this
                // activity stays beneath it.
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        if (v == tv_clear_music_cache) {
            Intent intent = new Intent(this, MusicCacheActivity.class);
            startActivity(intent);
        }
        if (v == tv_help_fanKUi) {
            Intent intent = new Intent(this, CommonQuestionActivity2.class);
            startActivity(intent);
        }
        if (v == tv_income_address) {
            // The address screen opens only when checkLogin(this, true) returns true; otherwise a
            // toast says login is required.
            if (LoginUtil.checkLogin(this, true)) {
                Intent intent = new Intent(this, MyAddressActivity.class);
                startActivity(intent);
            } else {
                UiUtil.showShortToast(this, "登录才能查看");
            }
        }
        if (v == tv_account_with_safety) {
            Intent intent = new Intent(this, AccountWithSafetyActivity.class);
            // Passes the stored phone value as phoneNumber, or an empty string when none has been
            // saved.
            intent.putExtra("phoneNumber", SharedPrefsUtil.getValue(this, "phone", ""));
            startActivity(intent);
        }
    }


    public static void goToMarket(Context context, String packname) {
        Uri uri = Uri.parse("market://details?id=" + packname);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
