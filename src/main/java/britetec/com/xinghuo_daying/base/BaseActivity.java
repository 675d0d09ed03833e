package britetec.com.xinghuo_daying.base;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import com.britetec.asynchttp.interf.INetResult;

import britetec.com.xinghuo_daying.R;

/**
 * Base of the earlier version's plain screens. setContentView puts the screen's layout under a
 * title bar (leftIcon goes back, title, rightText); the screen listens to its own clicks and to its
 * requests (INetResult): every answer ends the progress dialog, and a failure is shown as a toast.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, INetResult {

    /** The title bar's back icon, title and right-hand text. */
    protected ImageView leftIcon;
    protected TextView title;
    protected TextView rightText;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        leftIcon.setOnClickListener(this);
    }

    /** Sets the title bar's text. */
    public void setHeadTitle(String text) {
        if (title != null) {
            title.setText(text);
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
        super.onDestroy();
    }
}
