/*
 * Copies nine views from an inflated layout into EstimateCET6ByHandActivity's fields, and can
 * later clear them. inject looks up each view by resource ID through the ButterKnife Finder and
 * casts it to the field's type. reset sets the same nine fields back to null.
 */
package britetec.com.xinghuo_daying.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class EstimateCET6ByHandActivity$$ViewInjector {
  /**
   * source is what the Finder searches. The description string names the field, so a failed
   * required lookup can report which binding was missing. Eight casts expect an EditText;
   * submitBtn only needs to be a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity.EstimateCET6ByHandActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etJianghua, "field 'etJianghua'");
    target.etJianghua = (EditText) view;
    view = finder.findRequiredView(source, R.id.etChangduihua, "field 'etChangduihua'");
    target.etChangduihua = (EditText) view;
    view = finder.findRequiredView(source, R.id.etTinglipianzhang, "field 'etTinglipianzhang'");
    target.etTinglipianzhang = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCihuilijie, "field 'etCihuilijie'");
    target.etCihuilijie = (EditText) view;
    view = finder.findRequiredView(source, R.id.etChangpianyuedu, "field 'etChangpianyuedu'");
    target.etChangpianyuedu = (EditText) view;
    view = finder.findRequiredView(source, R.id.etZixiyuedu, "field 'etZixiyuedu'");
    target.etZixiyuedu = (EditText) view;
    view = finder.findRequiredView(source, R.id.etFanyiScore, "field 'etFanyiScore'");
    target.etFanyiScore = (EditText) view;
    view = finder.findRequiredView(source, R.id.etXiezuoScore, "field 'etXiezuoScore'");
    target.etXiezuoScore = (EditText) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the target stops holding these views.
   */
  public static void reset(britetec.com.xinghuo_daying.activity.EstimateCET6ByHandActivity target) {
    target.etJianghua = null;
    target.etChangduihua = null;
    target.etTinglipianzhang = null;
    target.etCihuilijie = null;
    target.etChangpianyuedu = null;
    target.etZixiyuedu = null;
    target.etFanyiScore = null;
    target.etXiezuoScore = null;
    target.submitBtn = null;
  }
}
