/*
 * Shows a replay page in a WebView, loading the "url" intent extra under the "title" extra. The
 * header bar is visible in portrait and hidden in full-screen landscape, both at start and on
 * later configuration changes. A Timer counts recLen down once per second on the UI thread.
 * onResume and onPause forward to the WebView by reflection, and onDestroy cancels the timer and
 * destroys the WebView.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_video;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;

import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.TimerTask;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityReplayWebviewBinding;
import britetec.com.xinghuo_daying.utils.MyTimeUtils;
import britetec.com.xinghuo_daying.utils.ScreenUtils;

public class ReplayWebViewActivity extends DataBindingActivity<ActivityReplayWebviewBinding> {
    /**
     * Seconds left in the countdown, decremented once per timer tick.
     */
    private int recLen = 30;
    private String url;
    private String title;
    private String videoId;
    /**
     * Shared by the task and onDestroy. It is cancelled when the countdown passes zero or when the
     * activity is destroyed, whichever comes first.
     */
    private Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The timer thread only posts work, so recLen is read and changed on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    // The check is strictly below zero. Starting at 30, tick 1 leaves 29, and the
                    // countdown ends on tick 31, about 31 seconds after scheduling.
                    if (recLen < 0) {
                        timer.cancel();
                        MyTimeUtils.convertDate(System.currentTimeMillis());
                    }
                }
            });
        }
    };

    @Override
    public void initView() {
        // Header visibility is set here for the starting orientation, because
        // onConfigurationChanged covers only later changes.
        if(ScreenUtils.isScreenOriatationPortrait(this)){
            mViewBinding.rlHeader.setVisibility(View.VISIBLE);
        }else {
            mViewBinding.rlHeader.setVisibility(View.GONE);
        }
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The "primaryKey" extra is kept in videoId.
        videoId =getIntent().getStringExtra("primaryKey");
        mViewBinding.setTitle(title);
        mViewBinding.webviewReplay.getSettings().setJavaScriptEnabled(true);
        mViewBinding.webviewReplay.getSettings().setUseWideViewPort(true);
        mViewBinding.webviewReplay.getSettings().setLoadWithOverviewMode(true);
        // Setting a plain WebViewClient keeps page navigations inside this WebView instead of
        // handing them to an external browser.
        mViewBinding.webviewReplay.setWebViewClient(new WebViewClient());
        WebView webView = mViewBinding.webviewReplay;
        String hotUrl = url;
        webView.loadUrl(hotUrl);
        // GrowingIO hook that reports the same URL to VdsAgent when its class check matches.
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl((View) webView,hotUrl);
        }
        // The first tick fires after 1000 ms, then every 1000 ms.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape adds FLAG_FULLSCREEN and hides the header. Any other orientation clears the
        // flag and shows the header again.
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前为横屏，设置全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mViewBinding.rlHeader.setVisibility(View.GONE);
        }
        else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mViewBinding.rlHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        try {
            // Calls the WebView's onResume by reflection. Any lookup or invocation failure is only
            // printed, and super.onResume still runs.
            mViewBinding.webviewReplay.getClass()
                    .getMethod("onResume", (Class[]) null)
                    .invoke(mViewBinding.webviewReplay, (Object[]) null);
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        } catch (InvocationTargetException ite) {
            ite.printStackTrace();
        } catch (IllegalAccessException ie) {
            ie.printStackTrace();
        }
        super.onResume();
    }



    @Override
    protected void onPause() {
        try {
            // Pauses the WebView by reflection before the activity's own onPause. Failures are
            // printed and do not stop the pause.
            mViewBinding.webviewReplay.getClass()
                    .getMethod("onPause", (Class[]) null)
                    .invoke(mViewBinding.webviewReplay, (Object[]) null);
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        } catch (InvocationTargetException ite) {
            ite.printStackTrace();
        } catch (IllegalAccessException ie) {
            ie.printStackTrace();
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Cancelling first stops any further countdown ticks before the activity is torn down.
        timer.cancel();
        super.onDestroy();
        // Destroys the WebView only if the binding still holds one.
        if (mViewBinding.webviewReplay != null) {
            mViewBinding.webviewReplay.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replay_webview;
    }

}
