/*
 * Gives typed access to every view in the activity_netclass_detail layout. Each field holds one
 * view, handed in once through the protected constructor by a concrete subclass that has already
 * found the views. The static inflate overloads build a new view tree from the layout, and the
 * bind overloads wrap a tree that already exists. Every overload without a DataBindingComponent
 * argument fills in the process-wide default from DataBindingUtil and then calls the fuller
 * overload.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.UnScrollableLayout;
import britetec.com.xinghuo_daying.widget.VerticalSeekBar;

/**
 * Abstract so the binding engine can pick the concrete subclass from the layout resource. Callers
 * only see these final fields and static factories.
 */
public abstract class ActivityNetclassDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backPlayList;
    @NonNull
    public final ImageView btnPlay;
    @NonNull
    public final ProgressBar bufferProgressBar;
    @NonNull
    public final ImageView centerPlayIcon;
    @NonNull
    public final CardView cvMain;
    @NonNull
    public final View divideView;
    @NonNull
    public final View dividerInfo;
    @NonNull
    public final ImageView ivBackgroudtrans;
    @NonNull
    public final ImageView ivFullscreen;
    /**
     * The one field typed as the library's SimpleDraweeView rather than a plain ImageView, so
     * image-loading calls on it compile without a cast.
     */
    @NonNull
    public final SimpleDraweeView ivNetVideoPicture;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivZixun;
    @NonNull
    public final LinearLayout llBuy;
    @NonNull
    public final LinearLayout llLimitsaleNum;
    @NonNull
    public final LinearLayout llResidueTime;
    @NonNull
    public final LinearLayout llSaleNum;
    @NonNull
    public final LinearLayout llTabbelow;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final TextView playDuration;
    @NonNull
    public final LinearLayout playerBottomLayout;
    @NonNull
    public final SurfaceView playerSurfaceView;
    @NonNull
    public final LinearLayout playerTopLayout;
    @NonNull
    public final TextView prewPlayText;
    @NonNull
    public final RelativeLayout rlBelowInfo;
    @NonNull
    public final RelativeLayout rlCustom;
    @NonNull
    public final RelativeLayout rlPlay;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlSold;
    @NonNull
    public final RelativeLayout rlSoldinfo;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final RelativeLayout rlVideoInfo;
    @NonNull
    public final LinearLayout seekbarLayout;
    @NonNull
    public final SeekBar skbProgress;
    /**
     * Typed as the app's own UnScrollableLayout, so its custom methods can be called without a
     * cast.
     */
    @NonNull
    public final UnScrollableLayout svWholeView;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TabLayout tlTitle;
    @NonNull
    public final TextView tvBottomNum;
    @NonNull
    public final TextView tvBottomPrice;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvKefu;
    @NonNull
    public final TextView tvLimitNum;
    @NonNull
    public final TextView tvOldPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRMB;
    @NonNull
    public final TextView tvReceiveOrBuied;
    @NonNull
    public final TextView tvResidueTime;
    @NonNull
    public final TextView tvResidueTime1;
    @NonNull
    public final TextView tvSaleNum;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvStudy;
    @NonNull
    public final TextView tvTeachernames;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTime2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView videoDuration;
    @NonNull
    public final LinearLayout volumeLayout;
    /**
     * Typed as the app's VerticalSeekBar, which is a separate type from the SeekBar held in
     * skbProgress.
     */
    @NonNull
    public final VerticalSeekBar volumeSeekBar;
    @NonNull
    public final ViewPager vpContent;

  /**
   * Takes the views positionally in the same order as the fields. A subclass that passes two
   * arguments of the same type in the wrong order compiles fine but binds the wrong views, so the
   * order is the only check. _localFieldCount tells ViewDataBinding how many observable fields to
   * track.
   */
  protected ActivityNetclassDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , ImageView backPlayList
      , ImageView btnPlay
      , ProgressBar bufferProgressBar
      , ImageView centerPlayIcon
      , CardView cvMain
      , View divideView
      , View dividerInfo
      , ImageView ivBackgroudtrans
      , ImageView ivFullscreen
      , SimpleDraweeView ivNetVideoPicture
      , ImageView ivShare
      , ImageView ivZixun
      , LinearLayout llBuy
      , LinearLayout llLimitsaleNum
      , LinearLayout llResidueTime
      , LinearLayout llSaleNum
      , LinearLayout llTabbelow
      , LinearLayout llTime
      , TextView playDuration
      , LinearLayout playerBottomLayout
      , SurfaceView playerSurfaceView
      , LinearLayout playerTopLayout
      , TextView prewPlayText
      , RelativeLayout rlBelowInfo
      , RelativeLayout rlCustom
      , RelativeLayout rlPlay
      , RelativeLayout rlRoot
      , RelativeLayout rlSold
      , RelativeLayout rlSoldinfo
      , RelativeLayout rlTop
      , RelativeLayout rlVideoInfo
      , LinearLayout seekbarLayout
      , SeekBar skbProgress
      , UnScrollableLayout svWholeView
      , TextView textView3
      , TabLayout tlTitle
      , TextView tvBottomNum
      , TextView tvBottomPrice
      , TextView tvBuy
      , TextView tvEndTime
      , TextView tvKefu
      , TextView tvLimitNum
      , TextView tvOldPrice
      , TextView tvPrice
      , TextView tvRMB
      , TextView tvReceiveOrBuied
      , TextView tvResidueTime
      , TextView tvResidueTime1
      , TextView tvSaleNum
      , TextView tvStartTime
      , TextView tvStudy
      , TextView tvTeachernames
      , TextView tvTime
      , TextView tvTime2
      , TextView tvTitle
      , TextView videoDuration
      , LinearLayout volumeLayout
      , VerticalSeekBar volumeSeekBar
      , ViewPager vpContent
      ) {
    // The base constructor must run first because Java requires it. It stores the root view and
    // component that the rest of ViewDataBinding uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.backPlayList = backPlayList;
    this.btnPlay = btnPlay;
    this.bufferProgressBar = bufferProgressBar;
    this.centerPlayIcon = centerPlayIcon;
    this.cvMain = cvMain;
    this.divideView = divideView;
    this.dividerInfo = dividerInfo;
    this.ivBackgroudtrans = ivBackgroudtrans;
    this.ivFullscreen = ivFullscreen;
    this.ivNetVideoPicture = ivNetVideoPicture;
    this.ivShare = ivShare;
    this.ivZixun = ivZixun;
    this.llBuy = llBuy;
    this.llLimitsaleNum = llLimitsaleNum;
    this.llResidueTime = llResidueTime;
    this.llSaleNum = llSaleNum;
    this.llTabbelow = llTabbelow;
    this.llTime = llTime;
    this.playDuration = playDuration;
    this.playerBottomLayout = playerBottomLayout;
    this.playerSurfaceView = playerSurfaceView;
    this.playerTopLayout = playerTopLayout;
    this.prewPlayText = prewPlayText;
    this.rlBelowInfo = rlBelowInfo;
    this.rlCustom = rlCustom;
    this.rlPlay = rlPlay;
    this.rlRoot = rlRoot;
    this.rlSold = rlSold;
    this.rlSoldinfo = rlSoldinfo;
    this.rlTop = rlTop;
    this.rlVideoInfo = rlVideoInfo;
    this.seekbarLayout = seekbarLayout;
    this.skbProgress = skbProgress;
    // svWholeView is the only argument of the custom scroll type, so this assignment is the one
    // place its concrete type is fixed.
    this.svWholeView = svWholeView;
    this.textView3 = textView3;
    this.tlTitle = tlTitle;
    this.tvBottomNum = tvBottomNum;
    this.tvBottomPrice = tvBottomPrice;
    this.tvBuy = tvBuy;
    this.tvEndTime = tvEndTime;
    this.tvKefu = tvKefu;
    this.tvLimitNum = tvLimitNum;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvRMB = tvRMB;
    this.tvReceiveOrBuied = tvReceiveOrBuied;
    this.tvResidueTime = tvResidueTime;
    this.tvResidueTime1 = tvResidueTime1;
    this.tvSaleNum = tvSaleNum;
    this.tvStartTime = tvStartTime;
    this.tvStudy = tvStudy;
    this.tvTeachernames = tvTeachernames;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.tvTitle = tvTitle;
    this.videoDuration = videoDuration;
    this.volumeLayout = volumeLayout;
    this.volumeSeekBar = volumeSeekBar;
    this.vpContent = vpContent;
  }

  /**
   * Same as the four-argument overload, with the default component filled in. When attachToRoot is
   * true the new tree is added to root; when it is false, root only supplies layout parameters and
   * may be null.
   */
  @NonNull
  public static ActivityNetclassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNetclassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passing the layout id lets DataBindingUtil inflate it and pick the generated binding class.
    // The cast narrows the generic result to this type.
    return (ActivityNetclassDetailBinding)DataBindingUtil.<ActivityNetclassDetailBinding>inflate(inflater, R.layout.activity_netclass_detail, root, attachToRoot, component);
  }
  /**
   * For callers with no parent view. The result stays detached and has no parent layout params.
   */
  @NonNull
  public static ActivityNetclassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNetclassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null root with attachToRoot false matches plain inflation with no parent. Any layout_width
    // or layout_height on the root element is not resolved until the view is added somewhere.
    return (ActivityNetclassDetailBinding)DataBindingUtil.<ActivityNetclassDetailBinding>inflate(inflater, R.layout.activity_netclass_detail, null, false, component);
  }
  public static ActivityNetclassDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityNetclassDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding through the layout id, so the view passed in must be the root of this
    // layout for the right binding to come back.
    return (ActivityNetclassDetailBinding)bind(component, view, R.layout.activity_netclass_detail);
  }
}
