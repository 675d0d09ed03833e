/*
 * Binds the views of EvaluationListActivity by id. inject looks up each required view from the
 * source through the ButterKnife finder and casts it into the matching field. reset sets those
 * same four fields back to null.
 */
package britetec.com.xinghuo_daying.GiftPacks.evaluation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import britetec.com.xinghuo_daying.R;

public class EvaluationListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, EvaluationListActivity target, Object source) {
    // findRequiredView throws, naming the field in its message, when the id is absent from the
    // layout, instead of leaving the field null.
    View view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rcv_evaluationList, "field 'rcvEvaluationList'");
    target.rcvEvaluationList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon'");
    target.ivLeftIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (AVLoadingIndicatorView) view;
  }

  /**
   * Must clear exactly the fields inject sets; a field added to one method needs adding to the
   * other.
   */
  public static void reset(EvaluationListActivity target) {
    target.tvTitle = null;
    target.rcvEvaluationList = null;
    target.ivLeftIcon = null;
    target.pbLoading = null;
  }
}
