/*
 * Gives typed inflate and bind entry points for layout_no_network_view. DataBindingUtil creates
 * the binding for this layout, and the implementing class only tracks whether its first, empty
 * binding pass has run. The overloads without a component pass DataBindingUtil's default
 * component, and the two-argument inflate creates the view with no parent.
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

/**
 * Binding for layout_no_network_view, the notice shown when the network is down. It has no views with ids and no variables.
 */
public abstract class LayoutNoNetworkViewBinding extends ViewDataBinding {

    /**
     * No views are exposed, so only the root, the component and the field count reach
     * ViewDataBinding.
     */
    protected LayoutNoNetworkViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false it only takes
        // root's layout params.
        return DataBindingUtil.<LayoutNoNetworkViewBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.layout_no_network_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attach set to false, the caller must add the returned root to a
        // parent itself.
        return DataBindingUtil.<LayoutNoNetworkViewBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.layout_no_network_view, null, false, bindingComponent);
    }
    public static LayoutNoNetworkViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view inflated earlier from this layout rather than inflating a new copy.
     */
    public static LayoutNoNetworkViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutNoNetworkViewBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.layout_no_network_view);
    }
}
