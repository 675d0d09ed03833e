/*
 * Binds RegisterBindActivity's two password fields and confirm button from source by id, casting
 * each to its field's type, and reset clears those three references. A missing id makes
 * findRequiredView fail, reporting the quoted field name.
 */
package britetec.com.xinghuo_daying.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class RegisterBindActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, britetec.com.xinghuo_daying.activity.RegisterBindActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) view;
    view = finder.findRequiredView(source, R.id.etPasswordAgin, "field 'etPasswordAgin'");
    target.etPasswordAgin = (EditText) view;
  }

  /**
   * Only the fields are nulled; the views themselves are left alone.
   */
  public static void reset(britetec.com.xinghuo_daying.activity.RegisterBindActivity target) {
    target.etPassword = null;
    target.tvConfirm = null;
    target.etPasswordAgin = null;
  }
}
