/*
 * Binds the activity's sixteen view fields to their layout views and clears them again. inject
 * looks up each id in source through the ButterKnife finder and casts the result to the field's
 * type. reset sets the same fields back to null. ButterKnife.inject(this) in the activity's
 * onCreate and ButterKnife.reset(this) in its onDestroy drive these two methods, so the fields
 * hold views only between those calls.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.AutofitViewPager;

public class MyCollectionListeningDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * in that failure. Each cast must match the view class declared in the layout, or a
   * ClassCastException follows. The single view variable is reused for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.MyCollectionListeningDetailActivity target, Object source) {
    View view;
    // Lookups run in declaration order, so the first missing id stops the method and leaves every
    // later field unset.
    view = finder.findRequiredView(source, R.id.tv_hearing_exercise_title, "field 'tv_hearing_exercise_title'");
    target.tv_hearing_exercise_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article, "field 'tvArticle'");
    target.tvArticle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_drag, "field 'btDrag'");
    target.btDrag = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_indicate, "field 'tvIndicate'");
    target.tvIndicate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_indicate, "field 'llIndicate'");
    target.llIndicate = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = (AutofitViewPager) view;
    view = finder.findRequiredView(source, R.id.andioscript_open, "field 'andioscriptOpen'");
    target.andioscriptOpen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_audioscript, "field 'rlAudioscript'");
    target.rlAudioscript = (AutoRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.audioscript_content, "field 'audioscriptContent'");
    target.audioscriptContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.andioscript_close, "field 'andioscriptClose'");
    target.andioscriptClose = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_audioscript, "field 'llAudioscript'");
    target.llAudioscript = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_wrongtopicanalysis, "field 'llWrongtopicanalysis'");
    target.llWrongtopicanalysis = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivPlayAndPause, "field 'ivPlayAndPause'");
    target.ivPlayAndPause = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sk_hearing_jin_du, "field 'sk_hearing_jin_du'");
    target.sk_hearing_jin_du = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.tv_now_time, "field 'tv_now_time'");
    target.tv_now_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'tv_finish_time'");
    target.tv_finish_time = (TextView) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity keeps no references to
   * its destroyed views. Any later use of these fields sees null.
   */
  public static void reset(britetec.com.xinghuo_daying.activity2.MyCollectionListeningDetailActivity target) {
    target.tv_hearing_exercise_title = null;
    target.tvArticle = null;
    target.btDrag = null;
    target.tvIndicate = null;
    target.llIndicate = null;
    target.vpContent = null;
    target.andioscriptOpen = null;
    target.rlAudioscript = null;
    target.audioscriptContent = null;
    target.andioscriptClose = null;
    target.llAudioscript = null;
    target.llWrongtopicanalysis = null;
    target.ivPlayAndPause = null;
    target.sk_hearing_jin_du = null;
    target.tv_now_time = null;
    target.tv_finish_time = null;
  }
}
