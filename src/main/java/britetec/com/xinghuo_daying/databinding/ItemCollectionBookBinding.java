/*
 * Declares the typed binding for the item_collection_book layout. It holds one bindable Favorities
 * value in mData and leaves its setter abstract for a subclass. Each inflate overload inflates
 * that layout through DataBindingUtil and casts the result to this type. Each bind overload
 * attaches to a view already inflated from it, and the shorter overloads fill in the default
 * DataBindingComponent.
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
import britetec.com.xinghuo_daying.model.Favorities;

/**
 * Views with ids and the bindable variables of item_collection_book. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemCollectionBookBinding extends ViewDataBinding {
    /**
     * Holds the value last passed to setData and stays null until a setter runs; getData returns
     * it unchanged.
     */
    @Bindable
    protected Favorities mData;

    protected ItemCollectionBookBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The implementation below stores the value, marks it dirty and schedules a rebind; null is
     * accepted.
     */
    public abstract void setData(@Nullable Favorities data);

    @Nullable
    public Favorities getData() {
        return mData;
    }

    @NonNull
    public static ItemCollectionBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is false, root only supplies layout params and the caller adds the row
     * itself.
     */
    @NonNull
    public static ItemCollectionBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCollectionBookBinding)DataBindingUtil.inflate(inflater, R.layout.item_collection_book, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCollectionBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the row is never attached and gets no layout params from a parent.
     */
    @NonNull
    public static ItemCollectionBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCollectionBookBinding)DataBindingUtil.inflate(inflater, R.layout.item_collection_book, null, false, bindingComponent);
    }
    public static ItemCollectionBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an item_collection_book layout for the cast to hold.
     */
    public static ItemCollectionBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCollectionBookBinding)bind(bindingComponent, view, R.layout.item_collection_book);
    }
}
