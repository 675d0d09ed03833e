/*
 * Declares typed handles to the register screen's views plus one bindable image variable, along
 * with static factories that inflate R.layout.activity_register or attach to a view through
 * DataBindingUtil. A generated subclass fills every final field once through the protected
 * constructor. setImage is abstract so the subclass can set its dirty bit and notify listeners,
 * while getImage just returns the stored value.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_register. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhoneNum;
    @NonNull
    public final ImageView ivCheckPassword;
    @NonNull
    public final LinearLayout llCheckNum;
    /**
     * The title bar comes from an include, so this field is the include's binding object and not a
     * view.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlRegister;
    @NonNull
    public final TextView tvGetCode;
    /**
     * Holds whatever the subclass setter last stored. It is null until then, and getImage returns
     * it as is.
     */
    @Bindable
    protected ImageView mImage;

    /**
     * localFieldCount is the number of observable fields the subclass watches, and it is passed on
     * unchanged. The view arguments must arrive in the same order as the fields.
     */
    protected ActivityRegisterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etCode, EditText etPassword, EditText etPhoneNum, ImageView ivCheckPassword, LinearLayout llCheckNum, LayoutTitleBaseBinding tlRegister, TextView tvGetCode) {
        super(bindingComponent, root, localFieldCount);
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPhoneNum = etPhoneNum;
        this.ivCheckPassword = ivCheckPassword;
        this.llCheckNum = llCheckNum;
        this.tlRegister = tlRegister;
        this.tvGetCode = tvGetCode;
    }

    public abstract void setImage(@Nullable ImageView image);

    @Nullable
    public ImageView getImage() {
        return mImage;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use the default component registered with DataBindingUtil.
        // Passing one explicitly lets its binding adapters apply instead.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated root is added to root right away or only uses
        // root for its layout parameters.
        return (ActivityRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ActivityRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, null, false, bindingComponent);
    }
    public static ActivityRegisterBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_register, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding class to build for this view.
        return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
    }
}
