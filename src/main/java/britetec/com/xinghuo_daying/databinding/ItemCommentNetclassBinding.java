/*
 * Declares the typed binding for item_comment_netclass. It exposes four public TextViews, for
 * name, time, content and praise count, which the subclass passes in. It also holds one bindable
 * Comment in mData, whose setter the subclass implements. The static inflate and bind helpers go
 * through DataBindingUtil with the default DataBindingComponent and cast the result to this type.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variable of item_comment_netclass: one comment of a net class (Comment): who wrote it, when, what, and its praises (DataBindingViewHolder.setData sets its "data").
 */
public abstract class ItemCommentNetclassBinding extends ViewDataBinding {
    /**
     * These views are public so callers can reach them directly, and the subclass writes Comment
     * fields into them during binding.
     */
    @NonNull
    public final android.widget.TextView tvNameComment;
    @NonNull
    public final android.widget.TextView tvTimeComment;
    @NonNull
    public final android.widget.TextView tvContentComment;
    @NonNull
    public final android.widget.TextView tvZanNumber;
    @Bindable
    protected britetec.com.xinghuo_daying.model.Comment mData;

    /**
     * The four TextViews arrive already located by the subclass and are stored in final fields, so
     * they stay fixed for the life of the binding.
     */
    protected ItemCommentNetclassBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView tvNameComment, android.widget.TextView tvTimeComment, android.widget.TextView tvContentComment, android.widget.TextView tvZanNumber) {
        super(bindingComponent, root, localFieldCount);
        this.tvNameComment = tvNameComment;
        this.tvTimeComment = tvTimeComment;
        this.tvContentComment = tvContentComment;
        this.tvZanNumber = tvZanNumber;
    }

    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.Comment data);

    @Nullable
    public britetec.com.xinghuo_daying.model.Comment getData() {
        return mData;
    }

    /**
     * This is the only inflate overload here, and it always uses the default component;
     * attachToRoot decides whether root receives the row or only lends it layout params.
     */
    @NonNull
    public static ItemCommentNetclassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ((ItemCommentNetclassBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_netclass, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
    }

    /**
     * The view must be the root of an item_comment_netclass layout for the cast to hold.
     */
    public static ItemCommentNetclassBinding bind(@NonNull View view) {
        return (ItemCommentNetclassBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_comment_netclass);
    }
}
