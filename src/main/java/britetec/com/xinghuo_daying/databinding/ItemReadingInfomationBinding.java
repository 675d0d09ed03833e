/*
 * Gives typed access to the item_reading_infomation layout through its single text view, tvItem.
 * Static inflate and bind methods create or attach the binding. Each one without a component
 * argument passes DataBindingUtil.getDefaultComponent(), and each casts the library's result to
 * this type using R.layout.item_reading_infomation.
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
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of item_reading_infomation. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemReadingInfomationBinding extends ViewDataBinding {
    /**
     * Non-null and final; the constructor sets it from the view found for tv_item.
     */
    @NonNull
    public final TextView tvItem;

    /**
     * localFieldCount is passed on to ViewDataBinding to size its table of observed fields.
     */
    protected ItemReadingInfomationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvItem) {
        super(bindingComponent, root, localFieldCount);
        this.tvItem = tvItem;
    }

    /**
     * When attachToRoot is false, root only supplies layout params and may be null.
     */
    @NonNull
    public static ItemReadingInfomationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_reading_infomation with the given component, which may be null.
     */
    @NonNull
    public static ItemReadingInfomationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReadingInfomationBinding)DataBindingUtil.inflate(inflater, R.layout.item_reading_infomation, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static ItemReadingInfomationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view comes back unattached because the parent is null and attachToRoot is false.
     */
    @NonNull
    public static ItemReadingInfomationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReadingInfomationBinding)DataBindingUtil.inflate(inflater, R.layout.item_reading_infomation, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated, using the default component.
     */
    public static ItemReadingInfomationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The library uses the layout id to choose the binding class; the result is cast here.
     */
    public static ItemReadingInfomationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReadingInfomationBinding)bind(bindingComponent, view, R.layout.item_reading_infomation);
    }
}
