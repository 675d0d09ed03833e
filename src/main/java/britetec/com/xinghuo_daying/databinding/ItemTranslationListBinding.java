/*
 * Declares the two String variables of item_translation_list, position and title. Their getters
 * are here, and their setters are abstract and implemented by the subclass, which marks each value
 * dirty. No view fields are declared, so the constructor only passes its arguments to the base
 * class. The static inflate and bind factories obtain the binding for that layout, and the
 * overloads without a component forward to DataBindingUtil's default component.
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

/**
 * Views with ids and the bindable variables of item_translation_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemTranslationListBinding extends ViewDataBinding {
    /**
     * Both values are held exactly as given, null included, and stay null until their setter runs.
     */
    @Bindable
    protected String mPosition;
    @Bindable
    protected String mTitle;

    protected ItemTranslationListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The subclass gives position and title separate dirty bits, so setting one does not mark the
     * other.
     */
    public abstract void setPosition(@Nullable String position);

    @Nullable
    public String getPosition() {
        return mPosition;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemTranslationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTranslationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTranslationListBinding)DataBindingUtil.inflate(inflater, R.layout.item_translation_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTranslationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static ItemTranslationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTranslationListBinding)DataBindingUtil.inflate(inflater, R.layout.item_translation_list, null, false, bindingComponent);
    }
    public static ItemTranslationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTranslationListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTranslationListBinding)bind(bindingComponent, view, R.layout.item_translation_list);
    }
}
