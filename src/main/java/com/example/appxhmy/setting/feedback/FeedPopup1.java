/*
 * Bottom popup showing one detail item. The bean's id fills the title, and its name is both loaded
 * into a web view as a URL and rendered as HTML into a text view. onCreate binds and configures
 * the views in findview, wires the close button, creates and attaches an Ftiku12Presenter, then
 * loads the content, and onDismiss releases that presenter. Inline HTML images are fetched as
 * bitmaps through Glide. Tapped links open in whatever app handles ACTION_VIEW.
 */
package com.example.appxhmy.setting.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.appxhmy.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Ftiku12Presenter;
import com.example.libxhnet.newapi.iview.Ftiku12View;
import com.pelvivel.appcommon.HtmlText2.HtmlImageLoader2;
import com.pelvivel.appcommon.HtmlText2.HtmlText2;
import com.pelvivel.appcommon.HtmlText2.OnTagClickListener2;
import com.pelvivel.libutils.app.BaseApp;
import com.just.agentweb.AgentWebView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.List;

public class FeedPopup1 extends BottomPopupView implements Ftiku12View {

    /**
     * The caller supplies the id and name; name must not be null, since retryData calls replace on
     * it.
     */
    private BjyyBeanYewu3 beanYewu3;
    private Ftiku12Presenter presenter2;
    /**
     * Kept for resolving the placeholder drawables inside the image loader.
     */
    private Context context;

    private TextView contentView,titleView;
    private ImageView closeButton;

    private AgentWebView webView;
    private String headerHtml,footerHtml;

    /**
     * Only stores its arguments; the views exist once onCreate has run.
     */
    public FeedPopup1(BjyyBeanYewu3 beanzbiz1122,Context context) {
        super(context);
        this.beanYewu3 = beanzbiz1122;
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.custom_bottom_popup5;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // findview must run first, because onclick and retryData use the views it assigns.
        findview();
        onclick();
        presenter2 = new Ftiku12Presenter();
        presenter2.onCreate(this);
        donetwork();
    }

    private void donetwork() {

        retryData();
    }
    private void retryData() {
        // The name is handed to the web view as a URL, and the JSHookAop call passes the same URL
        // to the analytics hook.
        webView.loadUrl(beanYewu3.getName());

        JSHookAop.loadUrl(webView, beanYewu3.getName());


        titleView.setText(beanYewu3.getId());
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Rewrites colored spans as font tags for the HTML renderer. Example: <span
        // style="color:#f00;">x</span> becomes <font color='#f00'>x</font>, but only when the
        // style ends in ;" exactly.
        String aa = beanYewu3.getName().replace("span style=\"color:","font color='" ).replace(";\"","'" ).replace("</span>","</font>" );

        HtmlText2.from(aa)
                .setImageLoader(new HtmlImageLoader2() {
                    @Override
                    public void loadImage(String url, Callback callback) {
                        // Uses the application context, so the loads are not tied to this popup's
                        // lifecycle.
                        Glide.with(BaseApp.get())
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                                        callback.onLoadComplete(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                                        callback.onLoadFailed();
                                    }
                                });
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        // Shown in place of each image while its bitmap is loading.
                        return ContextCompat.getDrawable(context, R.drawable.image_placeholder_loading);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        // Shown in place of an image whose load failed.
                        return ContextCompat.getDrawable(context, R.drawable.image_placeholder_fail);
                    }

                    @Override
                    public int getMaxWidth() {
                        // Caps image width at the screen width less the text view's padding.
                        return getTextWidth(contentView);
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }


                })
                .setOnTagClickListener(new OnTagClickListener2() {
                    @Override
                    public void onImageClick(Context context, List<String> imageUrlList, int position) {

                    }

                    @Override
                    public void onLinkClick(Context context, String url) {
                        // A URL that no app can open throws here; the exception is printed and the
                        // popup stays as it is.
                        try {
                            Intent intent222 = new Intent(Intent.ACTION_VIEW);
                            intent222.setData(Uri.parse(url));
                            context.startActivity(intent222);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .into(contentView);
    }

    /**
     * Example: a 1080 px wide screen with 16 px padding on each side gives 1080 - 16 - 16 = 1048.
     */
    private int getTextWidth(TextView textView) {
        return getResources().getDisplayMetrics().widthPixels
                - textView.getPaddingLeft() - textView.getPaddingRight();
    }
    private void onclick() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss leads to onDismiss, which releases the presenter.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The casts rely on the layout's view types; the lint check on them is turned off here.
     */
    @SuppressLint("WrongViewCast")
    private void findview() {
        closeButton = (ImageView) findViewById(R.id.ivr1);
        titleView = (TextView) findViewById(R.id.tv2432);
        contentView = (TextView) findViewById(R.id.tv2431);
        webView = (AgentWebView) findViewById(R.id.wb2431);

        // The styles zero all margins and padding, stretch images and videos to full width, and
        // round the top corners of a first-child image.
        headerHtml = "<!doctype html>" +
                "<html>" +
                "<head>" +
                "<meta charset=\\\"utf-8\\\">" +
                "<meta name=\\\"viewport\\\" content=\\\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\\\" />" +
                "<style>" +
                "*{" +
                "margin:0; " +
                "padding:0;" +
                "word-wrap:break-word;" +
                "}" +
                "img {" +
                "width: 100% !important;" +
                "display: block;" +
                "}" +
                "video {" +
                "width: 100% !important;" +
                "display: block;" +
                "}" +
                "img:first-child{" +
                "border-radius:12px 12px 0 0" +
                "}"+
                "</style>" +
                "</head>" +
                "<body>";
        footerHtml = "</body>" +
                "</html>";
        webView.setBackgroundResource(R.color.transparent);


        WebSettings mWebSettings = webView.getSettings();
        // JavaScript is on for loaded pages, and the wide viewport with overview mode scales a
        // page down to the view's width.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.supportMultipleWindows();
        // File access is off, and JavaScript may open windows without a user gesture.
        mWebSettings.setAllowFileAccess(false);// 设置不允许访问文件数据
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setSavePassword(false);
        mWebSettings.setDefaultTextEncodingName("UTF-8");

        mWebSettings.setDisplayZoomControls(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebSettings.setLoadsImagesAutomatically(true);

        mWebSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network rather than the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


    }


    @Override
    protected void onShow() {
        super.onShow();

    }
    
    @Override
    protected void onDismiss() {
        // The null check covers a dismiss that happens before onCreate has created the presenter.
        if (presenter2 != null) {
            presenter2.onDestory();
        }
    }

    @Override
    protected int getMaxHeight() {
        // The factor of 1.0 lets the popup grow to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1.0f);
    }

    @Override
    public String getIdentifier() {
        // Builds a fresh millisecond timestamp string on each call, so two calls can return
        // different identifiers.
        return System.currentTimeMillis()+"";
    }

    @Override
    public void OnFtiku12Success(Object obj, int TagCode) {
        switch (TagCode) {
            case 1:
                break;

        }
    }

    @Override
    public void OnFtiku12Fail(String response, int TagCode) {
        switch (TagCode) {

        }
    }

    @Override
    public void OnFtiku12Nodata(String response, int TagCode) {

        switch (TagCode) {

        }
    }


}
