/*
 * Abstract binding for the item_item_comment_img layout, with one exposed view (a delete
 * ImageView) and one bindable String variable, data. The static inflate and bind overloads create
 * an instance or attach one for that layout. setData is abstract and left to a subclass, while
 * getData returns the last value stored, or null before any set.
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
import android.widget.ImageView;

import britetec.com.xinghuo_daying.R;

public abstract class ItemItemCommentImgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @Bindable
    protected String mData;

    /**
     * Only the delete ImageView is kept here; the subclass handles the layout's other views.
     */
    protected ItemItemCommentImgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDelete
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
    }

    public abstract void setData(@Nullable String Data);

    @Nullable
    public String getData() {
        return mData;
    }

    @NonNull
    public static ItemItemCommentImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemItemCommentImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root; when attachToRoot is false, the view is returned unattached.
        return DataBindingUtil.<ItemItemCommentImgBinding>inflate(inflater, R.layout.item_item_comment_img, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemItemCommentImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemItemCommentImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so nothing is attached.
        return DataBindingUtil.<ItemItemCommentImgBinding>inflate(inflater, R.layout.item_item_comment_img, null, false, bindingComponent);
    }
    @NonNull
    public static ItemItemCommentImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemItemCommentImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of an item_item_comment_img layout.
        return (ItemItemCommentImgBinding)bind(bindingComponent, view, R.layout.item_item_comment_img);
    }
}
