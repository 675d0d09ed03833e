/*
 * Decides whether a user is logged in, meaning AppHolder has an instance holding a user with a
 * non-empty id. It can also send the user to the login screen when they are not.
 */
package britetec.com.xinghuo_daying.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.activity.LoginActivity;

/**
 * 登录工具
 */
public class LoginUtil {

    public static boolean checkLogin() {
        return !(AppHolder.getInstance() == null || AppHolder.getInstance().getUser() == null || TextUtils.isEmpty(AppHolder.getInstance().getUser().getId()));
    }

    /**
     * Runs the same test as checkLogin(). When the test fails and isIntent is true, it opens
     * LoginActivity before returning false.
     */
    public static boolean checkLogin(Activity activity, boolean isIntent) {
        if (AppHolder.getInstance() == null) {
            if (isIntent) {
                intentToLogin(activity);
            }
        } else {
            if (AppHolder.getInstance().getUser() == null || TextUtils.isEmpty(AppHolder.getInstance().getUser().getId())) {
                if (isIntent) {
                    intentToLogin(activity);
                }
            } else {
                return true;
            }
        }
        return false;
    }

    public static void intentToLogin(Activity activity) {
        //跳转到登录页
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // The toast is shown on the calling activity right after the login screen is requested.
        Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();

    }
}
