/*
 * Binds the views of AnalysisActivity: inject first runs the parent activity's binder, then looks
 * up each view by id in the source and stores it in the matching field of the target, and reset
 * clears the same fields after clearing the parent's.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.GiftPacks.homework.detailparent.DetailParentActivity$$ViewInjector;
import britetec.com.xinghuo_daying.R;

public class AnalysisActivity$$ViewInjector {
  /**
   * Binds fifteen fields. Each lookup uses findRequiredView, so a view id missing from the layout
   * fails at once with a message naming the field. Each cast fails if the layout declares a
   * different view type for that id.
   */
  public static void inject(ButterKnife.Finder finder, AnalysisActivity target, Object source) {
    // The parent's fields are bound first, so AnalysisActivity's own setup can use the parent's
    // views as well as its own.
    DetailParentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // The quoted text names the field that the failure message refers to when the id is not found.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reading_type, "field 'mTvReadingType'");
    target.mTvReadingType = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_open, "field 'mIvOpen'");
    target.mIvOpen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_reference, "field 'mRlReference'");
    target.mRlReference = (AutoRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_content_analysis, "field 'mTvContentAnalysis'");
    target.mTvContentAnalysis = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose'");
    target.mTvClose = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_reference, "field 'mLlReference'");
    target.mLlReference = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_play_pause, "field 'mIvPlayPause'");
    target.mIvPlayPause = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_now_time, "field 'mTvNowTime'");
    target.mTvNowTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'mTvFinishTime'");
    target.mTvFinishTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'");
    target.mSeekBar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.rl_seekbar, "field 'mRlSeekbar'");
    target.mRlSeekbar = (AutoRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_reference, "field 'mTvReference'");
    target.mTvReference = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back_home, "field 'mTvBackHome'");
    target.mTvBackHome = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_slide, "field 'mLlSlide'");
    target.mLlSlide = (AutoLinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so the activity holds no views after it is torn down.
   */
  public static void reset(AnalysisActivity target) {
    // The parent's fields are cleared first, the reverse of the order that inject uses.
    DetailParentActivity$$ViewInjector.reset(target);
    target.mTvTitle = null;
    target.mTvReadingType = null;
    target.mIvOpen = null;
    target.mRlReference = null;
    target.mTvContentAnalysis = null;
    target.mTvClose = null;
    target.mLlReference = null;
    target.mIvPlayPause = null;
    target.mTvNowTime = null;
    target.mTvFinishTime = null;
    target.mSeekBar = null;
    target.mRlSeekbar = null;
    target.mTvReference = null;
    target.mTvBackHome = null;
    target.mLlSlide = null;
  }
}
