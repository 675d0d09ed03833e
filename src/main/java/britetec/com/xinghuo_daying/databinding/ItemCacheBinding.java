/*
 * Abstract binding for the item_cache layout. It holds a CacheItem and an ObservableBoolean edit
 * flag for a subclass to bind. Its static factories inflate or attach that layout through
 * DataBindingUtil and cast the result to this type, and overloads without a DataBindingComponent
 * pass the default one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemCacheBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected britetec.com.xinghuo_daying.ui.mine.cache.CacheItem mData;
    @Bindable
    protected android.databinding.ObservableBoolean mEdit;

    protected ItemCacheBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Setters are abstract so the subclass can record which value changed and schedule a rebind;
     * the getters only return the last value set, which may be null.
     */
    public abstract void setData(@Nullable britetec.com.xinghuo_daying.ui.mine.cache.CacheItem Data);
    @Nullable
    public britetec.com.xinghuo_daying.ui.mine.cache.CacheItem getData() {
        return mData;
    }

    @Nullable
    public android.databinding.ObservableBoolean getEdit() {
        return mEdit;
    }

    public abstract void setEdit(@Nullable android.databinding.ObservableBoolean Edit);

    @NonNull
    public static ItemCacheBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCacheBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id decides which binding DataBindingUtil builds, and attachToRoot decides
        // whether the inflated row is added to root.
        return (ItemCacheBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_cache, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCacheBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCacheBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the row to a
        // container itself.
        return (ItemCacheBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_cache, null, false, bindingComponent);
    }
    public static ItemCacheBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCacheBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view is expected to be the root of an inflated item_cache layout, since the binding is
        // looked up by that layout id.
        return (ItemCacheBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_cache);
    }
}
