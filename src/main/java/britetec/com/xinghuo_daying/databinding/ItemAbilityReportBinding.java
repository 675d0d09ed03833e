/*
 * Declares the binding for the item_ability_report layout. It holds the seek bar and the text view
 * that carry ids, plus the bindable SPAbilityitem that a subclass renders. Every static inflate
 * and bind overload ends in DataBindingUtil with that layout, filling in the default binding
 * component when none is given, and casts the result to this type. The item is written only
 * through the abstract setItem, which the concrete class implements to record dirty state and
 * schedule a rebind.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.model.SPAbilityitem;

public abstract class ItemAbilityReportBinding extends ViewDataBinding {
    @NonNull
    public final britetec.com.xinghuo_daying.widget.UnDragSeekBar sbAbilityDetail;
    @NonNull
    public final android.widget.TextView tvListenerFenxi;
    @Bindable
    protected SPAbilityitem mItem;

    /**
     * _localFieldCount is how many observable objects the subclass tracks. The two views are
     * passed in by the subclass after it maps the layout.
     */
    protected ItemAbilityReportBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, britetec.com.xinghuo_daying.widget.UnDragSeekBar sbAbilityDetail,
        android.widget.TextView tvListenerFenxi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sbAbilityDetail = sbAbilityDetail;
        this.tvListenerFenxi = tvListenerFenxi;
    }
    public abstract void setItem(@Nullable SPAbilityitem item);

    @Nullable
    public SPAbilityitem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemAbilityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component from DataBindingUtil. When
        // attachToRoot is true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAbilityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAbilityReportBinding)DataBindingUtil.<ItemAbilityReportBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_ability_report, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAbilityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAbilityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, so the caller places the returned root
        // view itself.
        return (ItemAbilityReportBinding)DataBindingUtil.<ItemAbilityReportBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_ability_report, null, false, bindingComponent);
    }
    public static ItemAbilityReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAbilityReportBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated. The layout id tells the library which binding
        // type to produce for it.
        return (ItemAbilityReportBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_ability_report);
    }
}
