/*
 * Declares the typed binding for layout_empty_view, with an int icon and a String title held in
 * protected fields that the implementing class assigns, plus their getters. The static inflate and
 * bind overloads pass this layout's id to DataBindingUtil and use the default component when none
 * is given. The inflate forms take a type argument instead of a cast.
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

/**
 * Binding for layout_empty_view, the empty-list notice: an icon (a drawable resource id) and a title.
 */
public abstract class LayoutEmptyViewBinding extends ViewDataBinding {
    /**
     * As a primitive this field starts at 0, and getIcon never returns null.
     */
    @Bindable
    protected int mIcon;
    @Bindable
    protected String mTitle;

    protected LayoutEmptyViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Takes an int, so the implementation's setVariable must unbox an Integer to call it.
     */
    public abstract void setIcon(int icon);

    public int getIcon() {
        return mIcon;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument fixes the result's type, so no cast is written.
        return DataBindingUtil.<LayoutEmptyViewBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.layout_empty_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching.
        return DataBindingUtil.<LayoutEmptyViewBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.layout_empty_view, null, false, bindingComponent);
    }
    public static LayoutEmptyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutEmptyViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because this bind form returns a plain ViewDataBinding.
        return (LayoutEmptyViewBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.layout_empty_view);
    }
}
