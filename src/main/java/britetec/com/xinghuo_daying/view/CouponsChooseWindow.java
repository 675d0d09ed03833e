/*
 * Shows a full-screen pop-up with the user's coupons as radio buttons, plus a field for redeeming
 * a new coupon code. The constructor inflates the layout, configures the window, binds the views,
 * creates the CouponsHttp client with this window as its callback, and fills the list. Redeeming a
 * code goes through couponsHttp; a success with coupons triggers a new request for available
 * coupons, and the list is rebuilt when request code 7 succeeds. Confirm hands the checked index
 * to OnConfirmListener and then slides the panel out before dismissing.
 */
package britetec.com.xinghuo_daying.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.britetec.asynchttp.interf.INetResult;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.entity.Coupons;
import britetec.com.xinghuo_daying.http.CouponsHttp;
import britetec.com.xinghuo_daying.utils.SystemUtils;

/**
 * Description: 选择优惠券的弹出窗
 */

public class CouponsChooseWindow extends PopupWindow implements View.OnClickListener,INetResult {

    private Context context;
    /**
     * Coupons behind the radio buttons; each button's id is its index here, and onRequestSuccess
     * may replace the whole list.
     */
    private List<Coupons> dataList;
    /**
     * Product type, id and order amount are kept only to request the available coupons again after
     * a code is redeemed.
     */
    private String productType;
    private String productId;
    private String orderAmount;
    private CouponsHttp couponsHttp;
    private EditText edit_coupons;
    private ScrollView couponcontent;
    private TextView nodata,submit,confirm;
    private LinearLayout content;
    private RadioGroup coupons_list;
    private OnConfirmListener confirmListener;

    /**
     * 优惠券选取确定监听
     */
    public interface OnConfirmListener{
        /**
         * position is the checked button's id, which initData sets to the coupon's index in
         * getDataList(); RadioGroup reports -1 when nothing is checked.
         */
        void onConfirm(int position);
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public CouponsChooseWindow(Context context, List<Coupons> dataList, String productType, String productId, String orderAmount){
        this.context = context;
        this.dataList = dataList;
        this.productType = productType;
        this.productId = productId;
        this.orderAmount = orderAmount;

        View contentview = LayoutInflater.from(context).inflate(R.layout.popup_coupons,null);
        // A tap on the root view that no child consumes plays the close animation instead of
        // dismissing at once.
        contentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAnimator();
            }
        });

        // Order matters: initViews must bind coupons_list, couponcontent and nodata before
        // initData uses them, and couponsHttp exists before any click can call it.
        initAttribute(contentview);
        initViews(contentview);
        couponsHttp = new CouponsHttp(context, this);
        initData();
    }

    private void initAttribute(View contentview) {
        setContentView(contentview);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setHeight(SystemUtils.windowHeight);
        setWidth(SystemUtils.windowWidth);
        setFocusable(true);
        setClippingEnabled(false);
        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViews(View contentview) {
        content = (LinearLayout) contentview.findViewById(R.id.content);
        edit_coupons = (EditText) contentview.findViewById(R.id.edit_coupons);
        couponcontent = (ScrollView) contentview.findViewById(R.id.couponcontent);
        nodata = (TextView) contentview.findViewById(R.id.nodata);
        submit = (TextView) contentview.findViewById(R.id.submit);
        confirm = (TextView) contentview.findViewById(R.id.confirm);
        coupons_list = (RadioGroup) contentview.findViewById(R.id.coupons_list);
        submit.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Rebuilds the radio buttons from dataList, so it can run again after a refresh without
     * duplicating buttons.
     */
    private void initData() {
        if(dataList!=null && coupons_list!=null) {
            coupons_list.removeAllViews();
            for (int i = 0; i < dataList.size(); i++) {
                Coupons coupons = dataList.get(i);
                RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.coupon_rb, null);
                // The id is the list index, for example three coupons get ids 0, 1 and 2, which is
                // what onConfirm later receives.
                radioButton.setId(i);
                radioButton.setText("满"+coupons.getMinMoney()+"元减"+coupons.getDiscountMoney()+"元");
                coupons_list.addView(radioButton);
            }
            if(dataList.size()>0) {
                // The first coupon starts out selected, so confirm reports 0 unless the user picks
                // another.
                coupons_list.check(0);
            }
        }

        // A null or empty list hides the scrolling list and shows the no-data text; any other list
        // does the reverse.
        if(dataList == null){
            couponcontent.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }else if(dataList!=null && dataList.size()==0){
            couponcontent.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }else{
            couponcontent.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.submit:
                // Blank or whitespace-only input sends nothing; digit and letter codes are passed
                // on unchanged after trimming.
                if(edit_coupons.getText().toString().trim().length()!= 0){ //支持输入数字验证码、字符验证码
                    couponsHttp.gainCoupons("4",edit_coupons.getText().toString().trim(),null);
                }
                break;
            case R.id.confirm:
                if(confirmListener != null){
                    // The window closes only when a listener is set, so without one the confirm
                    // button does nothing.
                    confirmListener.onConfirm(coupons_list.getCheckedRadioButtonId());
                    closeAnimator();
                }
                break;
        }
    }

    /**
     * The pre-draw listener is registered before showAtLocation, so it fires on the window's first
     * draw, once content has real bounds.
     */
    public void showWindow(View view){
        if(!isShowing()) {
            startAnimator();
            showAtLocation(view,Gravity.BOTTOM,0,0);
        }
    }

    private void startAnimator() {
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the slide run once per showing instead of on
                // every frame.
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                // Starts below the screen at bottom plus height, for example bottom 1200 and
                // height 600 give 1800 px, and slides up to 0 over 500 ms.
                ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(content, "translationY", new float[]{content.getBottom()+ content.getHeight(),0});
                fadeAnim.setDuration(500);
                fadeAnim.start();
                return true;
            }
        });
    }

    /** 关闭动画 */
    public void closeAnimator(){
        // Reverses the opening slide with the same 500 ms offset; the window is dismissed only
        // when the animation ends.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(content, "translationY", new float[]{0,content.getBottom()+ content.getHeight()});
        fadeAnim.setDuration(500);
        fadeAnim.start();
        fadeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        switch (requestCode){
            case 7:
                // Rebuilds the buttons from the list couponsHttp just fetched, which also resets
                // the selection to index 0.
                dataList = couponsHttp.getAvailableCouponsList();
                initData();
                break;
            case 8:
                List<Coupons> couponsList = couponsHttp.getReceivedCoupons();
                // A non-empty result counts as a successful redemption and re-requests the coupons
                // available for this product and amount; otherwise the server's message is shown.
                if(couponsList!=null && couponsList.size()>0){
                    Toast.makeText(context,"领取成功~",Toast.LENGTH_SHORT).show();
                    couponsHttp.requestAvailableCoupons(productType,productId,orderAmount);
                }else{
                    Toast.makeText(context,couponsHttp.getSucInfo(),Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Callers should index this list with the position from onConfirm, since it may have been
     * replaced after a redemption.
     */
    public List<Coupons> getDataList() {
        return dataList;
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        // Any request error is shown to the user as a toast of the server's error text.
        Toast.makeText(context,errorInfo,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {

    }

    @Override
    public void onNoConnect() {

    }
}
