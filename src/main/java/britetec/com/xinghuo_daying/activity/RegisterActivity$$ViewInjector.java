/*
 * Binds the register screen's widgets to RegisterActivity's fields and later clears them. inject
 * looks up each view id through the finder in source, casts the view to the field's widget type
 * and stores it on target. reset nulls the same thirteen fields so that the activity stops holding
 * the views.
 */
package britetec.com.xinghuo_daying.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class RegisterActivity$$ViewInjector {
  /**
   * The quoted description is what findRequiredView reports when an id is absent from source, so
   * the layout must contain all thirteen ids before any field is usable.
   */
  public static void inject(ButterKnife.Finder finder, britetec.com.xinghuo_daying.activity.RegisterActivity target, Object source) {
    View view;
    // Each cast must match the widget type in the layout, because a different type makes the cast
    // throw ClassCastException.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode'");
    target.tvGetCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.cbAgreement, "field 'cbAgreement'");
    target.cbAgreement = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement'");
    target.tvAgreement = (TextView) view;
    view = finder.findRequiredView(source, R.id.llCodeHint, "field 'llCodeHint'");
    target.llCodeHint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvCodeHint, "field 'tvCodeHint'");
    target.tvCodeHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) view;
    view = finder.findRequiredView(source, R.id.etNickname, "field 'etNickname'");
    target.etNickname = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
    target.etPhoneNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.checkNum, "field 'checkNum'");
    target.checkNum = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.goLogin, "field 'goLogin'");
    target.goLogin = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivCheckPassword, "field 'ivCheckPassword'");
    target.ivCheckPassword = (ImageView) view;
  }

  /**
   * Only the references on target are dropped and the views stay where they are, so reading these
   * fields before another inject gives null.
   */
  public static void reset(britetec.com.xinghuo_daying.activity.RegisterActivity target) {
    target.tvGetCode = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.llCodeHint = null;
    target.tvCodeHint = null;
    target.tvConfirm = null;
    target.etNickname = null;
    target.etPhoneNum = null;
    target.etCode = null;
    target.checkNum = null;
    target.etPassword = null;
    target.goLogin = null;
    target.ivCheckPassword = null;
  }
}
