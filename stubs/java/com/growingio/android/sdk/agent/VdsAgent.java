// Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk), not served by any registry: only the members this app calls.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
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

    /** The woven form of toast.show(): shows the toast. */
    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showPopupMenu(PopupMenu menu) {
    }

    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int x, int y) {
        window.showAsDropDown(anchor, x, y);
    }

    public static void showAsDropDown(PopupWindow window, View anchor) {
        window.showAsDropDown(anchor);
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    /** Tracking hooks around WebChromeClient.onProgressChanged: nothing to track here. */
    public static void onProgressChangedStart(View view, int newProgress) {
    }

    public static void onProgressChangedEnd(View view, int newProgress) {
    }

    /** The woven form of webView.setWebChromeClient(client): sets the client. */
    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    /** Stands in for the instrumented webView.loadData(data, mimeType, encoding): loads the data into the WebView. */
    public static void loadData(View webView, String data, String mimeType, String encoding) {
        ((WebView) webView).loadData(data, mimeType, encoding);
    }

    /** The woven form of WebView.loadDataWithBaseURL: loads the data into the web view. */
    public static void loadDataWithBaseURL(View view, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (view instanceof android.webkit.WebView) {
            ((android.webkit.WebView) view).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /** The woven form of WebView.loadUrl: loads the url into the web view. */
    public static void loadUrl(View view, String url) {
        if (view instanceof android.webkit.WebView) {
            ((android.webkit.WebView) view).loadUrl(url);
        }
    }
}
