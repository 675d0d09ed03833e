/*
 * Gives typed access to a layout whose only exposed view is the ImageView ivEmpty, and creates
 * bindings for it. The inflate overloads that take no component delegate to those that pass
 * DataBindingUtil's default component. Those overloads inflate the layout_undata resource, while
 * bind attaches to a view that is already inflated.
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
import android.widget.ImageView;

public abstract class LayoutUndataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivEmpty;
    /**
     * The local field count and the view are passed in by the subclass, which casts its mapped
     * slot 1 to the ImageView.
     */
    protected LayoutUndataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmpty = ivEmpty;
    }
    @NonNull
    public static LayoutUndataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutUndataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (LayoutUndataBinding)DataBindingUtil.<LayoutUndataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.layout_undata, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutUndataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutUndataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is null and attachToRoot is false, so the returned view is detached and the
        // caller must add it to a parent.
        return (LayoutUndataBinding)DataBindingUtil.<LayoutUndataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.layout_undata, null, false, bindingComponent);
    }
    public static LayoutUndataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutUndataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passing the layout id lets the base class check that the view comes from layout_undata
        // before a binding is built for it.
        return (LayoutUndataBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.layout_undata);
    }
}
