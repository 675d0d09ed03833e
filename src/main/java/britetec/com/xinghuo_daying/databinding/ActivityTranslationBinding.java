/*
 * Gives typed access to one inflated activity_translation: two RecyclerViews, two TextViews and
 * the included title binding, stored as final fields by the constructor. It also holds three
 * bindable values, a Boolean flag and two click listeners. Their getters are here, but their
 * setters are abstract so the concrete binding can set its dirty bits and request a rebind. The
 * static inflate and bind overloads go through DataBindingUtil with this layout id and cast the
 * result to this type.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_translation. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityTranslationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvTranslation;
    @NonNull
    public final RecyclerView rvWrite;
    @NonNull
    public final LayoutTitleBaseBinding tlTranslation;
    @NonNull
    public final TextView tvTranslation;
    @NonNull
    public final TextView tvWrite;
    /**
     * The flag is a boxed Boolean, so it is null until a setter stores a value, and getIsShow
     * returns that null.
     */
    @Bindable
    protected Boolean mIsShow;
    @Bindable
    protected View.OnClickListener mTranslation;
    @Bindable
    protected View.OnClickListener mWrite;

    /**
     * Subclasses pass in the views they have already looked up. localFieldCount is the number of
     * observed local fields the base class tracks.
     */
    protected ActivityTranslationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvTranslation, RecyclerView rvWrite, LayoutTitleBaseBinding tlTranslation, TextView tvTranslation, TextView tvWrite) {
        super(bindingComponent, root, localFieldCount);
        this.rvTranslation = rvTranslation;
        this.rvWrite = rvWrite;
        this.tlTranslation = tlTranslation;
        this.tvTranslation = tvTranslation;
        this.tvWrite = tvWrite;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind; the getter below only
     * reads the field.
     */
    public abstract void setIsShow(@Nullable Boolean isShow);

    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }

    public abstract void setTranslation(@Nullable View.OnClickListener translation);

    @Nullable
    public View.OnClickListener getTranslation() {
        return mTranslation;
    }

    public abstract void setWrite(@Nullable View.OnClickListener write);

    @Nullable
    public View.OnClickListener getWrite() {
        return mWrite;
    }

    @NonNull
    public static ActivityTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater. The cast holds only because this
        // layout id is mapped to a subclass of this type.
        return (ActivityTranslationBinding)DataBindingUtil.inflate(inflater, R.layout.activity_translation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTranslationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root view is returned detached, and layout params from a parent are
        // not applied to it.
        return (ActivityTranslationBinding)DataBindingUtil.inflate(inflater, R.layout.activity_translation, null, false, bindingComponent);
    }
    public static ActivityTranslationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTranslationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an activity_translation inflation, because the lookup is
        // keyed by that layout id.
        return (ActivityTranslationBinding)bind(bindingComponent, view, R.layout.activity_translation);
    }
}
