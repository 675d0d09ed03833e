/*
 * About screen: it shows a fixed version label and offers version check, share and official site
 * actions. The version check and share requests go through the presenter, which calls back into
 * version() and share(). Two tap counters hide extra actions, one that switches the API to HTTP
 * and one that copies the push registration ID to the clipboard.
 */
package britetec.com.xinghuo_daying.ui.mine.help.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.api.Api;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityAboutBinding;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.model.Version;
import britetec.com.xinghuo_daying.utils.DownloadUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.VibratorUtil;

public class AboutActivity extends BaseActivity<AboutPresenter,ActivityAboutBinding> implements AboutContract.View {
    /**
     * This counts taps on the develop view; it is never reset, so each of the two hidden actions
     * can fire only once per screen instance.
     */
    private int number = 0;
    private int JPushIdClick = 0;
    @Override
    public void initView() {
        mViewBinding.header.setTitle("关于我们");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.setDevelop(v -> {
            // The check runs before the increment, so the switch happens on the twelfth tap
            // (number is 11); later taps keep counting and do not trigger it again.
            if(number==11) {
                Api.getInstance().changeToHttp();
                VibratorUtil.Vibrate(this, 100);
            }
            number++;
        });
        mViewBinding.copyright.setOnClickListener(v -> {
            // The fourth tap copies the JPush registration ID to the system clipboard and shows a
            // toast, and no later tap does.
            if(JPushIdClick==3){
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", JPushInterface.getRegistrationID(this));
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(AboutActivity.this,"已复制到粘贴板",Toast.LENGTH_LONG).show();
            }
            JPushIdClick++;
        });
    }

    @Override
    public void initData() {
        // The version label is a fixed string here and is not read from the package.
        mViewBinding.setData("v\t3.2.4");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void officeWeb(View view) {
        TRouter.go("progress_web_view",
                Ext.EXT.create()
                        .append("url","http://www.company.example")
                        .put("title","示例课堂")
        );
    }

    public void checkVersion(View view) {
        mPresenter.checkVersion();
    }

    public void share(View view) {
        mPresenter.getShare();
    }

    @Override
    public void version(Version version) {
        // A server code of 66 counts as already current; any other code goes to DownloadUtil to
        // handle the update.
        if(version.getCode()==66){
            ToastUtil.show("已经是最新版本");
        }else{
            DownloadUtil.checkVersion(version, this);

        }
    }

    @Override
    public void share(ResponseShare data) {
        // The share title and text are fixed, and only the link comes from the server reply.
        ShareUtils.SHARE.share(this,"示例课堂","示例课堂安卓App,专业的英语学习手机软件,点击链接去下载",data.getUrl());
    }

    @Override
    public void onError(int code, String msg) {

    }
}
