/*
 * Shows a course introduction, passed in as an HTML body, in a WebView inside one shared fragment
 * instance. setWebUrl wraps the body in a page that scales images to the view width and loads it,
 * and onResume reloads the stored body. Script in the page can call resize through the App bridge
 * to set the WebView's height.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;

public class CourseDetailIntroFragment extends BaseFragment {
    private static CourseDetailIntroFragment instance;
    private WebView webView;
    private String webUrl;
    private View contentView;

    public CourseDetailIntroFragment() {
    }

    public static CourseDetailIntroFragment getInstance() {
        if (CourseDetailIntroFragment.instance == null) {
            CourseDetailIntroFragment.instance = new CourseDetailIntroFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("detailFragment", "oncreateView");
        contentView = View.inflate(getActivity(), R.layout.fragment_coursedetail_webview, null);
        webView = (WebView) contentView.findViewById(R.id.webv_display);
        // Exposes resize to page script as App.resize.
        webView.addJavascriptInterface(this, "App");
        return contentView;
    }

    @Override
    public void onResume() {
        Log.d("detailFragment", "onResume");
        if (!TextUtils.isEmpty(webUrl)) {
            // Reloads the stored body because the view may have been re-created since it was last
            // loaded.
            setWebUrl(webUrl);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Log.d("detailFragment", "ondestroy");
        super.onDestroy();
    }

    @JavascriptInterface
    public void resize(final float height) {
        // Bridge calls arrive off the UI thread, so the layout change is posted to it. The height
        // comes in CSS pixels: 400 at density 2.5 becomes 1000 pixels, at full screen width.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * 传入正文HTML内容
     *
     * @param webUrl
     */
    public void setWebUrl(String webUrl) {
        Log.d("webview:", "setWebView");
        this.webUrl = webUrl;
        // The WebView must already exist, so this works only after onCreateView.
        webView.loadDataWithBaseURL(null, getHtmlData(webUrl), "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link tap reloads the same introduction and returns true, so the WebView
                // never leaves it.
                webView.loadDataWithBaseURL(null, getHtmlData(webUrl), "text/html", "utf-8", null);
                Log.e("webview.load:", "DATA");
                return true;
            }
        });
    }

    private String getHtmlData(String bodyHTML) {
        String head = "<head><style>img{max-width: 100%; width:auto; }</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public View getScrollableView() {
        return webView;
    }

}
