/*
 * Declares the binding type for the item_netclasshome_list layout, whose only exposed view is a
 * RecyclerView, with no bound variables. The static inflate overloads pass the default
 * DataBindingComponent when none is given and delegate to DataBindingUtil with this layout. bind
 * wraps a view inflated elsewhere.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ItemNetclasshomeListBinding extends ViewDataBinding {

    /**
     * Stored as the subclass passes it; ItemNetclasshomeListBindingImpl takes it from index 0 of
     * the bindings array, so the list is the root view.
     */
    @NonNull
    public final RecyclerView rcyNetclassList;

    protected ItemNetclasshomeListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rcyNetclassList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcyNetclassList = rcyNetclassList;
    }

    @NonNull
    public static ItemNetclasshomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNetclasshomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemNetclasshomeListBinding)android.databinding.DataBindingUtil.<ItemNetclasshomeListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_netclasshome_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNetclasshomeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNetclasshomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the view comes back detached.
        return (ItemNetclasshomeListBinding)android.databinding.DataBindingUtil.<ItemNetclasshomeListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_netclasshome_list, null, false, bindingComponent);
    }
    public static ItemNetclasshomeListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemNetclasshomeListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast needs the view to come from item_netclasshome_list.
        return (ItemNetclasshomeListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_netclasshome_list);
    }
}
