// Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk), not served by any registry: only the members this app calls.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * The tracking hooks woven into the app's code. Analytics are not collected here: every hook does nothing, and
 * isRightClass answers false, so the woven branches that re-show a view under another type are skipped (the code
 * has already shown it).
 */
public class VdsAgent {

    public static boolean isRightClass(String className, String method, String descriptor, String targetClass) {
        return false;
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean checked) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showPopupMenu(PopupMenu menu) {
    }

    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    /** The woven form of webView.setWebChromeClient(client): sets the client. */
    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
