/*
 * Typed view holder for the listening exam screen, with one bindable click listener field. It
 * keeps final references to the clock icon, the play and pause button, the seek bar with its
 * current and total time labels, the section labels, the ViewPager, the sliding panel and the
 * included title bar. The subclass supplies setClock, which stores the listener and schedules a
 * rebind, and getClock reads the stored value back. Each static inflate and bind overload goes
 * through DataBindingUtil with this layout's id, using the default component when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.sliding.SlidingUpPanelLayout;

public abstract class ActivityExamListenBinding extends ViewDataBinding {

  /**
   * Listener bound by the layout; the subclass writes it in setClock, and it stays null until
   * then.
   */
  @Bindable
  protected View.OnClickListener mClock;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivPlayAndPause;

  @NonNull
  public final LinearLayout llJiaojuan;

  /**
   * The subclass sets the clock listener on this row in each bind pass where it changed.
   */
  @NonNull
  public final LinearLayout llRightContent;

  @NonNull
  public final LinearLayout llSeekBar;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView sectionContent;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  @NonNull
  public final TextView testNum;

  @NonNull
  public final LayoutTitleBaseBinding tlExamListen;

  @NonNull
  public final TextView tvCurrTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvJiaojuan;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityExamListenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClock, ImageView ivPlayAndPause, LinearLayout llJiaojuan,
      LinearLayout llRightContent, LinearLayout llSeekBar, RelativeLayout rlBottom,
      TextView sectionContent, TextView sectionName, SeekBar seekbar,
      SlidingUpPanelLayout slidingUpPanelLayout, TextView testNum,
      LayoutTitleBaseBinding tlExamListen, TextView tvCurrTime, TextView tvDuration,
      TextView tvJiaojuan, TextView tvRightText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClock = ivClock;
    this.ivPlayAndPause = ivPlayAndPause;
    this.llJiaojuan = llJiaojuan;
    this.llRightContent = llRightContent;
    this.llSeekBar = llSeekBar;
    this.rlBottom = rlBottom;
    this.sectionContent = sectionContent;
    this.sectionName = sectionName;
    this.seekbar = seekbar;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.testNum = testNum;
    this.tlExamListen = tlExamListen;
    // Links the title bar binding as a child so invalidation and lifecycle changes reach it.
    setContainedBinding(this.tlExamListen);
    this.tvCurrTime = tvCurrTime;
    this.tvDuration = tvDuration;
    this.tvJiaojuan = tvJiaojuan;
    this.tvRightText = tvRightText;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the listener in mClock and request a rebind, so the views pick it up on
   * the next pass rather than at once.
   */
  public abstract void setClock(@Nullable View.OnClickListener Clock);

  @Nullable
  public View.OnClickListener getClock() {
    // Returns the last value given to setClock, or null if none was set.
    return mClock;
  }

  @NonNull
  public static ActivityExamListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityExamListenBinding>inflate(inflater, R.layout.activity_exam_listen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Not attached to any parent; the caller must place the returned root.
    return DataBindingUtil.<ActivityExamListenBinding>inflate(inflater, R.layout.activity_exam_listen, null, false, component);
  }

  public static ActivityExamListenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityExamListenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from this layout.
    return (ActivityExamListenBinding)bind(component, view, R.layout.activity_exam_listen);
  }
}
