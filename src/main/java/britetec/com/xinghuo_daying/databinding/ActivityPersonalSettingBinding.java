/*
 * Exposes the views of the activity_personal_setting layout that carry ids, the binding of its
 * included title header and one bindable User. It also offers static ways to inflate the layout or
 * bind a view already built from it. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_personal_setting, and both bind overloads end in ViewDataBinding.bind. The
 * overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(). Only the
 * subclass's setUser writes the User; getUser reads it back.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.User;

/**
 * Views with ids and the bindable variables of activity_personal_setting. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPersonalSettingBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final LinearLayout llPmMessage;
    @NonNull
    public final TextView tvCompleteMessage;
    @Bindable
    protected User mUser;

    /**
     * localFieldCount sizes the slots the base class uses to observe fields. The views arrive
     * already located, in the order the subclass maps them.
     */
    protected ActivityPersonalSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header, LinearLayout llPmMessage, TextView tvCompleteMessage) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.llPmMessage = llPmMessage;
        this.tvCompleteMessage = tvCompleteMessage;
    }

    /**
     * Abstract so the concrete class can set a dirty bit, notify observers and request a rebind
     * along with storing the value.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    @NonNull
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPersonalSettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_personal_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the inflated tree stands alone until the caller
        // attaches it.
        return (ActivityPersonalSettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_personal_setting, null, false, bindingComponent);
    }
    public static ActivityPersonalSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that was inflated from activity_personal_setting; the result is cast to
        // this type.
        return (ActivityPersonalSettingBinding)bind(bindingComponent, view, R.layout.activity_personal_setting);
    }
}
