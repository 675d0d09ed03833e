/*
 * Declares the view fields and the data slot for the order-comment item layout, along with static
 * helpers that inflate that layout or bind a view that already exists. A concrete subclass
 * implements setData.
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
import android.widget.ImageView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.RequestOrderComment;

public abstract class ItemOrderCommentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAddPic;
    @NonNull
    public final RecyclerView rvItemImg;
    @NonNull
    public final britetec.com.xinghuo_daying.widget.StarBar sbRating0;
    @NonNull
    public final britetec.com.xinghuo_daying.widget.StarBar sbRating1;
    @NonNull
    public final britetec.com.xinghuo_daying.widget.StarBar sbRating2;
    @NonNull
    public final TextView tvBookName;
    /**
     * Holds the comment request currently bound; getData returns it, and a subclass's setData is
     * where it gets stored.
     */
    @Bindable
    protected RequestOrderComment mData;

    /**
     * Stores the views the subclass passes in, in the order given, and hands the count of observed
     * fields to the base class.
     */
    protected ItemOrderCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView ivAddPic
            , RecyclerView rvItemImg
            , britetec.com.xinghuo_daying.widget.StarBar sbRating0
            , britetec.com.xinghuo_daying.widget.StarBar sbRating1
            , britetec.com.xinghuo_daying.widget.StarBar sbRating2
            , TextView tvBookName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAddPic = ivAddPic;
        this.rvItemImg = rvItemImg;
        this.sbRating0 = sbRating0;
        this.sbRating1 = sbRating1;
        this.sbRating2 = sbRating2;
        this.tvBookName = tvBookName;
    }

    @Nullable
    public RequestOrderComment getData() {
        return mData;
    }

    public abstract void setData(@Nullable RequestOrderComment Data);

    /**
     * Inflates item_order_comment under root with the default binding component; attachToRoot
     * decides whether the new view is added to root.
     */
    @NonNull
    public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderCommentBinding) DataBindingUtil.<ItemOrderCommentBinding>inflate(inflater, R.layout.item_order_comment, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the view is inflated unattached, so no parent layout parameters are applied.
     */
    @NonNull
    public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderCommentBinding) DataBindingUtil.<ItemOrderCommentBinding>inflate(inflater, R.layout.item_order_comment, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated view of item_order_comment; the cast expects the view to come from
     * that layout.
     */
    public static ItemOrderCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOrderCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderCommentBinding) bind(bindingComponent, view, R.layout.item_order_comment);
    }
}
