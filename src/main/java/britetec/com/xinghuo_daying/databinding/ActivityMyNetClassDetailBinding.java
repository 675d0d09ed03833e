/*
 * Declares the typed handle for the net-class detail layout: sixteen public view references,
 * including a scrollable root, a tab strip with a pager and a set of detail text fields, plus one
 * NetClassDetail variable. Callers get an instance through the static inflate or bind methods, all
 * of which resolve to the activity_my_net_class_detail layout and cast to this type. The data is
 * read with getData and supplied with the abstract setData. The subclass's setData decides which
 * views change when data is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scrollablelayout.ScrollableLayout;

import britetec.com.xinghuo_daying.model.NetClassDetail;

public abstract class ActivityMyNetClassDetailBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView ivIsHideDetail;
    @NonNull
    public final ImageView ivXiazai;
    @NonNull
    public final LinearLayout llIsWatched;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlDowmloadDetail;
    @NonNull
    public final RelativeLayout rlHeader;
    /**
     * A ScrollableLayout from the com.scrollablelayout library rather than a platform view.
     */
    @NonNull
    public final ScrollableLayout slRoot;
    @NonNull
    public final TabLayout tablayout;
    @NonNull
    public final TextView tvCatalogNumbeDetail;
    @NonNull
    public final TextView tvIsHideDetail;
    @NonNull
    public final TextView tvNcNameDetail;
    @NonNull
    public final TextView tvNcQQGroupDetail;
    @NonNull
    public final TextView tvOffShelfTimeDetail;
    @NonNull
    public final TextView tvTimeDetail;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewpager;
  /**
   * Holds the last value given to setData in the subclass; null until then.
   */
  @Bindable
  protected NetClassDetail mData;

  /**
   * Each view is assigned once to a final field, so these references stay fixed for the life of
   * the binding; the observed-field count goes to the base class unchanged.
   */
  protected ActivityMyNetClassDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIsHideDetail
        , ImageView ivXiazai
        , LinearLayout llIsWatched
        , RelativeLayout rlBack
        , RelativeLayout rlDowmloadDetail
        , RelativeLayout rlHeader
        , ScrollableLayout slRoot
        , TabLayout tablayout
        , TextView tvCatalogNumbeDetail
        , TextView tvIsHideDetail
        , TextView tvNcNameDetail
        , TextView tvNcQQGroupDetail
        , TextView tvOffShelfTimeDetail
        , TextView tvTimeDetail
        , TextView tvTitle
        , ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIsHideDetail = ivIsHideDetail;
        this.ivXiazai = ivXiazai;
        this.llIsWatched = llIsWatched;
        this.rlBack = rlBack;
        this.rlDowmloadDetail = rlDowmloadDetail;
        this.rlHeader = rlHeader;
        this.slRoot = slRoot;
        this.tablayout = tablayout;
        this.tvCatalogNumbeDetail = tvCatalogNumbeDetail;
        this.tvIsHideDetail = tvIsHideDetail;
        this.tvNcNameDetail = tvNcNameDetail;
        this.tvNcQQGroupDetail = tvNcQQGroupDetail;
        this.tvOffShelfTimeDetail = tvOffShelfTimeDetail;
        this.tvTimeDetail = tvTimeDetail;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }
    /**
     * Abstract so an implementation can store the value, mark its own dirty state and schedule a
     * rebind together.
     */
    public abstract void setData(@Nullable NetClassDetail Data);
    @Nullable
    public NetClassDetail getData() {
        // Returns the stored reference itself, not a copy.
        return mData;
    }
    @NonNull
    public static ActivityMyNetClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyNetClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot follows LayoutInflater: when true the new view is added to root. The cast
        // assumes this layout id maps to this binding type.
        return (ActivityMyNetClassDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_my_net_class_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyNetClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyNetClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent with attachToRoot false, so the view is created detached.
        return (ActivityMyNetClassDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_my_net_class_detail, null, false, bindingComponent);
    }
    public static ActivityMyNetClassDetailBinding bind(@NonNull View view) {
        // Uses the default component, like the one-argument inflate.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyNetClassDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Works on a view already inflated from this layout, through the inherited bind helper.
        return (ActivityMyNetClassDetailBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_my_net_class_detail);
    }
}
