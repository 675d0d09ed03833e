/*
 * A fragment that shows one HTML string in a WebView. The string is given once through newInstance
 * and loaded when the view is created, and the host can later load new content through getWebView.
 * View creation goes through FragmentAspectj: onCreateView packs its arguments into a
 * WebViewFragment$AjcClosure1, whose run calls onCreateView_aroundBody0 to inflate the layout. The
 * lifecycle and visibility overrides pass each change on to VdsAgent after the superclass call.
 */
package britetec.com.xinghuo_daying.ui.assorted.translation.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;

@Instrumented
public class WebViewFragment extends Fragment {

    /**
     * Static description of onCreateView, built once in the class initializer and shared by every
     * join point onCreateView makes.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    // Join point describing onCreateView for the analytics aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("WebViewFragment.java", WebViewFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                        "britetec.com.xinghuo_daying.ui.assorted.translation.detail.WebViewFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 41);
    }

    /**
     * The "url" argument is loaded as HTML content through loadData in onViewCreated. It is not
     * fetched as an address.
     */
    public static WebViewFragment newInstance(String url){
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null until onViewCreated runs, so getWebView returns null before then; the activity checks
     * for that.
     */
    WebView webView;

    private String url;

    /**
     * Any exception is swallowed, including the one from calling this before the view exists while
     * webView is null, so the call then does nothing.
     */
    public void showWebView(boolean show) {
        try {
            if (show) {
                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    static final View onCreateView_aroundBody0(WebViewFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Builds the join point and the closure state in the order
            // WebViewFragment$AjcClosure1.run reads them back.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new WebViewFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the advice, checked ones included, leave unwrapped through rethrow$.
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = (WebView) view.findViewById(R.id.webView);

        // getArguments is non-null only for fragments made through newInstance.
        url = getArguments().getString("url");

        // JavaScript is enabled before loading, so scripts in the markup can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadData(url, "text/html; charset=UTF-8", null);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadData",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "android/webkit/WebView")) {
            VdsAgent.loadData((View) webView, url, "text/html; charset=UTF-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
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
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
