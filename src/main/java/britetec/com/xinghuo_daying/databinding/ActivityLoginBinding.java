/*
 * Declares the typed view fields of the login layout and the static entry points that inflate or
 * bind that layout, returning this type. Every inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with the activity_login layout id. The overloads
 * without a component pass the default one. The concrete subclass fills the fields through the
 * protected constructor.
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
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final ImageView clear;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhoneNum;
    @NonNull
    public final ImageView ivCheckPassword;
    @NonNull
    public final ImageView ivPasswordIcon;
    @NonNull
    public final ImageView ivUserIcon;
    /**
     * Holds the binding of the included title layout rather than a plain View.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlLogin;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvForgetPasword;

    /**
     * Every field is final and assigned only here, so the references never change for the life of
     * the binding.
     */
    protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView clear, EditText etPassword, EditText etPhoneNum, ImageView ivCheckPassword,
        ImageView ivPasswordIcon, ImageView ivUserIcon, LayoutTitleBaseBinding tlLogin, TextView tvConfirm,
        TextView tvForgetPasword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clear = clear;
        this.etPassword = etPassword;
        this.etPhoneNum = etPhoneNum;
        this.ivCheckPassword = ivCheckPassword;
        this.ivPasswordIcon = ivPasswordIcon;
        this.ivUserIcon = ivUserIcon;
        this.tlLogin = tlLogin;
        // Registering the include as a contained binding routes its rebind requests through this
        // binding, so the two update together.
        setContainedBinding(this.tlLogin);
        this.tvConfirm = tvConfirm;
        this.tvForgetPasword = tvForgetPasword;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned view is not
     * added to it.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the activity_login layout resolving to this binding type.
        return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent with attachToRoot false, so the root view comes back detached and
        // without parent layout parameters.
        return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_login, null, false, bindingComponent);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Meant for a view already inflated from activity_login; binding a view from another
        // layout does not yield this type.
        return (ActivityLoginBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_login);
    }
}
