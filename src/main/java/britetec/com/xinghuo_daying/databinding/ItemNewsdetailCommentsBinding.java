/*
 * Declares the typed binding for a comment item in the news detail layout. It carries a show flag,
 * a SpannableString content, a Comment and two click listeners, and exposes nine views from
 * item_newsdetail_comments, among them a nested RecyclerView and a SimpleDraweeView. Static
 * inflate and bind helpers obtain an instance through DataBindingUtil with that layout, using the
 * default component unless one is passed. Setters are abstract and getters return the stored
 * fields, so values come in only through a subclass setter.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Comment;

public abstract class ItemNewsdetailCommentsBinding extends android.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected Boolean mIsShow;
    /**
     * Held as a SpannableString rather than a plain String, so the caller can attach styling spans
     * before passing it in.
     */
    @Bindable
    protected android.text.SpannableString mContent;
    @Bindable
    protected Comment mComment;
    /**
     * The content click and the praise click are separate listeners, each with its own setter and
     * getter.
     */
    @Bindable
    protected View.OnClickListener mContentClick;
    @Bindable
    protected View.OnClickListener mPraise;

    // inflate
    @NonNull
    public static ItemNewsdetailCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsdetailCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates R.layout.item_newsdetail_comments under the given parent and attaches only when
        // attachToRoot is true.
        return (ItemNewsdetailCommentsBinding)DataBindingUtil.<ItemNewsdetailCommentsBinding>inflate(inflater, R.layout.item_newsdetail_comments, root, attachToRoot, component);
    }
    @NonNull
    public static ItemNewsdetailCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsdetailCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Parentless and unattached, so the caller places the root view itself.
        return (ItemNewsdetailCommentsBinding)DataBindingUtil.<ItemNewsdetailCommentsBinding>inflate(inflater, R.layout.item_newsdetail_comments, null, false, component);
    }
    public static ItemNewsdetailCommentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewsdetailCommentsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Wraps an existing item_newsdetail_comments view instead of inflating a new one.
        return (ItemNewsdetailCommentsBinding)bind(component, view, R.layout.item_newsdetail_comments);
    }

    /**
     * Takes the nine views in a fixed order after localFieldCount, and each parameter is assigned
     * to the field of the same name. A subclass must pass them in this exact order, since several
     * share the TextView type and a swap would still compile.
     */
    protected ItemNewsdetailCommentsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivCommentFavorNum
        , android.widget.ImageView ivCommentLike
        , android.support.v7.widget.RecyclerView rvNdComment
        , com.facebook.drawee.view.SimpleDraweeView sdvCommentIcon
        , android.widget.TextView tvCommentContent
        , android.widget.TextView tvCommentFavorNum
        , android.widget.TextView tvCommentLikes
        , android.widget.TextView tvCommentTime
        , android.widget.TextView tvCommentUserName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCommentFavorNum = ivCommentFavorNum;
        this.ivCommentLike = ivCommentLike;
        this.rvNdComment = rvNdComment;
        this.sdvCommentIcon = sdvCommentIcon;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentFavorNum = tvCommentFavorNum;
        this.tvCommentLikes = tvCommentLikes;
        this.tvCommentTime = tvCommentTime;
        this.tvCommentUserName = tvCommentUserName;
    }
    /**
     * IsShow is a boxed Boolean, so null is a possible value alongside true and false.
     */
    public abstract void setIsShow(@Nullable Boolean IsShow);
    @Nullable
    public Boolean getIsShow() {
        // Each getter returns whatever the subclass setter last stored, or null before any value
        // is stored.
        return mIsShow;
    }
    public abstract void setContent(@Nullable android.text.SpannableString Content);
    @Nullable
    public android.text.SpannableString getContent() {
        return mContent;
    }
    public abstract void setComment(@Nullable Comment Comment);
    @Nullable
    public Comment getComment() {
        return mComment;
    }
    public abstract void setContentClick(@Nullable android.view.View.OnClickListener ContentClick);
    @Nullable
    public android.view.View.OnClickListener getContentClick() {
        return mContentClick;
    }
    public abstract void setPraise(@Nullable android.view.View.OnClickListener Praise);
    @Nullable
    public android.view.View.OnClickListener getPraise() {
        return mPraise;
    }
    @NonNull
    public final android.widget.ImageView ivCommentFavorNum;
    @NonNull
    public final android.widget.ImageView ivCommentLike;
    /**
     * A nested list view inside each comment item, exposed so code outside the binding can
     * configure it.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvNdComment;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvCommentIcon;
    @NonNull
    public final android.widget.TextView tvCommentContent;
    @NonNull
    public final android.widget.TextView tvCommentFavorNum;
    @NonNull
    public final android.widget.TextView tvCommentLikes;
    @NonNull
    public final android.widget.TextView tvCommentTime;
    /**
     * Every view field is public and final, assigned exactly once in the constructor.
     */
    @NonNull
    public final android.widget.TextView tvCommentUserName;
}
