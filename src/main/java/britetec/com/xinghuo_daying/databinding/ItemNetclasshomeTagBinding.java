/*
 * Declares the binding type for the item_netclasshome_tag layout, with six TextViews and three
 * click listeners held as bindable fields. Callers set the listeners through abstract setters that
 * a subclass implements and read them back through the getters. The static inflate and bind
 * overloads use the default DataBindingComponent when none is given and cast the DataBindingUtil
 * result to this type.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public abstract class ItemNetclasshomeTagBinding extends ViewDataBinding {
    /**
     * Each listener field starts null; the getters return it unchanged.
     */
    @Bindable
    protected View.OnClickListener mAllClick;
    @Bindable
    protected View.OnClickListener mPublicClassClick;
    @Bindable
    protected View.OnClickListener mSystemClassClick;

    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvPublicClass;
    @NonNull
    public final TextView tvSystemClass;
    @NonNull
    public final TextView view1;
    @NonNull
    public final TextView view2;
    @NonNull
    public final TextView view3;

    /**
     * The six views are stored in the order passed; the subclass decides which inflated view fills
     * each parameter.
     */
    protected ItemNetclasshomeTagBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvAll
        , TextView tvPublicClass
        , TextView tvSystemClass
        , TextView view1
        , TextView view2
        , TextView view3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAll = tvAll;
        this.tvPublicClass = tvPublicClass;
        this.tvSystemClass = tvSystemClass;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }


    /**
     * Abstract, so the concrete binding decides how the listener reaches the views; the parameter
     * is nullable.
     */
    public abstract void setAllClick(@Nullable View.OnClickListener allClick);


    public abstract void setPublicClassClick(@Nullable View.OnClickListener publicClassClick);


    public abstract void setSystemClassClick(@Nullable View.OnClickListener systemClassClick);

    /**
     * Returns mAllClick, which is null until something assigns it.
     */
    @Nullable
    public View.OnClickListener getAllClick() {
        return mAllClick;
    }

    @Nullable
    public View.OnClickListener getSystemClassClick() {
        return mSystemClassClick;
    }

    @Nullable
    public View.OnClickListener getPublicClassClick() {
        return mPublicClassClick;
    }

    @NonNull
    public static ItemNetclasshomeTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNetclasshomeTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root.
        return (ItemNetclasshomeTagBinding)android.databinding.DataBindingUtil.<ItemNetclasshomeTagBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_netclasshome_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNetclasshomeTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNetclasshomeTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view comes back detached.
        return (ItemNetclasshomeTagBinding)android.databinding.DataBindingUtil.<ItemNetclasshomeTagBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_netclasshome_tag, null, false, bindingComponent);
    }
    public static ItemNetclasshomeTagBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemNetclasshomeTagBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_netclasshome_tag.
        return (ItemNetclasshomeTagBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_netclasshome_tag);
    }
}
