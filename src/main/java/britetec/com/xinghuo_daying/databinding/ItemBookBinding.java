/*
 * Declares the binding for item_book: it exposes the original-price TextView by id and holds a
 * Book in mData. The implementing class fills the text views from that Book when it rebinds. The
 * static inflate overloads create the layout together with its binding, and bind attaches one to
 * an inflated view. The shorter overloads pass DataBindingUtil's default component.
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
 * Binding for item_book: its views with ids, and its variables.
 */
public abstract class ItemBookBinding extends ViewDataBinding {
    /**
     * Public, so code outside the binding can reach it; its text is still replaced on every rebind
     * that sees a dirty bit.
     */
    @NonNull
    public final android.widget.TextView tvOriginalPrice;

    /**
     * May be null; a null Book clears the bound text views on the next rebind.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.model.Book mData;

    protected ItemBookBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvOriginalPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOriginalPrice = tvOriginalPrice;
    }

    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.Book data);

    @Nullable
    public britetec.com.xinghuo_daying.model.Book getData() {
        return mData;
    }

    @NonNull
    public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBookBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_book, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and attachToRoot false: the caller adds the returned root to a container.
     */
    @NonNull
    public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBookBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_book, null, false, bindingComponent);
    }

    public static ItemBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an item_book layout, since the result is cast to this type.
     */
    public static ItemBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBookBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_book);
    }
}
