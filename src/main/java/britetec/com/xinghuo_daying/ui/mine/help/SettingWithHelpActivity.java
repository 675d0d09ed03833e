/*
 * Settings and help screen: on start it measures the app's stored data size on an IO thread and
 * shows it through the data binding, and the clear-cache action deletes that data and shows the
 * size again. The other public methods take a View so they can serve as click handlers. They route
 * to other screens through TRouter by class simple name, open the chat view, open the app's store
 * page, or log out through the presenter and then leave the screen.
 */
package britetec.com.xinghuo_daying.ui.mine.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinoro.aspect.Login;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySettingHelpBinding;
import britetec.com.xinghuo_daying.ui.mine.address.AddressActivity;
import britetec.com.xinghuo_daying.ui.mine.help.about.AboutActivity;
import britetec.com.xinghuo_daying.ui.mine.help.feedback.CommonProblemActivity;
import britetec.com.xinghuo_daying.ui.mine.help.safe.SafeActivity;
import britetec.com.xinghuo_daying.utils.DataCleanManager;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.UdeskUtils;

/**
 * 设置与帮助
 */
public class SettingWithHelpActivity extends BaseActivity<SettingWithHelpPresenter, ActivitySettingHelpBinding>
        implements SettingWithHelpContract.View {
    @Override
    public void initView() {
        mViewBinding.header.setTitle("设置与帮助");
        // The header's exit button acts the same as the system back button.
        mViewBinding.header.setExit(v -> onBackPressed());
    }

    @Override
    public void initData() {
        // The size is measured only here, once per creation, so it is not refreshed on resume.
        applicationDataSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Login
    public void logout(View view) {
        // The presenter clears the local credentials at once, and the screen closes without
        // waiting for the server's logout reply.
        mPresenter.logout();
        onBackPressed();
    }

    @Login
    public void address(View view) {
        TRouter.go(AddressActivity.class.getSimpleName());
    }

    @Login
    public void safe(View view) {
        TRouter.go(SafeActivity.class.getSimpleName());
    }

    @Login
    public void customer(View view) {
        UdeskUtils.openChatView(this);
    }

    public void clearCache(View view) {
        clearApplicationDataSize();
    }

    public void goodReputation(View view) {
        String pkgName = getPackageName();
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // "Couldn't find market"
            ex.printStackTrace();
        }
    }

    public void about(View view) {
        TRouter.go(AboutActivity.class.getSimpleName());
    }

    @Login
    public void feedback(View view) {
        TRouter.go(CommonProblemActivity.class.getSimpleName());
    }

    private void applicationDataSize() {
        // Single.create infers Object for the emitted value here, so the subscriber casts it back
        // to String before binding it.
        Single.create((s) -> s.onSuccess(DataCleanManager.getApplicationDataSize(getApplicationContext())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> mViewBinding.setData((String) data));
    }

    private void clearApplicationDataSize() {
        // The data is cleaned first and then measured again, so the displayed size is whatever
        // remains after cleaning, not zero.
        Single.create((s) -> {
            DataCleanManager.cleanApplicationData(getApplicationContext());
            s.onSuccess(DataCleanManager.getApplicationDataSize(getApplicationContext()));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> mViewBinding.setData((String) data));
    }

    @Override
    public void onError(int code, String msg) {
        // The presenter's errors reach the user only as a toast with the message text.
        ToastUtil.show(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_help;
    }
}
