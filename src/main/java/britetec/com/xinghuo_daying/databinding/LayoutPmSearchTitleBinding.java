/*
 * Declares the search EditText and the ringClick listener variable of layout_pm_search_title, plus
 * inflate and bind helpers that go through DataBindingUtil with the given or the default
 * component. The implementing class stores a listener passed to setRingClick and attaches it to
 * the layout's TextView on the next binding pass. getRingClick returns that stored listener, which
 * is null until set.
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
import android.widget.EditText;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of layout_pm_search_title. Concrete setters live in the
 * implementing class.
 */
public abstract class LayoutPmSearchTitleBinding extends ViewDataBinding {
    /**
     * This is the only view exposed here; the TextView that receives ringClick stays private in
     * the implementing class.
     */
    @NonNull
    public final EditText etSearch;
    @Bindable
    protected View.OnClickListener mRingClick;

    protected LayoutPmSearchTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etSearch) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
    }

    public abstract void setRingClick(@Nullable View.OnClickListener ringClick);

    @Nullable
    public View.OnClickListener getRingClick() {
        return mRingClick;
    }

    @NonNull
    public static LayoutPmSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPmSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root, attaching the view only when attachToRoot is true.
        return (LayoutPmSearchTitleBinding)DataBindingUtil.inflate(inflater, R.layout.layout_pm_search_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutPmSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPmSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root to a view group
        // itself.
        return (LayoutPmSearchTitleBinding)DataBindingUtil.inflate(inflater, R.layout.layout_pm_search_title, null, false, bindingComponent);
    }
    public static LayoutPmSearchTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout.
     */
    public static LayoutPmSearchTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutPmSearchTitleBinding)bind(bindingComponent, view, R.layout.layout_pm_search_title);
    }
}
