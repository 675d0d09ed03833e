/*
 * Declares the typed binding for layout_footer_pay with three bindable variables: an
 * ObservableBoolean isAliPay, a remark string and a nullable Boolean remarkShow. The values sit in
 * protected fields that the implementing class assigns, and getters return them. The static
 * inflate and bind overloads pass this layout's id to DataBindingUtil, use the default component
 * when none is given, and cast the result to this type.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of layout_footer_pay. Concrete setters live in the
 * implementing class.
 */
public abstract class LayoutFooterPayBinding extends ViewDataBinding {
    /**
     * An ObservableBoolean can report its own value changes, so a binding can follow it as well as
     * the reference set here.
     */
    @Bindable
    protected ObservableBoolean mIsAliPay;
    @Bindable
    protected String mRemark;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean mRemarkShow;

    protected LayoutFooterPayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Abstract because only the implementation knows the dirty bit and views that this variable
     * touches.
     */
    public abstract void setIsAliPay(@Nullable ObservableBoolean isAliPay);

    @Nullable
    public ObservableBoolean getIsAliPay() {
        return mIsAliPay;
    }

    public abstract void setRemark(@Nullable String remark);

    @Nullable
    public String getRemark() {
        return mRemark;
    }

    public abstract void setRemarkShow(@Nullable Boolean remarkShow);

    @Nullable
    public Boolean getRemarkShow() {
        return mRemarkShow;
    }

    @NonNull
    public static LayoutFooterPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFooterPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutFooterPayBinding)DataBindingUtil.inflate(inflater, R.layout.layout_footer_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutFooterPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFooterPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching.
        return (LayoutFooterPayBinding)DataBindingUtil.inflate(inflater, R.layout.layout_footer_pay, null, false, bindingComponent);
    }
    public static LayoutFooterPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFooterPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view that is already inflated with this layout.
        return (LayoutFooterPayBinding)bind(bindingComponent, view, R.layout.layout_footer_pay);
    }
}
