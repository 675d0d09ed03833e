/*
 * Shows a centered popup for one MyBookLesson: its activation code, a copy action, and notice HTML
 * in a WebView inside a scroll area capped at 360 dp. onCreate binds the views, configures the
 * WebView, creates the presenter and loads the content. onShow and the WebView's page-finished
 * callback both call checkV53, which waits for layout, toggles a bottom hint while more content
 * lies below, and then shifts the popup upward. Copying puts the code on the clipboard and sends a
 * request through the presenter, whose success shows a PopX2View tip that closes itself after one
 * second.
 */
package com.pelvivel.appcommon.xpop1;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.libxhnet.newapi.ipresenter.FKyn3Presenter;
import com.example.libxhnet.newapi.iview.FKyn3View;
import com.example.libxhnet.oldapi.bean.MyBookLesson;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.utils.FlexUtils2;
import com.pelvivel.appcommon.widgets.MaxHeightRelativeLayout;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Objects;

public class PopN2 extends CenterPopupView {
    private Context context;
    /**
     * Supplies the activation code, the notice content and the code sent on copy. onCreate reads
     * it without a null check, so it must be non-null.
     */
    private MyBookLesson bean;
    private BasePopupView popupView1;
    /**
     * The tip popup from set_pop2. onDestroy destroys it together with this popup.
     */
    private BasePopupView popupView111;
    private MaxHeightRelativeLayout llContent;
    private LinearLayout llRoot;
    private FKyn3Presenter presenter1;
    private ScrollView scrollView;
    private View vScrollHint;
    private View vDivider;
    private ImageView ivClose;
    private LinearLayout llCopy;
    private TextView tvActivationCode;
    public Onclick onclick;
    private WebView web_view;

    public PopN2(Context context, MyBookLesson bean,  Onclick onclick) {
        super(context);
        this.context=context;
        this.onclick=onclick;
        this.bean=bean;
    }

    /**
     * Does nothing while the popup from the previous call is still showing. Otherwise it builds a
     * new PopN2 for the given bean, destroyed on dismiss, whose onbackdata does nothing.
     */
    public void set_show(Context context,MyBookLesson bean) {
        if (popupView1 != null && popupView1.isShow()) {
            return;
        }
        popupView1 = new XPopup.Builder(context)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)//当弹窗显示时，点击事件是否传递到弹窗下的view
                .dismissOnTouchOutside(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(context,R.color.color_66000000))
                .asCustom(new PopN2(context, bean, new PopN2.Onclick() {
                    @Override
                    public void onbackdata() {

                    }

                }))
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_n2;
    }

    @Override
    public void onDestroy() {
        // Destroying the tip here keeps it from outliving this popup, and the presenter is
        // released before the base teardown.
        if (popupView111!=null){
            popupView111.onDestroy();
        }
        if (presenter1!=null){
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The check is repeated on show because layout may have changed since onCreate. The
        // WebView may still be loading, so onPageFinished checks once more.
        checkV53();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        llRoot=findViewById(R.id.ll1871);
        llContent=findViewById(R.id.ll187);
        scrollView=findViewById(R.id.scv1);
        vScrollHint=findViewById(R.id.v53);
        vDivider=findViewById(R.id.v776);

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(1) is true while content remains below the current scroll
                // position.
                if (v.canScrollVertically(1)) {
                    // 如果向下可以滚动，则显示提示背景
                    vScrollHint.setVisibility(View.VISIBLE);
                } else {
                    // 如果已经滚动到底部，隐藏提示背景
                    vScrollHint.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivClose=findViewById(R.id.iv627);
        llCopy=findViewById(R.id.ll1236);
        tvActivationCode=findViewById(R.id.tv1257);
        web_view=findViewById(R.id.web_view);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the displayed, trimmed text. It then sends the bean's other code field
                // through the presenter, and the reply arrives in OnFKyn3ViewSuccess.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label",tvActivationCode.getText().toString().trim());
                clipboard.setPrimaryClip(clip);
                presenter1.getPresenter(bean.getTrilateralActivationCode());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        float density = getResources().getDisplayMetrics().density;
        // Converts 360 dp to pixels. At density 3.0 the cap is 1080 px, and taller content scrolls
        // inside.
        llContent.setMaxHeight((int)(360*density));

        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持JS
        webSettings.setDomStorageEnabled(true); // 支持DOM存储
        webSettings.setUseWideViewPort(true); // 适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        web_view.setVerticalScrollBarEnabled(false); // 不显示垂直滚动条
        web_view.setHorizontalScrollBarEnabled(false); // 不显示水平滚动条

        // 禁止过度滚动效果
        web_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The fully transparent background lets the popup's own background show behind the HTML.
        web_view.setBackgroundColor(Color.parseColor("#00000000"));

        web_view.setWebChromeClient(new WebChromeClient());
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 让WebView加载完毕后再次检查V53的显示状态
                checkV53();
            }
        });

        presenter1=new FKyn3Presenter();
        presenter1.onCreate(new FKyn3View() {
            @Override
            public void OnFKyn3ViewSuccess(Object data) {
                // Shows the tip with the reply's string form. Failure and no-data replies show
                // nothing.
                set_pop2(context,data.toString());
            }

            @Override
            public void OnFKyn3ViewFail(String errorMsg) {

            }

            @Override
            public void OnFKyn3ViewNodata(String msg) {

            }

            @Override
            public String getIdentifier() {
                return "";
            }
        });

        tvActivationCode.setText(bean.getActivationCode());

        // The notice is formatted by FlexUtils2 before loading. With a null base URL, relative
        // URLs in the HTML have no base to resolve against.
        String html = FlexUtils2.INSTANCE.format(bean.getNoticeContent());
        web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        JSHookAop.loadDataWithBaseURL(web_view,null, html, "text/html", "utf-8", null);
        JSHookAop.loadDataWithBaseURL(web_view,null, html, "text/html", "utf-8", null);
    }

    private void checkV53() {
        // Returns quietly if onCreate has not yet bound the views.
        if (scrollView == null || vScrollHint == null) return;
        // Posting defers the check until after the pending layout pass, so canScrollVertically and
        // the measured height reflect the current content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView.canScrollVertically(1)) {
                    vScrollHint.setVisibility(View.VISIBLE);
                } else {
                    vScrollHint.setVisibility(View.INVISIBLE);
                }
                // 全部检查完后，更新弹窗位置
                updatePopupPosition();
            }
        });
    }

    private void updatePopupPosition() {
        View contentView = getPopupContentView(); // 获取弹窗内容视图
        // The cast assumes the content view sits in a FrameLayout parent.
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        int currentHeight = contentView.getMeasuredHeight(); // 已测量的实际高度
        double titleCenterY = DeviceUtil.getDeviceHeight(context) * 0.44; // 标题中心位置
        double screenCenterY = DeviceUtil.getDeviceHeight(context) * 0.5; // 屏幕中心位置

        // 计算需要上移的总偏移量（内容中心 → 标题中心）
        float parentOffsetY = (float) (titleCenterY - currentHeight / 2.0) -
                (float) (screenCenterY - currentHeight / 2.0);

        // The currentHeight/2 terms cancel, so the offset is -0.06 of the device height whatever
        // the content size. For a 2000 px tall device, 880 - 1000 gives a topMargin of -120, which
        // moves the popup up 120 px.
        contentParams.topMargin = (int) parentOffsetY;
        contentView.setLayoutParams(contentParams);
    }

    /**
     * A second call while the tip is up only dismisses it and shows no new tip.
     */
    public void set_pop2(Context context,String data) {
        if (popupView111 != null && popupView111.isShow()) {
            popupView111.dismiss();
            return;
        }
        // The tip has no shadow and a transparent background, so the popup beneath stays
        // uncovered, and it is destroyed on dismiss.
        popupView111 = new XPopup.Builder(context)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .dismissOnTouchOutside(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(context, R.color.transparent))
                .autoOpenSoftInput(false)
                .asCustom(new PopX2View(context, data, new PopX2View.OnCallBack() {
                    @Override
                    public void queding() {

                    }

                    @Override
                    public void quxiao() {

                    }
                }))
                .show();

        // 1秒后自动关闭提示弹窗
        new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second after the show, on the calling thread's looper. That looper must
                // exist, or requireNonNull throws. It dismisses whatever popupView111 holds at
                // that moment.
                popupView111.dismiss();
            }
        }, 1000);
    }

    /**
     * Lets the popup span the full window width. The cast requires context to be an Activity.
     */
    @Override
    protected int getMaxWidth() {
        //限制了dialog的宽度
        return (int) (Util.getWindowWidth((Activity)context) * 1d);
    }

    public interface Onclick {
        public void onbackdata();
    }
}
