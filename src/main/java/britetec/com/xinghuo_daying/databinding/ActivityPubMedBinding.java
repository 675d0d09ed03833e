/*
 * Gives typed access to the activity_pub_med layout's TabLayout and ViewPager, set once by the
 * constructor; this layout has no bindable variables and no includes. The static inflate overloads
 * inflate the layout through DataBindingUtil and cast the binding it returns, with the default
 * DataBindingComponent when none is given. The bind overloads attach to a view already inflated
 * from this layout.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_pub_med. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPubMedBinding extends ViewDataBinding {
    /**
     * Read from slot 1 of the concrete class's bindings array.
     */
    @NonNull
    public final TabLayout tlHomeOption;
    /**
     * Read from slot 2 of the concrete class's bindings array.
     */
    @NonNull
    public final ViewPager vpHomeContent;

    /**
     * The concrete class passes 0 for localFieldCount, so no observable slots are reserved.
     */
    protected ActivityPubMedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TabLayout tlHomeOption, ViewPager vpHomeContent) {
        super(bindingComponent, root, localFieldCount);
        this.tlHomeOption = tlHomeOption;
        this.vpHomeContent = vpHomeContent;
    }

    @NonNull
    public static ActivityPubMedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPubMedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding for this layout id;
        // attachToRoot true adds the view to root.
        return (ActivityPubMedBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pub_med, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPubMedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPubMedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the view is returned detached.
        return (ActivityPubMedBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pub_med, null, false, bindingComponent);
    }
    public static ActivityPubMedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPubMedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_pub_med for the cast to succeed.
        return (ActivityPubMedBinding)bind(bindingComponent, view, R.layout.activity_pub_med);
    }
}
