package com.pelvivel.appcommon.base;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.libxhnet.SpUtil;
import com.example.libxhnet.oldapi.bean.LoginResponse;
import com.example.libxhnet.oldapi.bean.UserInfo;
import com.example.libxhutils.utils.DeviceUtil;
import com.example.libxhutils.utils.NetconListener2;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

/**
 * Base of the app's fragments (LifeV4Fragment builds on it). The view is inflated from
 * getLayoutResId(), or built by initView() when that is 0; on the first resume after each view creation configView, initData and
 * handleEvent run once, in that order. It also keeps the page's stay time (recordTime) for the
 * analytics the subclasses send, a progress dialog and the toast that handles expired logins.
 * While it exists it follows the network: net_con_success when a connection is (or becomes)
 * available, net_con_none when it is lost.
 */
public abstract class BaseV4Fragment extends Fragment implements NetconListener2 {

    /**
     * Time (ms) the page last came to the front; subclasses report the stay time from it.
     */
    private long recordTime = 0;
    /**
     * Whether the stay time is being recorded; a parent switches it off while its page is hidden.
     */
    private boolean isRecordTime = true;

    private boolean isFirstLoad = true;

    /**
     * Only the first "text,code" message of this fragment is shown; later ones are dropped.
     */
    private boolean isGoToLogin = true;

    private Dialog dialog;

    /**
     * The view inflated from getLayoutResId() (or built by initView()); null until onCreateView.
     */
    protected View rootView;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback networkCallback;

    public abstract BasePresenter getPresenter();

    public abstract int getLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ClassName====", getClass().getSimpleName());
        registerNetworkCallback();
    }

    private void registerNetworkCallback() {
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                mainHandler.post(() -> {
                    if (isAdded()) {
                        net_con_success();
                    }
                });
            }

            @Override
            public void onLost(@NonNull Network network) {
                mainHandler.post(() -> {
                    if (isAdded()) {
                        net_con_none();
                    }
                });
            }
        };
        try {
            // A connected device answers at once with onAvailable.
            cm.registerDefaultNetworkCallback(networkCallback);
        } catch (RuntimeException e) {
            networkCallback = null;
        }
    }

    /**
     * A connection is available (also once right after the fragment is created, when online).
     */
    @Override
    public void net_con_success() {
    }

    /**
     * The connection is lost.
     */
    @Override
    public void net_con_none() {
        showNetPopup();
    }

    /**
     * Tells the user that the network is gone.
     */
    @Override
    public void showNetPopup() {
        mToast("网络异常，请稍后再试。");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = getLayoutResId() != 0 ? inflater.inflate(getLayoutResId(), container, false) : initView();
        setup(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * Builds the root view in code, for a fragment whose getLayoutResId() is 0.
     */
    public View initView() {
        return null;
    }

    /**
     * Runs on every view creation, before the view is shown.
     */
    protected void setup(View view, Bundle bundle) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        recordTime = System.currentTimeMillis();
        if (isFirstLoad) {
            isFirstLoad = false;
            configView(getView());
            initData();
            handleEvent();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets its setup again on the following resume.
        isFirstLoad = true;
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                cm.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException ignored) {
            }
            networkCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    public void configView(View view) {
    }

    public void initData() {
    }

    public void handleEvent() {
    }

    /**
     * Loads the page's data again.
     */
    public void refresh() {
        initData();
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public boolean isRecordTime() {
        return isRecordTime;
    }

    public void setRecordTime(boolean recordTime) {
        isRecordTime = recordTime;
    }

    /**
     * A 50dp spinner that back can cancel but an outside tap cannot; built on first use.
     */
    private Dialog progressDialog() {
        if (dialog == null) {
            dialog = new Dialog(requireContext());
            ProgressBar progressBar = new ProgressBar(dialog.getContext());
            int size = (int) DeviceUtil.dp2px(requireContext(), 50f);
            dialog.setContentView(progressBar, new ViewGroup.LayoutParams(size, size));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setDimAmount(0.4f);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return dialog;
    }

    protected void showDialog() {
        if (isAdded()) {
            progressDialog().show();
        }
    }

    protected void hideDialog() {
        // Hidden rather than dismissed, so the same dialog shows again next time.
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * Shows a message. "text,code" shows only the text; code 401 means the login has expired: the
     * stored login is cleared and, outside the main screen, the page closes.
     */
    public void mToast(String toastMessage) {
        String message;
        if (toastMessage.contains(",")) {
            String[] parts = toastMessage.split(",", -1);
            message = parts[0];
            if ("401".equals(parts[1])) {
                if (!SpUtil.INSTANCE.isLogin()) {
                    message = "忽略";
                }
                FragmentActivity activity = getActivity();
                if (activity != null
                        && !"britetec.com.xinghuo_daying2.ui.MainActivity".equals(activity.getLocalClassName())) {
                    activity.onBackPressed();
                }
                SpUtil.INSTANCE.setLogin(false);
                SpUtil.INSTANCE.setUserInfo(new UserInfo());
                SpUtil.INSTANCE.setUser(new LoginResponse());
                SpUtil.INSTANCE.setLoginInfo("");
            }
            if (isGoToLogin) {
                isGoToLogin = false;
            } else {
                message = "忽略";
            }
        } else {
            message = toastMessage;
        }
        if ("忽略".equals(message)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the soft keyboard of the focused view of this fragment's activity.
     */
    public void hideSoftKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
