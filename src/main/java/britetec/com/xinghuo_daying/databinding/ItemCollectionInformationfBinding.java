/*
 * Declares the abstract binding for the item_collection_informationf row. It holds that row's
 * three TextViews and the Favorities value last bound to it. Static factories either inflate the
 * layout or attach to a view that already exists, and every one of them ends in DataBindingUtil
 * with R.layout.item_collection_informationf, using the default binding component when the caller
 * gives none. The concrete subclass supplies setData and the code that later copies the value onto
 * the views.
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
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Favorities;

public abstract class ItemCollectionInformationfBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCommentNum;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvTopic;
    @Bindable
    protected Favorities mData;

    protected ItemCollectionInformationfBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvCommentNum, TextView tvFrom, TextView tvTopic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCommentNum = tvCommentNum;
        this.tvFrom = tvFrom;
        this.tvTopic = tvTopic;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind, so the views
     * change on a later binding pass, not inside this call.
     */
    public abstract void setData(@Nullable Favorities data);

    @Nullable
    public Favorities getData() {
        return mData;
    }

    @NonNull
    public static ItemCollectionInformationfBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false the parent only supplies
        // layout parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCollectionInformationfBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCollectionInformationfBinding)DataBindingUtil.<ItemCollectionInformationfBinding>inflate(inflater, R.layout.item_collection_informationf, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCollectionInformationfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCollectionInformationfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the returned root has no parent layout
        // parameters yet.
        return (ItemCollectionInformationfBinding)DataBindingUtil.<ItemCollectionInformationfBinding>inflate(inflater, R.layout.item_collection_informationf, null, false, bindingComponent);
    }
    public static ItemCollectionInformationfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCollectionInformationfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches a binding to a view that is already inflated; the cast assumes that view came
        // from item_collection_informationf.
        return (ItemCollectionInformationfBinding)bind(bindingComponent, view, R.layout.item_collection_informationf);
    }
}
