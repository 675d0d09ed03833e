/*
 * Binds OrderActivity2's six view fields from a source by resource id, each through
 * findRequiredView, so a missing view fails with the given field text. reset nulls the same six
 * fields so the activity no longer holds those views.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class OrderActivity2$$ViewInjector {
  /**
   * Each lookup is followed by a cast to the field's type; vNetOrder and vBookOrder stay plain
   * Views.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.OrderActivity2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNetOrder, "field 'tvNetOrder'");
    target.tvNetOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.vNetOrder, "field 'vNetOrder'");
    target.vNetOrder = view;
    view = finder.findRequiredView(source, R.id.tvBookOrder, "field 'tvBookOrder'");
    target.tvBookOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.vBookOrder, "field 'vBookOrder'");
    target.vBookOrder = view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) view;
  }

  public static void reset(britetec.com.xinghuo_daying.activity2.OrderActivity2 target) {
    target.tvNetOrder = null;
    target.vNetOrder = null;
    target.tvBookOrder = null;
    target.vBookOrder = null;
    target.container = null;
    target.ivBack = null;
  }
}
