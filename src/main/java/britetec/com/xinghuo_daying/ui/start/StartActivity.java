/*
 * Splash screen that decides where the app goes at launch. initData requests the start info and
 * arms a 5-second fallback that calls goOn. If the info arrives, getInfoSuccess cancels that
 * fallback, shows the server image and starts a 3-second countdown that ends in goOn. Tapping the
 * image routes through toJump and sets isJump, so the countdown no longer navigates, and onResume
 * calls goOn when the user returns. goOn, back and the countdown all end by finishing this
 * activity.
 */
package britetec.com.xinghuo_daying.ui.start;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityStartBinding;
import britetec.com.xinghuo_daying.model.StartInfo;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class StartActivity extends BaseActivity<StartPresenter, ActivityStartBinding> implements StartContract.View {

    private StartInfo startInfo;
    /**
     * Bound to the layout; the image shows only after the start info arrives.
     */
    private ObservableBoolean showImage = new ObservableBoolean(false);
    private Subscription subscription;
    private Handler handler;
    private Runnable runnable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        mViewBinding.setShowImage(showImage);
    }

    @Override
    public void initData() {
        mPresenter.getInfo();
        handler = new Handler();
        runnable = () -> goOn(null);
        // Fallback for when start info never arrives: the presenter ignores errors, so only this
        // timer moves on.
        handler.postDelayed(runnable, 5000);
        mViewBinding.sdvStartImg.setOnClickListener(view -> {
            // Taps before the info arrives do nothing.
            if (startInfo != null) {
                toJump();
            }

        });

    }

    /**
     * Set only after toJump has routed somewhere; onResume and the countdown both read it.
     */
    private boolean isJump;

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after creation this is false, so it fires only when coming back from
        // a jump target.
        if (isJump) {
            goOn(null);
        }
    }


    private void toJump() {
        // Types 1 and 2 open a web view with the content or url field. Types 3 to 6 open detail
        // screens by content id, and 7 opens coupons. Any other type opens nothing and leaves the
        // countdown running.
        switch (startInfo.getStartImg().getJumpType()) {
            case 1:
                TRouter.go("progress_web_view", Ext.EXT
                        .append("title", startInfo.getStartImg().getTitle())
                        .put("url", startInfo.getStartImg().getContent()));
                break;
            case 2:
                TRouter.go("progress_web_view", Ext.EXT
                        .append("title", startInfo.getStartImg().getTitle())
                        .put("url", startInfo.getStartImg().getUrl()));
                break;
            case 3:
                TRouter.go("invitation_detail", Ext.EXT.create()
                        .append("position", 0)
                        .put("id", startInfo.getStartImg().getContentId()));
                break;
            case 4:
                TRouter.go("news_detail", Ext.EXT
                        .append("position", 0)
                        .put("id", startInfo.getStartImg().getContentId()));
                break;
            case 5:
                TRouter.go(ProductDetailActivity.class.getSimpleName(), Ext.EXT
                        .put("productId", startInfo.getStartImg().getContentId()));
                break;
            case 6:
                TRouter.go("netclass_detail", Ext.EXT.append("itemClickable", false)
                        .append("isLocalPlay", false)
                        .put("ncId", startInfo.getStartImg().getContentId()));
                break;
            case 7:
                TRouter.go("MyCoupons");
                break;
            default:
                return;

        }
        // Marks that a target screen opened, so the countdown's completion does not navigate as
        // well.
        isJump = true;
    }


    @Override
    public void onBackPressed() {
        // Both timers stop before finishing, so neither can call goOn afterwards.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        finish();
    }


    @Override
    public void getInfoSuccess(StartInfo startInfo) {
        this.startInfo = startInfo;
        // The info has arrived, so the countdown replaces the 5-second fallback.
        handler.removeCallbacks(runnable);
        initGoBtn();
        showImage.set(true);
        mViewBinding.sdvStartImg.setImageURI(startInfo.getStartImg().getImg());
        SpUtil.putServiceMobile(startInfo.getServiceMobile());
    }

    private void initGoBtn() {
        // The interval emits 0, 1 and 2 at one-second steps, mapped to 3, 2 and 1, so the skip
        // label counts 3, 2, 1. onCompleted fires right after the third tick, about three seconds
        // in.
        subscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(3)
                .map(aLong -> 3 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        if (!isJump) {
                            goOn(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.getMessage());
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mViewBinding.tvGoOn.setText("跳过 " + aLong);
                    }
                });
    }

    public void goOn(View view) {
        // Stops the countdown so it cannot route a second time after this call.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // A first launch goes to the welcome pager and clears the flag, so later launches skip it.
        if (SpUtil.getFirstStart()) {
            TRouter.go("welcome");
            SpUtil.setFirstStart();
        } else {
            // Section code 3, stored by ChooseLevelActivity, takes the kaoYanHome branch; every
            // other code goes to main.
            if (SpUtil.getSectionCode() != 3) {
                TRouter.go("main");
            } else {
                // A logged-in user with no profession id goes to PMMessageActivity with
                // Activity2Pm set to 1; users not logged in go straight to kaoYanHome.
                if (SpUtil.isLogin()) {
                    if (SpUtil.getUser().getPmEntity() != null && !TextUtils.isEmpty(SpUtil.getUser().getPmEntity().getKyProfessionId())) {
                        TRouter.go("kaoYanHome");
                    } else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("Activity2Pm", 1);
                        TRouter.go("PMMessageActivity", hashMap);
                    }
                } else {
                    TRouter.go("kaoYanHome");
                }
            }
        }
        finish();
    }

    @Override
    public void onError(int code, String message) {

    }
}
