/*
 * Shows the about screen with the installed version name, and handles its taps for sharing,
 * opening the official site in a web view, and, from the contact entry, a version check. The check
 * posts to the server, parses the JSON body into RootBean and compares the server apkversion with
 * the installed versionCode. When the server is newer, an APK at a fixed external-storage path
 * that reports that exact version leads to an install popup. Otherwise DownloadAPKService starts
 * at once on Wi-Fi, or after a confirm dialog on mobile data. The response fills versionBean,
 * apkdescription and file, which the popup, its list adapter and its install button read later.
 * Installing first checks that the APK has this app's package name and signatures.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.DeviceUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.AaaTestSelectImageActivity;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.updateversion.DownloadAPKService;
import britetec.com.xinghuo_daying.updateversion.RootBean;
import britetec.com.xinghuo_daying.updateversion.VersionBean;
import britetec.com.xinghuo_daying.utils.NetWorkUtils;
import britetec.com.xinghuo_daying.utils.ShareUtil;
import britetec.com.xinghuo_daying.utils.ToastUtils;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog1;

public class AboutUsActivity2 extends BaseActivity {


    @InjectView(R.id.tvShare)
    TextView tvShare;
    @InjectView(R.id.tvUse)
    TextView tvUse;
    @InjectView(R.id.tvContactUs)
    TextView tvContactUs;
    @InjectView(R.id.tvOfficeWeb)
    TextView tvOfficeWeb;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_versionName)
    TextView tvVersionName;
    /**
     * Set from each check response; the popup title reads it, and it is passed as an extra to the
     * download service.
     */
    private VersionBean versionBean;
    /**
     * Update notes shown by LVAdapter; stays null until a check response arrives, so the adapter
     * may only be built after one.
     */
    private List<String> apkdescription;
    /**
     * Recreated on every showPopupWindow call; the tv_noInstall click dismisses the current one.
     */
    private PopupWindow pw;
    /**
     * Fixed APK location, assigned on every response before any branch; installer reads it when
     * tv_install is clicked.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us2);
        // Must follow setContentView because injection looks the ids up in the inflated layout.
        ButterKnife.inject(this);
        try {
            tvVersionName.setText("v" + DeviceUtil.getLocalVersionName(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvShare.setOnClickListener(this);
        tvContactUs.setOnClickListener(this);
        tvOfficeWeb.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == iv_icon) {
            Intent intent = new Intent(this, AaaTestSelectImageActivity.class);
            startActivity(intent);
        }
        if (view == tvContactUs) {
            // A zero delay still moves the version check to a later turn of the main looper
            // instead of running it inside the click.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndUpdateVersion();
                }
            }, 0);
        }
        if (view == tvShare) {
            // Falls back to a fixed link when the init info has no share URL.
            String shareUrl = AppHolder.getInstance().getInitInfo().getShareUrl();
            if (TextUtils.isEmpty(shareUrl))
                shareUrl = "http://www.share-site.example";
            ShareUtil.share(this, "星火英语安卓App,专业的英语学习手机软件,点击链接去下载", "推荐一款英语学习安卓App", R.drawable.aaa_share_icon, shareUrl);
        }
        if (view == tvOfficeWeb) {
            Intent intent = new Intent(this, ProgressWebViewActivity.class);
            intent.putExtra("url", "http://www.official.example");
            intent.putExtra("title", "星火英语");
            startActivity(intent);
        }
        // Popup buttons are matched by id rather than by reference because showPopupWindow
        // inflates new views on every call.
        if (view.getId()== R.id.tv_install){
            installer(file);
        }
        if (view.getId()== R.id.tv_noInstall){
            pw.dismiss();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // title comes from BaseActivity and is reset on every start.
        title.setText("关于我们");
    }

    /**
     * Contacts the server only when a network is available; otherwise it shows a toast and does
     * nothing else.
     */
    public void checkAndUpdateVersion() {
        if (NetWorkUtils.checkEnable(this)) {  //无网不升级，显示文字提醒

            requestHttp();

        } else {
            ToastUtils.show(this, "请检查网络状态");
        }
    }

    public void requestHttp() {
        // The reply body goes to onResponse, which decides between the install popup, a download,
        // a confirm dialog or an up-to-date toast.
        OkHttpUtils.post().url("http://api.official.example/phoneMobile.do?act=initProgram&phonetype=0").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                Log.i("tag", "==========请求失败");
                showToast("检查更新出错");
            }

            @Override
            public void onResponse(Call call, String response) {

                Gson gson = new Gson();
                RootBean bean = gson.fromJson(response, RootBean.class);
                versionBean = bean.getDataInfo();
                int serviceVersionCode = versionBean.getApkversion();//服务器版本

                int currentVersionCode = getCurrentVersionCode(getBaseContext());  //获取当前版本

                apkdescription = versionBean.getApkdescription();
                // Fixed download path. If a complete file of the server version already exists
                // there, it counts as downloaded, so the install prompt is shown instead of starting
                // a new download.
                file = new File(Environment.getExternalStorageDirectory()
                        .toString() + "/downloadAPKS/xinversion.apk");

                // Example: installed 12 and server 13 takes this branch; installed 13 and server
                // 13 shows "已经是最新版本".
                if (currentVersionCode < serviceVersionCode) {


                    // Only an existing file whose archive reports exactly the server version
                    // counts. A leftover APK of version 12 when the server offers 13 falls through
                    // to a new download.
                    if (file.exists() && isDownloadedVersion(file, serviceVersionCode)) {
                        showPopupWindow();

                    } else {

                        // An empty download URL leaves nothing to fetch, so it is reported as a
                        // check error.
                        if (versionBean.getDownloadUrl().equals("")) {
                            showToast("检查更新出错");

                        } else if (NetWorkUtils.isWifiConnected2(getBaseContext())) {

                            // On Wi-Fi the download starts without asking, with versionBean
                            // carried in the service intent.
                            showToast("正在为您下载安装包...");
                            Intent service = new Intent(AboutUsActivity2.this, DownloadAPKService.class);
                            service.putExtra("versionBean", versionBean);
                            startService(service);

                        } else {

                            // On mobile data the download starts only after the user confirms;
                            // both buttons dismiss the dialog.
                            CustomAlertDialog1 alertDialog1 = new CustomAlertDialog1(AboutUsActivity2.this) {

                                @Override
                                public void onDialogConfirmClick() {
                                    showToast("正在为您下载安装包...");

                                    Intent service = new Intent(AboutUsActivity2.this, DownloadAPKService.class);
                                    service.putExtra("versionBean", versionBean);
                                    startService(service);
                                    dismiss();
                                }

                                @Override
                                public void onDialogCancelClick() {
                                    dismiss();
                                }

                            };

                            alertDialog1.setMessage("当前问移动网络，是否下载新版安装包");
                            alertDialog1.show();

                        }


                    }
                } else {


                    showToast("已经是最新版本");
                }

            }

            // 经由统计 SDK 显示短提示
            private void showToast(String text) {
                Toast toast = Toast.makeText(AboutUsActivity2.this, text, Toast.LENGTH_SHORT);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }
            }

        });
    }

    /**
     * Returns the installed versionCode, or 0 when the package lookup fails, in which case any
     * server version above 0 counts as newer.
     */
    public int getCurrentVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
//通过包名获取包的信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Reads the APK's manifest without installing it. A file that does not parse as an APK gives
     * null and so never matches.
     */
    private boolean isDownloadedVersion(File apk, int versionCode) {
        PackageInfo archive = getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        return archive != null && archive.versionCode == versionCode;
    }

    public void showPopupWindow() {
        // Inflated anew on each call, so the button listeners and the version list are bound to
        // these fresh views.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.popupwindow, null);
        TextView tv_versionCode = (TextView) view.findViewById(R.id.tv_versionCode);
        ListView lv_versionInfo = (ListView) view.findViewById(R.id.lv_versionInfo);
        TextView tv_install = (TextView) view.findViewById(R.id.tv_install);
        TextView tv_noInstall = (TextView) view.findViewById(R.id.tv_noInstall);

        tv_versionCode.setText("是否升级到" + versionBean.getVersionName() + "版本?");
        // LVAdapter reads apkdescription, which the same response filled before this method was
        // called.
        lv_versionInfo.setAdapter(new LVAdapter());

        tv_install.setOnClickListener(this);
        tv_noInstall.setOnClickListener(this);

        pw = new PopupWindow();
        pw.setFocusable(true);
        pw.setContentView(view);

        // Covers the whole window in both directions; with clipping disabled below, it can also
        // extend over the status bar.
        pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View rootview = getWindow().getDecorView();
        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setClippingEnabled(false); //支持状态栏
        if (pw instanceof PopupWindow) {
            VdsAgent.showAtLocation(pw, rootview, Gravity.CENTER, 0, 0);
        } else {
            pw.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Lists each update note as a new TextView. Recycled views are ignored, and getItem and
     * getItemId return fixed placeholders that the list does not need here.
     */
    public class LVAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return apkdescription.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView tv=new TextView(getBaseContext());
            tv.setText(apkdescription.get(i));
            // Opaque dark grey, in ARGB.
            tv.setTextColor(0xff373737);
            return tv;
        }
    }

    /**
     * Opens the system package installer for the APK only after the signature check. A failed
     * check deletes the file, so the next version check downloads it again.
     */
    public void installer(File file) {
        if (!hasOwnSignature(this, file)) {
            file.delete();
            ToastUtils.show(this, "安装包校验失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Ends this app's process right after launching the installer, so nothing after this call
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns true only when the file is a parseable APK with at least one signature, the same
     * package name as this app, and a signature array equal to the installed app's. A missing
     * file, a wrong package or a lookup failure all give false.
     */
    public static boolean hasOwnSignature(Context context, File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so the arrays must match in both
            // length and order.
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
