/*
 * Exposes the invitation list layout as a binding holding its RecyclerView and SwipeRefreshLayout.
 * Every static inflate and bind overload ends in DataBindingUtil with
 * R.layout.fragment_invitation_list and casts the result to this type. When no
 * DataBindingComponent is given, the default one is used.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Data Binding class.
 *
 */
public abstract class FragmentInvitationListBinding extends android.databinding.ViewDataBinding {

  @NonNull
  public final android.support.v7.widget.RecyclerView rvInvitationList;

  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout srlInvitationList;

  /**
   * A subclass passes in the two views it found in the inflated tree, along with the number of
   * observable slots it needs.
   */
  protected FragmentInvitationListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , android.support.v7.widget.RecyclerView rvInvitationList
    , android.support.v4.widget.SwipeRefreshLayout srlInvitationList
  ) {
    super(bindingComponent, root, localFieldCount);
    this.rvInvitationList = rvInvitationList;
    this.srlInvitationList = srlInvitationList;
  }

  /**
   * root may be null; the new view is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentInvitationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInvitationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      return (FragmentInvitationListBinding) DataBindingUtil.<FragmentInvitationListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_invitation_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as the parent and false for attaching, so the caller must add the returned root
   * view itself.
   */
  @NonNull
  public static FragmentInvitationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      return (FragmentInvitationListBinding) DataBindingUtil.<FragmentInvitationListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_invitation_list, null, false, bindingComponent);
  }

  public static FragmentInvitationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated instead of inflating one. The cast holds only for a view
   * from this layout.
   */
  public static FragmentInvitationListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentInvitationListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_invitation_list);
  }

}
