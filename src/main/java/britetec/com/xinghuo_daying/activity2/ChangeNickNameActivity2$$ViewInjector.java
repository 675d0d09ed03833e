/*
 * Binds ChangeNickNameActivity2's confirm button and name field from the given source by view id,
 * and clears both references on reset.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ChangeNickNameActivity2$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.ChangeNickNameActivity2 target, Object source) {
    View view;
    // findRequiredView fails with the given field description in its message when the id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.btnConfrim, "field 'btnConfrim'");
    target.btnConfrim = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (android.widget.EditText) view;
  }

  public static void reset(britetec.com.xinghuo_daying.activity2.ChangeNickNameActivity2 target) {
    target.btnConfrim = null;
    target.etName = null;
  }
}
