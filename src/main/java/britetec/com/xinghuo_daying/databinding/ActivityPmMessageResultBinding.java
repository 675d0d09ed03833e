/*
 * Exposes the activity_pm_message_result layout's TextView and the binding of its included title
 * header. It also offers static ways to inflate the layout or bind a view built from it. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.activity_pm_message_result, and
 * the forms without a DataBindingComponent use DataBindingUtil.getDefaultComponent(). No variables
 * are declared, so there are no setters or getters.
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
 * Views with ids and the bindable variables of activity_pm_message_result. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPmMessageResultBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding title;
    @NonNull
    public final TextView tvCompleteMessage;

    /**
     * The arguments arrive already located, in the subclass's slot order: the title binding first,
     * then the text view.
     */
    protected ActivityPmMessageResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding title, TextView tvCompleteMessage) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.tvCompleteMessage = tvCompleteMessage;
    }

    @NonNull
    public static ActivityPmMessageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmMessageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPmMessageResultBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_message_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPmMessageResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmMessageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with false yields a view with no parent.
        return (ActivityPmMessageResultBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_message_result, null, false, bindingComponent);
    }
    public static ActivityPmMessageResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPmMessageResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_pm_message_result, since the result is cast to this
        // type.
        return (ActivityPmMessageResultBinding)bind(bindingComponent, view, R.layout.activity_pm_message_result);
    }
}
