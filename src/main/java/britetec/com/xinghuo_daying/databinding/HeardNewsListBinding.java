/*
 * Gives typed access to the heard_news_list layout, whose only view with an id is the FlyBanner
 * and which has no variables. The inflate and bind overloads all go through DataBindingUtil with
 * this layout's id. The shorter ones fill in the default component and, if no parent is given,
 * inflate without one and without attaching.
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
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.FlyBanner;

/**
 * Views with ids and the bindable variables of heard_news_list. Concrete setters live in the
 * implementing class.
 */
public abstract class HeardNewsListBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the mapped views.
     */
    @NonNull
    public final FlyBanner fbNewsList;

    protected HeardNewsListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FlyBanner fbNewsList) {
        // localFieldCount is the number of observable fields the subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.fbNewsList = fbNewsList;
    }

    @NonNull
    public static HeardNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Short form using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeardNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeardNewsListBinding)DataBindingUtil.inflate(inflater, R.layout.heard_news_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeardNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeardNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent, so LayoutInflater does not apply the root's XML layout parameters.
        return (HeardNewsListBinding)DataBindingUtil.inflate(inflater, R.layout.heard_news_list, null, false, bindingComponent);
    }
    public static HeardNewsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeardNewsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from heard_news_list.
        return (HeardNewsListBinding)bind(bindingComponent, view, R.layout.heard_news_list);
    }
}
