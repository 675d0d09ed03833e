/*
 * Binds the player activity's layout views to its fields and wires their listeners, then clears
 * those fields again. inject looks up each view by id through the finder in the given source,
 * casts it to the field's type and stores it on the target. The back, play, pause and fullscreen
 * image views route clicks to the target's onClick, and the surface view routes touches to
 * onTouch. reset nulls the same nineteen fields so the activity stops holding the views.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass.singleviedeo;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.AVLoadingIndicatorView;

import britetec.com.xinghuo_daying.R;

public class ScanSinglePlayer$$ViewInjector {
  /**
   * Each lookup's description names the field, and any bound method, for the error raised when the
   * id is not found in source; a view of another type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final ScanSinglePlayer target, Object source) {
    // One variable is reused for every lookup, so each field assignment and listener must come
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_player, "field 'rlPlayer'");
    target.rlPlayer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_course_title, "field 'rlCourseTitle'");
    target.rlCourseTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_screen_back, "field 'ivScreenBack' and method 'onClick'");
    target.ivScreenBack = (ImageView) view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier click is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tvVideoTitle'");
    target.tvVideoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.sv_player, "field 'svPlayer' and method 'onTouch'");
    target.svPlayer = (SurfaceView) view;
    // The activity's onTouch result becomes this listener's result, so returning true there
    // consumes the whole touch sequence on the surface.
    view.setOnTouchListener(
      new android.view.View.OnTouchListener() {
        @Override public boolean onTouch(
          View p0,
          MotionEvent p1
        ) {
          return target.onTouch(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_player_cover, "field 'sdvPlayerCover'");
    target.sdvPlayerCover = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.iv_play_logo, "field 'ivPlayLogo'");
    target.ivPlayLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onClick'");
    target.ivPause = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (AVLoadingIndicatorView) view;
    view = finder.findRequiredView(source, R.id.tv_play_time, "field 'tvPlayTime'");
    target.tvPlayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.skb_progress, "field 'skbProgress'");
    target.skbProgress = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullScreen' and method 'onClick'");
    target.ivFullScreen = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bottom_shadow, "field 'ivBottomShadow'");
    target.ivBottomShadow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pb_bottom, "field 'pbBottom'");
    target.pbBottom = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_player_text, "field 'tvPlayerText'");
    target.tvPlayerText = (TextView) view;
  }

  /**
   * Nulls every field that inject set; the listeners already attached to the views are not
   * removed.
   */
  public static void reset(ScanSinglePlayer target) {
    target.tvTitle = null;
    target.rlPlayer = null;
    target.rlCourseTitle = null;
    target.ivScreenBack = null;
    target.tvVideoTitle = null;
    target.svPlayer = null;
    target.sdvPlayerCover = null;
    target.ivPlayLogo = null;
    target.ivPlay = null;
    target.ivPause = null;
    target.rlBottom = null;
    target.pbLoading = null;
    target.tvPlayTime = null;
    target.skbProgress = null;
    target.tvEndTime = null;
    target.ivFullScreen = null;
    target.ivBottomShadow = null;
    target.pbBottom = null;
    target.tvPlayerText = null;
  }
}
