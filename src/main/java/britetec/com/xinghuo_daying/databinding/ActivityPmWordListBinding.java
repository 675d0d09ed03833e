/*
 * Gives typed access to the activity_pm_word_list layout: a RecyclerView and the binding of an
 * included title layout, both fixed when the binding is constructed. The static inflate overloads
 * inflate the layout through DataBindingUtil and cast the binding returned for that layout id. The
 * overloads that take no DataBindingComponent use the default one. The bind overloads attach a
 * binding to a view already inflated from this layout.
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
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_pm_word_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPmWordListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlvWordList;
    /**
     * The included layout's binding rather than a View; the concrete class forwards invalidation,
     * lifecycle and execution to it.
     */
    @NonNull
    public final LayoutTitleBaseBinding title;

    /**
     * localFieldCount sets how many observable slots the base class reserves; the concrete class
     * passes 1.
     */
    protected ActivityPmWordListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rlvWordList, LayoutTitleBaseBinding title) {
        super(bindingComponent, root, localFieldCount);
        this.rlvWordList = rlvWordList;
        this.title = title;
    }

    @NonNull
    public static ActivityPmWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid because DataBindingUtil returns the binding for this layout id;
        // attachToRoot true adds the inflated view to root.
        return (ActivityPmWordListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_word_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPmWordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached and no
        // parent layout params are applied.
        return (ActivityPmWordListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_word_list, null, false, bindingComponent);
    }
    public static ActivityPmWordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPmWordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses the base-class helper with this layout id; the view must come from
        // activity_pm_word_list or the cast fails.
        return (ActivityPmWordListBinding)bind(bindingComponent, view, R.layout.activity_pm_word_list);
    }
}
