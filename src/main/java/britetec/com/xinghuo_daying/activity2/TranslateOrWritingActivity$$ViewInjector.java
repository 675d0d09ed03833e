/*
 * Binds the two list views of TranslateOrWritingActivity: inject looks each one up by id in the
 * source as a required view and stores it in the target's field, and reset sets both fields back
 * to null.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class TranslateOrWritingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TranslateOrWritingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_hearings_special_exercise, "field 'lvHearingsSpecialExercise'");
    target.lvHearingsSpecialExercise = (ListView) view;
    view = finder.findRequiredView(source, R.id.lv_hearings_special_explain, "field 'lvHearingsSpecialExplain'");
    target.lvHearingsSpecialExplain = (ListView) view;
  }

  public static void reset(TranslateOrWritingActivity target) {
    target.lvHearingsSpecialExercise = null;
    target.lvHearingsSpecialExplain = null;
  }
}
