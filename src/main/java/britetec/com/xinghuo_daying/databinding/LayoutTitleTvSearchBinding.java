/*
 * Declares the typed handle for the layout_title_tv_search layout, exposing its exit image view
 * and three bindable values: a title and two click listeners. The setters are abstract, left to a
 * subclass that pushes the values into the views, while the getters return the stored fields. The
 * inflate overloads build the layout through DataBindingUtil, the bind overloads attach to an
 * existing view, and both use the default component when none is given.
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

public abstract class LayoutTitleTvSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView tvExit;
    @Bindable
    protected String mTitle;
    @Bindable
    protected View.OnClickListener mExit;
    @Bindable
    protected View.OnClickListener mTvSearch;

    /**
     * localFieldCount is passed on to reserve observable slots; tvExit arrives already resolved
     * from the layout.
     */
    protected LayoutTitleTvSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView tvExit) {
        super(bindingComponent, root, localFieldCount);
        this.tvExit = tvExit;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setExit(@Nullable View.OnClickListener exit);

    @Nullable
    public View.OnClickListener getExit() {
        return mExit;
    }

    public abstract void setTvSearch(@Nullable View.OnClickListener tvSearch);

    @Nullable
    public View.OnClickListener getTvSearch() {
        return mTvSearch;
    }

    @NonNull
    public static LayoutTitleTvSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleTvSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutTitleTvSearchBinding)DataBindingUtil.inflate(inflater, R.layout.layout_title_tv_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTitleTvSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleTvSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached and with no parent; the caller must add the root view to its place
        // itself.
        return (LayoutTitleTvSearchBinding)DataBindingUtil.inflate(inflater, R.layout.layout_title_tv_search, null, false, bindingComponent);
    }
    public static LayoutTitleTvSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleTvSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutTitleTvSearchBinding)bind(bindingComponent, view, R.layout.layout_title_tv_search);
    }
}
