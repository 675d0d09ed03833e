/*
 * Shows a book's detail content in a WebView: once the view exists it requests the book by bookId,
 * and when the response with code 7 arrives, setDataToView loads the book's pContent value into
 * the WebView.
 */
package britetec.com.xinghuo_daying.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.BookDetail;
import britetec.com.xinghuo_daying.http.BookViewHttp;

/**
 * 教材详情页
 *
 */
public class BookDetailFragment extends BaseFragment {

    private WebView webview1;
    private String bookId;
    private BookViewHttp bookViewHttp = new BookViewHttp(getActivity(), this);
    private BookDetail bookDetail;

    @Nullable
    @
            Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        View view=View.inflate(getActivity(), R.layout.fragment_bookdetail,null);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webview1 = (WebView) view.findViewById(R.id.webview);
        // The answer is delivered to onRequestSuccess; webview1 is bound just above, so
        // setDataToView can use it when the answer arrives.
        bookViewHttp.request(bookId);
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 7) {//详情
            bookDetail = bookViewHttp.getBook();
            setDataToView(bookDetail);
        }
    }
    /**
     * pContent is passed to loadUrl as is, so it must be a URL the WebView can open; the client
     * installed afterwards then keeps each clicked link inside webview1.
     */
    private void setDataToView(BookDetail bookDetail) {
        webview1.loadUrl(bookDetail.getpContent());
        webview1.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                webview1.loadUrl(url);
                return true;
            }
        });
    }
}
