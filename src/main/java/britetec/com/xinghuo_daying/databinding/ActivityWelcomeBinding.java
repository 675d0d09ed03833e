/*
 * Binds the activity_welcome layout: it holds the layout's ViewPager and an observable showBtn
 * flag, and offers static factories that inflate the layout or wrap a view already inflated from
 * it. Each inflate overload without a component fetches DataBindingUtil's default component and
 * delegates to the overload that takes one, so all paths reach DataBindingUtil.inflate with the
 * same layout id. setShowBtn is abstract and left to a subclass, which stores the value in
 * mShowBtn for getShowBtn to return.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager vpWelcome;
    protected ActivityWelcomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ViewPager vpWelcome) {
        super(_bindingComponent, _root, _localFieldCount);
        // vpWelcome is final and assigned once here, so it stays bound to the view that was mapped
        // when the binding was built.
        this.vpWelcome = vpWelcome;
    }
    public abstract void setShowBtn(@Nullable ObservableBoolean showBtn);

    @Nullable
    public ObservableBoolean getShowBtn() {
        // Returns whatever the last setShowBtn stored, or null if none has been set.
        return mShowBtn;
    }

    @Bindable
    protected ObservableBoolean mShowBtn;

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWelcomeBinding)DataBindingUtil.<ActivityWelcomeBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root detached, for the caller
        // to add to a hierarchy.
        return (ActivityWelcomeBinding)DataBindingUtil.<ActivityWelcomeBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_welcome, null, false, bindingComponent);
    }
    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view inflated elsewhere instead of inflating a new one; the layout id names the
        // layout the view is expected to come from.
        return (ActivityWelcomeBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_welcome);
    }
}
