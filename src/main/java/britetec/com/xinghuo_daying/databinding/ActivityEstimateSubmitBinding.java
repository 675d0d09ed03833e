/*
 * Declares the binding type for the estimate submit layout, which holds an included title binding
 * and a WebView and has no bindable variables. Every static inflate and bind overload ends in
 * DataBindingUtil with R.layout.activity_estimate_submit, and the default component is filled in
 * when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public abstract class ActivityEstimateSubmitBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding tlEstimateSubmit;
    @NonNull
    public final WebView wvEstimate;

    protected ActivityEstimateSubmitBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, LayoutTitleBaseBinding tlEstimateSubmit, WebView wvEstimate) {
        // _localFieldCount tells the base class how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.tlEstimateSubmit = tlEstimateSubmit;
        // Registers the included title binding as a child of this one, so it is handled together
        // with this binding.
        setContainedBinding(this.tlEstimateSubmit);
        this.wvEstimate = wvEstimate;
    }

    @NonNull
    public static ActivityEstimateSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEstimateSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEstimateSubmitBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_estimate_submit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEstimateSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEstimateSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached, with root null and attachToRoot
        // false.
        return android.databinding.DataBindingUtil.<ActivityEstimateSubmitBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_estimate_submit, null, false, bindingComponent);
    }
    public static ActivityEstimateSubmitBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEstimateSubmitBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view, and the cast assumes that view was inflated from
        // activity_estimate_submit.
        return (ActivityEstimateSubmitBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_estimate_submit);
    }
}
