/*
 * Shows one BjyyBeanYewu3 record in a full-height bottom popup. Its name is loaded into the web
 * view as a URL and is also rendered as HTML into tv2431, and its id goes into tv2432. onCreate
 * binds and configures the views first, then wires the close icon, then creates the presenter and
 * attaches it to this popup, and last fills the views through donetwork and retryData. The
 * presenter's three callbacks do nothing, and the presenter is destroyed when the popup is
 * dismissed.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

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

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Ftiku12Presenter;
import com.example.libxhnet.newapi.iview.Ftiku12View;
import com.pelvivel.libutils.app.BaseApp;
import com.just.agentweb.AgentWebView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.List;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;
import me.wcy.htmltext.OnTagClickListener;
import britetec.com.xinghuo_daying.R;

public class CommentPopup5 extends BottomPopupView implements Ftiku12View {
    /**
     * The record's name is used both as the web view URL and as the HTML source for tv2431, and
     * its id is used as the tv2432 text.
     */
    private BjyyBeanYewu3 beanYewu3;
    private Context context;
    private Ftiku12Presenter presenter2;
    private ImageView ivr1;

    /**
     * The context is kept so the image loader can look up its placeholder and error drawables.
     */
    public CommentPopup5(BjyyBeanYewu3 beanYewu3,Context context){
        super(context);
        this.beanYewu3 = beanYewu3;
        this.context = context;
    }

    private TextView tv2432;
    private TextView tv2431;
    private AgentWebView wb2431;
    private String headerHtml;
    private String footerHtml;

    @Override
    protected void onCreate() {
        super.onCreate();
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
        wb2431.loadUrl( beanYewu3.getName());
        // Hands the same view and URL to the analytics SDK's JS bridge hook, right after the real
        // load.
        JSHookAop.loadUrl(wb2431,beanYewu3.getName());
        tv2432.setText(beanYewu3.getId());
        // Without LinkMovementMethod, link spans in tv2431 ignore taps and onLinkClick is never
        // reached.
        tv2431.setMovementMethod(LinkMovementMethod.getInstance());
        // span color styles are turned into font tags for HtmlText
        String html = beanYewu3.getName().replace("span style=\"color:","font color='").replace(";\"","'").replace("</span>","</font>");
        HtmlText.from(html)
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, Callback callback) {
                        // Glide is tied to the application context, so the load follows the
                        // application lifecycle and not this popup's. The result or failure is
                        // passed back to HtmlText through its callback.
                        Glide.with(BaseApp.get())
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        callback.onLoadComplete(bitmap);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        callback.onLoadFailed();
                                    }
                                });
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        return ContextCompat.getDrawable(context, R.drawable.image_placeholder_loading);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return ContextCompat.getDrawable(context, R.drawable.image_placeholder_fail);
                    }

                    @Override
                    public int getMaxWidth() {
                        // Limits images to the text view's usable width, as computed by
                        // getTextWidth.
                        return getTextWidth(tv2431);
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }
                })
                .setOnTagClickListener(new OnTagClickListener() {
                    @Override
                    public void onImageClick(Context context, List<String> imageUrlList, int position) {

                    }

                    @Override
                    public void onLinkClick(Context context, String url) {
                        // Opens the link in whatever app handles ACTION_VIEW. Any exception, such
                        // as no app being able to handle the URL, is only printed.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .into(tv2431);
    }
    /**
     * Returns the screen width minus the view's horizontal padding. For example, a 1080 px screen
     * with 16 px padding on each side gives 1080 - 16 - 16 = 1048.
     */
    private int getTextWidth(TextView tvContent) {
        return getResources().getDisplayMetrics().widthPixels - tvContent.getPaddingLeft() - tvContent.getPaddingRight();
    }

    private void onclick() {
        ivr1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs after dismiss, so the tap is recorded even though the popup is
                // already closing.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void findview() {
        ivr1 = findViewById(R.id.ivr1);
        tv2432 = findViewById(R.id.tv2432);
        tv2431 = findViewById(R.id.tv2431);
        wb2431 = findViewById(R.id.wb2431);
        headerHtml = "<!doctype html><html><head><meta charset=\\\"utf-8\\\"><meta name=\\\"viewport\\\" content=\\\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\\\" /><style>*{margin:0; padding:0;word-wrap:break-word;}" +
                "img {width: 100% !important;display: block;}" +
                "video {width: 100% !important;display: block;}" +
                "img:first-child{border-radius:12px 12px 0 0}" +
                "</style></head><body>";
        footerHtml = "</body></html>";
        // A transparent background lets the popup's own background show behind the web content.
        wb2431.setBackgroundResource(R.color.transparent);
        WebSettings webSettings = wb2431.getSettings();
        // JavaScript, DOM storage and file access are enabled here, so pages that depend on them
        // can run inside the popup.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDisplayZoomControls(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets http resources load inside https pages. The setter
            // only exists from Lollipop onward, hence the version check.
            wb2431.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE, every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void onShow(){
        super.onShow();
    }

    @Override
    protected void onDismiss(){
        // The presenter is created only in onCreate, so the null check covers a dismissal that
        // happens before onCreate has run.
        if(presenter2!=null){
            presenter2.onDestory();
        }
    }

    @Override
    protected int getMaxHeight(){
        // The factor 1.0 lets the popup grow up to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1.0f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup5;
    }

    @Override
    public void OnFtiku12Success(Object bean, int what) {

    }

    @Override
    public void OnFtiku12Fail(String message, int what) {

    }

    @Override
    public void OnFtiku12Nodata(String message, int what) {

    }

    @Override
    public String getIdentifier(){
        // The identifier is the current time in milliseconds, so it differs from call to call.
        return System.currentTimeMillis()+"";
    }
}
