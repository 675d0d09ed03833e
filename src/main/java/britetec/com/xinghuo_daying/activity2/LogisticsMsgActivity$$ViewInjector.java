/*
 * Binds the eight view fields of LogisticsMsgActivity to views found by id in source, and reset
 * sets the same fields back to null. inject must run after the layout exists, because each id is
 * looked up in the current view hierarchy. The string passed with each id names the field in the
 * error ButterKnife raises when a required view is absent.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class LogisticsMsgActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.LogisticsMsgActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
    target.tv_consignee = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_logistics_from, "field 'tv_logistics_from'");
    target.tv_logistics_from = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_logistics_num, "field 'tv_logistics_num'");
    target.tv_logistics_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ll_consigneemsg, "field 'll_consigneemsg'");
    target.ll_consigneemsg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_logistics, "field 'll_logistics'");
    target.ll_logistics = (LinearLayout) view;
  }

  /**
   * Clears every field that inject set, so the activity stops holding references to its views.
   */
  public static void reset(britetec.com.xinghuo_daying.activity2.LogisticsMsgActivity target) {
    target.tv_consignee = null;
    target.tv_address = null;
    target.tv_telephone = null;
    target.tv_logistics_from = null;
    target.tv_logistics_num = null;
    target.view = null;
    target.ll_consigneemsg = null;
    target.ll_logistics = null;
  }
}
