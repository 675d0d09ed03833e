/*
 * Declares the typed binding for the item_special_answers layout. It holds two bindable variables,
 * an index string and a SPSubmitOptions model, with getters here and setters left to the concrete
 * class. The static inflate and bind helpers are the ways to get an instance. Each one casts
 * DataBindingUtil's result to this type, and the overloads without a component pass the default
 * one. No view has an id here, so the constructor only forwards to ViewDataBinding.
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
import britetec.com.xinghuo_daying.model.SPSubmitOptions;

/**
 * Views with ids and the bindable variables of item_special_answers. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemSpecialAnswersBinding extends ViewDataBinding {
    @Bindable
    protected String mIndex;
    @Bindable
    protected SPSubmitOptions mModel;

    /**
     * localFieldCount is how many observable fields the subclass tracks. The concrete class passes
     * 0.
     */
    protected ItemSpecialAnswersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The implementation stores the value, marks its dirty bit, notifies listeners and asks for a
     * rebind.
     */
    public abstract void setIndex(@Nullable String index);

    @Nullable
    public String getIndex() {
        return mIndex;
    }

    public abstract void setModel(@Nullable SPSubmitOptions model);

    @Nullable
    public SPSubmitOptions getModel() {
        return mModel;
    }

    @NonNull
    public static ItemSpecialAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpecialAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the implementation from the layout id, so the result can be cast
        // to this abstract type.
        return (ItemSpecialAnswersBinding)DataBindingUtil.inflate(inflater, R.layout.item_special_answers, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSpecialAnswersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpecialAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add getRoot() to a view tree.
        return (ItemSpecialAnswersBinding)DataBindingUtil.inflate(inflater, R.layout.item_special_answers, null, false, bindingComponent);
    }
    public static ItemSpecialAnswersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSpecialAnswersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that was already inflated from this layout, passing the layout id so the
        // framework builds the matching binding.
        return (ItemSpecialAnswersBinding)bind(bindingComponent, view, R.layout.item_special_answers);
    }
}
