/*
 * Binds a news detail screen as a two-type list: type 0 is the article item, whose WebView renders
 * the formatted HTML body and whose nested list shows recommendations, and type 1 is a comment
 * row. Recommendation clicks, page-script jumps of type "3" and comment praise clicks all go to
 * the OnChildClickListener. setListener must therefore be called before any of them fire. After a
 * praise click, the host calls itemPraise with the same position, which flips the cached comment
 * and rebinds that row.
 */
package britetec.com.xinghuo_daying.ui.community.news.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;

import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.databinding.ItemCommentBinding;
import britetec.com.xinghuo_daying.databinding.ItemNewsDetailBinding;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.CommunityJs;
import britetec.com.xinghuo_daying.model.NewsDetail;
import britetec.com.xinghuo_daying.model.NewsDetailType;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.ExpressionUtil;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.WebContentFormat;

public class NewsDetailAdapter extends BaseMultiItemQuickAdapter<NewsDetailType, DataBindingViewHolder> {

    /**
     * Holders are built as DataBindingViewHolder so convert can cast getBinding() to the generated
     * binding of each layout.
     */
    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder(view);
    }

    private OnChildClickListener listener;

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onRecommendClick(String id);

        /**
         * Receives the adapter position, the comment id and the praise flag as it was before the
         * click.
         */
        void onPraiseClick(int p, String id, String isPraise);
    }

    private RecommendListAdapter rAdapter;   //推荐选择布局

    /**
     * Public flag read in convert; when it equals 2 the article item is left unbound.
     */
    public int state;

    public NewsDetailAdapter(@Nullable List<NewsDetailType> data) {
        super(data);
        // Type 0 uses the article layout and type 1 the comment layout; convert casts data to
        // NewsDetail or Comment without checking, so each item's type must match its payload.
        addItemType(0, R.layout.item_news_detail);
        addItemType(1, R.layout.item_comment);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, NewsDetailType item) {
        switch (helper.getItemViewType()) {
            case 0:
                ItemNewsDetailBinding o = (ItemNewsDetailBinding) helper.getBinding();
                if (item.data != null&&state!=2) {
                    NewsDetail news = (NewsDetail) item.data;
                    o.setNews(news);
                    // Example: readNum 12 and commentNum 3 give "阅读12  讨论3   " followed by
                    // publishTime.
                    o.setTime("阅读" + news.readNum + "  讨论" + news.commentNum + "   " + news.publishTime);
                    o.wvNdContent.setWebChromeClient(new WebChromeClient());
                    o.wvNdContent.getSettings().setDomStorageEnabled(true);
                    // 默认缓存策略
                    o.wvNdContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    o.wvNdContent.getSettings().setJavaScriptEnabled(true);
                    // Page scripts can call only the @JavascriptInterface method of JsInterface,
                    // through the object named "spark".
                    o.wvNdContent.addJavascriptInterface(new JsInterface(), "spark");
                    String htmlText = WebContentFormat.format(news.content);
                    o.wvNdContent.loadData(htmlText, "text/html; charset=UTF-8", null);
                    //设置相关选择RecyclerView
                    o.rvNdRecommend.setLayoutManager(new LinearLayoutManager(mContext));
                    o.rvNdRecommend.setNestedScrollingEnabled(false);
                    // The recommend adapter is created on the first bind from news.recommends and
                    // kept; later binds only call notifyDataSetChanged on it.
                    if (rAdapter == null) {
                        rAdapter = new RecommendListAdapter(R.layout.item_recommend_list, news.recommends);
                    } else rAdapter.notifyDataSetChanged();
                    o.rvNdRecommend.setAdapter(rAdapter);
                    rAdapter.setListener(id -> {
                        listener.onRecommendClick(id);
                    });
                }
                break;
            case 1:
                ItemCommentBinding binding = (ItemCommentBinding) helper.getBinding();
                if (item.data != null) {
                    Comment data = (Comment) item.data;
                    binding.setComment(data);
                    binding.setContent(ExpressionUtil.str2emoj(mContext, data.content, ExpressionUtil.getImgSize(mContext)));
                    binding.sdvCommentIcon.setImageURI(data.headerImg);
                    binding.ivCommentFavorNum.setSelected(data.isPraise.equals("1"));
                    //子评论不使用展开theLayout
                    binding.setIsShow(false);
                    //子评论点赞功能
                    binding.setPraise(view -> {
                        listener.onPraiseClick(helper.getAdapterPosition(), data.id, data.isPraise);
                    });
                }
                break;
        }

    }

    /**
     * Toggles praise for the comment at p and rebinds it; p must point at a type-1 item. With
     * isPraise "0", "5" becomes "6" and the flag "1"; liking at 99 or more shows "+99". With "1",
     * "5" becomes "4", never below "0".
     */
    public void itemPraise(int p) {
        Comment item = (Comment) mData.get(p).data;
        int count = Integer.parseInt(item.praiseNum);
        String isPraise = item.isPraise;
        if (isPraise.equals("1")) {
            //此时点赞数减一
            if (count > 0)
                item.praiseNum = (--count) + "";
            else item.praiseNum = "0";
        } else {
            if (count < 99)
                item.praiseNum = (++count) + "";
            else item.praiseNum = "+99";
        }
        item.isPraise = isPraise.equals("1") ? "0" : "1";
        notifyItemChanged(p);
    }

    /**
     * contentJump parses the JSON into CommunityJs. Type "1" opens content as a URI, "2" opens the
     * invitation detail with that id and position -1, and "3" passes content on as a
     * recommendation id. Types "4", "5" and any others do nothing.
     */
    private class JsInterface {
        @JavascriptInterface //注意：要添加注解
        public void contentJump(String json) {
            CommunityJs cj = GsonUtils.getGson().fromJson(json, CommunityJs.class);
            HashMap<String, Object> data = new HashMap<>();
            data.put("id", cj.content);
            switch (cj.type) {
                case "1": //外链
                    Uri uri = Uri.parse(cj.content);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the intent resolves only by its action,
                    // browsable category and URI.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    mContext.startActivity(intent);
                    break;
                case "2": //帖子
                    data.put("position", -1);
                    TRouter.go("invitation_detail", data);
                    break;
                case "3":
                    listener.onRecommendClick(cj.content);
                    break;
                case "4":
                    break;
                case "5":
                    break;
            }
        }
    }
}
