/*
 * Looks up the course name text view and the course row layout of
 * LearningPlanAdapter.ViewHolderCourse through ButterKnife's Finder and casts each to its field
 * type; reset sets both fields back to null.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class LearningPlanAdapter$ViewHolderCourse$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LearningPlanAdapter.ViewHolderCourse target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_course, "field 'rlCourse'");
    // The cast relies on rl_course being a RelativeLayout in the inflated layout.
    target.rlCourse = (RelativeLayout) view;
  }

  public static void reset(LearningPlanAdapter.ViewHolderCourse target) {
    target.tvCourseName = null;
    target.rlCourse = null;
  }
}
