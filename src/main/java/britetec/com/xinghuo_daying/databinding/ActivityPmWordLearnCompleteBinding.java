/*
 * Exposes the activity_pm_word_learn_complete screen as typed fields: the binding of the included
 * base title and the tvNext text view. Static inflate and bind go through DataBindingUtil, which
 * creates the concrete subclass. That subclass stores both references through the protected
 * constructor. Overloads without a DataBindingComponent use the default component.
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
 * Views with ids and the bindable variables of activity_pm_word_learn_complete. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPmWordLearnCompleteBinding extends ViewDataBinding {
    /**
     * The included title, held as its own binding rather than as a view.
     */
    @NonNull
    public final LayoutTitleBaseBinding title;
    @NonNull
    public final TextView tvNext;

    /**
     * The subclass fills these from slots 1 and 2 and passes a localFieldCount of 1, the slot it
     * observes the title in.
     */
    protected ActivityPmWordLearnCompleteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding title, TextView tvNext) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.tvNext = tvNext;
    }

    @NonNull
    public static ActivityPmWordLearnCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root is allowed; when attachToRoot is false the root only lends layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmWordLearnCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPmWordLearnCompleteBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_word_learn_complete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPmWordLearnCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmWordLearnCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller adds the root view.
        return (ActivityPmWordLearnCompleteBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_word_learn_complete, null, false, bindingComponent);
    }
    public static ActivityPmWordLearnCompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPmWordLearnCompleteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view already inflated from activity_pm_word_learn_complete; the layout id
        // selects the binding class.
        return (ActivityPmWordLearnCompleteBinding)bind(bindingComponent, view, R.layout.activity_pm_word_learn_complete);
    }
}
