/*
 * Renders a course introduction, given as an HTML string, in a WebView. After each page load it
 * runs a script that stretches every image to the view width. setWebContent stores the HTML and
 * loads it, and onResume reloads the stored HTML so the page is rebuilt whenever the fragment
 * comes back. A single instance lives in a static field until onDestroy.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentCoursedetailWebviewBinding;

public class CourseDetailIntroFragment extends DataBindingFragment<FragmentCoursedetailWebviewBinding> {

    private static CourseDetailIntroFragment instance=null;
    private String content;
    private String webUrl;

    public static CourseDetailIntroFragment getInstance(){
        if(instance==null){
            instance =new CourseDetailIntroFragment();
            return instance;
        }
        return instance;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        // Reloads the last HTML on each resume. Before any content has been set, this loads a null
        // string.
        setWebContent(content);
        super.onResume();
    }

    /**
     * Whatever the parameter name says, the value is loaded as HTML markup and not fetched as an
     * address. JavaScript is enabled so the later image script can run.
     */
    public void setWebContent(String url){
        this.content = url;
        mViewBinding.webvDisplay.getSettings().setJavaScriptEnabled(true);
        // With a null base URL the WebView uses about:blank, so relative paths in the HTML do not
        // resolve against any site. The data is read as UTF-8 HTML.
        mViewBinding.webvDisplay.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // The client is replaced on every call. Its onPageFinished runs imgReset once loading
        // completes, so the script sees the finished page.
        mViewBinding.webvDisplay.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                imgReset(view);
            }
        });
    }

    @Override
    public View getScrollableView() {
        return mViewBinding.webvDisplay;
    }
    /**
     * html重置
     */
    private void imgReset(WebView webView) {
        // Sets each img to width 100% and height auto, so wide images shrink to the view width and
        // keep their aspect ratio. A page without images just runs an empty loop.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "var img = objs[i];    " + "   img.style.width = '100%';    " + "   img.style.height = 'auto';   " + "}" + "})()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance=null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coursedetail_webview;
    }
}
