/*
 * ButterKnife view binder for ReadSpecialRoportActivity: inject() looks up ten views by resource
 * id in the given source and casts each one into the matching field of the activity, and reset()
 * nulls those same ten fields. The activity calls ButterKnife.inject(this) right after
 * setContentView, so the layout must contain every id listed here. Each string such as "field
 * 'tvReportTime'" names the target field for the message reported when a required view is absent.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britetec.baselibrary.widget.NoScrollGridView;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;

public class ReadSpecialRoportActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails here instead of leaving a field null;
   * the casts must match the view classes declared in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.ReadSpecialRoportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hearing_exercise_report_time, "field 'tvReportTime'");
    target.tvReportTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_word_mastery_degree_num_report, "field 'tvMasteryDegreeNum'");
    target.tvMasteryDegreeNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hearing_exercise_tatil_time, "field 'tvExerciseTatilTime'");
    target.tvExerciseTatilTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_hearing_exercise_report, "field 'gridView'");
    target.gridView = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.rl_analysis, "field 'rl_analysis'");
    target.rl_analysis = (AutoRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hearing_exercise_errer_analyze, "field 'tvErrerAnalyze'");
    target.tvErrerAnalyze = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hearing_exercise_all_analyze, "field 'tvExerciseAllAnalyze'");
    target.tvExerciseAllAnalyze = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ji_xu_li_xi_title, "field 'tvJiXuLiXiTitle'");
    target.tvJiXuLiXiTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ji_xu_li_xi_tatil_num, "field 'tvJiXuLiXiTatilNum'");
    target.tvJiXuLiXiTatilNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_ji_xu_lian_xi, "field 'rlJiXuLianXi'");
    target.rlJiXuLianXi = (AutoRelativeLayout) view;
  }

  /**
   * Clears all ten bound fields so the target no longer references its views once they are torn
   * down.
   */
  public static void reset(britetec.com.xinghuo_daying.activity2.ReadSpecialRoportActivity target) {
    target.tvReportTime = null;
    target.tvMasteryDegreeNum = null;
    target.tvExerciseTatilTime = null;
    target.gridView = null;
    target.rl_analysis = null;
    target.tvErrerAnalyze = null;
    target.tvExerciseAllAnalyze = null;
    target.tvJiXuLiXiTitle = null;
    target.tvJiXuLiXiTatilNum = null;
    target.rlJiXuLianXi = null;
  }
}
