/*
 * Declares the abstract binding for the item_comment row. It exposes eight views, namely two
 * ImageViews, an avatar SimpleDraweeView and five TextViews, and five bindable inputs: a Comment,
 * a SpannableString body, two Boolean switches and a click listener. Each getter returns the field
 * as the subclass's setter last stored it. The setters are abstract so that the concrete subclass
 * can record what changed and schedule the view update. All the static inflate and bind overloads
 * pass R.layout.item_comment to DataBindingUtil, with the default binding component when none is
 * given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Comment;

public abstract class ItemCommentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCommentFavorNum;
    @NonNull
    public final ImageView ivCommentLike;
    @NonNull
    public final SimpleDraweeView sdvCommentIcon;
    @NonNull
    public final TextView tvCommentContent;
    @NonNull
    public final TextView tvCommentFavorNum;
    @NonNull
    public final TextView tvCommentLikes;
    @NonNull
    public final TextView tvCommentTime;
    @NonNull
    public final TextView tvCommentUserName;
    /**
     * Boxed, so it may be null; the subclass treats null as false, which hides ivCommentLike and
     * tvCommentLikes.
     */
    @Bindable
    protected Boolean mIsShow;
    /**
     * Shown in tvCommentContent exactly as given; the comment text in the Comment is not what
     * fills that view.
     */
    @Bindable
    protected SpannableString mContent;
    /**
     * Supplies nickname, time and two counts to four TextViews. Edits made in tvCommentFavorNum
     * and tvCommentLikes are written back into it through the subclass's text listeners.
     */
    @Bindable
    protected Comment mComment;
    /**
     * The subclass attaches this to an internal view of the row, not to any of the public view
     * fields.
     */
    @Bindable
    protected View.OnClickListener mPraise;
    /**
     * Null counts as false. True hides one internal view of the row, and false or null shows it.
     */
    @Bindable
    protected Boolean mIsReply;

    /**
     * Takes the views in field order; mapping them from the resolved view array is left to the
     * subclass.
     */
    protected ItemCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCommentFavorNum, ImageView ivCommentLike, SimpleDraweeView sdvCommentIcon, TextView tvCommentContent
        , TextView tvCommentFavorNum, TextView tvCommentLikes, TextView tvCommentTime, TextView tvCommentUserName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCommentFavorNum = ivCommentFavorNum;
        this.ivCommentLike = ivCommentLike;
        this.sdvCommentIcon = sdvCommentIcon;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentFavorNum = tvCommentFavorNum;
        this.tvCommentLikes = tvCommentLikes;
        this.tvCommentTime = tvCommentTime;
        this.tvCommentUserName = tvCommentUserName;
    }

    public abstract void setIsShow(@Nullable Boolean isShow);

    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }

    public abstract void setContent(@Nullable SpannableString content);

    @Nullable
    public SpannableString getContent() {
        return mContent;
    }

    public abstract void setComment(@Nullable Comment Comment);

    @Nullable
    public Comment getComment() {
        return mComment;
    }

    public abstract void setPraise(@Nullable View.OnClickListener Praise);

    @Nullable
    public View.OnClickListener getPraise() {
        return mPraise;
    }

    public abstract void setIsReply(@Nullable Boolean isReply);

    @Nullable
    public Boolean getIsReply() {
        return mIsReply;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // All inflate overloads end here or in the parentless variant below; the object returned
        // is a concrete subclass of this type.
        return (ItemCommentBinding)DataBindingUtil.<ItemCommentBinding>inflate(inflater, R.layout.item_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the new root has no parent layout parameters.
        return (ItemCommentBinding)DataBindingUtil.<ItemCommentBinding>inflate(inflater, R.layout.item_comment, null, false, bindingComponent);
    }
    public static ItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated; the cast assumes the view came from item_comment.
        return (ItemCommentBinding)bind(bindingComponent, view, R.layout.item_comment);
    }
}
