/*
 * Plays a replay page in a JavaScript-enabled WebView loaded from the "url" extra and tracks
 * viewing time. A Timer ticks every second from one second after onCreate; after about 31 ticks it
 * cancels itself and posts a play record for the "primaryKey" video with progress "100".
 * MyWebChromeClient moves fullscreen video into a separate FrameLayout in landscape and restores
 * the WebView in portrait, while onConfigurationChanged toggles the window fullscreen flags.
 * WebView pause, resume and destroy are tied to the activity lifecycle.
 */
package britetec.com.xinghuo_daying.activity2;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.CourseReceivedHttp;
import britetec.com.xinghuo_daying.utils.MyTimeUtils;

public class ReplayWebViewActivity extends BaseActivity{
    private WebView webView;
    private String url;
    private String title;
    private FrameLayout mFrameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Window features have to be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replay_web_view);
        webView=(WebView)findViewById(R.id.webview_replay);
        mFrameLayout=(FrameLayout)findViewById(R.id.mFrameLayout);
        url=getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");
        videoId =getIntent().getStringExtra("primaryKey");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.loadUrl(url);
        // First tick after one second, then one per second until the task cancels the timer.
        timer.schedule(task,1000,1000);

    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Countdown in ticks: 30 down to 0 takes 30 ticks and the 31st makes it -1, which triggers the
     * record.
     */
    private int recLen=30;
    private String videoId;
    private Timer timer=new Timer();
    private CourseReceivedHttp courseReceivedHttp=new CourseReceivedHttp(this,this);
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The tick runs on the Timer thread, so the counter and the request are moved to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    if (recLen < 0){
                        // Cancelling first means the record is posted once per screen; playTime is
                        // the current time formatted by MyTimeUtils.
                        timer.cancel();
                        String playTime =MyTimeUtils.convertDate(System.currentTimeMillis());
                        courseReceivedHttp.postPlayRecord(AppHolder.getInstance().getUser().getId(),videoId,playTime,"100");
                    }
                }
            });
        }
    };
    //全屏实现
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // Landscape hides the status bar and portrait shows it again; any other orientation
            // leaves the flags unchanged.
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * The fullscreen video view and its callback are kept so onHideCustomView can remove the
         * view and notify the page.
         */
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Fullscreen video always switches to landscape and hides the WebView before anything
            // else.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (webView!=null){
                webView.setVisibility(View.GONE);
            }
            // If a custom view is already showing, the new request is reported hidden at once and
            // nothing is added.
            if (mCustomView != null && callback != null) {
                callback.onCustomViewHidden();
                return;
            } else if (view != null && mFrameLayout != null) {
                mFrameLayout.addView(view);
                mCustomView = view;
            }
            if (callback != null) {
                mCustomViewCallback = callback;
            }
            if (mFrameLayout != null) {
                mFrameLayout.setVisibility(View.VISIBLE);
            }
        }
        @SuppressLint("NewApi")
        @Override
        public void onHideCustomView() {
            // Only acts while a custom view is shown: removes it, returns to portrait, notifies
            // the page and shows the WebView again.
            if (mCustomView != null && mFrameLayout!=null) {
                mFrameLayout.removeView(mCustomView);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mCustomView.setVisibility(View.GONE);
                mCustomView = null;
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                }
                if (webView!=null){
                    webView.setVisibility(View.VISIBLE);
                }
                if (webView.getSettings()!=null){
                    //退出全屏后恢复布局算法
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                }
            }
        }
        @Override
        //获取网页加载的进度
        public void onProgressChanged(WebView view, int newProgress) {
            // Window progress runs from 0 to 10000, so the WebView's 0–100 percentage is
            // multiplied by 100.
            ReplayWebViewActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }
    }
    @Override
    protected void onResume() {
        try {
            // WebView.onResume is called by reflection; any lookup or invocation failure is only
            // printed and the activity still resumes.
            Method m = webView.getClass().getMethod("onResume");
            m.invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        try {
            // Same reflective call for onPause, made before the activity itself pauses.
            Method m = webView.getClass().getMethod("onPause");
            m.invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // The timer is cancelled first so a pending tick cannot post a play record after the
        // screen is gone.
        timer.cancel();
        super.onDestroy();
        if (webView!=null){
            // Releases the WebView's resources once the activity is destroyed.
            webView.destroy();
        }
    }
}
