package britetec.com.xinghuo_daying.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.britetec.asynchttp.interf.INetResult;

/**
 * Base of the earlier version's plain fragments: like BaseActivity it listens to its own clicks and
 * to its requests (INetResult); every answer ends the progress dialog and a failure is shown as a
 * toast. The title is the hosting screen's title bar.
 */
public class BaseFragment extends Fragment implements View.OnClickListener, INetResult {

    private ProgressDialog progressDialog;

    /** Sets the hosting screen's title, when it has the earlier version's title bar. */
    public void setHeadTitle(String text) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setHeadTitle(text);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /** Shows (true) or hides (false) the waiting dialog. */
    public void showProgress(boolean show) {
        if (show) {
            if (getActivity() == null) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("加载中...");
            }
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Whether a network connection is up. */
    public boolean isHasNetWork() {
        if (getActivity() == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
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
        if (getActivity() != null && !TextUtils.isEmpty(errorInfo)) {
            Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showProgress(false);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNoConnect() {
        showProgress(false);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        showProgress(false);
        super.onDestroyView();
    }
}
