/*
 * Exposes the ivIconMore view and four bindable values of item_wrong_content: a click listener in
 * content and three strings, name, number and position. The subclass writes each protected field
 * through its setter, and the getters here return the stored value, which is null until it is set.
 * Static inflate and bind methods reach DataBindingUtil with the layout id, fill in the default
 * component where none is passed, and cast the result to this type.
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
import android.widget.ImageView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of item_wrong_content. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemWrongContentBinding extends ViewDataBinding {
    /**
     * Image found by the id iv_icon_more; the constructor sets it once.
     */
    @NonNull
    public final ImageView ivIconMore;
    /**
     * Holds a click listener, which the subclass attaches to the row's root view on rebind.
     */
    @Bindable
    protected View.OnClickListener mContent;
    /**
     * Display strings; the subclass shows each one in its own text view.
     */
    @Bindable
    protected String mName;
    @Bindable
    protected String mNumber;
    @Bindable
    protected String mPosition;

    /**
     * The image view arrives already resolved; localFieldCount counts the observed fields the
     * subclass tracks.
     */
    protected ItemWrongContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivIconMore) {
        super(bindingComponent, root, localFieldCount);
        this.ivIconMore = ivIconMore;
    }

    /**
     * Each abstract setter is implemented by the subclass, which marks that value dirty and
     * requests a rebind.
     */
    public abstract void setContent(@Nullable View.OnClickListener content);

    @Nullable
    public View.OnClickListener getContent() {
        return mContent;
    }

    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return mName;
    }

    public abstract void setNumber(@Nullable String number);

    @Nullable
    public String getNumber() {
        return mNumber;
    }

    public abstract void setPosition(@Nullable String position);

    @Nullable
    public String getPosition() {
        return mPosition;
    }

    @NonNull
    public static ItemWrongContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWrongContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends layout parameters.
        return (ItemWrongContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_wrong_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWrongContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWrongContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached; the caller adds getRoot() to a parent.
        return (ItemWrongContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_wrong_content, null, false, bindingComponent);
    }
    public static ItemWrongContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWrongContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from item_wrong_content.
        return (ItemWrongContentBinding)bind(bindingComponent, view, R.layout.item_wrong_content);
    }
}
