/*
 * Declares the typed binding for item_community_reply. It exposes one public RecyclerView,
 * rvItemImg, found by id, and holds one bindable Comment in mData whose setter the subclass
 * supplies. The implementation never writes to rvItemImg, so callers reach it through this field
 * to set it up. The static inflate and bind helpers go through DataBindingUtil and cast the result
 * to this type, and the short overloads pass the default DataBindingComponent.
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
 * Views with ids and the bindable variables of item_community_reply. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemCommunityReplyBinding extends ViewDataBinding {
    /**
     * This is the only view callers can reach, since the text views are private to the subclass.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvItemImg;
    @Bindable
    protected britetec.com.xinghuo_daying.model.Comment mData;

    /**
     * rvItemImg comes from the subclass's lookup by id and stays fixed for the life of the
     * binding.
     */
    protected ItemCommunityReplyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v7.widget.RecyclerView rvItemImg) {
        super(bindingComponent, root, localFieldCount);
        this.rvItemImg = rvItemImg;
    }

    /**
     * The subclass stores the Comment, marks it dirty and schedules a rebind; null is accepted and
     * clears the texts.
     */
    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.Comment data);

    @Nullable
    public britetec.com.xinghuo_daying.model.Comment getData() {
        return mData;
    }

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static ItemCommunityReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the row is added to root at once; when it is false, root only
     * supplies layout params.
     */
    @NonNull
    public static ItemCommunityReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommunityReplyBinding)DataBindingUtil.inflate(inflater, R.layout.item_community_reply, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCommunityReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the row stays detached.
     */
    @NonNull
    public static ItemCommunityReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommunityReplyBinding)DataBindingUtil.inflate(inflater, R.layout.item_community_reply, null, false, bindingComponent);
    }
    public static ItemCommunityReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of item_community_reply for the cast to succeed.
     */
    public static ItemCommunityReplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommunityReplyBinding)bind(bindingComponent, view, R.layout.item_community_reply);
    }
}
