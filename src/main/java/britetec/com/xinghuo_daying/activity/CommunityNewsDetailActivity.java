/*
 * Shows one community news item: its HTML body in a WebView, title and counters, like/dislike,
 * follow and collect toggles, a recommended-news list, a paged comment list with per-comment
 * likes, a slide-up comment composer and a share panel. Each server call goes through one of the
 * *Http helpers constructed with this activity, and responses are handled in onRequestSuccess,
 * keyed by an integer request code, which reads the result back from the helper that made the call
 * and updates the views. Click handlers often record state before a request (currentGuan,
 * commentLikeIndex, a view's selected flag), so the response branch can tell which way a toggle
 * went. onCreate injects views and loads recommendations and the first page of comments. onStart
 * refetches the detail each time, and onResume installs the paging refresh listener.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sina.weibo.sdk.utils.UIUtils;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePullActivity;
import britetec.com.xinghuo_daying.entity.CommunityNewsComment;
import britetec.com.xinghuo_daying.entity.NewsDetail;
import britetec.com.xinghuo_daying.entity.NewsRecommand;
import britetec.com.xinghuo_daying.http.NewsCollHttp;
import britetec.com.xinghuo_daying.http.NewsFollowHttp;
import britetec.com.xinghuo_daying.http.NewsLikeHttp;
import britetec.com.xinghuo_daying.http.NewsMesLikeHttp;
import britetec.com.xinghuo_daying.http.NewsRecommendListHttp;
import britetec.com.xinghuo_daying.http.NewsViewHttp;
import britetec.com.xinghuo_daying.http.NmAddHttp;
import britetec.com.xinghuo_daying.http.NmListHttp;
import britetec.com.xinghuo_daying.utils.AnimationUtils;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SoftKeyboardUtils;

public class CommunityNewsDetailActivity extends BasePullActivity {

    /**
     * News id taken from the launching intent's "id" extra. It keys the detail, comment, like,
     * follow and collect requests, and it ends the share URL.
     */
    private String id;
    /**
     * Set only when a user is logged in at creation; otherwise it stays null, and that null is
     * what the detail and comment-list requests receive.
     */
    private String userId;
    private NewsLikeHttp newsLikeHttp;
    private NewsCollHttp newsCollHttp;
    private NewsRecommendListHttp newsRecommendListHttp;
    /**
     * Replaced wholesale by each code 3 response. AboutAdapter reads it directly and treats null
     * as an empty list.
     */
    private List<NewsRecommand> recommands;
    private NmListHttp nmListHttp;
    /**
     * Replaced wholesale by each code 2 response. Code 5 edits one element in place, and
     * CummunityAdapter treats null as empty.
     */
    private List<CommunityNewsComment> comments;
    private AboutAdapter adapter;
    private CummunityAdapter madapter;
    /**
     * Vertical offset the comment panel slides from when opening and back to when closing, with 0
     * as its resting position in both animations.
     */
    private int fromY;
    private NewsViewHttp newsViewHttp;
    private NewsDetail newsDetail;
    private String title;
    /**
     * 1 when the last follow tap sent "Y" (tvGuan was selected), 0 when it sent "N". The code 6
     * success branch reads it to set the button, and a code 6 error reverses it.
     */
    private int currentGuan;
    private NewsFollowHttp newsFollowHttp;
    private NmAddHttp addhttp;
    /**
     * Seeded from the detail's comment count and incremented on each successful post, so the two
     * count labels update without refetching the detail.
     */
    private int currentCommentNum;
    /**
     * Position of the comment whose like button was tapped last; the code 5 response is applied to
     * comments at this index.
     */
    private int commentLikeIndex;
    private NewsMesLikeHttp newsMesLikeHttp;
    /**
     * Looked up by hand in onCreate rather than injected, so it is absent from the ViewInjector's
     * inject and reset.
     */
    private RelativeLayout rlShare;

    /**
     * The annotated fields below are filled by CommunityNewsDetailActivity$$ViewInjector.inject
     * during ButterKnife.inject(this). A field added here must also be added there, in both inject
     * and reset.
     */
    @InjectView(R.id.tvComment)
    TextView tvComment;
    @InjectView(R.id.rlBackground)
    RelativeLayout rlBackground;
    @InjectView(R.id.etComment)
    EditText etComment;
    @InjectView(R.id.tvUnfavor)
    TextView tvUnfavor;
    @InjectView(R.id.ivUnFavor)
    ImageView ivUnFavor;
    @InjectView(R.id.tvfavor)
    TextView tvfavor;
    @InjectView(R.id.ivFavor)
    ImageView ivFavor;
    @InjectView(R.id.lvAbout)
    NoScrollListView lvAbout;
    @InjectView(R.id.listview)
    PullToRefreshScrollView listview;
    @InjectView(R.id.llTopView)
    LinearLayout llTopView;
    @InjectView(R.id.llFloat)
    LinearLayout llFloat;
    @InjectView(R.id.lvComment)
    NoScrollListView lvComment;
    @InjectView(R.id.ll2)
    LinearLayout ll2;
    @InjectView(R.id.v1)
    View v1;
    @InjectView(R.id.tv1)
    TextView tv1;
    @InjectView(R.id.vBackground)
    View vBackground;
    @InjectView(R.id.rlComment)
    RelativeLayout rlComment;
    @InjectView(R.id.tvPublish)
    TextView tvPublish;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvBrowse)
    TextView tvBrowse;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @InjectView(R.id.tvGuan)
    TextView tvGuan;
    @InjectView(R.id.tvFloatCommentNum)
    TextView tvFloatCommentNum;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.ivShare)
    ImageView ivShare;
    @InjectView(R.id.llQQ)
    LinearLayout llQQ;
    @InjectView(R.id.llWeiXin)
    LinearLayout llWeiXin;
    @InjectView(R.id.llFriend)
    LinearLayout llFriend;
    @InjectView(R.id.llQQZone)
    LinearLayout llQQZone;
    @InjectView(R.id.llWeiBo)
    LinearLayout llWeiBo;
    @InjectView(R.id.llEmail)
    LinearLayout llEmail;
    @InjectView(R.id.llCopy)
    LinearLayout llCopy;
    @InjectView(R.id.llMessage)
    LinearLayout llMessage;
    @InjectView(R.id.ivColl)
    ImageView ivColl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_news_detail);
        // Must run after setContentView and before any injected field is used; every later line in
        // onCreate depends on it.
        ButterKnife.inject(this);
        rlShare = (RelativeLayout) findViewById(R.id.rlShare);
        id = getIntent().getStringExtra("id");
        newsLikeHttp = new NewsLikeHttp(this, this);
        newsFollowHttp = new NewsFollowHttp(this, this);
        newsMesLikeHttp = new NewsMesLikeHttp(this, this);
        newsCollHttp = new NewsCollHttp(this, this);
        // The user id is captured once here, so logging in later does not change the userId passed
        // to the detail and comment-list requests.
        if (LoginUtil.checkLogin()) {
            userId = AppHolder.getInstance().getUser().getId();

        }
        newsRecommendListHttp = new NewsRecommendListHttp(this, this);
        // The result comes back as request code 3, which fills recommands and refreshes the
        // recommendation list.
        newsRecommendListHttp.request();
        nmListHttp = new NmListHttp(this, this);
        // Loads the first page of comments; the answer arrives as request code 2.
        nmListHttp.firstRequest(id, userId);
        etComment.setFocusable(true);
        // Both adapters are attached before their lists exist; getCount returns 0 while the lists
        // are null, so the lists render empty until data arrives.
        adapter = new AboutAdapter();
        lvAbout.setAdapter(adapter);
        lvAbout.setDividerHeight(1);
        lvComment.setDividerHeight(1);
        addhttp = new NmAddHttp(this, this);
        Intent intent = getIntent();
        madapter = new CummunityAdapter();
        lvComment.setAdapter(madapter);
        // Pull-down only at first; the code 2 handler switches to BOTH when a loaded page holds at
        // least 20 comments, enabling pull-up paging.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(this);
        ((PullToRefreshScrollView.InternalScrollViewSDK9) listview.getRefreshableView()).listenerFlowViewScrollState(llTopView, llFloat);
        ((PullToRefreshScrollView.InternalScrollViewSDK9) listview.getRefreshableView()).scrollTo(0, 0);

        setListeners();
    }

    /**
     * Most views share the activity's onClick, which tells them apart by identity. Recommendation
     * rows get their own item listener.
     */
    private void setListeners() {
        tvComment.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        rlBackground.setOnClickListener(this);
        ivUnFavor.setOnClickListener(this);
        ivFavor.setOnClickListener(this);
        tvBrowse.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        // Opens another instance of this same activity for the tapped recommendation. recommands
        // cannot be null here, because the adapter reports zero rows until it is loaded.
        lvAbout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommunityNewsDetailActivity.this, CommunityNewsDetailActivity.class);
                intent.putExtra("id", recommands.get(position).getnId());
                startActivity(intent);
            }
        });
        tvGuan.setOnClickListener(this);
        etComment.addTextChangedListener(textWatcher);
        rlShare.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llWeiXin.setOnClickListener(this);
        llFriend.setOnClickListener(this);
        llQQZone.setOnClickListener(this);
        llWeiBo.setOnClickListener(this);
        llEmail.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        llQQ.setOnClickListener(this);
    }

    /**
     * Dispatches by request code, each branch reading the helper it belongs to: 0 newsViewHttp
     * detail, 1 addhttp comment post, 2 nmListHttp comment page, 3 recommendations, 4 article
     * like, 5 comment like, 6 follow, 7 collect. The branches are independent ifs, and only one
     * matches a given code.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            newsDetail = newsViewHttp.getNewsDetail();
            // A null detail leaves every header view as it was.
            if (newsDetail != null)
                setDataToView(newsDetail);
        }
        if (requestCode == 1) {
            // "000" is the success code. Any other value shows the server's msg and leaves the
            // composer open with its text.
            if (addhttp.code.equals("000")) {
                etComment.setText("");
                UiUtil.showShortToast(this, "发表成功");
                // Reloads the comment list from the first page, so the new comment appears once
                // the code 2 response arrives.
                nmListHttp.firstRequest(id, AppHolder.getInstance().getUser().getId());
                // The count is kept locally: with 5 comments, a successful post shows 6 in both
                // the inline and floating labels.
                currentCommentNum++;
                tvCommentNum.setText("评论(" + currentCommentNum + "条)");
                tvFloatCommentNum.setText("评论(" + currentCommentNum + "条)");
                // Same closing sequence as tapping rlBackground: slide the panel back to fromY,
                // fade the dim layer out, hide the overlay and the keyboard.
                AnimationUtils.TranslateAnimation(rlComment, 0, 0, 0, fromY, 300);
                AnimationUtils.AlphaAnimation(vBackground, 1f, 0f, 300);
                rlBackground.setVisibility(View.GONE);
                SoftKeyboardUtils.hideSoftKeyboard(etComment, this);
            } else
                UiUtil.showShortToast(this, addhttp.msg);

        }
        if (requestCode == 2) {
            // Ends the refresh spinner whether the load came from a pull-down or a pull-up.
            listview.onRefreshComplete();
            comments = nmListHttp.getCommentsNews();
            madapter.notifyDataSetChanged();
            // A page of 20 or more comments enables pull-up for the next page. With 19 or fewer,
            // only pull-down remains, so the user cannot request a page the server would not have.
            if (comments != null && comments.size() >= 20) {
                listview.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (listview != null && listview.isRefreshing())
                listview.onRefreshComplete();
        }
        if (requestCode == 3) {
            recommands = newsRecommendListHttp.getRecommands();
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 4) {
            // Like type 0 is the like pair (tvfavor, ivFavor) and type 1 the dislike pair. "Y"
            // selects that pair and clears the other pair; any other value clears only that pair
            // and leaves the other untouched.
            if (newsLikeHttp.getLikeType() == 0) {
                if (newsLikeHttp.getIsLike().equals("Y")) {
                    tvfavor.setSelected(true);
                    ivFavor.setSelected(true);
                    tvUnfavor.setSelected(false);
                    ivUnFavor.setSelected(false);
                } else {
                    tvfavor.setSelected(false);
                    ivFavor.setSelected(false);
                }
            } else if (newsLikeHttp.getLikeType() == 1) {
                if (newsLikeHttp.getIsLike().equals("Y")) {
                    tvUnfavor.setSelected(true);
                    ivUnFavor.setSelected(true);
                    tvfavor.setSelected(false);
                    ivFavor.setSelected(false);
                } else {
                    tvUnfavor.setSelected(false);
                    ivUnFavor.setSelected(false);
                }
            }
        }
        if (requestCode == 5) {
            // Updates only the comment at commentLikeIndex, with the like flag and count the
            // server returned, then redraws the list.
            comments.get(commentLikeIndex).setIsLike(newsMesLikeHttp.getIsLike());
            comments.get(commentLikeIndex).setLikeNum(newsMesLikeHttp.getLikeNum());
            madapter.notifyDataSetChanged();
        }
        if (requestCode == 6) {
            // currentGuan 1 means the tap sent "Y" while following, so success shows the
            // unfollowed state; 0 shows the followed state.
            if (currentGuan == 1) {
                tvGuan.setSelected(false);
                tvGuan.setText("+关注");
            } else {
                tvGuan.setSelected(true);
                tvGuan.setText("已关注");
            }
        }
        if (requestCode == 7) {
            // On success the collect icon flips from its current state, which matches the request
            // type onClick() chose from that same state (1 when selected, 0 when not).
            if (newsCollHttp.isSucc.equals("000")) {
                if (ivColl.isSelected()) {
                    ivColl.setSelected(false);
                    UIUtils.showToast(this, "取消收藏！", Toast.LENGTH_SHORT);
                } else {
                    ivColl.setSelected(true);
                    UIUtils.showToast(CommunityNewsDetailActivity.this, "收藏成功！", Toast.LENGTH_SHORT);
                }
            } else {
                UIUtils.showToast(CommunityNewsDetailActivity.this, "操作失败！", Toast.LENGTH_SHORT);
            }

        }
    }

    /**
     * For a failed follow request, currentGuan is reversed. Every other failing code is left to
     * the base class.
     */
    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        if (requestCode == 6) {
            if (currentGuan == 1) {
                currentGuan = 0;
            } else {
                currentGuan = 1;
            }
        }
    }

    /**
     * Fills the header, toggles and counters from a freshly loaded detail. It runs on every code 0
     * response, so each onStart refetch overwrites the local like, follow and collect state.
     */
    private void setDataToView(NewsDetail newsDetail) {
        setNewsWebView(newsDetail.getH5content());//新闻详情加载
        setHeadTitle(newsDetail.getTitle());
        // "Y" marks the article as already collected; any other value shows it as not collected.
        if (newsDetail.getIsPnColl().equals("Y")) {
            ivColl.setSelected(true);
        } else
            ivColl.setSelected(false);
        tvName.setText(newsDetail.getTitle());
        title = newsDetail.getTitle();
        tvTime.setText(newsDetail.getSubtitle());
        tvBrowse.setText("阅读" + newsDetail.getCount() + "   讨论" + newsDetail.getCommentNum() + "条    " + newsDetail.getCreatetime());
        // An empty image path shows the default drawable directly, without calling Picasso.
        if (!TextUtils.isEmpty(newsDetail.getImgPath()))
            Picasso.with(this).load(newsDetail.getImgPath()).placeholder(R.drawable.default_image_s).into(image);
        else
            image.setImageResource(R.drawable.default_image_s);
        // Resets the local counter from the server, discarding increments made since the last
        // detail load.
        currentCommentNum = newsDetail.getCommentNum();
        tvCommentNum.setText("评论（" + newsDetail.getCommentNum() + "条）");
        tvFloatCommentNum.setText("评论（" + newsDetail.getCommentNum() + "条）");
        if (newsDetail.getLikeType() == 0) {
        }
        // Same selection rules as the code 4 response branch, driven by the detail's like type and
        // flag.
        if (newsDetail.getLikeType() == 0) {
            if (newsDetail.getIsLike().equals("Y")) {
                tvfavor.setSelected(true);
                ivFavor.setSelected(true);
                tvUnfavor.setSelected(false);
                ivUnFavor.setSelected(false);
            } else {
                tvfavor.setSelected(false);
                ivFavor.setSelected(false);
            }
        } else if (newsDetail.getLikeType() == 1) {
            if (newsDetail.getIsLike().equals("Y")) {
                tvUnfavor.setSelected(true);
                ivUnFavor.setSelected(true);
                tvfavor.setSelected(false);
                ivFavor.setSelected(false);
            } else {
                tvUnfavor.setSelected(false);
                ivUnFavor.setSelected(false);
            }
        }
        // "Y" selects tvGuan with the followed label; anything else shows the follow label. The
        // follow tap later reads this selected flag.
        if (newsDetail.getIsFollow().equals("Y")) {
            tvGuan.setSelected(true);
            tvGuan.setText("已关注");
        } else {
            tvGuan.setSelected(false);
            tvGuan.setText("+关注");
        }
    }

    /**
     * The argument is the article's HTML body, not an address; it is loaded as document content
     * with loadData.
     */
    private void setNewsWebView(String url) {
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Intercepts every link the page navigates to. Links to the two known hosts are handled in
        // the app; all others leave the WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The host comparison uses getSubUrl, which keeps any port, so a URL with an added
                // port will not match.
                if ("news.app.example".equals(getSubUrl(url))) {
                    // Takes the text between the first "?" and the next "&" (or the end), e.g.
                    // "act=shareNewsDetail".
                    int ampIndex = url.indexOf("&", url.indexOf("?") + 1);
                    String wikiAct = url.substring(url.indexOf("?") + 1, ampIndex < 0 ? url.length() : ampIndex);
                    // A share link opens the newer detail screen with the id parsed from the URL's
                    // last "=" by getSubId. Any other act value on a known host loads inside this
                    // WebView.
                    if ("act=shareNewsDetail".equals(wikiAct)) {
                        Intent in = new Intent(CommunityNewsDetailActivity.this, NewCommunityNewsDetailActivity.class);
                        in.putExtra("id", getSubId(url));//从url中获取新闻id，完成跳转

                        startActivity(in);
                    } else {
                        view.loadUrl(url);
                    }

                } else if ("203.0.113.86:8988".equals(getSubUrl(url))) {
                    //取url参数中的act，判断是否为分享的新闻详情页
                    int ampIndex = url.indexOf("&", url.indexOf("?") + 1);
                    String wikiAct = url.substring(url.indexOf("?") + 1, ampIndex < 0 ? url.length() : ampIndex);
                    if ("act=shareNewsDetail".equals(wikiAct)) {
                        Intent in = new Intent(CommunityNewsDetailActivity.this, NewCommunityNewsDetailActivity.class);
                        in.putExtra("id", getSubId(url));//从url中获取新闻id，完成跳转

                        startActivity(in);
                    } else {
                        view.loadUrl(url);
                    }

                } else {
                    // Unknown hosts go to whatever app handles ACTION_VIEW for that URI. If none
                    // exists, the failure is logged and the tap does nothing.
                    Uri uri = Uri.parse(url);
                    // 启动浏览器
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("CommunityNewsDetail", "No app handles: " + url, e);
                    }
                }
                // Returning true stops the WebView from navigating by itself; pages change only
                // through the explicit loadUrl calls above.
                return true;

            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // With a null encoding, the string is read as plain markup rather than base64.
        webview.loadData(url, "text/html; charset=UTF-8", null);
    }

    /**
     * Each branch compares the clicked view by identity. The share-panel branches hide rlShare
     * after acting; leftIcon finishes the activity.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == llMessage) {
            // Opens an SMS composer with no recipient and a preset body, then closes the share
            // panel.
            Uri smsToUri = Uri.parse( "smsto:");
            Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            mIntent.putExtra("sms_body", "示例学堂..");
            startActivity(mIntent);
            rlShare.setVisibility(View.GONE);
        }
        if (view == llWeiXin) {
            // Every share branch needs newsDetail, set by the code 0 response, for the title and
            // image; until it arrives, a loading toast is shown and the panel stays open. The
            // shared link is built from id, and umShareListener reports the outcome.
            if (newsDetail != null) {
                UMImage image = new UMImage(this, newsDetail.getImgPath());
                new ShareAction(CommunityNewsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withText("示例学堂在线社区分享")
                        .withTitle(newsDetail.getTitle())
                        .withTargetUrl("http://news.app.example/phoneMobile.do?act=shareNewsDetail&id=" + id)
                        .withMedia(image)
                        .share();
                rlShare.setVisibility(View.GONE);
            } else
                UiUtil.showShortToast(this, "正在获取数据...");
        }
        if (view == llFriend) {
            if (newsDetail != null) {
                UMImage image = new UMImage(this, newsDetail.getImgPath());
                new ShareAction(CommunityNewsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                        .withText("示例学堂在线社区分享")
                        .withTitle(newsDetail.getTitle())
                        .withTargetUrl("http://news.app.example/phoneMobile.do?act=shareNewsDetail&id=" + id)
                        .withMedia(image)
                        .share();
                rlShare.setVisibility(View.GONE);
            } else
                UiUtil.showShortToast(this, "正在获取数据...");
        }
        if (view == llQQZone) {
            if (newsDetail != null) {
                UMImage image = new UMImage(this, newsDetail.getImgPath());
                new ShareAction(CommunityNewsDetailActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                        .withText("示例学堂在线社区分享")
                        .withTitle(newsDetail.getTitle())
                        .withTargetUrl("http://news.app.example/phoneMobile.do?act=shareNewsDetail&id=" + id)
                        .withMedia(image)
                        .share();
                rlShare.setVisibility(View.GONE);
            } else
                UiUtil.showShortToast(this, "正在获取数据...");
        }
        if (view == llQQ) {
            if (newsDetail != null) {
                UMImage image = new UMImage(this, newsDetail.getImgPath());
                new ShareAction(CommunityNewsDetailActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                        .withText("示例学堂在线社区分享")
                        .withTitle(newsDetail.getTitle())
                        .withTargetUrl("http://news.app.example/phoneMobile.do?act=shareNewsDetail&id=" + id)
                        .withMedia(image)
                        .share();
                rlShare.setVisibility(View.GONE);
            } else
                UiUtil.showShortToast(this, "正在获取数据...");
        }
        // This branch puts the article title in the text and a fixed line in the title, the
        // reverse of the other share branches.
        if (view == llWeiBo) {
            if (newsDetail != null) {
                UMImage image = new UMImage(this, newsDetail.getImgPath());
                new ShareAction(CommunityNewsDetailActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                        .withText(newsDetail.getTitle())
                        .withTitle("点击进入帖子详情 @示例学堂官方微博")
                        .withTargetUrl("http://news.app.example/phoneMobile.do?act=shareNewsDetail&id=" + id)
                        .withMedia(image)
                        .share();
                rlShare.setVisibility(View.GONE);
            } else
                UiUtil.showShortToast(this, "正在获取数据...");


        }
        if (view == llEmail) {
            // Any exception, such as no app handling ACTION_SENDTO for mailto, is reduced to a
            // toast; the panel closes in both paths.
            try {
                Intent data = new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:feedback@mail.example"));
                data.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
                data.putExtra(Intent.EXTRA_TEXT, "这是内容");
                startActivity(data);
                rlShare.setVisibility(View.GONE);
            } catch (Exception e) {
                UiUtil.showShortToast(this, "您的手机没有E-mail");
                rlShare.setVisibility(View.GONE);
            }
        }
        if (view == llCopy) {
            // Copies a fixed string, not the article link, to the clipboard through the legacy
            // android.text ClipboardManager.
            ClipboardManager clip = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
            clip.getText();
            clip.setText("示例学堂"); // 复制
            UiUtil.showShortToast(this, "已成功复制到粘贴板");
            rlShare.setVisibility(View.GONE);
        }
        if (view == ivShare) {
            showMenu();
        }
        if (view == rlShare) {
            hiedeMenu();
        }
        if (view == tvComment) {
            // checkLogin(this, true) gates the composer. On success the panel slides up from fromY
            // to 0 while the dim layer fades in behind it.
            if (LoginUtil.checkLogin(this, true)) {
                AnimationUtils.TranslateAnimation(rlComment, 0, 0, fromY, 0, 300);
                AnimationUtils.AlphaAnimation(vBackground, 0f, 1f, 300);
                rlBackground.setVisibility(View.VISIBLE);
            } else
                UiUtil.showShortToast(this, "登录才能评论");
        }
        // Tapping the dimmed overlay reverses the open animation and dismisses the keyboard.
        if (view == rlBackground) {
            AnimationUtils.TranslateAnimation(rlComment, 0, 0, 0, fromY, 300);
            AnimationUtils.AlphaAnimation(vBackground, 1f, 0f, 300);
            rlBackground.setVisibility(View.GONE);
            SoftKeyboardUtils.hideSoftKeyboard(etComment, this);
        }
        if (view == ivFavor) {
            // The like button updates optimistically: when selected it sends "Y" and deselects;
            // otherwise it sends "N", selects itself and clears the dislike pair. The code 4
            // response then sets the final display from the server's answer.
            if (LoginUtil.checkLogin(this, true)) {
                if (ivFavor.isSelected()) {
                    newsLikeHttp.request(id, AppHolder.getInstance().getUser().getId(), "Y", 0);
                    ivFavor.setSelected(false);
                    tvfavor.setSelected(false);
                } else {
                    newsLikeHttp.request(id, AppHolder.getInstance().getUser().getId(), "N", 0);
                    ivFavor.setSelected(true);
                    tvfavor.setSelected(true);
                    ivUnFavor.setSelected(false);
                    tvUnfavor.setSelected(false);
                }
            } else
                UiUtil.showShortToast(this, "登录才能点赞");
        }
        if (view == ivUnFavor) {
            // Unlike the like button, dislike changes nothing locally and waits for the code 4
            // response to update both pairs.
            if (LoginUtil.checkLogin(this, true)) {
                if (ivUnFavor.isSelected()) {
                    newsLikeHttp.request(id, AppHolder.getInstance().getUser().getId(), "Y", 1);
                } else {
                    newsLikeHttp.request(id, AppHolder.getInstance().getUser().getId(), "N", 1);
                }
            } else
                UiUtil.showShortToast(this, "登录才能点赞");
        }
        if (view == leftIcon) {
            finish();
        }
        // currentGuan is recorded before the request so the code 6 response can pick the label.
        // This reads the user from AppHolder without a login check.
        if (view == tvGuan) {
            if (tvGuan.isSelected()) {
                newsFollowHttp.request(id, AppHolder.getInstance().getUser().getId(), "Y");
                currentGuan = 1;
            } else {
                newsFollowHttp.request(id, AppHolder.getInstance().getUser().getId(), "N");
                currentGuan = 0;
            }
        }
        if (view == tvPublish) {
            // The no-argument checkLogin is used here; when no one is logged in the login screen
            // is opened instead of a toast. Empty text never reaches addhttp.
            if (LoginUtil.checkLogin()) {
                if (!TextUtils.isEmpty(etComment.getText().toString())) {
                    addhttp.request(id, AppHolder.getInstance().getUser().getId(), etComment.getText().toString());
                } else {
                    UiUtil.showShortToast(this, "请输入评论内容~");
                }
            } else
                LoginUtil.intentToLogin(this);

        }
    }

    /**
     * Installed on every resume. Pull-down reloads the first page; pull-up asks for the next page
     * only while nmListHttp reports more, and otherwise ends the spinner with a no-more-data
     * toast. Both loads come back as code 2, which replaces comments with the helper's list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                nmListHttp.firstRequest(id, userId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (nmListHttp.isHasMore()) {
                    nmListHttp.nextPage(id, userId);
                } else {
                    listview.onRefreshComplete();
                    UiUtil.showShortToast(CommunityNewsDetailActivity.this, "没有更多数据了");
                }
            }
        });
    }

    /**
     * A new NewsViewHttp is created and the detail requested each time the activity starts,
     * including on return from another activity, so the code 0 branch reads the helper from the
     * latest request.
     */
    @Override
    protected void onStart() {
        super.onStart();
        newsViewHttp = new NewsViewHttp(this, this);
        newsViewHttp.request(id, userId);
        leftIcon.setImageResource(R.drawable.details_menu_back);
        leftIcon.setOnClickListener(this);
    }

    /**
     * Lists recommendation titles from recommands. Rows carry no item data of their own; the item
     * click listener indexes recommands by position.
     */
    private class AboutAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recommands == null ? 0 : recommands.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HomeListViewHolder holder;
            // Inflates a row only when no recycled view is offered, and keeps its TextView in the
            // tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(CommunityNewsDetailActivity.this, R.layout.item_community_news_about, null);
                holder = new HomeListViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                convertView.setTag(holder);
            } else {
                holder = (HomeListViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(recommands.get(position).getTitle());
            return convertView;
        }

        class HomeListViewHolder {

            TextView tvTitle;
        }
    }

    /**
     * Renders comments with author, avatar, relative time, like count and a like toggle. Each row
     * reads comments directly by position.
     */
    private class CummunityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments == null ? 0 : comments.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HomeListViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(CommunityNewsDetailActivity.this, R.layout.item_community_news_comment, null);
                holder = new HomeListViewHolder();
                holder.header = (ImageView) convertView.findViewById(R.id.header);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
                holder.rlCommentZan = (LinearLayout) convertView.findViewById(R.id.rlCommentZan);
                holder.tvFavorNum = (TextView) convertView.findViewById(R.id.tvFavorNum);
                holder.ivZan = (ImageView) convertView.findViewById(R.id.ivZan);
                convertView.setTag(holder);
            } else {
                holder = (HomeListViewHolder) convertView.getTag();
            }
            final CommunityNewsComment comment = comments.get(position);
            holder.tvContent.setText(comment.getContent());
            holder.tvFavorNum.setText(comment.getLikeNum() + "");
            holder.tvPhone.setText(comment.getUserName());
            // "Y" shows the selected like drawable; any other value shows the unliked one. The
            // drawable is set explicitly, not through a selector.
            if (comment.getIsLike().equals("Y")){
                holder.ivZan.setSelected(true);
                holder.ivZan.setImageResource(R.drawable.zannew);
            }else {
                holder.ivZan.setSelected(false);
                holder.ivZan.setImageResource(R.drawable.weizan1);
            }

            // The listener is replaced on each bind so it captures this row's comment and
            // position, not those of the row that last used the recycled view.
            holder.rlCommentZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (LoginUtil.checkLogin(CommunityNewsDetailActivity.this, true)) {
                        // Sends the comment's current like flag and records the row position, so
                        // the code 5 response updates this comment.
                        if (comment.getIsLike().equals("Y")) {
                            newsMesLikeHttp.request(comment.getNmId(), AppHolder.getInstance().getUser().getId(), "Y");
                            commentLikeIndex = position;
                        } else {
                            newsMesLikeHttp.request(comment.getNmId(), AppHolder.getInstance().getUser().getId(), "N");
                            commentLikeIndex = position;
                        }
                    } else
                        UiUtil.showShortToast(CommunityNewsDetailActivity.this, "登录才能点赞");
                }
            });
            // An empty avatar URL shows the default head drawable without calling Picasso;
            // otherwise that drawable is the placeholder while loading.
            if (!TextUtils.isEmpty(comment.getUserIcon()))
                Picasso.with(CommunityNewsDetailActivity.this).load(comment.getUserIcon()).placeholder(R.drawable.touxiang).into(holder.header);
            else
                holder.header.setImageResource(R.drawable.touxiang);

            // DateUtil.timeLogic turns the creation time into the text shown in the row.
            holder.tvTime.setText(DateUtil.timeLogic(comment.getCreatetime()));
            return convertView;
        }

        class HomeListViewHolder {
            TextView tvContent;
            TextView tvTime;
            TextView tvPhone;
            ImageView header;
            TextView tvFavorNum;
            LinearLayout rlCommentZan;
            ImageView ivZan;
        }
    }

    /**
     * Changes the publish button's background to reflect whether the field is empty. Publishing
     * itself still checks the text in onClick.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field directly rather than s; both hold the same text during this
            // callback.
            if (!TextUtils.isEmpty(etComment.getText().toString())) {
                tvPublish.setBackgroundResource(R.drawable.community_publish_shape1);
            } else
                tvPublish.setBackgroundResource(R.drawable.community_publish_shape);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Wired to ivColl by the ViewInjector's debounced listener. Request type 1 when the icon shows
     * collected, 0 when not; the code 7 branch flips the icon on success.
     */
    @OnClick(R.id.ivColl)
    public void onClick() {
        if (LoginUtil.checkLogin(this, true)) {
            if (ivColl.isSelected()) {
                newsCollHttp.request(id, AppHolder.getInstance().getUser().getId(), 1);
            } else {
                newsCollHttp.request(id, AppHolder.getInstance().getUser().getId(), 0);
            }
        }
    }

    /**
     * Shows a toast naming the platform for each share outcome.
     */
    UMShareListener umShareListener = new UMShareListener() {
        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CommunityNewsDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CommunityNewsDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CommunityNewsDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Fades the share panel in over 300 ms and makes it visible at once, so taps on rlShare reach
     * onClick.
     */
    private void showMenu() {
        AnimationUtils.AlphaAnimation(rlShare, 0f, 1f, 300);
        rlShare.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a 100 ms fade-out and sets the panel GONE straight away.
     */
    private void hiedeMenu() {
        AnimationUtils.AlphaAnimation(rlShare, 1f, 0f, 100);
        rlShare.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI, which the share SDK needs in order to deliver its
        // callbacks to umShareListener after the platform app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //取url中的host（含端口）
    private String getSubUrl(String originalUrl) {
        String tmpUrl = originalUrl.substring(Math.min(originalUrl.indexOf(":") + 3, originalUrl.length()));
        int slashIndex = tmpUrl.indexOf("/");
        String host = slashIndex < 0 ? tmpUrl : tmpUrl.substring(0, slashIndex);
        Log.i("aaaaaa", "getSubUrl: "+host );
        return host;
    }

    //取url中最后一个“=”之后的新闻id
    private String getSubId(String originalUrl) {
        // Everything after the last "="; for "...?act=shareNewsDetail&id=42" this returns "42".
        // With no "=", lastIndexOf gives -1 and the whole string is returned.
        return originalUrl.substring(originalUrl.lastIndexOf("=") + 1);
    }

}
