/*
 * Binds the learning-plan screen's four view fields from a layout source and clears them again.
 * inject looks up each id through the Finder and casts the view to the field's type, and reset
 * sets the same four fields back to null so the target no longer holds the views.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import britetec.com.xinghuo_daying.R;

public class LearningPlanActivity$$ViewInjector {
  /**
   * Butter Knife's findRequiredView throws when the id is absent from the source, and the quoted
   * text names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.learningplan.LearningPlanActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // The layout id rcv_evaluationList is stored in the field rcvLearningPlan, and the error text
    // uses the field name.
    view = finder.findRequiredView(source, R.id.rcv_evaluationList, "field 'rcvLearningPlan'");
    target.rcvLearningPlan = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (AVLoadingIndicatorView) view;
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = (RelativeLayout) view;
  }

  public static void reset(britetec.com.xinghuo_daying.GiftPacks.learningplan.LearningPlanActivity target) {
    target.tvTitle = null;
    target.rcvLearningPlan = null;
    target.pbLoading = null;
    target.rlEmpty = null;
  }
}
