/*
 * Declares the typed handle for the fragment_catalog_list layout, whose only exposed view is the
 * catalog RecyclerView. Its static inflate and bind methods pass that layout id to
 * DataBindingUtil, which builds the concrete binding. The overloads without a component use the
 * default one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentCatalogListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcvCatalog;

    /**
     * Keeps the RecyclerView the subclass located; the layout declares no bindable variables.
     */
    protected FragmentCatalogListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rcvCatalog
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvCatalog = rcvCatalog;
    }

    @NonNull
    public static FragmentCatalogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the RecyclerView is added to root; otherwise root only
        // supplies its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCatalogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCatalogListBinding)DataBindingUtil.<FragmentCatalogListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_catalog_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCatalogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, for callers that add the root view themselves.
        return (FragmentCatalogListBinding)DataBindingUtil.<FragmentCatalogListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_catalog_list, null, false, bindingComponent);
    }
    public static FragmentCatalogListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCatalogListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from the fragment_catalog_list layout, since the layout id decides
        // which binding is built.
        return (FragmentCatalogListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_catalog_list);
    }
}
