/*
 * Declares the typed binding for item_spword_list. It holds one bindable SPWord variable, with its
 * getter here and its setter left to the concrete class. No view has an id, so the constructor
 * just forwards to ViewDataBinding. The inflate and bind overloads fall back to the default
 * DataBindingComponent and cast DataBindingUtil's result to this type.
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
import britetec.com.xinghuo_daying.model.SPWord;

/**
 * Views with ids and the bindable variables of item_spword_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemSpwordListBinding extends ViewDataBinding {
    @Bindable
    protected SPWord mSpword;

    /**
     * localFieldCount counts observed fields. The concrete class passes 0.
     */
    protected ItemSpwordListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The implementation stores the word, marks bit 0x1, notifies listeners and asks for a rebind.
     */
    public abstract void setSpword(@Nullable SPWord spword);

    @Nullable
    public SPWord getSpword() {
        return mSpword;
    }

    @NonNull
    public static ItemSpwordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpwordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The implementation is chosen from the layout id, which makes the cast hold.
        return (ItemSpwordListBinding)DataBindingUtil.inflate(inflater, R.layout.item_spword_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSpwordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpwordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, so the caller must add getRoot() to a view tree.
        return (ItemSpwordListBinding)DataBindingUtil.inflate(inflater, R.layout.item_spword_list, null, false, bindingComponent);
    }
    public static ItemSpwordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSpwordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout.
        return (ItemSpwordListBinding)bind(bindingComponent, view, R.layout.item_spword_list);
    }
}
