/*
 * Fills the activity's view fields from a layout source, pairing each view id with one field, and
 * clears them again. ButterKnife calls inject after the layout is set and reset on teardown. Each
 * lookup goes through the Finder, and the quoted field name is the label it reports if that id
 * cannot be found.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.AutoScrollView;

public class ReadSpecialProjectDetialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReadSpecialProjectDetialActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cm_time, "field 'cmTime'");
    target.cmTime = (Chronometer) view;
    view = finder.findRequiredView(source, R.id.iv_mulu, "field 'ivMulu'");
    target.ivMulu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
    target.ivCard = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (AutoScrollView) view;
    // This field is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.rl_fragment, "field 'rlFragment'");
    target.rlFragment = (AutoRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = (AutoFrameLayout) view;
    view = finder.findRequiredView(source, R.id.bt_drag, "field 'btDrag'");
    target.btDrag = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_fragment, "field 'llFragment'");
    target.llFragment = (AutoLinearLayout) view;
  }

  /**
   * Sets every bound field back to null so the activity no longer holds references to views from a
   * discarded layout.
   */
  public static void reset(ReadSpecialProjectDetialActivity target) {
    target.ivBack = null;
    target.cmTime = null;
    target.ivMulu = null;
    target.ivCard = null;
    target.ivMore = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.view = null;
    target.rlFragment = null;
    target.rlContent = null;
    target.btDrag = null;
    target.llFragment = null;
  }
}
