/*
 * Shows the progress of one refund request. onCreate sends the podId from the launching Intent to
 * ApplyRefundViewHttp. onRequestSuccess with code 0 reads the returned BackMoneyDetail and, keyed
 * on the status extra, shows the step layouts and texts for that stage. The activity is the click
 * listener for its views, and onClick branches on the same status to cancel through
 * DelApplyRefundHttp, open the return-shipping, re-apply or logistics screen, or start customer
 * chat. status, statea, time and backMoneyDetail are shared by both callbacks, so a click sees the
 * last loaded detail, or the defaults before any detail arrives.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.udesk.UdeskSDKManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.HashMap;
import java.util.Map;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.BackMoneyDetail;
import britetec.com.xinghuo_daying.http.ApplyRefundViewHttp;
import britetec.com.xinghuo_daying.http.DelApplyRefundHttp;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

public class BackMoneyDetailActivity extends BaseActivity {

    @InjectView(R.id.tvPublish)
    TextView tvPublish;
    @InjectView(R.id.tvSuccess)
    TextView tvSuccess;
    @InjectView(R.id.tv_success)
    TextView tv_success;
    @InjectView(R.id.llCreate)
    LinearLayout llCreate;
    @InjectView(R.id.tvRightContent)
    TextView tvRightContent;
    @InjectView(R.id.llWait)
    LinearLayout llWait;
    @InjectView(R.id.tvRefuse)
    TextView tvRefuse;
    @InjectView(R.id.llRefuse)
    LinearLayout llRefuse;

    @InjectView(R.id.tvAgree)
    TextView tvAgree;
    @InjectView(R.id.llAgree)
    LinearLayout llAgree;
    @InjectView(R.id.llSuccess)
    LinearLayout llSuccess;
    @InjectView(R.id.llWaitDeliver)
    LinearLayout llWaitDeliver;
    @InjectView(R.id.llLeftContent)
    LinearLayout llLeftContent;
    @InjectView(R.id.ivKefu)
    ImageView ivKefu;
    @InjectView(R.id.tvLeftContent)
    TextView tvLeftContent;
    @InjectView(R.id.tvWaitDeliver)
    TextView tvWaitDeliver;
    @InjectView(R.id.tv_check_logistics)
    TextView tv_check_logistics;
    @InjectView(R.id.rl_check_logistics)
    RelativeLayout rl_check_logistics;
    private ApplyRefundViewHttp applyRefundViewHttp;
    private DelApplyRefundHttp delApplyRefundHttp;
    /**
     * status selects the branches in both callbacks and is compared with equals, so the launching
     * Intent must supply it. podId keys both the detail load and the cancel request.
     */
    private String status,podId,time;
    /**
     * Order state quoted in the request summary. It keeps this default unless the status and type
     * checks below mark the order as pending shipment.
     */
    private String state="买家未收货";
    /**
     * type comes from the detail. statea is derived from it (type 0 gives 2, type 1 gives 1, any
     * other type leaves the previous value, which starts at 0) and is passed on as the state extra
     * when re-applying. A pType of 1 drops the fee and the order state from the texts.
     */
    private int type,pType,statea;
    private BackMoneyDetail backMoneyDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_money_detail);
        ButterKnife.inject(this);
        applyRefundViewHttp=new ApplyRefundViewHttp(this,this);
        delApplyRefundHttp=new DelApplyRefundHttp(this,this);
        status = getIntent().getStringExtra("status");
        // pType defaults to 0 when the extra is absent, which selects the texts that include the
        // fee and the order state.
        pType = getIntent().getIntExtra("pType",0);
        podId = getIntent().getStringExtra("podId");
        // The detail request goes out at once. Until a code 0 result arrives, the views keep the
        // visibility the layout gave them.
        applyRefundViewHttp.request(podId);
        setListener();
    }


    /**
     * tv_check_logistics is not registered here. It gets this listener only in the
     * refunded_received branch, so its click branch in onClick can fire only for that status.
     */
    private void setListener(){
        tvPublish.setOnClickListener(this);
        ivKefu.setOnClickListener(this);
        llLeftContent.setOnClickListener(this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 2 is handled as a finished cancellation: the progress shown when the dialog sent
        // the request is hidden, a toast is shown and the screen closes.
        if (requestCode == 2) {
            showProgress(false);
            UiUtil.showShortToast(this,"取消成功~");
            finish();
        }
        if (requestCode == 0) {
            // A null detail returns before any status branch, so the views stay as they were and
            // nothing below needs its own null check.
            backMoneyDetail=applyRefundViewHttp.getBackMoneyDetail();
            if(backMoneyDetail!=null){
               type=backMoneyDetail.getType();
               // Example: type 0 sets statea to 2 and type 1 sets it to 1, while type 2 leaves
               // statea unchanged.
               if(type==0){
                   statea=2;
               }else if(type==1){
                   statea=1;
               }
               time=backMoneyDetail.getTime();
            }else{
                return;
            }
            // Example: status weifahuo, or refund_audit with type 2, turns the quoted order state
            // into 待发货. Every other combination keeps 买家未收货.
            if(status.equals("weifahuo") || (status.equals("refund_audit") && type==2)){
                state="待发货";
            }
            // With pType 1 the summary carries only the reason and the remark.
            if(pType==1){
                tvRightContent.setText("买家要求退款，退款原因："+backMoneyDetail.getReason()+",退款说明："+backMoneyDetail.getRemark());
            }else{
                // state is read here, after it has been set to "待发货" above for the states that
                // the branches below show as pending shipment, so the text shows this load's value.
                tvRightContent.setText("买家要求退款，订单状态：" + state + ",退款金额:" +backMoneyDetail.getFee() + "元,退款原因："+backMoneyDetail.getReason()+",退款说明："+backMoneyDetail.getRemark());
            }


            // Each status shows the steps it has reached, and views not named in its branch keep
            // their current visibility. A status outside these six changes none of them.
            if (status.equals("refund_audit")) {//退款申请
				// Under refund_audit, type 2 is shown as already refunded and offers no action.
				// Other types offer cancellation and show the automatic-refund deadline built from
				// time.
				if(type==2){
					llSuccess.setVisibility(View.VISIBLE);
					tvPublish.setVisibility(View.GONE);
					if(pType==1){
						tvSuccess.setText("商家已经将您的退款返回至您的支付账户，请注意查收。");
					}else{
						tvSuccess.setText("商家已经将您的" + backMoneyDetail.getFee() + "元退款返回至您的支付账户，请注意查收。");
					}
					state="待发货";
				}else{
					tvPublish.setVisibility(View.VISIBLE);
					tvPublish.setText("取消退款");
					llCreate.setVisibility(View.VISIBLE);
					llWait.setVisibility(View.VISIBLE);
					tvLeftContent.setText("如果商家在" + time + "内未处理，系统将自动退款给您。");
				}
				rl_check_logistics.setVisibility(View.GONE);

            } else if (status.equals("refund")) {//退款中
                tvPublish.setVisibility(View.VISIBLE);
                tvPublish.setText("填写退货信息");
                llCreate.setVisibility(View.VISIBLE);
                llWait.setVisibility(View.VISIBLE);
                llAgree.setVisibility(View.VISIBLE);
                // time is inserted into the return deadline sentence exactly as the detail
                // supplied it.
                tvAgree.setText("请在" + time + "内退货，逾期未退货系统将自动关闭退货申请。");
                rl_check_logistics.setVisibility(View.GONE);
            } else if (status.equals("refunded_completed")) {//退款完成
				// All three type branches end on the success step with the same success text. They
				// differ only in which earlier steps are shown, and type 2 shows the success step
				// alone.
				if(type==0){
					llCreate.setVisibility(View.VISIBLE);
					llWait.setVisibility(View.VISIBLE);
					llAgree.setVisibility(View.VISIBLE);
					llWaitDeliver.setVisibility(View.VISIBLE);
					llSuccess.setVisibility(View.VISIBLE);
					tvPublish.setVisibility(View.GONE);
					if(pType==1){
						tvSuccess.setText("商家已经将您的退款返回至您的支付账户，请注意查收。");
					}else{
						tvSuccess.setText("商家已经将您的" + backMoneyDetail.getFee() + "元退款返回至您的支付账户，请注意查收。");
					}
				}else if(type==2){
					llSuccess.setVisibility(View.VISIBLE);
					tvPublish.setVisibility(View.GONE);
					if(pType==1){
						tvSuccess.setText("商家已经将您的退款返回至您的支付账户，请注意查收。");
					}else{
						tvSuccess.setText("商家已经将您的" + backMoneyDetail.getFee() + "元退款返回至您的支付账户，请注意查收。");
					}
				}else{
					llCreate.setVisibility(View.VISIBLE);
					llWait.setVisibility(View.VISIBLE);
					llWaitDeliver.setVisibility(View.VISIBLE);
					llAgree.setVisibility(View.VISIBLE);
					llSuccess.setVisibility(View.VISIBLE);
					tvPublish.setVisibility(View.GONE);
					if(pType==1){
						tvSuccess.setText("商家已经将您的退款返回至您的支付账户，请注意查收。");
					}else{
						tvSuccess.setText("商家已经将您的" + backMoneyDetail.getFee() + "元退款返回至您的支付账户，请注意查收。");
					}
				}
				rl_check_logistics.setVisibility(View.GONE);

            } else if (status.equals("refunded_refuse")) {//退款拒绝
                // A refused request keeps tvPublish visible as 修改申请, and onClick turns that into a
                // new application that carries statea.
                tvPublish.setVisibility(View.VISIBLE);
                llRefuse.setVisibility(View.VISIBLE);
                llCreate.setVisibility(View.VISIBLE);
                llWait.setVisibility(View.VISIBLE);
                tvPublish.setText("修改申请");
                rl_check_logistics.setVisibility(View.GONE);
            } else if (status.equals("refunded_received")) {
                llWaitDeliver.setVisibility(View.VISIBLE);
                llWait.setVisibility(View.VISIBLE);
                llAgree.setVisibility(View.VISIBLE);
                tvWaitDeliver.setText("商家收到货后,会在3个工作日内退款至你的支付账户,请耐心等待哦。");
                tvPublish.setVisibility(View.GONE);
                // Only this status shows the logistics row and wires its click, which opens
                // BackMoneyLookDeliveryActivity with the detail's id, phone and address.
                rl_check_logistics.setVisibility(View.VISIBLE);
                tv_check_logistics.setOnClickListener(this);
            } else if(status.equals("weifahuo")){
				llSuccess.setVisibility(View.VISIBLE);
                tvSuccess.setText("商家会在3个工作日之内将退款返还至您的支付账户，请耐心等待哦~");
                // For weifahuo the success step is relabelled as a notice, because the refund is
                // still pending.
                tv_success.setText("退款提示");
                tvPublish.setVisibility(View.GONE);
                state="待发货";
                rl_check_logistics.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Every click is reported to the GrowingIO agent before the activity handles it.
        VdsAgent.onClick(this, view);
        if (view == tv_check_logistics) {
            // The detail may still be loading. Without it there is no id to pass, so a toast is
            // shown instead.
            if(null != backMoneyDetail){
                Intent intent = new Intent(BackMoneyDetailActivity.this,BackMoneyLookDeliveryActivity.class);
                intent.putExtra("id",backMoneyDetail.getId());
                intent.putExtra("mobile",backMoneyDetail.getPhone());
                intent.putExtra("address",backMoneyDetail.getAddress());
                startActivity(intent);
            }else{
                UiUtil.showShortToast(this,"正在获取数据");
            }
        }
        if (view == llLeftContent) {
            finish();
        }

        if (view == ivKefu) {
			// The logged-in user's id is used as the Udesk sdk_token, both as the identifier
			// argument and inside the info map, before the chat screen is launched.
			String sdktoken = AppHolder.getInstance().getUser().getId();
			Map<String, String> info = new HashMap<>();
			info.put("sdk_token", sdktoken);

			UdeskSDKManager.getInstance().setUserInfo(this, sdktoken, info);

			UdeskSDKManager.getInstance().toLanuchChatAcitvity(this);
        }

        // The action depends only on the status extra and not on the loaded detail, so tvPublish
        // acts even before the detail arrives.
        if (view == tvPublish) {
            if (status.equals("refund_audit")) {//退款申请
               tvPublish.setText("取消退款");
                // The button labels are set opposite to the hook names. The confirm hook, labelled
                // 取消, only closes the dialog. The cancel hook, labelled 确定, sends the delete
                // request for podId and shows progress until code 2 comes back.
                CustomAlertDialog alertDialog = new CustomAlertDialog(this) {
                    @Override
                    public void onDialogConfirmClick() {
                        dismiss();
                    }
                    @Override
                    public void onDialogCancelClick() {
						delApplyRefundHttp.request(podId);
						showProgress(true);
                        dismiss();
                    }
                };
                alertDialog.setTitle("提示");
				alertDialog.setConfirm("取消");
				alertDialog.setCancel("确定");
                alertDialog.setMessage("是否取消退款申请");
                alertDialog.show();

            } else if (status.equals("refund")) {//退款中
                // Return-shipping details are entered on BackMoneyDetail2Activity. This screen is
                // finished, so back navigation skips it.
                Intent intent = new Intent(this,BackMoneyDetail2Activity.class);
                intent.putExtra("podId",podId);
                startActivity(intent);
                finish();
            } else if (status.equals("refunded_completed")) {//退款完成
                llAgree.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.VISIBLE);
                tvPublish.setVisibility(View.GONE);
            } else if (status.equals("refunded_refuse")) {//退款拒绝
                // statea carries the mapped type into the new application, and it is still 0 if no
                // detail has loaded yet.
                Intent intent = new Intent(this,ApplyBackMoneyActivity.class);
                intent.putExtra("podId",podId);
                intent.putExtra("state",statea);
                startActivity(intent);
                finish();
            } else if (status.equals("refunded_received")) {
                llWaitDeliver.setVisibility(View.VISIBLE);
                tvPublish.setVisibility(View.GONE);
            }

        }

    }
}
