/*
 * Typed handle for the activity_news_detail layout, holding ten view fields, one of them an
 * included title bar binding, plus two bindable variables: a NewsDetailActivity and a String. The
 * getters return the stored variables. The setters are abstract, so the concrete subclass can mark
 * its dirty bits and schedule a rebind when a value changes. The inflate and bind methods go
 * through DataBindingUtil with R.layout.activity_news_detail, and the overloads without a
 * DataBindingComponent pass the default one.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity;

public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNdComment;

  @NonNull
  public final ImageView ivNdColl;

  @NonNull
  public final RelativeLayout llNdEmpty;

  @NonNull
  public final RelativeLayout rlNdBackground;

  @NonNull
  public final RelativeLayout rlNdComment;

  @NonNull
  public final RecyclerView rvNdContent;

  @NonNull
  public final SwipeRefreshLayout srlNewsDetail;

  @NonNull
  public final LayoutTitleBaseBinding tlNewsDetail;

  @NonNull
  public final TextView tvNdCn;

  @NonNull
  public final TextView tvNdPublish;

  /**
   * The layout's click handlers call into this object; in the concrete class a null value makes
   * those clicks do nothing.
   */
  @Bindable
  protected NewsDetailActivity mDetail;

  /**
   * Text shown in tvNdCn, which is also written back here when that view's text changes.
   */
  @Bindable
  protected String mNumber;

  protected ActivityNewsDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etNdComment, ImageView ivNdColl, RelativeLayout llNdEmpty,
      RelativeLayout rlNdBackground, RelativeLayout rlNdComment, RecyclerView rvNdContent,
      SwipeRefreshLayout srlNewsDetail, LayoutTitleBaseBinding tlNewsDetail, TextView tvNdCn,
      TextView tvNdPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNdComment = etNdComment;
    this.ivNdColl = ivNdColl;
    this.llNdEmpty = llNdEmpty;
    this.rlNdBackground = rlNdBackground;
    this.rlNdComment = rlNdComment;
    this.rvNdContent = rvNdContent;
    this.srlNewsDetail = srlNewsDetail;
    this.tlNewsDetail = tlNewsDetail;
    // Only the title bar is an included binding, so it is the only child registered here.
    setContainedBinding(this.tlNewsDetail);
    this.tvNdCn = tvNdCn;
    this.tvNdPublish = tvNdPublish;
  }

  @Nullable
  public NewsDetailActivity getDetail() {
    // Returns the value last stored by setDetail or setVariable, and null until one of them runs.
    return mDetail;
  }

  @Nullable
  public String getNumber() {
    return mNumber;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root or only takes its layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityNewsDetailBinding>inflate(inflater, R.layout.activity_news_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // There is no parent, so the caller must attach the returned root view.
    return DataBindingUtil.<ActivityNewsDetailBinding>inflate(inflater, R.layout.activity_news_detail, null, false, bindingComponent);
  }

  public static ActivityNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewsDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when view is the root of a tree inflated from activity_news_detail.
    return (ActivityNewsDetailBinding)bind(bindingComponent, view, R.layout.activity_news_detail);
  }

  /**
   * Implementations must store the value and request a rebind, because executeBindings reads only
   * the stored fields.
   */
  public abstract void setDetail(@Nullable NewsDetailActivity detail);

  public abstract void setNumber(@Nullable String number);
}
