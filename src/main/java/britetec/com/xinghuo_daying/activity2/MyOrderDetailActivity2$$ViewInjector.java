/*
 * Binds the views of MyOrderDetailActivity2's layout to the activity's fields, and can clear them
 * again. inject looks up each view ID in source through the ButterKnife finder, casts the result
 * to the field's widget type and stores it on target. reset sets the same fields back to null. The
 * activity calls ButterKnife.inject(this) in onCreate, after setContentView, so every ID looked up
 * here must exist in the activity_order_detail layout by then.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyOrderDetailActivity2$$ViewInjector {
  /**
   * Lookups run one after another in a fixed order. findRequiredView throws when an ID is not
   * found in source, and its message uses the description string, such as "field 'tv_consignee'".
   * So a single missing view stops the binding, and the fields bound before it stay set. A cast
   * fails with ClassCastException if the layout holds a different widget type under that ID.
   */
  public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.MyOrderDetailActivity2 target, Object source) {
    // One local is reused for every lookup and holds only the latest result. Each value is copied
    // into its target field right away, before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tv_consignee, "field 'tv_consignee'");
    target.tv_consignee = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvOrderState, "field 'tvOrderState'");
    target.tvOrderState = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tv_liveTime, "field 'tv_liveTime'");
    target.tv_liveTime = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tv_endTime, "field 'tv_endTime'");
    target.tv_endTime = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvCatalogNumber, "field 'tvCatalogNumber'");
    target.tvCatalogNumber = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvOrderRemark, "field 'tvOrderRemark'");
    target.tvOrderRemark = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvOrderPriceNum, "field 'tvOrderPriceNum'");
    target.tvOrderPriceNum = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvFavorablepriceNum, "field 'tvFavorablepriceNum'");
    target.tvFavorablepriceNum = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvRealPriceNum, "field 'tvRealPriceNum'");
    target.tvRealPriceNum = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvOption, "field 'tvOption'");
    target.tvOption = (TextView) view;
    // rlOrderOperate is the bar that holds the cancel, pay, logistics and confirm buttons. The
    // activity shows or hides it as a whole, so it must be a RelativeLayout in the layout.
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.rlOrderOperate, "field 'rlOrderOperate'");
    target.rlOrderOperate = (RelativeLayout) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvPayTypeDes, "field 'tvPayTypeDes'");
    target.tvPayTypeDes = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvPayTime, "field 'tvPayTime'");
    target.tvPayTime = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvOrderMoney, "field 'tvOrderMoney'");
    target.tvOrderMoney = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tv_stateDes, "field 'tv_stateDes'");
    target.tv_stateDes = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tv_stateDes2, "field 'tv_stateDes2'");
    target.tv_stateDes2 = (TextView) view;
    // ivOrderImage receives the course picture loaded by Picasso. iv_icon, bound next, receives
    // the status icon chosen from the order and refund states.
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.ivOrderImage, "field 'ivOrderImage'");
    target.ivOrderImage = (ImageView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) view;
    // These three containers are switched as whole sections by the activity: remark, consignee
    // details and refund description. Their casts require LinearLayout.
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.llOrderRemark, "field 'llOrderRemark'");
    target.llOrderRemark = (LinearLayout) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.ll_consigneemsg, "field 'll_consigneemsg'");
    target.ll_consigneemsg = (LinearLayout) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.ll_refundDes, "field 'll_refundDes'");
    target.ll_refundDes = (LinearLayout) view;
    // rl_refundMoney holds the refund breakdown texts that are bound after it. The activity only
    // makes it visible for the passed or paid-out refund states.
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.rl_refundMoney, "field 'rl_refundMoney'");
    target.rl_refundMoney = (RelativeLayout) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvRefundMoney, "field 'tvRefundMoney'");
    target.tvRefundMoney = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvCourseMoneyDes, "field 'tvCourseMoneyDes'");
    target.tvCourseMoneyDes = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvCourseDocDes, "field 'tvCourseDocDes'");
    target.tvCourseDocDes = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvHaveLearnMoneyDes, "field 'tvHaveLearnMoneyDes'");
    target.tvHaveLearnMoneyDes = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvDeliver, "field 'tvDeliver'");
    target.tvDeliver = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvCancelOrder, "field 'tvCancelOrder'");
    target.tvCancelOrder = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvTopayRightNow, "field 'tvTopayRightNow'");
    target.tvTopayRightNow = (TextView) view;
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tvConfirmReceive, "field 'tvConfirmReceive'");
    target.tvConfirmReceive = (TextView) view;
    // tv1 is shown next to tvOrderMoney while an order is waiting for payment.
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) view;
    // The activity field named view is declared as a plain View, so it is assigned without a cast.
    // The local variable of the same name just carries this lookup's result.
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.view, "field 'view'");
    target.view = view;
    // The ScrollView holds the whole detail content. The activity hides it when there is no
    // network and shows it again once a request succeeds.
    view = finder.findRequiredView(source, britetec.com.xinghuo_daying.R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
  }

  /**
   * Clears the reference held by each field that inject assigns, leaving the activity without its
   * bound widgets. Any activity code that touches these fields afterwards would hit a
   * NullPointerException until inject runs again on a new view tree.
   */
  public static void reset(britetec.com.xinghuo_daying.activity2.MyOrderDetailActivity2 target) {
    target.tv_consignee = null;
    target.tv_address = null;
    target.tv_telephone = null;
    target.tvCourseName = null;
    target.tvOrderState = null;
    target.tv_liveTime = null;
    target.tv_endTime = null;
    target.tvCatalogNumber = null;
    target.tvOrderRemark = null;
    target.tvOrderPriceNum = null;
    target.tvFavorablepriceNum = null;
    target.tvRealPriceNum = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvOption = null;
    target.rlOrderOperate = null;
    target.tvPayType = null;
    target.tvPayTypeDes = null;
    target.tvPayTime = null;
    target.tvOrderMoney = null;
    target.tv_stateDes = null;
    target.tv_stateDes2 = null;
    target.ivOrderImage = null;
    target.iv_icon = null;
    target.llOrderRemark = null;
    target.ll_consigneemsg = null;
    target.ll_refundDes = null;
    target.rl_refundMoney = null;
    target.tvRefundMoney = null;
    target.tvCourseMoneyDes = null;
    target.tvCourseDocDes = null;
    target.tvHaveLearnMoneyDes = null;
    target.tvDeliver = null;
    target.tvCancelOrder = null;
    target.tvTopayRightNow = null;
    target.tvConfirmReceive = null;
    target.tv1 = null;
    // Nulling this field also drops the plain View that the activity toggles together with the
    // scroll view.
    target.view = null;
    target.scrollView = null;
  }
}
