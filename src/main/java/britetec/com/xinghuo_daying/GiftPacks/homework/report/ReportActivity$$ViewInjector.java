/*
 * Binds ReportActivity's annotated view fields to the views found under their resource ids and
 * clears them again. inject looks up each id through the ButterKnife finder, casts the result to
 * the field's declared type and stores it on the target; reset sets the same fields back to null.
 * inject has to run before the activity touches any of these fields, and reset lets the views be
 * released.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britetec.baselibrary.widget.NoScrollGridView;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;

public class ReportActivity$$ViewInjector {
  /**
   * Each view is looked up in source by its id, so the layout in use must contain every id listed
   * here. The text passed with each lookup names the field being bound.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.homework.report.ReportActivity target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and its error
    // message includes the field text, so a bad layout fails at binding time rather than later in
    // the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // The cast fails with a ClassCastException if the view under this id is not an ImageView; the
    // layout and the field types must agree.
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
    target.mIvCard = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_report_create, "field 'mTvReportCreate'");
    target.mTvReportCreate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_report_rate, "field 'mTvReportRate'");
    target.mTvReportRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_degree_report, "field 'mRlDegreeReport'");
    target.mRlDegreeReport = (AutoRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_report_time, "field 'mTvReportTime'");
    target.mTvReportTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_correct_color, "field 'mTvCorrectColor'");
    target.mTvCorrectColor = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_correct_color, "field 'mIvCorrectColor'");
    target.mIvCorrectColor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_error_color, "field 'mTvErrorColor'");
    target.mTvErrorColor = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_error_color, "field 'mIvErrorColor'");
    target.mIvErrorColor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_not_done_color, "field 'mTvNotDoneColor'");
    target.mTvNotDoneColor = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_not_done_color, "field 'mIvNotDoneColor'");
    target.mIvNotDoneColor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sgv_report, "field 'mSgvReport'");
    target.mSgvReport = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.tv_hearing_exercise_errer_analyze, "field 'mTvHearingExerciseErrerAnalyze'");
    target.mTvHearingExerciseErrerAnalyze = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_see_analysis, "field 'mTvSeeAnalysis'");
    target.mTvSeeAnalysis = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_analysis, "field 'mRlAnalysis'");
    target.mRlAnalysis = (AutoRelativeLayout) view;
  }

  /**
   * Drops the target's references to all the fields set by inject, and only those.
   */
  public static void reset(britetec.com.xinghuo_daying.GiftPacks.homework.report.ReportActivity target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvCard = null;
    target.mTvReportCreate = null;
    target.mTvReportRate = null;
    target.mRlDegreeReport = null;
    target.mTvReportTime = null;
    target.mTvCorrectColor = null;
    target.mIvCorrectColor = null;
    target.mTvErrorColor = null;
    target.mIvErrorColor = null;
    target.mTvNotDoneColor = null;
    target.mIvNotDoneColor = null;
    target.mSgvReport = null;
    target.mTvHearingExerciseErrerAnalyze = null;
    target.mTvSeeAnalysis = null;
    target.mRlAnalysis = null;
  }
}
