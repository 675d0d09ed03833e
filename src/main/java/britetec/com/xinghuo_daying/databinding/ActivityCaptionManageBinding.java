/*
 * Declares the typed binding for activity_caption_manage. It holds public final references to five
 * views and the included title binding, set once in the constructor. Its static factories inflate
 * the layout or bind an existing view through DataBindingUtil and cast the result to this type. No
 * bindable variables are declared.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_caption_manage. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityCaptionManageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCaptionDelete;
    @NonNull
    public final RelativeLayout rlCaptionManage;
    @NonNull
    public final RecyclerView rvCaptionManage;
    /**
     * Holds the binding of the included title layout, not a view. The title's views are reached
     * through its own fields.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlCaptionManage;
    @NonNull
    public final TextView tvCaptionNumber;
    @NonNull
    public final TextView tvCaptionSelect;

    /**
     * The subclass passes the views in the order it mapped them. localFieldCount is how many
     * observed fields the base class tracks for it.
     */
    protected ActivityCaptionManageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivCaptionDelete, RelativeLayout rlCaptionManage, RecyclerView rvCaptionManage, LayoutTitleBaseBinding tlCaptionManage, TextView tvCaptionNumber, TextView tvCaptionSelect) {
        super(bindingComponent, root, localFieldCount);
        this.ivCaptionDelete = ivCaptionDelete;
        this.rlCaptionManage = rlCaptionManage;
        this.rvCaptionManage = rvCaptionManage;
        this.tlCaptionManage = tlCaptionManage;
        this.tvCaptionNumber = tvCaptionNumber;
        this.tvCaptionSelect = tvCaptionSelect;
    }

    @NonNull
    public static ActivityCaptionManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaptionManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the given root only supplies layout parameters, and the
        // returned binding's root is not added to it.
        return (ActivityCaptionManageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_caption_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCaptionManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaptionManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root is inflated detached.
        return (ActivityCaptionManageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_caption_manage, null, false, bindingComponent);
    }
    public static ActivityCaptionManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCaptionManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_caption_manage. The binding is built for that
        // layout id and cast here.
        return (ActivityCaptionManageBinding)bind(bindingComponent, view, R.layout.activity_caption_manage);
    }
}
