/*
 * Declares the typed handle for the special-screen layout: public references to two lists, two
 * plain views and the included title binding, plus static factories that inflate the layout or
 * attach to an existing view. It declares no bindable variables, so callers use it only to reach
 * views; the subclass resolves them and passes them to the constructor.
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

public abstract class ActivitySpecialBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvSpecialExplain;

    @NonNull
    public final RecyclerView rvSpecialModel;

    /**
     * Included title layout, held as a binding rather than a view.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlSpecial;

    @NonNull
    public final View vLeftVertical;

    @NonNull
    public final View vLeftVerticalJiangjie;

    /**
     * _localFieldCount is 1 in the subclass, for the title binding's slot.
     */
    protected ActivitySpecialBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvSpecialExplain, RecyclerView rvSpecialModel, LayoutTitleBaseBinding tlSpecial
        , View vLeftVertical, View vLeftVerticalJiangjie) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSpecialExplain = rvSpecialExplain;
        this.rvSpecialModel = rvSpecialModel;
        this.tlSpecial = tlSpecial;
        // Links the title binding to this one as its container.
        setContainedBinding(this.tlSpecial);
        this.vLeftVertical = vLeftVertical;
        this.vLeftVerticalJiangjie = vLeftVerticalJiangjie;
    }

    /**
     * Delegates to the four-argument form with the default binding component.
     */
    @NonNull
    public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpecialBinding)DataBindingUtil.inflate(inflater, R.layout.activity_special, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, leaving the root unattached for the caller to add.
     */
    @NonNull
    public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpecialBinding)DataBindingUtil.inflate(inflater, R.layout.activity_special, null, false, bindingComponent);
    }
    public static ActivitySpecialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from activity_special instead of inflating a new one.
     */
    public static ActivitySpecialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpecialBinding)bind(bindingComponent, view, R.layout.activity_special);
    }
}
