/*
 * Exposes the views of activity_change_phone as typed final fields: one edit text, three text
 * views and the title include's binding. The layout has no bindable variable. The inflate and bind
 * overloads all resolve through DataBindingUtil against R.layout.activity_change_phone and cast
 * the result, using the default component when none is given.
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
import android.widget.EditText;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_change_phone. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityChangePhoneBinding extends ViewDataBinding {
    @NonNull
    public final EditText etAuthCode;
    /**
     * Binding object of the included title layout, not a view.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final TextView tvFaAuthCode;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPhoneTag;

    /**
     * The subclass supplies these arguments from mapped slots 1 to 5, with header in slot 2.
     */
    protected ActivityChangePhoneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etAuthCode, LayoutTitleBaseBinding header, TextView tvFaAuthCode, TextView tvNext, TextView tvPhoneTag) {
        super(bindingComponent, root, localFieldCount);
        this.etAuthCode = etAuthCode;
        this.header = header;
        this.tvFaAuthCode = tvFaAuthCode;
        this.tvNext = tvNext;
        this.tvPhoneTag = tvPhoneTag;
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * If attachToRoot is true, the root view is added to root. If it is false, root only provides
     * layout params.
     */
    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangePhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the returned root view is not attached anywhere.
     */
    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangePhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_phone, null, false, bindingComponent);
    }
    public static ActivityChangePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view of this layout. The cast relies on the layout mapping to this binding
     * type.
     */
    public static ActivityChangePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangePhoneBinding)bind(bindingComponent, view, R.layout.activity_change_phone);
    }
}
