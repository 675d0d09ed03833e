/*
 * Binds the widget fields of WrongtopicanlsisFragment to views looked up by id in an inflated
 * layout, and clears them again. The fragment calls inject through ButterKnife.inject after
 * inflating its layout, and reset runs from ButterKnife.reset in onDestroyView, so the fields are
 * non-null only between those two calls.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.view.MyViewPager;

public class WrongtopicanlsisFragment$$ViewInjector {
  /**
   * Looks up each of the 13 ids in source through the finder and casts each result to its field's
   * type. findRequiredView fails with an error naming the quoted field if an id is absent. A cast
   * fails if the layout uses a different widget class for that id, so the layout and these fields
   * must change together.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.fragment2.WrongtopicanlsisFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_headerinfo, "field 'tvHeaderinfo'");
    target.tvHeaderinfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article, "field 'tvArticle'");
    target.tvArticle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_drag, "field 'btDrag'");
    target.btDrag = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_indicate, "field 'tvIndicate'");
    target.tvIndicate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_indicate, "field 'llIndicate'");
    target.llIndicate = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = (MyViewPager) view;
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
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (AutoFrameLayout) view;
  }

  /**
   * Nulls the same 13 fields that inject set, so the fragment keeps no views from a destroyed
   * layout. Any field added to inject needs a matching line here.
   */
  public static void reset(britetec.com.xinghuo_daying.fragment2.WrongtopicanlsisFragment target) {
    target.tvHeaderinfo = null;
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
    target.flContent = null;
  }
}
