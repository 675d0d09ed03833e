/*
 * Declares the binding for item_catalog: the title TextView is exposed by id and a CourseVideo is
 * held in mData for the implementing class to render. It offers a single inflate overload and a
 * single bind, and both use DataBindingUtil's default component.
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
 * Views with ids and the bindable variable of item_catalog: one video of a net class's catalogue (CourseVideo): its name (DataBindingViewHolder.setData sets its "data").
 */
public abstract class ItemCatalogBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from slot 1 of the bindings array; after each rebind its text is
     * the video's name.
     */
    @NonNull
    public final android.widget.TextView tvTitleCatalog;
    @Bindable
    protected britetec.com.xinghuo_daying.model.CourseVideo mData;

    protected ItemCatalogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView tvTitleCatalog) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitleCatalog = tvTitleCatalog;
    }

    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.CourseVideo data);

    @Nullable
    public britetec.com.xinghuo_daying.model.CourseVideo getData() {
        return mData;
    }

    /**
     * With attachToRoot false the caller must add the returned root to a container.
     */
    @NonNull
    public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ((ItemCatalogBinding) DataBindingUtil.inflate(inflater, R.layout.item_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
    }

    /**
     * The view must be the root of an item_catalog layout, since the result is cast to this type.
     */
    public static ItemCatalogBinding bind(@NonNull View view) {
        return (ItemCatalogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_catalog);
    }
}
