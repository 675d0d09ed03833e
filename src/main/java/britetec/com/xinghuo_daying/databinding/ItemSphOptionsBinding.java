/*
 * Typed handle for the item_sph_options layout that carries a SpecialOptions model but exposes no
 * view fields. The model is stored in mModel by a subclass's setModel, and getModel returns it.
 * The inflate and bind overloads all reach DataBindingUtil or ViewDataBinding with this layout,
 * using the default component when none is supplied.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.model.SpecialOptions;

public abstract class ItemSphOptionsBinding extends android.databinding.ViewDataBinding {
    /**
     * Bindable model; null until setModel runs.
     */
    @Bindable
    protected SpecialOptions mModel;

    /**
     * Takes no view arguments, so callers can reach the layout only through the binding's root
     * view.
     */
    protected ItemSphOptionsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable SpecialOptions model);

    @Nullable
    public SpecialOptions getModel() {
        return mModel;
    }

    @NonNull
    public static ItemSphOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSphOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSphOptionsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_sph_options, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSphOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSphOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root without container layout
        // params.
        return android.databinding.DataBindingUtil.<ItemSphOptionsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_sph_options, null, false, bindingComponent);
    }

    public static ItemSphOptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSphOptionsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of item_sph_options, because the result is cast to this type.
        return (ItemSphOptionsBinding) bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_sph_options);
    }

}
