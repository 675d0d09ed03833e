/*
 * Declares the typed view holder for the activity_graduate_select layout, exposing its
 * RecyclerView and the included title binding. The constructor registers the title binding as a
 * child so both rebind together. All the inflate and bind factories go through DataBindingUtil or
 * ViewDataBinding.bind with that one layout id, and they use the default DataBindingComponent when
 * none is passed. No bindable variables are declared.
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

import britetec.com.xinghuo_daying.R;

public abstract class ActivityGraduateSelectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvGsContent;
    @NonNull
    public final LayoutTitleBaseBinding tlGsTitle;

    protected ActivityGraduateSelectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvGsContent, LayoutTitleBaseBinding tlGsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rvGsContent = rvGsContent;
        this.tlGsTitle = tlGsTitle;
        // The stored title binding is what gets registered as a child, so this call must follow
        // the assignment.
        setContainedBinding(this.tlGsTitle);
    }

    @NonNull
    public static ActivityGraduateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGraduateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGraduateSelectBinding) DataBindingUtil.inflate(inflater, R.layout.activity_graduate_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGraduateSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGraduateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, leaving the caller to place the returned root
        // view.
        return (ActivityGraduateSelectBinding) DataBindingUtil.inflate(inflater, R.layout.activity_graduate_select, null, false, bindingComponent);
    }

    public static ActivityGraduateSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGraduateSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_graduate_select and passes the layout id
        // explicitly.
        return (ActivityGraduateSelectBinding) bind(bindingComponent, view, R.layout.activity_graduate_select);
    }
}
