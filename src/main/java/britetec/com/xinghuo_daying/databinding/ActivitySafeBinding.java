/*
 * Declares the safety screen's binding: one included title bar held as its binding and one
 * bindable string. It also has static factories that inflate R.layout.activity_safe or attach to
 * an inflated view through DataBindingUtil. The subclass supplies setData, and getData returns the
 * stored string.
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

/**
 * Views with ids and the bindable variables of activity_safe. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivitySafeBinding extends ViewDataBinding {
    /**
     * The title bar is an include, so this is its binding object.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    /**
     * Null until setData runs.
     */
    @Bindable
    protected String mData;

    /**
     * Only the title include is passed in, since the layout has no other views with ids.
     */
    protected ActivitySafeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }

    public abstract void setData(@Nullable String data);

    @Nullable
    public String getData() {
        return mData;
    }

    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot chooses whether the inflated root is added to root at once.
        return (ActivitySafeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_safe, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the caller must attach the returned root.
        return (ActivitySafeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_safe, null, false, bindingComponent);
    }
    public static ActivitySafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySafeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding class to build for this view.
        return (ActivitySafeBinding)bind(bindingComponent, view, R.layout.activity_safe);
    }
}
