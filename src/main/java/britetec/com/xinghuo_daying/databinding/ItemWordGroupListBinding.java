/*
 * Declares the WordGroup variable of item_word_group_list, which is stored in mHandler and read
 * back through getHandler. setHandler is left to the subclass, which records the change and
 * schedules a rebind. The layout contributes no view fields, so the constructor only forwards to
 * the base class. The static inflate and bind factories obtain the binding for that layout, and
 * each overload without a component forwards to DataBindingUtil's default component.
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
import britetec.com.xinghuo_daying.model.WordGroup;

/**
 * Views with ids and the bindable variables of item_word_group_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemWordGroupListBinding extends ViewDataBinding {
    /**
     * Null until setHandler runs, and then holds the reference passed in.
     */
    @Bindable
    protected WordGroup mHandler;

    protected ItemWordGroupListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHandler(@Nullable WordGroup handler);

    @Nullable
    public WordGroup getHandler() {
        return mHandler;
    }

    @NonNull
    public static ItemWordGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated root is added to root. With false, root only supplies
     * layout params.
     */
    @NonNull
    public static ItemWordGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemWordGroupListBinding)DataBindingUtil.inflate(inflater, R.layout.item_word_group_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWordGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemWordGroupListBinding)DataBindingUtil.inflate(inflater, R.layout.item_word_group_list, null, false, bindingComponent);
    }
    public static ItemWordGroupListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from item_word_group_list for the cast to hold.
     */
    public static ItemWordGroupListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemWordGroupListBinding)bind(bindingComponent, view, R.layout.item_word_group_list);
    }
}
