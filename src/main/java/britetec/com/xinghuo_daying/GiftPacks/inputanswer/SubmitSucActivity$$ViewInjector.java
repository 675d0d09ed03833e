/*
 * Binds the success screen's three views into the target activity's fields and clears them again.
 * inject looks up each resource id in source through the finder and casts the view to its field
 * type, and findRequiredView treats a missing view as an error rather than returning null. reset
 * sets the same three fields back to null.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class SubmitSucActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.GiftPacks.inputanswer.SubmitSucActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_to_report, "field 'tv_to_report'");
    target.tv_to_report = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon'");
    target.ivLeftIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(britetec.com.xinghuo_daying.GiftPacks.inputanswer.SubmitSucActivity target) {
    target.tv_to_report = null;
    target.ivLeftIcon = null;
    target.tvTitle = null;
  }
}
