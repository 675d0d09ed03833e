/*
 * Abstract binding for the item_item_grid_img layout that exposes no views, only one bindable
 * String variable, data. The static inflate and bind overloads create an instance or attach one
 * for that layout. setData is abstract, so a subclass decides how the string reaches the views,
 * and getData returns the last value stored, or null before any set.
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

public abstract class ItemItemGridImgBinding extends ViewDataBinding {
    @Bindable
    protected String mData;

    /**
     * Takes no view parameters, because this class keeps no view references, only the data
     * variable.
     */
    protected ItemItemGridImgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable String Data);

    @Nullable
    public String getData() {
        return mData;
    }

    @NonNull
    public static ItemItemGridImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemItemGridImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root; when attachToRoot is false, the new view is returned unattached.
        return DataBindingUtil.<ItemItemGridImgBinding>inflate(inflater, R.layout.item_item_grid_img, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemItemGridImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemItemGridImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Root is null and nothing is attached, so the view is built standalone.
        return DataBindingUtil.<ItemItemGridImgBinding>inflate(inflater, R.layout.item_item_grid_img, null, false, bindingComponent);
    }
    @NonNull
    public static ItemItemGridImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemItemGridImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of an item_item_grid_img layout.
        return (ItemItemGridImgBinding)bind(bindingComponent, view, R.layout.item_item_grid_img);
    }
}
