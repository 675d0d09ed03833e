/*
 * Shows an estimate score report in a WebView and lets the page trigger sharing. initData builds
 * the HTML by reading the score.html asset, putting the EstimateSource as JSON in place of the
 * "$content" placeholder, and loading the result. Script on the page can call share() on the
 * object registered as "spark". That call moves to the UI thread, asks the server for a share link
 * using the same JSON, then opens the share dialog with the returned URL. source must be set
 * before initView, which reads its title.
 */
package britetec.com.xinghuo_daying.ui.assorted.estimate;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinoro.apt.Extra;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.IOException;
import java.io.InputStream;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityEstimateSubmitBinding;
import britetec.com.xinghuo_daying.model.EstimateSource;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/**
 * 四六级预估报告页面
 */
public class EstimateSubmitActivity extends DataBindingActivity<ActivityEstimateSubmitBinding> {

    /**
     * Filled from the "source" intent extra, then read by initView, dataFormat and toShare.
     */
    @Extra("source")
    public EstimateSource source;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estimate_submit;
    }

    @Override
    public void initView() {
        mViewBinding.tlEstimateSubmit.setExit(view -> finish());
        mViewBinding.tlEstimateSubmit.setTitle(source.title);
        // JavaScript has to be enabled for the page's scripts to run and for the "spark" bridge to
        // be callable.
        mViewBinding.wvEstimate.getSettings().setJavaScriptEnabled(true);
        mViewBinding.wvEstimate.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        mViewBinding.wvEstimate.setWebViewClient(new WebViewClient());
        // Only JsInterface methods annotated with @JavascriptInterface are reachable from the
        // page, as spark.share().
        mViewBinding.wvEstimate.addJavascriptInterface(new JsInterface(), "spark");
    }

    @Override
    public void initData() {
        WebView wvEstimate = mViewBinding.wvEstimate;
        String content = dataFormat();
        wvEstimate.loadData(content, "text/html; charset=UTF-8", null);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadData",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "android/webkit/WebView")) {
            VdsAgent.loadData((View) wvEstimate, content, "text/html; charset=UTF-8", null);
        }
    }

    /**
     * Returns the asset text with every literal "$content" replaced by the JSON of source. If the
     * asset cannot be read, it returns the initial empty string.
     */
    private String dataFormat() {
        String content = "";
        try (InputStream inputStream = getAssets().open("score.html")) {
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            content = new String(buffer, "utf8").replace("$content", GsonUtils.getGson().toJson(source));
        } catch (IOException e) {
        }
        return content;
    }

    /**
     * Posts a RequestShare carrying the report JSON. On success, the title phrase depends on the
     * section code (1 picks one wording, any other code picks the other), followed by totalScore,
     * so a score of 500 gives "...500分，敢不敢来PK？". Any error shows a toast.
     */
    private void toShare() {
        ApiFactory.share(new RequestShare("2", "", GsonUtils.getGson().toJson(source))).subscribe(
                responseShare -> ShareUtils.SHARE.share(this,
                        (SpUtil.getSectionCode() == 1 ? "我的四级预估分为" : "我六级预估分为") + source.totalScore + "分，敢不敢来PK？",
                        "考都考完了，就来测测呗!",
                        responseShare.getUrl()),
                e -> ToastUtil.show("分享失败!")
        );
    }

    private class JsInterface {
        @JavascriptInterface
        public void share() {
            // Bridge methods run on a WebView background thread, so the share, which shows UI, is
            // posted to the main thread.
            runOnUiThread(() -> toShare());
        }
    }
}
