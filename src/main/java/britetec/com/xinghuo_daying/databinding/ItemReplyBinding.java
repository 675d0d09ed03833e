/*
 * Declares the binding type for item_reply: five views (an avatar image and four text views) plus
 * three bindable values, a Reply, an index string and a SpannableString body. The subclass writes
 * the body to tvReplyContent and the index to tvReplyIndex. It writes the reply's creation date
 * and nickname to tvReplyTime and tvReplyUserName, while sdvReplyIcon is only exposed for callers
 * to fill. Setters are abstract and implemented by the subclass, getters return the stored fields,
 * and the static inflate and bind overloads go through DataBindingUtil with R.layout.item_reply.
 */
package britetec.com.xinghuo_daying.databinding;

import android.text.SpannableString;

import britetec.com.xinghuo_daying.model.Reply;

public abstract class ItemReplyBinding extends android.databinding.ViewDataBinding {
    /**
     * Source of the time and user name texts; when it is null, both texts are set to null.
     */
    @android.databinding.Bindable
    protected Reply mReply;
    /**
     * Shown as given in tvReplyIndex; it is already a string, so any number formatting belongs to
     * the caller.
     */
    @android.databinding.Bindable
    protected String mIndex;
    /**
     * Styled body text; it reaches setText as a CharSequence, so the spans the caller set are
     * kept.
     */
    @android.databinding.Bindable
    protected SpannableString mContent;
    /**
     * Not bound to any variable; callers load its image themselves.
     */
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvReplyIcon;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvReplyContent;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvReplyIndex;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvReplyTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvReplyUserName;
    /**
     * The subclass passes these in the order icon, content, index, time, user name, taken from
     * binding slots 5, 4, 2, 3 and 1.
     */
    protected ItemReplyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView sdvReplyIcon, android.widget.TextView tvReplyContent, android.widget.TextView tvReplyIndex, android.widget.TextView tvReplyTime, android.widget.TextView tvReplyUserName) {
        super(bindingComponent, root_, localFieldCount);
        this.sdvReplyIcon = sdvReplyIcon;
        this.tvReplyContent = tvReplyContent;
        this.tvReplyIndex = tvReplyIndex;
        this.tvReplyTime = tvReplyTime;
        this.tvReplyUserName = tvReplyUserName;
    }
    /**
     * The subclass marks bit 0x4 and notifies property 67; both reply texts are refreshed on the
     * next rebind.
     */
    public abstract void setReply(@android.support.annotation.Nullable Reply Reply);
    @android.support.annotation.Nullable
    public Reply getReply() {
        return mReply;
    }
    /**
     * The subclass marks bit 0x1 and notifies property 146.
     */
    public abstract void setIndex(@android.support.annotation.Nullable String index);
    @android.support.annotation.Nullable
    public String getIndex() {
        return mIndex;
    }
    /**
     * The subclass marks bit 0x2 and notifies property 99.
     */
    public abstract void setContent(@android.support.annotation.Nullable SpannableString content);
    @android.support.annotation.Nullable
    public SpannableString getContent() {
        return mContent;
    }
    @android.support.annotation.NonNull
    public static ItemReplyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemReplyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation: no parent and not attached.
        return android.databinding.DataBindingUtil.<ItemReplyBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_reply, null, false, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemReplyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemReplyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemReplyBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_reply, root, attachToRoot, bindingComponent);
    }
    public static ItemReplyBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemReplyBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated item_reply layout.
        return (ItemReplyBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_reply);
    }
}
