/*
 * Typed access to the views of activity_change_new_phone: two edit texts, two text views and the
 * included title binding. The layout declares no bindable variable. Every factory reaches
 * DataBindingUtil with R.layout.activity_change_new_phone and casts the result, using the default
 * component when none is passed.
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
 * Views with ids and the bindable variables of activity_change_new_phone. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityChangeNewPhoneBinding extends ViewDataBinding {
    @NonNull
    public final EditText etAuthCode;
    @NonNull
    public final EditText etPhoneCode;
    /**
     * Binding of the included title layout. The subclass forwards invalidation, lifecycle and
     * execution to it.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final TextView tvFaAuthCode;
    @NonNull
    public final TextView tvNext;

    /**
     * The subclass passes these arguments in mapped slot order 1 to 5, with header in slot 3. Each
     * final field is assigned once here.
     */
    protected ActivityChangeNewPhoneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etAuthCode, EditText etPhoneCode, LayoutTitleBaseBinding header, TextView tvFaAuthCode, TextView tvNext) {
        super(bindingComponent, root, localFieldCount);
        this.etAuthCode = etAuthCode;
        this.etPhoneCode = etPhoneCode;
        this.header = header;
        this.tvFaAuthCode = tvFaAuthCode;
        this.tvNext = tvNext;
    }

    /**
     * Delegates with the default DataBindingComponent.
     */
    @NonNull
    public static ActivityChangeNewPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only while R.layout.activity_change_new_phone maps to this binding type.
     */
    @NonNull
    public static ActivityChangeNewPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangeNewPhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_new_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangeNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given and attachToRoot is false, so the caller has to attach the returned root
     * view.
     */
    @NonNull
    public static ActivityChangeNewPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangeNewPhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_new_phone, null, false, bindingComponent);
    }
    public static ActivityChangeNewPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityChangeNewPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangeNewPhoneBinding)bind(bindingComponent, view, R.layout.activity_change_new_phone);
    }
}
