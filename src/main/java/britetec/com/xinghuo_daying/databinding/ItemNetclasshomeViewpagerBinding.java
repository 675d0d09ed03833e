/*
 * Declares the binding type for the item_netclasshome_viewpager layout, giving typed access to its
 * single FlyBanner view. Every inflate overload ends in DataBindingUtil.inflate with that layout,
 * and the bind overloads wrap a view that is already inflated. Overloads that take no
 * DataBindingComponent use the default one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.FlyBanner;

public abstract class ItemNetclasshomeViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final FlyBanner fbNetclassHome;
    /**
     * The concrete subclass passes in the banner found in the inflated layout; the field is final
     * and is set only here.
     */
    protected ItemNetclasshomeViewpagerBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, FlyBanner fbNetclassHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fbNetclassHome = fbNetclassHome;
    }
    @NonNull
    public static ItemNetclasshomeViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNetclasshomeViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemNetclasshomeViewpagerBinding>inflate(inflater, R.layout.item_netclasshome_viewpager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNetclasshomeViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container.
     */
    @NonNull
    public static ItemNetclasshomeViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemNetclasshomeViewpagerBinding>inflate(inflater, R.layout.item_netclasshome_viewpager, null, false, bindingComponent);
    }
    public static ItemNetclasshomeViewpagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of this layout; the cast assumes the binding found is of this
     * type.
     */
    public static ItemNetclasshomeViewpagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNetclasshomeViewpagerBinding)bind(bindingComponent, view, R.layout.item_netclasshome_viewpager);
    }
}
