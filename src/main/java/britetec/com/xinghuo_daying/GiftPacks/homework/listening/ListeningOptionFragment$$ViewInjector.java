/*
 * Binds ListeningOptionFragment's title TextView and RecyclerView from a view by id, and clears
 * them again in reset. It writes the fragment's fields directly, so those fields must stay visible
 * to this package.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.listening;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ListeningOptionFragment$$ViewInjector {
  /**
   * Called through ButterKnife.inject in onCreateView. Both views must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.homework.listening.ListeningOptionFragment target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  /**
   * Nulls both bound views.
   */
  public static void reset(britetec.com.xinghuo_daying.GiftPacks.homework.listening.ListeningOptionFragment target) {
    // After reset, the fragment's view fields are null, so code touching them may run only while
    // the view is bound.
    target.tvTitle = null;
    target.mRecyclerView = null;
  }
}
