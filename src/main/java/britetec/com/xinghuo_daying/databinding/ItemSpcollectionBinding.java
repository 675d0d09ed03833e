/*
 * Base type for the item_spcollection binding. It holds one bindable value, an SPCollectionItem,
 * and no view fields. setItem is abstract, so storing the item and requesting a rebind happen in
 * the implementing class; getItem just returns the protected field. Static inflate and bind
 * methods load or attach R.layout.item_spcollection, use DataBindingUtil.getDefaultComponent()
 * when no component is given, and cast the result to this type.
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
import britetec.com.xinghuo_daying.model.SPCollectionItem;

/**
 * Views with ids and the bindable variables of item_spcollection. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemSpcollectionBinding extends ViewDataBinding {
    @Bindable
    protected SPCollectionItem mItem;

    /**
     * There are no views with ids, so only the component, the root and the field count are passed
     * on.
     */
    protected ItemSpcollectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Implementations store the item and request a rebind so that the layout picks it up.
     */
    public abstract void setItem(@Nullable SPCollectionItem item);

    /**
     * Returns the last item set, or null before any call to setItem.
     */
    @Nullable
    public SPCollectionItem getItem() {
        return mItem;
    }

    /**
     * With attachToRoot false, root only supplies layout params and may be null.
     */
    @NonNull
    public static ItemSpcollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_spcollection with the given component, which may be null.
     */
    @NonNull
    public static ItemSpcollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSpcollectionBinding)DataBindingUtil.inflate(inflater, R.layout.item_spcollection, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless form that uses the default component.
     */
    @NonNull
    public static ItemSpcollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns the view unattached: the parent is null and attachToRoot is false.
     */
    @NonNull
    public static ItemSpcollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSpcollectionBinding)DataBindingUtil.inflate(inflater, R.layout.item_spcollection, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ItemSpcollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id lets the library choose the binding class; the result is cast here.
     */
    public static ItemSpcollectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSpcollectionBinding)bind(bindingComponent, view, R.layout.item_spcollection);
    }
}
