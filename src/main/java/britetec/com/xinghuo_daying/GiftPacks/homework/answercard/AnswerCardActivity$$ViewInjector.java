/*
 * Finds the five views of AnswerCardActivity by resource id within the given source and assigns
 * them, cast to their widget types, to the activity's fields; reset nulls them again.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.answercard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;

public class AnswerCardActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when the id is absent from the source. Each
   * cast fails if the view is of another class.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.homework.answercard.AnswerCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_answer_sheet, "field 'mRvAnswerSheet'");
    target.mRvAnswerSheet = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
    target.mTvSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_answer_sheet, "field 'mActivityAnswerSheet'");
    target.mActivityAnswerSheet = (AutoLinearLayout) view;
  }

  /**
   * After this the fields are null, so any later use of them would throw.
   */
  public static void reset(britetec.com.xinghuo_daying.GiftPacks.homework.answercard.AnswerCardActivity target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvAnswerSheet = null;
    target.mTvSubmit = null;
    target.mActivityAnswerSheet = null;
  }
}
