/*
 * Declares the typed handle for the net-class list layout: eleven public view references, among
 * them a radio group with two buttons, a swipe-refresh list and two header buttons, plus two
 * click-listener variables. The static inflate and bind methods all resolve to the
 * activity_my_net_class layout and cast the result to this type, so callers get the concrete
 * subclass the data binding library creates for that layout. The listeners are read back through
 * getters but set only through abstract setters, which leaves it to the subclass how a change
 * reaches the views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityMyNetClassBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RadioButton rbPublicClass;
    @NonNull
    public final RadioButton rbSystemClass;
    @NonNull
    public final RecyclerView rcvMyNetClassList;
    @NonNull
    public final RadioGroup rgNcLevelType;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout rlKefu;
    @NonNull
    public final SwipeRefreshLayout srlMyNetClassList;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView view1;
    @NonNull
    public final TextView view2;
  /**
   * Stored by the subclass setter; getKefu returns whatever was last set, and null before that.
   */
  @Bindable
  protected View.OnClickListener mKefu;
  @Bindable
  protected View.OnClickListener mBack;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observed-field slots to reserve.
   */
  protected ActivityMyNetClassBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RadioButton rbPublicClass
        , RadioButton rbSystemClass
        , RecyclerView rcvMyNetClassList
        , RadioGroup rgNcLevelType
        , RelativeLayout rlBack
        , RelativeLayout rlHeader
        , RelativeLayout rlKefu
        , SwipeRefreshLayout srlMyNetClassList
        , TextView tvTitle
        , TextView view1
        , TextView view2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbPublicClass = rbPublicClass;
        this.rbSystemClass = rbSystemClass;
        this.rcvMyNetClassList = rcvMyNetClassList;
        this.rgNcLevelType = rgNcLevelType;
        this.rlBack = rlBack;
        this.rlHeader = rlHeader;
        this.rlKefu = rlKefu;
        this.srlMyNetClassList = srlMyNetClassList;
        this.tvTitle = tvTitle;
        this.view1 = view1;
        this.view2 = view2;
    }
    /**
     * Abstract so the subclass can mark its dirty bit and request a rebind along with storing the
     * value.
     */
    public abstract void setKefu(@Nullable View.OnClickListener Kefu);
    @Nullable
    public View.OnClickListener getKefu() {
        return mKefu;
    }
    public abstract void setBack(@Nullable View.OnClickListener Back);
    @Nullable
    public View.OnClickListener getBack() {
        return mBack;
    }
    @NonNull
    public static ActivityMyNetClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the four-argument overload below does
        // the actual inflation.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyNetClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only if this layout id inflates to this binding type; attachToRoot
        // follows LayoutInflater, adding the view to root when true.
        return (ActivityMyNetClassBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_my_net_class, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyNetClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyNetClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so no parent layout params are applied.
        return (ActivityMyNetClassBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_my_net_class, null, false, bindingComponent);
    }
    public static ActivityMyNetClassBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyNetClassBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already-inflated view of this layout instead of inflating a new one.
        return (ActivityMyNetClassBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_my_net_class);
    }
}
