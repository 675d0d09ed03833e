/*
 * Holds the views with ids of activity_forget_psw: three EditTexts, icons, a hint row, action
 * TextViews and the title bar's included binding. It also holds one bindable ObservableImageView
 * variable and static factories. The constructor stores the views found by the concrete binding
 * and links the title binding as a contained child. inflate and bind return the concrete binding
 * built for this layout.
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

/**
 * Binding for activity_forget_psw: its views with ids, and its variables.
 */
public abstract class ActivityForgetPswBinding extends ViewDataBinding {
    /**
     * All view fields are final and set once in the constructor from the views found in the
     * layout.
     */
    @NonNull
    public final android.widget.EditText etCode;

    @NonNull
    public final android.widget.EditText etPassword;

    @NonNull
    public final android.widget.EditText etPhoneNum;

    /**
     * The custom ObservableImageView is both a view of this layout and the type of the image
     * variable below.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.widget.ObservableImageView ivCheckPassword;

    @NonNull
    public final android.widget.ImageView ivCodeIcon;

    @NonNull
    public final android.widget.ImageView ivPswIcon;

    @NonNull
    public final android.widget.ImageView ivUserIcon;

    @NonNull
    public final android.widget.LinearLayout llCodeHint;

    /**
     * This is the binding of the included title layout, not a view, and it arrives already built.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlForgetPsw;

    @NonNull
    public final android.widget.TextView tvCodeHint;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @NonNull
    public final android.widget.TextView tvGetCode;

    /**
     * Bindable variable: getImage reads it, and only the subclass's setImage writes it.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.widget.ObservableImageView mImage;

    protected ActivityForgetPswBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etCode, android.widget.EditText etPassword, android.widget.EditText etPhoneNum, britetec.com.xinghuo_daying.widget.ObservableImageView ivCheckPassword, android.widget.ImageView ivCodeIcon, android.widget.ImageView ivPswIcon, android.widget.ImageView ivUserIcon, android.widget.LinearLayout llCodeHint, britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlForgetPsw, android.widget.TextView tvCodeHint, android.widget.TextView tvConfirm, android.widget.TextView tvGetCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPhoneNum = etPhoneNum;
        this.ivCheckPassword = ivCheckPassword;
        this.ivCodeIcon = ivCodeIcon;
        this.ivPswIcon = ivPswIcon;
        this.ivUserIcon = ivUserIcon;
        this.llCodeHint = llCodeHint;
        this.tlForgetPsw = tlForgetPsw;
        // Makes this binding the containing binding of the title bar, so the title bar's rebind
        // requests are forwarded to this binding.
        setContainedBinding(this.tlForgetPsw);
        this.tvCodeHint = tvCodeHint;
        this.tvConfirm = tvConfirm;
        this.tvGetCode = tvGetCode;
    }

    public abstract void setImage(@Nullable britetec.com.xinghuo_daying.widget.ObservableImageView image);

    @Nullable
    public britetec.com.xinghuo_daying.widget.ObservableImageView getImage() {
        return mImage;
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the new hierarchy is
        // returned unattached.
        return DataBindingUtil.<ActivityForgetPswBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_forget_psw, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied to the root view.
        return DataBindingUtil.<ActivityForgetPswBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_forget_psw, null, false, bindingComponent);
    }

    public static ActivityForgetPswBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPswBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that already holds this layout's hierarchy instead of inflating a new one.
        return (ActivityForgetPswBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_forget_psw);
    }
}
