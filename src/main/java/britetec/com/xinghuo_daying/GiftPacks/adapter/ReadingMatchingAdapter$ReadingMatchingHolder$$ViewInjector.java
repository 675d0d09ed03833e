/*
 * Finds the single option text view tv_item for ReadingMatchingAdapter.ReadingMatchingHolder
 * through ButterKnife's Finder and stores it in mTvItem; reset clears the field to null.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ReadingMatchingAdapter$ReadingMatchingHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ReadingMatchingAdapter.ReadingMatchingHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item, "field 'mTvItem'");
    target.mTvItem = (TextView) view;
  }

  public static void reset(ReadingMatchingAdapter.ReadingMatchingHolder target) {
    target.mTvItem = null;
  }
}
