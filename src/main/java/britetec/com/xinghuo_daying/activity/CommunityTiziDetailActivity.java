/*
 * Fetches one community post by the "cpId" extra and, on success, shows its title in a text view
 * and loads its content string as a URL in the WebView. The request goes out at the end of
 * onCreate. onRequestSuccess reads the result back from the same PostDetailHttp instance, so both
 * views must be bound before the call.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.PostDetail;
import britetec.com.xinghuo_daying.http.PostDetailHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 题籽详情: the community post of the "cpId" extra (banners and news items open it), its title and
 * content page.
 */
public class CommunityTiziDetailActivity extends BaseActivity {
    private PostDetailHttp postDetailHttp;
    private TextView tvTiziTitle;
    private WebView wvTiziContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_tizi_detail);
        setHeadTitle("题籽详情");
        tvTiziTitle = (TextView) findViewById(R.id.tv_tizi_title);
        wvTiziContent = (WebView) findViewById(R.id.wv_tizi_content);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        wvTiziContent.setWebViewClient(new WebViewClient());
        postDetailHttp = new PostDetailHttp(this, this);
        // A signed-out user is sent as the empty string, not null.
        String userId = LoginUtil.checkLogin() ? AppHolder.getInstance().getUser().getId() : "";
        showProgress(true);
        postDetailHttp.requestPostDetail(getIntent().getStringExtra("cpId"), userId);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 0 fills the views; other codes get just the base class handling above.
        if (requestCode == 0) {
            PostDetail postDetail = postDetailHttp.getPostDetail();
            tvTiziTitle.setText(postDetail.getTitle());
            // The post's content is the address of its page.
            wvTiziContent.loadUrl(postDetail.getContent());
        }
    }
}
