/*
 * Connects the reading activity's two list view fields to the views with the matching ids in
 * source, and clears those fields again on reset.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ReadSpecialProjectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.ReadSpecialProjectActivity target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent, so inject can only
    // succeed once the layout holding both lists is set.
    view = finder.findRequiredView(source, R.id.lv_hearings_special_exercise, "field 'lvHearingsSpecialExercise'");
    target.lvHearingsSpecialExercise = (ListView) view;
    view = finder.findRequiredView(source, R.id.lv_hearings_special_explain, "field 'lvHearingsSpecialExplain'");
    target.lvHearingsSpecialExplain = (ListView) view;
  }

  public static void reset(britetec.com.xinghuo_daying.activity2.ReadSpecialProjectActivity target) {
    target.lvHearingsSpecialExercise = null;
    target.lvHearingsSpecialExplain = null;
  }
}
