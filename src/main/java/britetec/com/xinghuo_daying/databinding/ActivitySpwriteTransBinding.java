/*
 * Provides a typed view holder for the activity_spwrite_trans layout, made of an included
 * special-parsing title binding and a ViewPager. Every inflate and bind overload ends in
 * DataBindingUtil with that layout id, using the default binding component when none is given.
 * spName and index are plain strings with abstract setters, so the concrete subclass tracks
 * changes and rebinds. The getters return the last value stored.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivitySpwriteTransBinding extends android.databinding.ViewDataBinding {

    /**
     * A plain String, so nothing observes it; showing a new name takes a new call to setSpName.
     */
    @Bindable
    protected String mSpName;
    /**
     * Also a String, so any position has to be formatted as text by the caller before it is set.
     */
    @Bindable
    protected String mIndex;

    protected ActivitySpwriteTransBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount, LayoutSpecialParsingTitleBinding tlSpWriteTrans, android.support.v4.view.ViewPager vpWriteTrans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tlSpWriteTrans = tlSpWriteTrans;
        // Makes the included title binding a child of this one, so the parent drives its rebinds.
        setContainedBinding(this.tlSpWriteTrans);
        this.vpWriteTrans = vpWriteTrans;
    }
    public abstract void setSpName(@Nullable String SpName);
    @Nullable
    public String getSpName() {
        return mSpName;
    }
    public abstract void setIndex(@Nullable String Index);
    @Nullable
    public String getIndex() {
        return mIndex;
    }
    @NonNull
    public final LayoutSpecialParsingTitleBinding tlSpWriteTrans;
    @NonNull
    public final android.support.v4.view.ViewPager vpWriteTrans;
    @NonNull
    public static ActivitySpwriteTransBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpwriteTransBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return (ActivitySpwriteTransBinding)android.databinding.DataBindingUtil.<ActivitySpwriteTransBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spwrite_trans, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpwriteTransBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpwriteTransBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attach: the caller must add binding.getRoot() to a container.
        return (ActivitySpwriteTransBinding)android.databinding.DataBindingUtil.<ActivitySpwriteTransBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spwrite_trans, null, false, bindingComponent);
    }
    public static ActivitySpwriteTransBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpwriteTransBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must have been inflated from activity_spwrite_trans, the layout id passed here.
        return (ActivitySpwriteTransBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_spwrite_trans);
    }
}
