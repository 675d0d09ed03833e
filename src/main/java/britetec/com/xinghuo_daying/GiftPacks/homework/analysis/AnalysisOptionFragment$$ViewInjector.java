/*
 * Looks up the six views that AnalysisOptionFragment uses by resource id inside a given source and
 * stores them, cast to their widget types, in the fragment's fields; reset sets the same fields
 * back to null.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.analysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class AnalysisOptionFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails with a message naming the
   * field. A view of a different widget type fails on its cast.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.homework.analysis.AnalysisOptionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_option, "field 'mRvOption'");
    target.mRvOption = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_right_answer, "field 'mTvRightAnswer'");
    target.mTvRightAnswer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_answer, "field 'mTvUserAnswer'");
    target.mTvUserAnswer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_analysis, "field 'mTvAnalysis'");
    target.mTvAnalysis = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_analysis_detail, "field 'mTvAnalysisDetail'");
    target.mTvAnalysisDetail = (TextView) view;
  }

  /**
   * Releases the view references so the fragment does not keep a destroyed layout reachable.
   */
  public static void reset(britetec.com.xinghuo_daying.GiftPacks.homework.analysis.AnalysisOptionFragment target) {
    target.mTvTitle = null;
    target.mRvOption = null;
    target.mTvRightAnswer = null;
    target.mTvUserAnswer = null;
    target.mTvAnalysis = null;
    target.mTvAnalysisDetail = null;
  }
}
