/*
 * Binds the nickname row and nickname text of PersonalSettingActivity2 from the given source by
 * view id, and reset sets both fields back to null so the target stops holding those views.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class PersonalSettingActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.PersonalSettingActivity2 target, Object source) {
    View view;
    // The last argument names the field, so a view missing from the layout can be reported against
    // it.
    view = finder.findRequiredView(source, R.id.rlNickName, "field 'rlNickName'");
    target.rlNickName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = (TextView) view;
  }

  public static void reset(britetec.com.xinghuo_daying.activity2.PersonalSettingActivity2 target) {
    target.rlNickName = null;
    target.tvNickName = null;
  }
}
