/*
 * Declares the typed binding for item_sphistory_list. It has one view reachable by id,
 * tvMarkQuestion, and one bindable SPHistoryItem variable whose setter the concrete class
 * supplies. The constructor receives that view already found by the subclass and keeps it in a
 * final field. The static inflate and bind overloads fill in the default DataBindingComponent when
 * none is given and cast DataBindingUtil's result to this type.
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
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SPHistoryItem;

/**
 * Views with ids and the bindable variables of item_sphistory_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemSphistoryListBinding extends ViewDataBinding {
    /**
     * This field is public so callers can reach the view directly. The concrete binding also
     * writes the item's question name into it.
     */
    @NonNull
    public final TextView tvMarkQuestion;
    @Bindable
    protected SPHistoryItem mItem;

    /**
     * tvMarkQuestion arrives from slot 1 of the subclass's mapBindings array.
     */
    protected ItemSphistoryListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvMarkQuestion) {
        super(bindingComponent, root, localFieldCount);
        this.tvMarkQuestion = tvMarkQuestion;
    }

    /**
     * The implementation stores the item, marks bit 0x1, notifies listeners and asks for a rebind.
     */
    public abstract void setItem(@Nullable SPHistoryItem item);

    @Nullable
    public SPHistoryItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemSphistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSphistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the implementation from the layout id, which makes the cast to
        // this type possible.
        return (ItemSphistoryListBinding)DataBindingUtil.inflate(inflater, R.layout.item_sphistory_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSphistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSphistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, so the caller adds getRoot() to a view tree.
        return (ItemSphistoryListBinding)DataBindingUtil.inflate(inflater, R.layout.item_sphistory_list, null, false, bindingComponent);
    }
    public static ItemSphistoryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSphistoryListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout.
        return (ItemSphistoryListBinding)bind(bindingComponent, view, R.layout.item_sphistory_list);
    }
}
