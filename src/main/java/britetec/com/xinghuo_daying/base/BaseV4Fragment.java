package britetec.com.xinghuo_daying.base;

import android.app.Dialog;
import android.os.Bundle;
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

/**
 * Base of the earlier version's fragments (LifeV4Fragment builds on it): the view is inflated from
 * getLayoutResId(); on the first resume after each view creation configView, initData and
 * handleEvent run once, in that order. It keeps the page's stay time (recordTime), a progress
 * dialog and the toast that handles an expired login ("text,401").
 */
public abstract class BaseV4Fragment extends Fragment {

    private long recordTime = 0;
    private boolean isRecordTime = true;
    private boolean isFirstLoad = true;
    private boolean isGoToLogin = true;
    private Dialog dialog;

    /**
     * The view inflated from getLayoutResId(); null until onCreateView.
     */
    protected View rootView;

    public abstract BasePresenter getPresenter();

    public abstract int getLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        setup(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * Runs on every view creation, before the view is shown.
     */
    protected void setup(View view, Bundle bundle) {
    }

    @Override
    public void onResume() {
        super.onResume();
        recordTime = System.currentTimeMillis();
        isGoToLogin = true;
        if (isFirstLoad) {
            isFirstLoad = false;
            configView(getView());
            initData();
            handleEvent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = true;
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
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

    protected void showDialog() {
        if (!isAdded()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(requireContext());
            int size = (int) DeviceUtil.dp2px(requireContext(), 50f);
            dialog.setContentView(new ProgressBar(dialog.getContext()), new ViewGroup.LayoutParams(size, size));
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        dialog.show();
    }

    protected void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * Shows a message. "text,code" shows only the text; code 401 means the login has expired: the
     * stored login is cleared and the page closes.
     */
    public void mToast(String toastMessage) {
        String message = toastMessage;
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
                if (isGoToLogin) {
                    isGoToLogin = false;
                } else {
                    message = "忽略";
                }
            }
        }
        if ("忽略".equals(message)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
