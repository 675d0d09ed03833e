/*
 * Declares the binding type for the item_news_detail layout. It holds two bindable variables, a
 * NewsDetail and a time string, and typed references to six views: a RecyclerView, four TextViews
 * and a WebView. setNews and setTime are abstract and left to a concrete subclass; the getters
 * return the last values set, or null until then. The inflate and bind overloads resolve the
 * layout through DataBindingUtil, using the default DataBindingComponent when none is passed.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.NewsDetail;

public abstract class ItemNewsDetailBinding extends ViewDataBinding {
    @Bindable
    protected NewsDetail mNews;
    @Bindable
    protected String mTime;
    @NonNull
    public final RecyclerView rvNdRecommend;
    @NonNull
    public final TextView tvNdDate;
    @NonNull
    public final TextView tvNdTag;
    @NonNull
    public final TextView tvNdTag1;
    @NonNull
    public final TextView tvRecommend;
    @NonNull
    public final WebView wvNdContent;
    /**
     * The six views are stored once here and never replaced, so they stay valid for the life of
     * the binding.
     */
    protected ItemNewsDetailBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvNdRecommend, TextView tvNdDate, TextView tvNdTag,
        TextView tvNdTag1, TextView tvRecommend, WebView wvNdContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNdRecommend = rvNdRecommend;
        this.tvNdDate = tvNdDate;
        this.tvNdTag = tvNdTag;
        this.tvNdTag1 = tvNdTag1;
        this.tvRecommend = tvRecommend;
        this.wvNdContent = wvNdContent;
    }
    public abstract void setNews(@Nullable NewsDetail News);
    @Nullable
    public NewsDetail getNews() {
        return mNews;
    }
    public abstract void setTime(@Nullable String Time);
    @Nullable
    public String getTime() {
        return mTime;
    }
    @NonNull
    public static ItemNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        return DataBindingUtil.<ItemNewsDetailBinding>inflate(inflater, R.layout.item_news_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout parameters until it is added
        // to a container.
        return DataBindingUtil.<ItemNewsDetailBinding>inflate(inflater, R.layout.item_news_detail, null, false, bindingComponent);
    }
    public static ItemNewsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from item_news_detail; the result is cast to this type.
     */
    public static ItemNewsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNewsDetailBinding)bind(bindingComponent, view, R.layout.item_news_detail);
    }
}
