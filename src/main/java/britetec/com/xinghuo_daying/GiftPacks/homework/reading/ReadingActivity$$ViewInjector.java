/*
 * Binds the reading screen's type label and chronometer into ReadingActivity's fields after the
 * parent screen's binder has filled the shared ones. reset clears the parent's fields and then
 * these two. Each lookup fails with an error naming the field when its ID is missing.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.reading;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.GiftPacks.homework.detailparent.DetailParentActivity$$ViewInjector;
import britetec.com.xinghuo_daying.R;

public class ReadingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.homework.reading.ReadingActivity target, Object source) {
    DetailParentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_reading_type, "field 'mTvReadingType'");
    target.mTvReadingType = (TextView) view;
    view = finder.findRequiredView(source, R.id.cm_time, "field 'mCmTime'");
    target.mCmTime = (Chronometer) view;
  }

  public static void reset(britetec.com.xinghuo_daying.GiftPacks.homework.reading.ReadingActivity target) {
    DetailParentActivity$$ViewInjector.reset(target);
    target.mTvReadingType = null;
    target.mCmTime = null;
  }
}
