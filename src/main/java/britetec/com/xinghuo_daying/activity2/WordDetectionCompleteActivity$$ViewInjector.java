/*
 * Binds the views of WordDetectionCompleteActivity's layout to the activity's fields and clears
 * them again. inject looks up each id through the given Finder in source and casts the result to
 * the field's type, and reset sets the same eighteen fields back to null. Both methods cover
 * exactly the same fields, so a field added to one must be added to the other.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;

public class WordDetectionCompleteActivity$$ViewInjector {
  /**
   * The activity calls this through ButterKnife.inject(this) right after setContentView, so every
   * id looked up here must exist in that layout. findRequiredView fails, naming the field in the
   * given string, when an id is missing, so one absent view stops the whole binding.
   */
  public static void inject(ButterKnife.Finder finder, final WordDetectionCompleteActivity target, Object source) {
    View view;
    // The cast on each following line throws ClassCastException if the layout declares a different
    // widget type for that id than the field's type.
    view = finder.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon'");
    target.ivLeftIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llLeftContent, "field 'llLeftContent'");
    target.llLeftContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvRightText, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.llRightContent, "field 'llRightContent'");
    target.llRightContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_word_mastery_degree, "field 'tvWordMasteryDegree'");
    target.tvWordMasteryDegree = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_word_mastery_degree_num, "field 'tvWordMasteryDegreeNum'");
    target.tvWordMasteryDegreeNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'rlIcon'");
    target.rlIcon = (AutoRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_variety, "field 'tvVariety'");
    target.tvVariety = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property, "field 'tvProperty'");
    target.tvProperty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_review_word_num_tital, "field 'tvReviewWordNumTital'");
    target.tvReviewWordNumTital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grasp_word_num_tital, "field 'tvGraspWordNumTital'");
    target.tvGraspWordNumTital = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_fuxi_wancheng, "field 'rlFuxiWancheng'");
    target.rlFuxiWancheng = (AutoRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_review_word, "field 'tvReviewWord'");
    target.tvReviewWord = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grasp_word, "field 'tvGraspWord'");
    target.tvGraspWord = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_studyover, "field 'ivStudyover'");
    target.ivStudyover = (ImageView) view;
  }

  /**
   * Nulls every field that inject assigned, so the activity stops holding references to those
   * views. It reads nothing from the views.
   */
  public static void reset(WordDetectionCompleteActivity target) {
    target.ivLeftIcon = null;
    target.llLeftContent = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.llRightContent = null;
    target.tvWordMasteryDegree = null;
    target.tvWordMasteryDegreeNum = null;
    target.rlIcon = null;
    target.tvVariety = null;
    target.tvProperty = null;
    target.tvReviewWordNumTital = null;
    target.tvGraspWordNumTital = null;
    target.rlFuxiWancheng = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvReviewWord = null;
    target.tvGraspWord = null;
    target.ivStudyover = null;
  }
}
