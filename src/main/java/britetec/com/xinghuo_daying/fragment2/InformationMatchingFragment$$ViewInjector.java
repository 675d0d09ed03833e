/*
 * Binds the three views an InformationMatchingFragment uses and releases them again. inject looks
 * up each view by id through the finder and casts it to the field's type, and reset nulls the same
 * fields.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.view.MyViewPager;

public class InformationMatchingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.fragment2.InformationMatchingFragment target, Object source) {
    View view;
    // The quoted field name is the description the finder reports if the source has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.vp_content03, "field 'vpContent03'");
    target.vpContent03 = (MyViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_currentNum, "field 'tvCurrentNum'");
    target.tvCurrentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalNum, "field 'tvTotalNum'");
    target.tvTotalNum = (TextView) view;
  }

  /**
   * ButterKnife.reset in the fragment's onDestroyView leads here, so the fragment holds no views
   * once its view hierarchy is gone.
   */
  public static void reset(britetec.com.xinghuo_daying.fragment2.InformationMatchingFragment target) {
    target.vpContent03 = null;
    target.tvCurrentNum = null;
    target.tvTotalNum = null;
  }
}
