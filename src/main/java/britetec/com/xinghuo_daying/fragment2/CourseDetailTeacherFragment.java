/*
 * Shows a teacher's HTML content in a WebView inside one shared fragment instance. setWebUrl only
 * stores the content and onCreateView loads it, so the content must be set before the view is
 * created in order to appear. Lifecycle and visibility changes are passed to the analytics agent.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

@Instrumented
public class CourseDetailTeacherFragment extends Fragment {
    private static CourseDetailTeacherFragment instance;
    private WebView webView;
    private String webUrl;

    public CourseDetailTeacherFragment() {
    }

    /**
     * Creates one shared instance on first use; every later call returns it.
     */
    public static CourseDetailTeacherFragment getInstance() {
        if (CourseDetailTeacherFragment.instance == null) {
            CourseDetailTeacherFragment.instance = new CourseDetailTeacherFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_coursedetail_webview, container, false);
        webView = (WebView) contentView.findViewById(R.id.webv_display);
        // webUrl holds HTML markup, not an address; loadData shows it directly.
        webView.loadData(webUrl, "text/html", "utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Link taps reload the same content and return true, so the page never navigates
                // away.
                webView.loadData(webUrl, "text/html", "utf-8");
                return true;
            }
        });
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes pager visibility changes to the agent, alongside the pause and resume calls.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
