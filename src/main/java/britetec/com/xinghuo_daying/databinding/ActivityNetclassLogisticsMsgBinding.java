/*
 * Gives typed access to the views in the activity_netclass_logistics_msg layout, including the
 * nested binding of an included title layout. A concrete subclass finds the views and passes them
 * positionally to the protected constructor, which stores them in final fields and links the
 * nested binding to this one. The static inflate and bind overloads fill in the default
 * DataBindingComponent when none is given and delegate to DataBindingUtil with this layout's id.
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

import britetec.com.xinghuo_daying.R;

/**
 * Abstract so the binding engine can choose the concrete class from the layout resource.
 */
public abstract class ActivityNetclassLogisticsMsgBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llConsigneemsg;
    @NonNull
    public final LinearLayout llLogistics;
    /**
     * A binding object rather than a view, so the included layout's own views are reached through
     * this field's fields.
     */
    @NonNull
    public final LayoutTitleBaseBinding titleNetclassLogistics;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvConsignee;
    @NonNull
    public final TextView tvLogisticsFrom;
    @NonNull
    public final TextView tvLogisticsNum;
    @NonNull
    public final TextView tvTelephone;
    /**
     * Typed as a plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View view;

  /**
   * Arguments follow the field order. Several of them share the TextView type, so a wrong order
   * would still compile but bind the wrong views.
   */
  protected ActivityNetclassLogisticsMsgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , LinearLayout llConsigneemsg
      , LinearLayout llLogistics
      , LayoutTitleBaseBinding titleNetclassLogistics
      , TextView tvAddress
      , TextView tvConsignee
      , TextView tvLogisticsFrom
      , TextView tvLogisticsNum
      , TextView tvTelephone
      , View view
      ) {
    // The base constructor must run first. It records the root and the count of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.llConsigneemsg = llConsigneemsg;
    this.llLogistics = llLogistics;
    this.titleNetclassLogistics = titleNetclassLogistics;
    // Links the included binding to this one, so its rebind requests are handled together with
    // this binding's. It must come after the field is assigned, because it reads
    // this.titleNetclassLogistics.
    setContainedBinding(this.titleNetclassLogistics);
    this.tvAddress = tvAddress;
    this.tvConsignee = tvConsignee;
    this.tvLogisticsFrom = tvLogisticsFrom;
    this.tvLogisticsNum = tvLogisticsNum;
    this.tvTelephone = tvTelephone;
    this.view = view;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and may be null.
   */
  @NonNull
  public static ActivityNetclassLogisticsMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNetclassLogisticsMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The layout id picks the generated class, and the cast narrows the generic return value to
    // this type.
    return (ActivityNetclassLogisticsMsgBinding)DataBindingUtil.<ActivityNetclassLogisticsMsgBinding>inflate(inflater, R.layout.activity_netclass_logistics_msg, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityNetclassLogisticsMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNetclassLogisticsMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null root with attachToRoot false returns a detached tree with no parent layout params.
    return (ActivityNetclassLogisticsMsgBinding)DataBindingUtil.<ActivityNetclassLogisticsMsgBinding>inflate(inflater, R.layout.activity_netclass_logistics_msg, null, false, component);
  }
  public static ActivityNetclassLogisticsMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityNetclassLogisticsMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves through the layout id, so the view should be the root of
    // activity_netclass_logistics_msg.
    return (ActivityNetclassLogisticsMsgBinding)bind(component, view, R.layout.activity_netclass_logistics_msg);
  }
}
