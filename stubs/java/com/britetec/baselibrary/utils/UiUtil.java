// Stand-in for the company baselibrary (com.britetec.baselibrary), not served by any registry: only the members this app calls.
package com.britetec.baselibrary.utils;

import android.content.Context;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import java.util.regex.Pattern;

public class UiUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the menu view laid over the activity. */
    public static void show_menu(Activity activity, View menu) {
        menu.setVisibility(View.VISIBLE);
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isValidMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
