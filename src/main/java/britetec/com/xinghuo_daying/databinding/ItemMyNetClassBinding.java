/*
 * Declares the binding for layout item_my_net_class: the title TextView, reached by its id, and
 * the bindable MyCourse mData. Only two factories exist, inflate with a parent and bind to an
 * existing view, and both always use the default DataBindingComponent. The subclass puts the
 * course name into the title.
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
 * Views with ids and the bindable variable of item_my_net_class: one of the user's net classes (MyCourse): its name (DataBindingViewHolder.setData sets its "data").
 */
public abstract class ItemMyNetClassBinding extends ViewDataBinding {
    /**
     * The subclass writes the course name here on every binding pass where data or invalidate-all
     * is flagged.
     */
    @NonNull
    public final android.widget.TextView tvTitleMyNetClass;
    @Bindable
    protected britetec.com.xinghuo_daying.model.MyCourse mData;

    /**
     * tvTitleMyNetClass comes from the subclass's mapped views; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ItemMyNetClassBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView tvTitleMyNetClass) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitleMyNetClass = tvTitleMyNetClass;
    }

    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.MyCourse data);

    @Nullable
    public britetec.com.xinghuo_daying.model.MyCourse getData() {
        return mData;
    }

    @NonNull
    public static ItemMyNetClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot true adds the view to root; otherwise root only
        // supplies layout parameters.
        return ((ItemMyNetClassBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_net_class, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
    }

    public static ItemMyNetClassBinding bind(@NonNull View view) {
        // Looks up the binding for a view inflated from item_my_net_class, using the default
        // component.
        return (ItemMyNetClassBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_net_class);
    }
}
