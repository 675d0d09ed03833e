/*
 * Holds typed references to the views of the activity_refund_detail layout: the included title
 * header binding, six LinearLayout sections and ten TextViews. Each is passed in once through the
 * constructor and kept final. The binding declares no variables, so callers fill these views
 * directly in code rather than through setters. Instances come from the static inflate and bind
 * methods, which use the default component when none is given and let DataBindingUtil build the
 * concrete class for this layout id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityRefundDetailBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final LinearLayout llAgree;
    @NonNull
    public final LinearLayout llCreate;
    @NonNull
    public final LinearLayout llRefuse;
    @NonNull
    public final LinearLayout llSuccess;
    @NonNull
    public final LinearLayout llWait;
    @NonNull
    public final LinearLayout llWaitDeliver;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvLeftContent;
    @NonNull
    public final TextView tvPublish;
    @NonNull
    public final TextView tvRefuse;
    @NonNull
    public final TextView tvRightContent;
    @NonNull
    public final TextView tvSuccess;
    @NonNull
    public final TextView tvSuccess1;
    @NonNull
    public final TextView tvWait;
    @NonNull
    public final TextView tvWaitDeliver;

    /**
     * Parameters are assigned in the order given, so the concrete subclass has to pass the views
     * in this same order. Many of them share the type LinearLayout or TextView, so a swapped pair
     * would still compile.
     */
    protected ActivityRefundDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LayoutTitleBaseBinding header, LinearLayout llAgree, LinearLayout llCreate, LinearLayout llRefuse, LinearLayout llSuccess, LinearLayout llWait, LinearLayout llWaitDeliver, TextView tvAgree, TextView tvCreate, TextView tvLeftContent, TextView tvPublish, TextView tvRefuse, TextView tvRightContent, TextView tvSuccess, TextView tvSuccess1, TextView tvWait, TextView tvWaitDeliver) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        // Makes the header a contained binding with this binding as its parent.
        setContainedBinding(this.header);
        this.llAgree = llAgree;
        this.llCreate = llCreate;
        this.llRefuse = llRefuse;
        this.llSuccess = llSuccess;
        this.llWait = llWait;
        this.llWaitDeliver = llWaitDeliver;
        this.tvAgree = tvAgree;
        this.tvCreate = tvCreate;
        this.tvLeftContent = tvLeftContent;
        this.tvPublish = tvPublish;
        this.tvRefuse = tvRefuse;
        this.tvRightContent = tvRightContent;
        this.tvSuccess = tvSuccess;
        this.tvSuccess1 = tvSuccess1;
        this.tvWait = tvWait;
        this.tvWaitDeliver = tvWaitDeliver;
    }

    @NonNull
    public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRefundDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_refund_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Defaults the component; the overload it calls inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller has to add the root view
        // to a hierarchy.
        return DataBindingUtil.<ActivityRefundDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_refund_detail, null, false, bindingComponent);
    }
    public static ActivityRefundDetailBinding bind(@NonNull View view) {
        // Uses the default component for an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRefundDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the view was inflated from activity_refund_detail.
        return (ActivityRefundDetailBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_refund_detail);
    }
}
