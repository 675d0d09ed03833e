/*
 * Binds this activity's view fields to views found in a layout source, and clears them again.
 * inject looks up eleven ids through the ButterKnife finder, casts each found view to its field's
 * type and stores it on the target. reset sets the same fields back to null.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.detailparent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.view.MyViewPager;
import britetec.com.xinghuo_daying.widget.AutoScrollView;

public class DetailParentActivity$$ViewInjector {
  /**
   * Every id goes through findRequiredView, whose description string names the field in the error
   * raised when that view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final DetailParentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = (AutoScrollView) view;
    // mView and mViewShadow are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
    target.mViewShadow = view;
    view = finder.findRequiredView(source, R.id.btn_drag, "field 'mBtnDrag'");
    target.mBtnDrag = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_current_num, "field 'mTvCurrentNum'");
    target.mTvCurrentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'mTvTotalNum'");
    target.mTvTotalNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.vp_question, "field 'mVpQuestion'");
    target.mVpQuestion = (MyViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_fragment, "field 'mLlFragment'");
    target.mLlFragment = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
    target.mIvCard = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, so the target no longer holds those views.
   */
  public static void reset(DetailParentActivity target) {
    target.mTvContent = null;
    target.mScrollView = null;
    target.mView = null;
    target.mViewShadow = null;
    target.mBtnDrag = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mVpQuestion = null;
    target.mLlFragment = null;
    target.mIvBack = null;
    target.mIvCard = null;
  }
}
