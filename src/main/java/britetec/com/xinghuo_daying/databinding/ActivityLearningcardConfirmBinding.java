/*
 * Declares activity_learningcard_confirm's binding surface: the included title binding tlcom, two
 * TextViews with ids, and the bindable activateClick listener. Static factories inflate the layout
 * or bind an already inflated view, and each returns the concrete binding for it.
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
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_learningcard_confirm. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityLearningcardConfirmBinding extends ViewDataBinding {
    /**
     * The title bar is held as its own binding object, not as a view.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlcom;
    @NonNull
    public final TextView tvLearncardComCode;
    @NonNull
    public final TextView tvLearncardComLevel;
    /**
     * Held here and returned by getActivateClick; only the subclass setter writes it.
     */
    @Bindable
    protected View.OnClickListener mActivateClick;

    /**
     * Stores the views and the title binding that the concrete binding found in the layout.
     */
    protected ActivityLearningcardConfirmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding tlcom, TextView tvLearncardComCode, TextView tvLearncardComLevel) {
        super(bindingComponent, root, localFieldCount);
        this.tlcom = tlcom;
        this.tvLearncardComCode = tvLearncardComCode;
        this.tvLearncardComLevel = tvLearncardComLevel;
    }

    public abstract void setActivateClick(@Nullable View.OnClickListener activateClick);

    @Nullable
    public View.OnClickListener getActivateClick() {
        return mActivateClick;
    }

    @NonNull
    public static ActivityLearningcardConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLearningcardConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false the parent only supplies layout params, and the root view
        // comes back unattached.
        return (ActivityLearningcardConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.activity_learningcard_confirm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLearningcardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLearningcardConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view takes no container layout params.
        return (ActivityLearningcardConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.activity_learningcard_confirm, null, false, bindingComponent);
    }
    public static ActivityLearningcardConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLearningcardConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding over a view that already holds this layout's hierarchy instead of
        // inflating a new one.
        return (ActivityLearningcardConfirmBinding)bind(bindingComponent, view, R.layout.activity_learningcard_confirm);
    }
}
