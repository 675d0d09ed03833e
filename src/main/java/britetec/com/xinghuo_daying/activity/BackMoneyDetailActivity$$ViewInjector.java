/*
 * Binds each view field of BackMoneyDetailActivity to its view in the given source, and later
 * clears those fields. inject looks up every id through ButterKnife's Finder and casts the result
 * to the field's widget type. reset sets the same eighteen fields back to null, so any use of them
 * after reset sees null.
 */
package britetec.com.xinghuo_daying.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class BackMoneyDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error that names the field, given as the third argument, when
   * the id is absent from source, so the layout must hold all eighteen ids. A view of a different
   * widget type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final BackMoneyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'");
    target.tvPublish = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSuccess, "field 'tvSuccess'");
    target.tvSuccess = (TextView) view;
    // tvSuccess and tv_success are distinct ids bound to distinct fields, and the layout needs
    // both.
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tv_success'");
    target.tv_success = (TextView) view;
    view = finder.findRequiredView(source, R.id.llCreate, "field 'llCreate'");
    target.llCreate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvRightContent, "field 'tvRightContent'");
    target.tvRightContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.llWait, "field 'llWait'");
    target.llWait = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse'");
    target.tvRefuse = (TextView) view;
    view = finder.findRequiredView(source, R.id.llRefuse, "field 'llRefuse'");
    target.llRefuse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvAgree, "field 'tvAgree'");
    target.tvAgree = (TextView) view;
    view = finder.findRequiredView(source, R.id.llAgree, "field 'llAgree'");
    target.llAgree = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llSuccess, "field 'llSuccess'");
    target.llSuccess = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llWaitDeliver, "field 'llWaitDeliver'");
    target.llWaitDeliver = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llLeftContent, "field 'llLeftContent'");
    target.llLeftContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivKefu, "field 'ivKefu'");
    target.ivKefu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvLeftContent, "field 'tvLeftContent'");
    target.tvLeftContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvWaitDeliver, "field 'tvWaitDeliver'");
    target.tvWaitDeliver = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_logistics, "field 'tv_check_logistics'");
    target.tv_check_logistics = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_check_logistics, "field 'rl_check_logistics'");
    target.rl_check_logistics = (RelativeLayout) view;
  }

  /**
   * Clears exactly the fields that inject assigns. A field added to one method must also be added
   * to the other, or it either keeps a stale view or is never bound.
   */
  public static void reset(BackMoneyDetailActivity target) {
    target.tvPublish = null;
    target.tvSuccess = null;
    target.tv_success = null;
    target.llCreate = null;
    target.tvRightContent = null;
    target.llWait = null;
    target.tvRefuse = null;
    target.llRefuse = null;
    target.tvAgree = null;
    target.llAgree = null;
    target.llSuccess = null;
    target.llWaitDeliver = null;
    target.llLeftContent = null;
    target.ivKefu = null;
    target.tvLeftContent = null;
    target.tvWaitDeliver = null;
    target.tv_check_logistics = null;
    target.rl_check_logistics = null;
  }
}
