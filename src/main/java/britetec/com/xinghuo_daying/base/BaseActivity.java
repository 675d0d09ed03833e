package britetec.com.xinghuo_daying.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britetec.asynchttp.interf.INetResult;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.utils.InstanceUtil;

/**
 * Base of the earlier version's plain screens. setContentView puts the screen's layout under a
 * title bar (leftIcon goes back, title, rightText); the screen listens to its own clicks and to its
 * requests (INetResult): every answer ends the progress dialog, and a failure is shown as a toast.
 *
 * It is also the base of the earlier version's MVP screens, declared as BaseActivity&lt;P, B&gt;:
 * for them onCreate binds the getLayoutId() layout to B (mViewBinding) as DataBindingActivity does,
 * builds the presenter P of the first type argument, hands it the context and the screen, and runs
 * initView() and initData(). Screens that extend it raw (the plain ones, GiftBaseActivity) set
 * their content themselves.
 */
public class BaseActivity<P extends BasePresenter, B extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, INetResult {

    /** The title bar's back icon, title and right-hand text. */
    protected ImageView leftIcon;
    protected TextView title;
    protected TextView rightText;

    private ProgressDialog progressDialog;

    /** The MVP screens' binding, presenter, context and loading dialog. */
    public B mViewBinding;

    public P mPresenter;

    public Context mContext;

    private ZLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isBindingScreen()) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View v = LayoutInflater.from(this).inflate(getLayoutId(), null);
        mViewBinding = DataBindingUtil.bind(v);
        getWindow().setStatusBarColor(Color.parseColor("#17c8ce"));
        setContentView(v);

        loadingDialog = new ZLoadingDialog(this);
        loadingDialog.setLoadingBuilder(Z_TYPE.STAR_LOADING)
                .setLoadingColor(getResources().getColor(R.color.colorAccent))
                .setHintText("Loading...")
                .create();

        // TRouter.go starts its screens by class and hands their values over through App; a screen started by its
        // action (an intent of another screen) takes nothing from there
        if (getIntent().getAction() == null) {
            TRouter.bind(this);
        }
        mContext = this;

        initPresenter();
        if (mPresenter != null) {
            mPresenter.setContext(this);
            mPresenter.setView(this);
            mPresenter.onAttached();
        }
        initView();
        initData();
    }

    /** Whether the screen is declared as BaseActivity&lt;P, B&gt; rather than raw. */
    private boolean isBindingScreen() {
        Class<?> c = getClass();
        while (c.getSuperclass() != BaseActivity.class) {
            c = c.getSuperclass();
        }
        return c.getGenericSuperclass() instanceof ParameterizedType;
    }

    /** The MVP screen's layout. */
    protected int getLayoutId() {
        return 0;
    }

    /** Builds the presenter of the screen's first type argument; a screen may build its own. */
    protected void initPresenter() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type first = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (first instanceof Class) {
                    mPresenter = InstanceUtil.getInstance((Class) first);
                    return;
                }
            }
        }
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hindLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Called while the screen is swiped back. */
    public void onSwipeBackExit() {
    }

    /** A screen's own reaction to a lost connection. */
    protected void notifyNoNetwork() {
    }

    @Override
    public void setContentView(int layoutResID) {
        View frame = LayoutInflater.from(this).inflate(R.layout.xhd_base_head, null);
        FrameLayout content = (FrameLayout) frame.findViewById(R.id.base_head_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        super.setContentView(frame);
        leftIcon = (ImageView) frame.findViewById(R.id.base_head_left);
        title = (TextView) frame.findViewById(R.id.base_head_title);
        rightText = (TextView) frame.findViewById(R.id.base_head_right);
        leftIcon.setOnClickListener(view -> finish());
    }

    /** Sets the title bar's text. */
    public void setHeadTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    /** Gives the title bar's back icon another picture and another action. */
    public void setLeftIcon(int resId, View.OnClickListener listener) {
        if (leftIcon != null) {
            leftIcon.setImageResource(resId);
            leftIcon.setOnClickListener(listener);
        }
    }

    /** Sets the text on the title bar's right. */
    public void setRightText(String text) {
        if (rightText != null) {
            rightText.setText(text);
        }
    }

    /** The back icon closes the screen. */
    @Override
    public void onClick(View view) {
        if (view == leftIcon) {
            finish();
        }
    }

    /** Shows (true) or hides (false) the waiting dialog. */
    public void showProgress(boolean show) {
        showProgressWithText(show, "加载中...");
    }

    public void showProgressWithText(boolean show, String text) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(text);
            if (!isFinishing()) {
                progressDialog.show();
            }
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The screen's load-failure view, laid over it by addLoadView (the gift-pack screens). */
    protected LinearLayout llLoadFail;

    /** Adds the screen's load-failure view to it; a screen that has one overrides this. */
    protected void addLoadView() {
    }

    /** Shows the load-failure view, adding it on the first failure. */
    public void showFail() {
        if (llLoadFail == null) {
            addLoadView();
        }
        if (llLoadFail != null) {
            llLoadFail.setVisibility(View.VISIBLE);
        }
    }

    /** Whether a network connection is up. */
    public boolean isHasNetWork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        showProgress(false);
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        showProgress(false);
        if (!TextUtils.isEmpty(errorInfo)) {
            Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showProgress(false);
        Toast.makeText(this, "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoConnect() {
        showProgress(false);
        Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        showProgress(false);
        hindLoadingDialog();
        super.onDestroy();
        loadingDialog = null;
    }
}
