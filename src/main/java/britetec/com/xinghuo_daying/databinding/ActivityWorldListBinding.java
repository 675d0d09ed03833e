/*
 * Exposes the views of the world-list layout as public fields for callers: a RecyclerView, a
 * SwipeRefreshLayout and an included title layout. Static inflate and bind methods create or
 * attach a binding for R.layout.activity_world_list. No bindable properties are declared, so the
 * generated subclass only manages the included title binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityWorldListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvWlContent;
    @NonNull
    public final SwipeRefreshLayout srlWlContent;
    @NonNull
    public final LayoutTitleBaseBinding tlWlTitle;

    /**
     * localFieldCount comes from the subclass and tells ViewDataBinding how many observed sources
     * to track.
     */
    protected ActivityWorldListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView rvWlContent
        , SwipeRefreshLayout srlWlContent
        , LayoutTitleBaseBinding tlWlTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvWlContent = rvWlContent;
        this.srlWlContent = srlWlContent;
        this.tlWlTitle = tlWlTitle;
        // Links the included title binding to this one so that it is driven through this binding.
        setContainedBinding(this.tlWlTitle);
    }
    @NonNull
    public static ActivityWorldListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() when no component is given; the four-argument
        // form does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWorldListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWorldListBinding)DataBindingUtil.<ActivityWorldListBinding>inflate(inflater, R.layout.activity_world_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWorldListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWorldListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and does not attach the result.
        return (ActivityWorldListBinding)DataBindingUtil.<ActivityWorldListBinding>inflate(inflater, R.layout.activity_world_list, null, false, bindingComponent);
    }
    public static ActivityWorldListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWorldListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated from R.layout.activity_world_list, using
        // ViewDataBinding's static bind with that layout id.
        return (ActivityWorldListBinding)bind(bindingComponent, view, R.layout.activity_world_list);
    }
}
