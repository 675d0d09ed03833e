/*
 * Builds one WebView page per word for a ViewPager. Each page loads a bundled HTML template. When
 * loading finishes, the page receives its word as JSON through a javascript: call to
 * insertHtmlByJsonString. The page plays pronunciation by calling back into Android.play, which
 * goes through the one WordSounder the adapter owns for all pages. That sounder is released before
 * each new play request and when the pager container is detached from the window. setData must run
 * before the pager asks for any page.
 */
package britetec.com.xinghuo_daying.ui.pm_word.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.WordEntity;
import britetec.com.xinghuo_daying.utils.WordSounder;

public class PmWordDetailViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<WordEntity> wordEntities;
    /**
     * One player shared by every page, so a play request on any page first releases whatever an
     * earlier request started.
     */
    WordSounder wordSounder;
    // Releases the shared sounder once the pager leaves the window, so playback ends with the screen.
    private final View.OnAttachStateChangeListener releaseOnDetach = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            wordSounder.release();
        }
    };

    /**
     * Keeps the caller's list reference rather than a copy, then makes the pager recount and
     * rebuild its pages.
     */
    public void setData(ArrayList<WordEntity> wordEntities) {
        this.wordEntities = wordEntities;
        notifyDataSetChanged();
    }

    public PmWordDetailViewPagerAdapter(Context context) {
        this.context = context;
        wordSounder = new WordSounder();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager builds nothing until setData supplies
        // words.
        return wordEntities != null ? wordEntities.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WordEntity wordEntity=wordEntities.get(position);

        // Serialized once here and captured by the client below, so each page always receives the
        // word for its own position.
        String  jsonObject = new Gson().toJson(wordEntity);
        WebView webView = (WebView) View.inflate(context, R.layout.item_pm_word_detail_view_pager, null);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for both the template's insertHtmlByJsonString and the Android
        // bridge added further down.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Injection waits for onPageFinished because the template's function exists only
                // after the HTML has loaded.
                WebView pageView = webView;
                String urlString = "javascript:insertHtmlByJsonString(" + jsonObject + ")";
                pageView.loadUrl(urlString);
                // VdsAgent is given the same load only when its isRightClass check passes; the
                // real load has already run on the previous line either way.
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) pageView, urlString);
                }
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        if (VdsAgent.isRightClass("android/webkit/WebView", "setWebChromeClient", "(Landroid/webkit/WebChromeClient;)V",
                "android/webkit/WebView")) {
            VdsAgent.setWebChromeClient(webView, webChromeClient);
        }
        // Exposes JsInterface to the page's script under the global name Android.
        webView.addJavascriptInterface(new JsInterface(), "Android");
        webView.loadUrl("file:///android_asset/PostgraduateWordDetailFind/PostgraduateWordDetail.html");
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl((View) webView, "file:///android_asset/PostgraduateWordDetailFind/PostgraduateWordDetail.html");
        }
        // Every new page would otherwise register the listener again; removing it first keeps one
        // registration on the container, so release runs once per detach.
        container.removeOnAttachStateChangeListener(releaseOnDetach);
        container.addOnAttachStateChangeListener(releaseOnDetach);
        container.addView(webView);
        return webView;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    class JsInterface {
        @JavascriptInterface
        public void play(String url){
            // Releasing before playUrl leaves only the newest requested sound; the WebView calls
            // this method on its own background thread, not the main thread.
            wordSounder.release();
            wordSounder.playUrl(url);
        }
    }
}
