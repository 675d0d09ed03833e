/*
 * Binds the thirteen view fields of WriteOrTransActivity to views looked up by id, and clears them
 * again. inject asks the given Finder for each id in the source object, casts the found View to
 * the field's declared type and assigns it. reset sets the same fields back to null. The
 * activity's views can be used only after inject has run, and any use after reset meets null
 * fields.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.writting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class WriteOrTransActivity$$ViewInjector {
  /**
   * source is passed unchanged to the Finder, which decides how to search it. Every lookup is
   * required, so a layout missing any of these ids stops injection with an error that names the
   * field from the quoted description, instead of leaving that field null.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.homework.writting.WriteOrTransActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_writeortrans_easy, "field 'tv_writeortrans_easy'");
    // Each cast assumes the view with this id has the field's type. A view of any other type makes
    // the cast throw ClassCastException.
    target.tv_writeortrans_easy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_writeortrans_ordinary, "field 'tv_writeortrans_ordinary'");
    target.tv_writeortrans_ordinary = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_writeortrans_hard, "field 'tv_writeortrans_hard'");
    target.tv_writeortrans_hard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_writeortrans_content, "field 'tv_writeortrans_content'");
    target.tv_writeortrans_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_writeortrans_title, "field 'tv_writeortrans_title'");
    target.tv_writeortrans_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_writeortrans_look, "field 'tv_writeortrans_look'");
    target.tv_writeortrans_look = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_writeortrans_unlook, "field 'tv_writeortrans_unlook'");
    target.tv_writeortrans_unlook = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_writeortans_look, "field 'iv_writeortans_look'");
    target.iv_writeortans_look = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_writeortans_look, "field 'rl_writeortans_look'");
    target.rl_writeortans_look = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_look_analysis, "field 'll_look_analysis'");
    target.ll_look_analysis = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_writeortrans_fanWencontent, "field 'tv_writeortrans_fanWencontent'");
    target.tv_writeortrans_fanWencontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_writeortrans_analysiscontent, "field 'tv_writeortrans_analysiscontent'");
    target.tv_writeortrans_analysiscontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_look_translate_shouQi, "field 'rl_look_translate_shouQi'");
    target.rl_look_translate_shouQi = (RelativeLayout) view;
  }

  /**
   * Clears the same fields inject set, one for one, so the activity keeps no view references. The
   * fields have no access modifier in the activity, which lets this same-package class assign them
   * directly.
   */
  public static void reset(britetec.com.xinghuo_daying.GiftPacks.homework.writting.WriteOrTransActivity target) {
    target.tv_writeortrans_easy = null;
    target.tv_writeortrans_ordinary = null;
    target.tv_writeortrans_hard = null;
    target.tv_writeortrans_content = null;
    target.tv_writeortrans_title = null;
    target.tv_writeortrans_look = null;
    target.tv_writeortrans_unlook = null;
    target.iv_writeortans_look = null;
    target.rl_writeortans_look = null;
    target.ll_look_analysis = null;
    target.tv_writeortrans_fanWencontent = null;
    target.tv_writeortrans_analysiscontent = null;
    target.rl_look_translate_shouQi = null;
  }
}
