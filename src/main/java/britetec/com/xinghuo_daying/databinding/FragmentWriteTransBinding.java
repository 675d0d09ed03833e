/*
 * Declares the typed binding for the fragment_write_trans layout. It holds the three difficulty
 * text views as public fields and the six bindable variables, and getters return the stored
 * fields. The subclass FragmentWriteTransBindingImpl supplies the setters that mark changes and
 * update the views. The static inflate and bind methods go through DataBindingUtil, using the
 * default component when none is passed, and cast the result to this type.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.model.SpecialDetail;

public abstract class FragmentWriteTransBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvDifficult;

    @NonNull
    public final android.widget.TextView tvEasy;

    @NonNull
    public final android.widget.TextView tvGeneral;

    /**
     * Source of the show-content, reference and analysis text that the Impl displays.
     */
    @Bindable
    protected SpecialDetail mDetail;

    /**
     * Observable flag from which the Impl shows or hides a block; the Impl also rebinds when the
     * flag's value changes.
     */
    @Bindable
    protected ObservableBoolean mOpenState;

    /**
     * Observable difficulty index from which the Impl styles the three difficulty views.
     */
    @Bindable
    protected ObservableInt mCheckedIndex;

    @Bindable
    protected android.view.View.OnClickListener mShowTranslation;

    /**
     * Boxed value; the Impl treats null as false when it picks the mark text.
     */
    @Bindable
    protected Boolean mIsWrite;

    @Bindable
    protected android.view.View.OnClickListener mChangeDifficulty;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the Impl passes 2.
     */
    protected FragmentWriteTransBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView tvDifficult
        , android.widget.TextView tvEasy
        , android.widget.TextView tvGeneral
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDifficult = tvDifficult;
        this.tvEasy = tvEasy;
        this.tvGeneral = tvGeneral;
    }

    /**
     * Implemented by the subclass, which also sets the matching dirty bit and requests a rebind.
     */
    public abstract void setDetail(@Nullable SpecialDetail Detail);

    @Nullable
    public SpecialDetail getDetail() {
        return mDetail;
    }

    public abstract void setOpenState(@Nullable ObservableBoolean OpenState);

    @Nullable
    public ObservableBoolean getOpenState() {
        return mOpenState;
    }

    public abstract void setCheckedIndex(@Nullable ObservableInt CheckedIndex);

    @Nullable
    public ObservableInt getCheckedIndex() {
        return mCheckedIndex;
    }

    public abstract void setShowTranslation(@Nullable android.view.View.OnClickListener ShowTranslation);

    @Nullable
    public android.view.View.OnClickListener getShowTranslation() {
        return mShowTranslation;
    }

    public abstract void setIsWrite(@Nullable Boolean IsWrite);

    @Nullable
    public Boolean getIsWrite() {
        return mIsWrite;
    }

    public abstract void setChangeDifficulty(@Nullable android.view.View.OnClickListener ChangeDifficulty);

    @Nullable
    public android.view.View.OnClickListener getChangeDifficulty() {
        return mChangeDifficulty;
    }

    @NonNull
    public static FragmentWriteTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWriteTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated root is added to root, and DataBindingUtil's
        // result is cast to this binding type.
        return (FragmentWriteTransBinding) DataBindingUtil.<FragmentWriteTransBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_write_trans, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWriteTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWriteTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is never attached to a container.
        return (FragmentWriteTransBinding) DataBindingUtil.<FragmentWriteTransBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_write_trans, null, false, bindingComponent);
    }

    public static FragmentWriteTransBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWriteTransBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Gets the binding for a view that was already inflated from fragment_write_trans, using
        // the given component.
        return (FragmentWriteTransBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_write_trans);
    }

}
