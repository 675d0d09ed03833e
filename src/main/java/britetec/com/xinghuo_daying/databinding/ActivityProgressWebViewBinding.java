/*
 * Exposes the activity_progress_web_view layout as typed fields: the included title binding as
 * header, a ProgressBar and a WebView, each set once by the constructor. The static inflate
 * overloads build the binding from this layout through DataBindingUtil and cast it, using the
 * default DataBindingComponent when none is passed. The bind overloads attach to a view that was
 * already inflated from the layout.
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
import android.webkit.WebView;
import android.widget.ProgressBar;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_progress_web_view. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityProgressWebViewBinding extends ViewDataBinding {
    /**
     * The binding of the included title layout, not a plain view; the concrete class passes
     * invalidation, lifecycle and execution on to it.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    /**
     * Read from slot 2 of the concrete class's bindings array.
     */
    @NonNull
    public final ProgressBar progressbar;
    /**
     * Read from slot 3 of the concrete class's bindings array.
     */
    @NonNull
    public final WebView webView;

    /**
     * Arguments follow the order of slots 1 to 3 used by the concrete class, which passes 1 for
     * localFieldCount.
     */
    protected ActivityProgressWebViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header, ProgressBar progressbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.progressbar = progressbar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityProgressWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProgressWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding for this layout id;
        // attachToRoot true adds the view to root.
        return (ActivityProgressWebViewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_progress_web_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProgressWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProgressWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the inflated view detached.
        return (ActivityProgressWebViewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_progress_web_view, null, false, bindingComponent);
    }
    public static ActivityProgressWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProgressWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_progress_web_view, or the cast fails.
        return (ActivityProgressWebViewBinding)bind(bindingComponent, view, R.layout.activity_progress_web_view);
    }
}
