/*
 * Gives typed handles to the three views with ids in activity_main, and factories that inflate or
 * bind that layout through DataBindingUtil. The constructor stores each view once; the class
 * declares no bindable variables, so it only exposes views. inflate creates a new tree, while bind
 * attaches to a tree that already exists.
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
 * Binding for activity_main: its views with ids.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llRedpoint;

    @NonNull
    public final android.support.design.widget.TabLayout tlHomeOption;

    @NonNull
    public final britetec.com.xinghuo_daying.widget.MainViewpager vpHomeContent;

    /**
     * _localFieldCount goes to the base class, which sizes its observer slots from it; the views
     * come from the concrete binding.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llRedpoint, android.support.design.widget.TabLayout tlHomeOption, britetec.com.xinghuo_daying.widget.MainViewpager vpHomeContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRedpoint = llRedpoint;
        this.tlHomeOption = tlHomeOption;
        this.vpHomeContent = vpHomeContent;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the tree is returned detached.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_main, null, false, bindingComponent);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an activity_main tree.
        return (ActivityMainBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_main);
    }
}
