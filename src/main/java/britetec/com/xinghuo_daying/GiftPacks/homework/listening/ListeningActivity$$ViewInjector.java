/*
 * Binds the listening screen's widgets from a source view into ListeningActivity's fields and
 * clears them again. inject first lets the parent screen's binder fill the shared fields, then
 * looks up each ID and casts it to the field's type. reset mirrors this, clearing the parent's
 * fields before its own.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.listening;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.GiftPacks.homework.detailparent.DetailParentActivity$$ViewInjector;
import britetec.com.xinghuo_daying.R;

public class ListeningActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.homework.listening.ListeningActivity target, Object source) {
    DetailParentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView takes a description of the field, which it puts in the error it throws when
    // the ID is not in the layout.
    view = finder.findRequiredView(source, R.id.tv_now_time, "field 'mTvNowTime'");
    target.mTvNowTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'mTvFinishTime'");
    target.mTvFinishTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'");
    target.mSeekBar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.iv_play_pause, "field 'mIvPlayPause'");
    target.mIvPlayPause = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cm_time, "field 'mCmTime'");
    target.mCmTime = (Chronometer) view;
  }

  public static void reset(britetec.com.xinghuo_daying.GiftPacks.homework.listening.ListeningActivity target) {
    // The parent's fields are cleared first, the same order as inject.
    DetailParentActivity$$ViewInjector.reset(target);
    target.mTvNowTime = null;
    target.mTvFinishTime = null;
    target.mSeekBar = null;
    target.mIvPlayPause = null;
    target.mCmTime = null;
  }
}
