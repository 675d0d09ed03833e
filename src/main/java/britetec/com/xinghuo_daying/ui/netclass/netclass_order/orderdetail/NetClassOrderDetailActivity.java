/*
 * Shows one course order's details. The order arrives through dataResponse, which stores it in
 * myOrderDetail and calls setData. setData picks the icon, state texts and visible panels from the
 * refund state first and the order state second. It then fills the consignee, course, schedule,
 * remark, payment and price fields. initView sets the title and binds click handlers, three of
 * which open a confirmation dialog. formatText turns the order's date strings into month-and-day
 * text for the schedule line.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.orderdetail;

import android.text.TextUtils;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityNetclassOrderDetailBinding;
import britetec.com.xinghuo_daying.model.MyOrder;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;

public class NetClassOrderDetailActivity extends BaseActivity<NetClassOrderDetailPresenter, ActivityNetclassOrderDetailBinding>
        implements NetClassOrderDetailContract.View {
    private String orderCode;
    private String courseId;
    private static boolean isRefund = false;
    private String orderId;
    /**
     * Order currently shown. It stays null until dataResponse stores one, and setData dereferences
     * it throughout, so setData may only run once it is set.
     */
    private MyOrder myOrderDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_netclass_order_detail;
    }

    @Override
    public void initView() {
        mViewBinding.titleNetclassOrderDetail.setTitle("订单详情");//设置标题
        initEvent();
    }

    /**
     * Each handler is passed to a generated data-binding variable setter, so the layout decides
     * which view fires refund, confirm, cancle, toPay or deliver.
     */
    private void initEvent() {

        //点击返回
        mViewBinding.titleNetclassOrderDetail.setExit(v -> finish());
        //退款
        mViewBinding.setRefund(v -> {
            // An anonymous subclass lets each click supply its own button callbacks; the same
            // construction is repeated for the receipt and cancel dialogs below.
            CustomAlertDialog3 dialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            dialog.setConfirm("取消退款");
            dialog.setCancel("确定退款");
            dialog.setMessage("确认退款后课程将无法观看");
            dialog.setIconRes(R.drawable.bubo3x);
            dialog.show();

        });
        //确认收货
        mViewBinding.setConfirm((v -> {
            CustomAlertDialog3 dialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            dialog.setConfirm("已收货");
            dialog.setCancel("未收货");
            dialog.setMessage("你是否已收到该订单商品?");
            dialog.setIconRes(R.drawable.shouhuo3x);
            dialog.show();
        }));
        //取消订单
        mViewBinding.setCancle(v -> {
            CustomAlertDialog3 dialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            dialog.setConfirm("确定");
            dialog.setCancel("取消");
            dialog.setMessage("确定取消订单?");
            dialog.setIconRes(R.drawable.cancle_order3x);
            dialog.show();

        });
        //立即付款
        mViewBinding.setToPay(v ->{

        });
        mViewBinding.setDeliver(v -> {

        });

    }



    /**
     * Redraws only when an order is already stored; otherwise the screen keeps its layout defaults
     * until dataResponse arrives.
     */
    @Override
    public void initData() {

        if (myOrderDetail != null) {
            setData();
        }

    }


    /**
     * Everything set here layers onto the layout's default visibilities, and later steps can
     * override earlier ones. For example, the pay-type step hides tvOption again after a state
     * branch has set its text.
     */
    private void setData() {
        String orderState = myOrderDetail.getOrderState();
        String reufundState = myOrderDetail.getReufundState();//说明是退款相关

        //设置不同状态的标题、描述等
        if (!TextUtils.isEmpty(reufundState)) {
            mViewBinding.tvOrderState.setVisibility(View.GONE);//隐藏上面的
            // reufundState is known to be non-empty here, so calling equals on it is fine. A value
            // other than the three handled ones still hides tvOrderState but changes nothing else
            // in this block.
            if (reufundState.equals("check_ing")){//退款审核中
                mViewBinding.ivIcon.setImageResource(R.drawable.shenhe3x);
                mViewBinding.tvStateDes.setText("退款审核中...");
                mViewBinding.tvOption.setText("退款审核中");
                mViewBinding.tvOption.setTextColor(getResources().getColor(R.color.black_30));
            } else if (reufundState.equals("check_passed")){//退款审核通过
                mViewBinding.ivIcon.setImageResource(R.drawable.tuikuanchenggong3x);
                mViewBinding.tvStateDes.setText("退款审核通过!");
                mViewBinding.tvStateDes2.setText("退款金额在1-3个工作日返回您的支付账户");
                mViewBinding.tvStateDes2.setVisibility(View.VISIBLE);
                mViewBinding.tvOption.setText("退款中");
                mViewBinding.tvOption.setTextColor(getResources().getColor(R.color.black_30));
                mViewBinding.rlRefundMoney.setVisibility(View.VISIBLE);
                // Amounts are shown by prefixing ¥ to the getter's value, so an end price of 80
                // reads "¥80". The course, material and already-learned amounts are filled the
                // same way.
                mViewBinding.tvRefundMoney.setText("¥" + myOrderDetail.getEndPrice());
                mViewBinding.tvCourseMoneyDes.setText("¥" + myOrderDetail.getPrice());
                mViewBinding.tvCourseDocDes.setText("¥" + myOrderDetail.getBookPrice());
                mViewBinding.tvHaveLearnMoneyDes.setText("¥" + myOrderDetail.getAlreadyLearn());
            }else if (reufundState.equals("pay_finished")){//退款成功
                mViewBinding.ivIcon.setImageResource(R.drawable.chenggong3x);
                mViewBinding.tvStateDes.setText("退款成功");
                mViewBinding.tvOption.setText("已退款");
                mViewBinding.tvOption.setTextColor(getResources().getColor(R.color.black_30));
                mViewBinding.rlRefundMoney.setVisibility(View.VISIBLE);
                mViewBinding.tvRefundMoney.setText("¥" + myOrderDetail.getEndPrice());
                mViewBinding.tvCourseMoneyDes.setText("¥" + myOrderDetail.getPrice());
                mViewBinding.tvCourseDocDes.setText("¥" + myOrderDetail.getBookPrice());
                mViewBinding.tvHaveLearnMoneyDes.setText("¥" + myOrderDetail.getAlreadyLearn());
            }
        } else {
            // 普通状态   待支付  未发货  未收货  交易已完成
            if ("not_paid".equals(orderState)) {//待支付
                mViewBinding.ivIcon.setImageResource(R.drawable.qianbao3x);
                mViewBinding.tvStateDes.setText("等待您付款");
                //隐藏不用的
                mViewBinding.tvPayType.setVisibility(View.GONE);
                mViewBinding.tvPayTypeDes.setVisibility(View.GONE);
                mViewBinding.tvPayTime.setVisibility(View.GONE);
                mViewBinding.tvOption.setVisibility(View.GONE);
                mViewBinding.llRefundDes.setVisibility(View.GONE);

                // Only this state and "not_received" reveal the bottom operation bar. Each reveals
                // its own pair of buttons inside it.
                mViewBinding.rlOrderOperate.setVisibility(View.VISIBLE);
                mViewBinding.tvCancelOrder.setVisibility(View.VISIBLE);
                mViewBinding.tvTopayRightNow.setVisibility(View.VISIBLE);
                mViewBinding.tv1.setVisibility(View.VISIBLE);
                mViewBinding.tvOrderMoney.setVisibility(View.VISIBLE);
                mViewBinding.tvOrderMoney.setText(myOrderDetail.getPrice());
            }

            if ("not_deliver".equals(orderState)) {//未发货
                mViewBinding.ivIcon.setImageResource(R.drawable.dabao3x);
                mViewBinding.tvStateDes.setText("您的课程资料已经在打包中...");
                mViewBinding.tvOption.setText("申请退款");
            }
            if ("not_received".equals(orderState)) {//未收货
                mViewBinding.ivIcon.setImageResource(R.drawable.che3x);
                mViewBinding.tvStateDes.setText("您的课程资料已经在路上...");

                mViewBinding.rlOrderOperate.setVisibility(View.VISIBLE);
                mViewBinding.tvDeliver.setVisibility(View.VISIBLE);
                mViewBinding.tvConfirmReceive.setVisibility(View.VISIBLE);

                mViewBinding.tvOption.setText("申请退款");
            }
            if ("completed".equals(orderState)) {//交易完成
                mViewBinding.ivIcon.setImageResource(R.drawable.chenggong3x);
                mViewBinding.tvStateDes.setText("交易已完成");
                mViewBinding.tvOption.setText("申请退款");
            }

        }


        String consignee = myOrderDetail.getConsignee();
        //设置收件人的信息
        if ("0".equals(myOrderDetail.getIsGiftBook())) {//不需要书籍时隐藏
            mViewBinding.llConsigneemsg.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(consignee)) {//收件人不存在时隐藏
                mViewBinding.llConsigneemsg.setVisibility(View.GONE);
            } else {
                mViewBinding.llConsigneemsg.setVisibility(View.VISIBLE);
                mViewBinding.tvConsignee.setText("收货人：" + myOrderDetail.getConsignee());
                mViewBinding.tvTelephone.setText("联系电话：" + myOrderDetail.getTelephone());
                mViewBinding.tvAddress.setText("地址：" + myOrderDetail.getAddress());

            }
        }

        //设置订单名字  名字、图片
        mViewBinding.tvCourseName.setText(myOrderDetail.getCourseName());

        // Falls back to a bundled placeholder when the order has no image URL.
        if (!TextUtils.isEmpty(myOrderDetail.getNcImg())) {
            mViewBinding.ivOrderImage.setImageURI(myOrderDetail.getNcImg());
        } else {
            mViewBinding.ivOrderImage.setImageResource(R.drawable.default_image_s);
        }
        mViewBinding.tvOrderState.setText(myOrderDetail.getOrderStateCh());//订单状态

        //设置上课时间
        if (!TextUtils.isEmpty(myOrderDetail.getLiveTime())) {
            mViewBinding.tvLiveTime.setVisibility(View.VISIBLE);
            mViewBinding.tvEndTime.setVisibility(View.VISIBLE);
            mViewBinding.tvLiveTime.setText(formatText(myOrderDetail.getLiveTime()));
            mViewBinding.tvEndTime.setText("-" + formatText(myOrderDetail.getEndTime()));

        } else {
            mViewBinding.tvLiveTime.setVisibility(View.GONE);
            mViewBinding.tvEndTime.setVisibility(View.GONE);
        }

        //设置课程课时
        mViewBinding.tvCatalogNumber.setText(myOrderDetail.getCatalogNumber() + "课时");


        //设置备注
        String remark = myOrderDetail.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            mViewBinding.tvOrderRemark.setText("备注：" + remark);
            mViewBinding.llOrderRemark.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llOrderRemark.setVisibility(View.GONE);
        }

        //设置支付类型
        String playType = myOrderDetail.getPayType();
        // This runs after the state branches, so code "2" hides the refund option and refund
        // description even if a state branch set their text.
        if ("0".equals(playType)) {//支付宝
            mViewBinding.tvPayTypeDes.setText("支付宝支付");
        } else if ("1".equals(playType)) {//微信
            mViewBinding.tvPayTypeDes.setText("微信支付");
        } else if ("2".equals(playType)) {// 兑换码
            mViewBinding.tvPayTypeDes.setText("兑换码支付");
            mViewBinding.tvOption.setVisibility(View.GONE);
            mViewBinding.llRefundDes.setVisibility(View.GONE);
        } else {//其他
            mViewBinding.tvPayTypeDes.setText("");
        }

        //设置支付时间
        mViewBinding.tvPayTime.setText("付款时间：" + myOrderDetail.getPayTime().replace(".0", ""));
        //设置优惠券 详情
        mViewBinding.tvFavorablepriceNum.setText("¥0");
        mViewBinding.tvRealPriceNum.setText("¥" + myOrderDetail.getPayPrice());

        //设置订单信息
        mViewBinding.tvOrderNum.setText("订单号：" + myOrderDetail.getOrderCode());

        mViewBinding.tvOrderPriceNum.setText("¥" + myOrderDetail.getPrice());
        mViewBinding.tvCreateTime.setText("创建时间：" + myOrderDetail.getCreateTime());


    }


    /**
     * Stores the order and fills the views from it through setData.
     */
    @Override
    public void dataResponse(int code, MyOrder myOrderDetail) {
        // The response code is not consulted; every response replaces the stored order and
        // redraws.
        this.myOrderDetail = myOrderDetail;
        setData();
    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * Parses a yyyy-MM-dd string and reformats it as yyyy年MM月dd日. substring(5) then drops the
     * four-digit year and 年, leaving MM月dd日. SimpleDateFormat.parse(String) reads only the leading
     * date, so a trailing time part is ignored. When parsing fails, the empty string is returned.
     */
    public String formatText(String time) {
        SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sm2 = new SimpleDateFormat("yyyy年MM月dd日");
        String date = "";
        try {
            date = sm2.format(sm.parse(time)).substring(5);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
