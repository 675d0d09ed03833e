/*
 * Declares the typed handle for the gift_list_item layout: the icon view reached by id, and the
 * two variables isShow and title that the concrete subclass stores and binds. The static inflate
 * and bind methods all end in DataBindingUtil with this layout's id. The shorter overloads fill in
 * the default component and, where no parent is given, inflate with a null parent and without
 * attaching.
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
 * Views with ids and the bindable variables of gift_list_item (one activated gift pack on the home tab). Concrete
 * setters live in the implementing class.
 */
public abstract class GiftListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGiftIcon;
    /**
     * Nullable Boolean written by setIsShow; null is possible and is left for the binding pass to
     * interpret.
     */
    @Bindable
    protected Boolean mIsShow;
    @Bindable
    protected String mTitle;

    protected GiftListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivGiftIcon) {
        super(bindingComponent, root, localFieldCount);
        this.ivGiftIcon = ivGiftIcon;
    }

    /**
     * Abstract; getIsShow returns the stored value straight away, even before any rebind has
     * applied it to the views.
     */
    public abstract void setIsShow(@Nullable Boolean isShow);

    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static GiftListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GiftListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GiftListItemBinding)DataBindingUtil.<GiftListItemBinding>inflate(inflater, R.layout.gift_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GiftListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GiftListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, LayoutInflater does not apply the root's layout parameters from the XML.
        return (GiftListItemBinding)DataBindingUtil.<GiftListItemBinding>inflate(inflater, R.layout.gift_list_item, null, false, bindingComponent);
    }
    public static GiftListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GiftListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated gift_list_item view instead of inflating a new one.
        return (GiftListItemBinding)bind(bindingComponent, view, R.layout.gift_list_item);
    }
}
