/*
 * Declares activity_feedback's binding surface: the included title bar binding in header and the
 * bindable Feedback in mData. Static factories inflate the layout or bind an already inflated
 * view, and each returns the concrete binding the library creates for this layout.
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
import britetec.com.xinghuo_daying.model.Feedback;

/**
 * Views with ids and the bindable variables of activity_feedback. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding header;
    /**
     * Held here and read by getData; only the subclass setter writes it and flags the rebind.
     */
    @Bindable
    protected Feedback mData;

    protected ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }

    public abstract void setData(@Nullable Feedback data);

    @Nullable
    public Feedback getData() {
        return mData;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the parent only supplies layout params, and the returned
        // binding's root is not added to it.
        return (ActivityFeedbackBinding)DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root view gets no layout params from a container.
        return (ActivityFeedbackBinding)DataBindingUtil.inflate(inflater, R.layout.activity_feedback, null, false, bindingComponent);
    }
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding over a view that already holds activity_feedback's hierarchy instead
        // of inflating a new one.
        return (ActivityFeedbackBinding)bind(bindingComponent, view, R.layout.activity_feedback);
    }
}
