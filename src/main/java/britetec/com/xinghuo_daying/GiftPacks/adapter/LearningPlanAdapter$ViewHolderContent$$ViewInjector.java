/*
 * Binds the three text views of LearningPlanAdapter.ViewHolderContent by id through ButterKnife's
 * Finder in inject, casting each to TextView, and sets the same fields back to null in reset. Each
 * lookup is given the field name as its description.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class LearningPlanAdapter$ViewHolderContent$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LearningPlanAdapter.ViewHolderContent target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_score_peroid, "field 'tvScorePeroid'");
    target.tvScorePeroid = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
  }

  public static void reset(LearningPlanAdapter.ViewHolderContent target) {
    target.tvScorePeroid = null;
    target.tvComment = null;
    target.tvContent = null;
  }
}
