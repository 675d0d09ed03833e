/*
 * Gives typed access to the item_reading_read layout and its two text views with ids, tvContent
 * and tvOption. Static inflate and bind methods create or attach the binding, using
 * R.layout.item_reading_read. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent(). Each result from the library is cast to this type.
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
 * Views with ids and the bindable variables of item_reading_read. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemReadingReadBinding extends ViewDataBinding {
    /**
     * Final and non-null, set once by the constructor.
     */
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvOption;

    /**
     * localFieldCount is forwarded to ViewDataBinding; the views are stored as given.
     */
    protected ItemReadingReadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvContent, TextView tvOption) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvOption = tvOption;
    }

    /**
     * With attachToRoot false, root only lends layout params and may be null.
     */
    @NonNull
    public static ItemReadingReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_reading_read with the given component, which may be null.
     */
    @NonNull
    public static ItemReadingReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReadingReadBinding)DataBindingUtil.inflate(inflater, R.layout.item_reading_read, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless form that uses the default component.
     */
    @NonNull
    public static ItemReadingReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view comes back unattached: the parent is null and attachToRoot is false.
     */
    @NonNull
    public static ItemReadingReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReadingReadBinding)DataBindingUtil.inflate(inflater, R.layout.item_reading_read, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ItemReadingReadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id lets the library pick the binding class; the result is cast to this type.
     */
    public static ItemReadingReadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReadingReadBinding)bind(bindingComponent, view, R.layout.item_reading_read);
    }
}
