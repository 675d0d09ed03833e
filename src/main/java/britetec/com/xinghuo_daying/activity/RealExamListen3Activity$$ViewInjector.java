/*
 * Binds the activity's thirteen view fields to views in its layout, and clears them again. inject
 * looks up each id through the ButterKnife Finder on the given source and casts the result to the
 * type of the field it fills. reset sets the same fields back to null so the activity stops
 * holding those views.
 */
package britetec.com.xinghuo_daying.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class RealExamListen3Activity$$ViewInjector {
  /**
   * ButterKnife.inject(this) in the activity's onCreate routes here, after setContentView, so the
   * layout is already present. findRequiredView fails with the quoted field description when an id
   * is missing. A view of a different class than the field fails at the cast, so layout and field
   * types must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final RealExamListen3Activity target, Object source) {
    View view;
    // The id sectionName fills tvSectionName even though the names differ; the quoted text is used
    // only to name the field in the failure message.
    view = finder.findRequiredView(source, R.id.sectionName, "field 'tvSectionName'");
    target.tvSectionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCurrTime, "field 'tvCurrTime'");
    target.tvCurrTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.sectionContent, "field 'tvSectionContent'");
    target.tvSectionContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.llJiaojuan, "field 'llJiaojuan'");
    target.llJiaojuan = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvJiaojuan, "field 'tvJiaojuan'");
    target.tvJiaojuan = (TextView) view;
    view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
    target.testNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
    target.tvDuration = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivPlayAndPause, "field 'ivPlayAndPause'");
    target.ivPlayAndPause = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rlClockHint, "field 'rlClockHint'");
    target.rlClockHint = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ivClock, "field 'ivClock'");
    target.ivClock = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llRightContent, "field 'llRightContent'");
    target.llRightContent = (LinearLayout) view;
  }

  /**
   * After this every injected field is null, so any code that touches these views afterwards must
   * check first.
   */
  public static void reset(RealExamListen3Activity target) {
    target.tvSectionName = null;
    target.tvCurrTime = null;
    target.tvSectionContent = null;
    target.viewPager = null;
    target.llJiaojuan = null;
    target.tvJiaojuan = null;
    target.testNum = null;
    target.seekbar = null;
    target.tvDuration = null;
    target.ivPlayAndPause = null;
    target.rlClockHint = null;
    target.ivClock = null;
    target.llRightContent = null;
  }
}
