/*
 * Shows a titled web page with a progress bar that follows WebView loading. In initData the url
 * extra picks one of three sources: a "contentId,<id>" pair fetches a banner's HTML through
 * ApiFactory and renders it inline, an http or https address is loaded directly, and any other
 * string is rendered as HTML markup. The single subscription, created only for the banner case, is
 * released in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.mine.tizi;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinoro.apt.Extra;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityProgressWebViewBinding;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.WebContentFormat;
import britetec.com.xinghuo_daying.widget.MyCompositeSubscription;

public class ProgressWebViewActivity extends DataBindingActivity<ActivityProgressWebViewBinding> {


    @Extra("title")
    public String title;
    @Extra("url")
    public String url;

    private MyCompositeSubscription mCompositeSubscription;


    @Override
    public void initView() {
        mViewBinding.header.setTitle(title);
        mViewBinding.header.setExit(v -> onBackPressed());

        mViewBinding.webView.getSettings().setJavaScriptEnabled(true);
        mViewBinding.webView.getSettings().setDomStorageEnabled(true);
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and goes to the progress bar unchanged.
                mViewBinding.progressbar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void initData() {
        if (url == null) return;
        // For "contentId,42" the split gives ["contentId", "42"] and "42" becomes the banner id; a
        // url with no comma gives itself at index 0 and takes the other branch.
        if ("contentId".equals(url.split(",")[0])) {
            mCompositeSubscription = new MyCompositeSubscription();
            mCompositeSubscription.add(
                    ApiFactory.loadBannerDetail(url.split(",")[1])
                            .subscribe(bannerDetail -> {
                                // A plain WebViewClient keeps links inside the banner HTML in this
                                // WebView instead of handing them to an external app.
                                mViewBinding.webView.setWebViewClient(new WebViewClient());
                                mViewBinding.webView.loadData(WebContentFormat.format(bannerDetail.getContent()), "text/html; charset=UTF-8", null);
                            }, e -> ToastUtil.show(e.toString())));
        } else {
            mViewBinding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A null url returns false so the WebView handles it itself; every non-null
                    // url returns true, so schemes other than http and https load nothing.
                    if (url == null)
                        return false;
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                        return true;
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();// 证书无效时不加载页面
                }
            });

            if (url.startsWith("http://") || url.startsWith("https://")) {
                mViewBinding.webView.loadUrl(url);
            } else {
                // With a null base URL the string itself is the page, e.g. "<p>hi</p>" renders as
                // one paragraph.
                mViewBinding.webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless the contentId branch ran; unsubscribing stops the banner callback from
        // touching the view after destruction.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_progress_web_view;
    }
}
