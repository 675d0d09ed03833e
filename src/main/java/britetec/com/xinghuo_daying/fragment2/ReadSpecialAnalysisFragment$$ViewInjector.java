/*
 * Looks up each of the fragment's nine bound views in the source by resource id and assigns it,
 * cast to its widget type, to the matching field of the fragment; reset sets the same nine fields
 * back to null.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.view.MyViewPager;

public class ReadSpecialAnalysisFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids makes the finder fail here and
   * no field is left null. The text passed with each lookup names the field, for use in that
   * failure. Views are assigned in the order the fields are declared.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.fragment2.ReadSpecialAnalysisFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_indicate, "field 'tvIndicate'");
    target.tvIndicate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_indicate, "field 'llIndicate'");
    target.llIndicate = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = (MyViewPager) view;
    view = finder.findRequiredView(source, R.id.reference_open, "field 'referenceOpen'");
    target.referenceOpen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_reference, "field 'rlReference'");
    target.rlReference = (AutoRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.reference_content, "field 'referenceContent'");
    target.referenceContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.reference_close, "field 'referenceClose'");
    target.referenceClose = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_reference, "field 'llReference'");
    target.llReference = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
  }

  /**
   * Drops every view reference so the fragment holds no views once its hierarchy is torn down; the
   * fields stay null until inject runs again.
   */
  public static void reset(britetec.com.xinghuo_daying.fragment2.ReadSpecialAnalysisFragment target) {
    target.tvIndicate = null;
    target.llIndicate = null;
    target.vpContent = null;
    target.referenceOpen = null;
    target.rlReference = null;
    target.referenceContent = null;
    target.referenceClose = null;
    target.llReference = null;
    target.tvTotal = null;
  }
}
