/*
 * Abstract base for portrait-only activities whose layout is inflated, bound with data binding and
 * set as content in onCreate. onCreate also builds a star-style loading dialog, binds TRouter, and
 * then calls initTransitionView, initPresenter, initView and initData in that order, so those
 * hooks can use mViewBinding. Lifecycle overrides report page time to MobclickAgent, pass
 * permission results to MPermissionUtils, and dismiss and release the loading dialog on destroy.
 */
package britetec.com.xinghuo_daying.base;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.utils.MPermissionUtils;
import britetec.com.xinghuo_daying.widget.SwipeBackLayout;

/**
 * B must be the binding class generated for the layout that getLayoutId returns, because onCreate
 * assigns the result of DataBindingUtil.bind to it.
 */
public abstract class DataBindingActivity<B extends ViewDataBinding> extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    public B mViewBinding;

    /**
     * Created in onCreate and set to null in onDestroy, which is why showLoadingDialog and
     * hindLoadingDialog check for null first.
     */
    private ZLoadingDialog loadingDialog;

    /**
     * Assigned after initTransitionView has run, so it is still null inside that hook but set for
     * initPresenter, initView and initData.
     */
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Inflating with a null parent yields a detached root; binding it here and passing the
        // same view to setContentView keeps mViewBinding tied to the displayed hierarchy.
        View v = LayoutInflater.from(this).inflate(getLayoutId(), null);
        mViewBinding = DataBindingUtil.bind(v);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#17c8ce"));
        }
        setContentView(v);

        loadingDialog = new ZLoadingDialog(this);
        loadingDialog.setLoadingBuilder(Z_TYPE.STAR_LOADING)//设置类型
                .setLoadingColor(getResources().getColor(R.color.colorAccent))//颜色
                .setHintText("Loading...")
                .create();

        // The hooks run after the binding and the loading dialog exist, so any of them may touch
        // mViewBinding or show the dialog.
        initTransitionView();
        TRouter.bind(this);
        mContext = this;

        initPresenter();
        initView();
        initData();

    }

    /**
     * Shows the dialog, then reports it to VdsAgent once by trying Dialog, Toast, TimePickerDialog
     * and PopupMenu in turn; the first type isRightClass accepts is reported and the tracked flag
     * skips the remaining checks. Does nothing after onDestroy.
     */
    public void showLoadingDialog() {
        if (this.loadingDialog != null) {
            ZLoadingDialog loadingDialog = this.loadingDialog;
            loadingDialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/zyao89/view/zloading/ZLoadingDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) loadingDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/zyao89/view/zloading/ZLoadingDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) loadingDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/zyao89/view/zloading/ZLoadingDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) loadingDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/zyao89/view/zloading/ZLoadingDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) loadingDialog);
            }
        }
    }

    /**
     * Also called from onDestroy; does nothing once the dialog field has been cleared.
     */
    public void hindLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public void setContentView(int layoutResID, View v) {
        super.setContentView(v);
    }

    /**
     * Wraps child in the SwipeBackLayout from activity_base, draggable from the left edge; on each
     * swipe callback the shadow alpha becomes 1 - percent, so percent 0.25 gives alpha 0.75, and
     * onSwipeBackExit is invoked every time.
     */
    private View getContainer(View child) {
        View container = getLayoutInflater().inflate(R.layout.activity_base, null, false);
        SwipeBackLayout swipeBackLayout = (SwipeBackLayout) container.findViewById(R.id.swipeBackLayout);
        swipeBackLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.windowBackground));
        View ivShadow = container.findViewById(R.id.iv_shadow);
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.LEFT);
        swipeBackLayout.addView(child);
        swipeBackLayout.setOnSwipeBackListener((left, percent) -> {
            ivShadow.setAlpha(1 - percent);
            onSwipeBackExit();
        });
        return container;
    }

    /**
     * Empty hook for subclasses, called from the swipe listener set up in getContainer.
     */
    public void onSwipeBackExit() {
    }

    /**
     * Layout resource inflated in onCreate; its binding class must be B.
     */
    public abstract int getLayoutId();

    protected void initTransitionView() {
    }

    protected void initPresenter() {
    }

    public abstract void initView();

    /**
     * Runs last in onCreate, after initView.
     */
    public abstract void initData();

    /**
     * Dismisses the dialog and drops the reference so any later show or hide call does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hindLoadingDialog();
        loadingDialog = null;
    }

    /**
     * MPermissionUtils sees the result before the framework's default handling runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //计算页面时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //计算页面时长
        MobclickAgent.onPause(this);
    }
}
