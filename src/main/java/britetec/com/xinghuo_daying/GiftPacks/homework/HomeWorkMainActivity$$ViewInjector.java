/*
 * Binds the activity's mRecyclerView field to the view with id rv_homeworklist found in source,
 * and reset sets that field back to null.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class HomeWorkMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.homework.HomeWorkMainActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with an error naming this field description if the id
    // is not found in source.
    view = finder.findRequiredView(source, R.id.rv_homeworklist, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(britetec.com.xinghuo_daying.GiftPacks.homework.HomeWorkMainActivity target) {
    target.mRecyclerView = null;
  }
}
