/*
 * Declares typed references for the activity_scan_list layout, which holds a RecyclerView, a
 * SwipeRefreshLayout and an included title-bar binding, and it declares no handler variable. The
 * constructor stores the three references and registers the title binding as a contained binding
 * of this one. The static inflate overloads inflate R.layout.activity_scan_list with either the
 * default DataBindingComponent or one the caller supplies, and bind wraps a view already inflated
 * from that layout.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityScanListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvScanList;
    @NonNull
    public final SwipeRefreshLayout srlScanList;
    @NonNull
    public final LayoutTitleBaseBinding tlScanList;

    /**
     * The order of the three view arguments must match the subclass's casts, since a swapped
     * argument would bind the wrong view to a field.
     */
    protected ActivityScanListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rvScanList, SwipeRefreshLayout srlScanList, LayoutTitleBaseBinding tlScanList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvScanList = rvScanList;
        this.srlScanList = srlScanList;
        this.tlScanList = tlScanList;
        // Registering the included title binding lets it take part in this binding's lifecycle.
        setContainedBinding(this.tlScanList);
    }

    @NonNull
    public static ActivityScanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanListBinding) DataBindingUtil.<ActivityScanListBinding>inflate(inflater, R.layout.activity_scan_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * view itself.
     */
    @NonNull
    public static ActivityScanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanListBinding) DataBindingUtil.<ActivityScanListBinding>inflate(inflater, R.layout.activity_scan_list, null, false, bindingComponent);
    }

    public static ActivityScanListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_scan_list, because the layout id passed
     * here decides which binding type is created for the cast.
     */
    public static ActivityScanListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanListBinding) bind(bindingComponent, view, R.layout.activity_scan_list);
    }
}
