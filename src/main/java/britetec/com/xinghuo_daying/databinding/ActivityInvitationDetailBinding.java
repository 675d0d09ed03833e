/*
 * Holds typed references to the views of the activity_invitation_detail layout: a praise image, a
 * clickable LinearLayout, an empty-state RelativeLayout, a RecyclerView, a SwipeRefreshLayout and
 * an included title binding. It also carries four bindable variables: three strings and an
 * InvitationDetailActivity object whose methods the subclass click handlers call. Setters are
 * abstract so the concrete subclass can record dirty bits and request a rebind, while getters only
 * read the protected fields. Instances come from the static inflate and bind overloads, all tied
 * to the activity_invitation_detail layout id.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity;

public abstract class ActivityInvitationDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInvitationPraise;

  @NonNull
  public final LinearLayout llInvitationCustomer;

  @NonNull
  public final RelativeLayout llInvitationEmpty;

  @NonNull
  public final RecyclerView rvInvitationContent;

  @NonNull
  public final SwipeRefreshLayout srlInvitationDetail;

  @NonNull
  public final LayoutTitleBaseBinding tlInvitationTitle;

  /**
   * Bindable fields are written only by the subclass setters and read back by the getters and by
   * the subclass when it rebinds.
   */
  @Bindable
  protected String mComments;

  /**
   * Object whose methods the subclass click handlers call; while it is null, those clicks do
   * nothing.
   */
  @Bindable
  protected InvitationDetailActivity mInvitation;

  @Bindable
  protected String mLikes;

  @Bindable
  protected String mTag;

  /**
   * Views arrive already located from the subclass's mapped bindings array.
   */
  protected ActivityInvitationDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivInvitationPraise, LinearLayout llInvitationCustomer,
      RelativeLayout llInvitationEmpty, RecyclerView rvInvitationContent,
      SwipeRefreshLayout srlInvitationDetail, LayoutTitleBaseBinding tlInvitationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInvitationPraise = ivInvitationPraise;
    this.llInvitationCustomer = llInvitationCustomer;
    this.llInvitationEmpty = llInvitationEmpty;
    this.rvInvitationContent = rvInvitationContent;
    this.srlInvitationDetail = srlInvitationDetail;
    this.tlInvitationTitle = tlInvitationTitle;
    // Makes this binding the container of the title binding, so its rebind requests pass through
    // here.
    setContainedBinding(this.tlInvitationTitle);
  }

  /**
   * The subclass setter stores the value, sets a dirty bit, notifies observers and requests a
   * rebind.
   */
  public abstract void setComments(@Nullable String Comments);

  @Nullable
  public String getComments() {
    return mComments;
  }

  public abstract void setInvitation(@Nullable InvitationDetailActivity Invitation);

  @Nullable
  public InvitationDetailActivity getInvitation() {
    return mInvitation;
  }

  public abstract void setLikes(@Nullable String Likes);

  @Nullable
  public String getLikes() {
    return mLikes;
  }

  public abstract void setTag(@Nullable String Tag);

  @Nullable
  public String getTag() {
    return mTag;
  }

  @NonNull
  public static ActivityInvitationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInvitationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityInvitationDetailBinding)DataBindingUtil.<ActivityInvitationDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_invitation_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityInvitationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInvitationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached; the caller adds the root view to a hierarchy.
    return (ActivityInvitationDetailBinding)DataBindingUtil.<ActivityInvitationDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_invitation_detail, null, false, bindingComponent);
  }

  public static ActivityInvitationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInvitationDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated activity_invitation_detail layout.
    return (ActivityInvitationDetailBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_invitation_detail);
  }
}
