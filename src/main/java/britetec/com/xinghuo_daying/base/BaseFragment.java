package britetec.com.xinghuo_daying.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britetec.asynchttp.interf.INetResult;
import com.scrollablelayout.ScrollableHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.utils.InstanceUtil;

/**
 * Base of the earlier version's plain fragments: like BaseActivity it listens to its own clicks and
 * to its requests (INetResult); every answer ends the progress dialog and a failure is shown as a
 * toast. The title is the hosting screen's title bar.
 *
 * It is also the base of the earlier version's MVP fragments (BaseFragment&lt;P, B&gt;), which give
 * getLayoutId(): onCreateView then binds that layout to B (mViewBinding) as DataBindingFragment
 * does, builds the presenter P of the first type argument, hands it the context and the fragment,
 * and runs initView(). Plain fragments give no layout id and make their own view.
 */
public class BaseFragment<P extends BasePresenter, B extends ViewDataBinding> extends Fragment
        implements View.OnClickListener, INetResult, ScrollableHelper.ScrollableContainer {

    private ProgressDialog progressDialog;

    /** The MVP fragments' binding, presenter and context. */
    public B mViewBinding;

    public P mPresenter;

    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getLayoutId(), null, false);
        mViewBinding = DataBindingUtil.bind(view);
        initPresenter();
        if (mPresenter != null) {
            mPresenter.setContext(mContext);
            mPresenter.setView(this);
            mPresenter.onAttached();
        }
        initView();
        return view;
    }

    /** The MVP fragment's layout; 0 (a plain fragment) skips the MVP set-up. */
    public int getLayoutId() {
        return 0;
    }

    /** Builds the presenter of the fragment's first type argument. */
    protected void initPresenter() {
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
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

    public void initView() {
    }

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

    /** Whether a network connection is up, asked through the given context (the earlier fragments pass their activity). */
    public boolean isHasNetWork(Context context) {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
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

    @Override
    public View getScrollableView() {
        // No scrollable view by default. Subclasses that have one return it.
        return null;
    }

    /**
     * 无网络时, 列表显示网络不可用的提示
     */
    public void setNoNetworkView(Activity activity, ListView listView) {
        if (listView.getEmptyView() == null && listView.getParent() instanceof ViewGroup) {
            TextView noNetworkView = new TextView(activity);
            noNetworkView.setText("网络连接不可用");
            ((ViewGroup) listView.getParent()).addView(noNetworkView);
            listView.setEmptyView(noNetworkView);
        }
    }
}
