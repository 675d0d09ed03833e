/*
 * Receives the download-finished broadcast and, if the reported file lies directly in the
 * downloadAPKS folder on external storage, shows a full-screen popup that asks whether to upgrade
 * and lists the VersionBean's description lines. The popup and the context come from the
 * constructor. Tapping install checks the file with AboutUsActivity2.hasOwnSignature; if the check
 * passes, the file goes to the package installer and this process is killed, and if it fails, the
 * file is deleted. Tapping the other button dismisses the popup.
 */
package britetec.com.xinghuo_daying.updateversion;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.IOException;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.AboutUsActivity2;

public class UpdateReceiver extends BroadcastReceiver implements View.OnClickListener {
    private boolean pwIsShow = false;
    private PopupWindow pw;
    private Context context;
    private VersionBean versionBean;
    private File file;
    private List<String> apkdescription;

    /**
     * The context must be an Activity, because showPopupWindow casts it to reach the window's
     * decor view.
     */
    public UpdateReceiver(Context context, PopupWindow pw) {
        super();
        this.context = context;
        this.pw = pw;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        versionBean = (VersionBean) intent.getSerializableExtra("versionBean");
        String filePath = intent.getStringExtra("filePath");
        // Without a path, or with a file outside the download folder, nothing is stored and no
        // popup appears.
        if (filePath == null || !isInDownloadDir(new File(filePath))) {
            return;
        }
        file = new File(filePath);
        apkdescription = versionBean.getApkdescription();
        showPopupWindow();
    }

    /**
     * Compares canonical forms so that links and ".." segments are resolved first; the file's
     * parent must be downloadAPKS itself, so ".../downloadAPKS/sub/x.apk" is rejected, and an
     * IOException also yields false.
     */
    private static boolean isInDownloadDir(File apk) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "downloadAPKS").getCanonicalFile();
            return dir.equals(apk.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    public void showPopupWindow() {
        //加载弹出框的布局
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow, null);

        TextView tv_versionCode = (TextView) view.findViewById(R.id.tv_versionCode);
        ListView lv_versionInfo = (ListView) view.findViewById(R.id.lv_versionInfo);
        TextView tv_install = (TextView) view.findViewById(R.id.tv_install);
        TextView tv_noInstall = (TextView) view.findViewById(R.id.tv_noInstall);
        tv_versionCode.setText("是否升级到" + versionBean.getVersionName() + "版本?");
        lv_versionInfo.setAdapter(new LVAdapter());

        // 设置按钮的点击事件
        tv_install.setOnClickListener(this);
        tv_noInstall.setOnClickListener(this);

        pw.setContentView(view);

        pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View rootview = ((Activity) context).getWindow().getDecorView();
        //弹出的位置为屏幕居中
        pw.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the popup is allowed to extend past the screen edges.
        pw.setClippingEnabled(false);
        // Shown centred over the activity's decor view with no offset.
        VdsAgent.showAtLocation(pw, rootview, Gravity.CENTER, 0, 0);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_install:
                Toast toast = Toast.makeText(context, "安装", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
                installer(file);
                break;
            case R.id.tv_noInstall:
                pw.dismiss();
                break;
        }
    }

    public class LVAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Follows apkdescription, which onReceive sets before the popup and this adapter are
            // created.
            return apkdescription.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call, because convertView is not reused.
            TextView tv = new TextView(context);
            tv.setText(apkdescription.get(position));
            tv.setTextColor(0xFF373737);
            return tv;
        }
    }

    public void installer(File file) {
        // The signature check runs before anything is handed to the installer; a file that fails
        // it is deleted and only a toast is shown.
        if (!AboutUsActivity2.hasOwnSignature(context, file)) {
            file.delete();
            Toast toast = Toast.makeText(context, "安装包校验失败", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The process ends immediately after the installer activity is requested.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
