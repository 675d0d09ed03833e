/*
 * A started service that downloads an update APK with OkHttpUtils. onCreate fixes the target
 * directory under external storage, and each start command reads a VersionBean from the intent and
 * fetches its download URL into that directory as xinversion.apk. On success it sends a
 * "versionUpdate" broadcast, limited to this app's package, that carries the VersionBean and the
 * saved file path for UpdateReceiver. On failure it deletes any file left at that path.
 */
package britetec.com.xinghuo_daying.updateversion;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class DownloadAPKService extends Service{
    private String download_Url = "";
    private String apk_dir = "";
    private boolean isdown;
    private VersionBean versionBean;

    @Override
    public void onCreate() {
        super.onCreate();
        initApkDir();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A missing extra or a null bean throws here and is caught below, so no download
            // starts.
            versionBean = (VersionBean) intent.getSerializableExtra("versionBean");
            download_Url = versionBean.getDownloadUrl();
            //开一个子线程下载apk
            DownloadFile(download_Url, apk_dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void DownloadFile(String download_Url, String apk_dir) {
        OkHttpUtils.get()
                .url(download_Url)
                .build()
                .execute(new FileCallBack(apk_dir, "xinversion.apk") {
                    @Override
                    public void inProgress(float v, long l) {
                        Log.i("tag", "正在下载");
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.i("tag", "对不起,下载失败");
                        isdown = false;
                        File file = new File(Environment.getExternalStorageDirectory().toString() +
                                "/downloadAPKS/xinversion.apk");
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onResponse(Call call, File file) {
                        isdown = true;
                        String filePath = file.getPath();
                        Intent intent = new Intent();
                        intent.setAction("versionUpdate"); //设置intent的动作
                        // setPackage limits delivery to receivers inside this app.
                        intent.setPackage(getPackageName());
                        // UpdateReceiver reads both the bean and the path, and it ignores a
                        // broadcast whose path is missing or lies outside the download folder.
                        intent.putExtra("versionBean", versionBean);
                        intent.putExtra("filePath", filePath);
                        sendBroadcast(intent); //发出广播
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.i("tag", "service执行Ondestroy");
        super.onDestroy();
    }

    /**
     * Called from onCreate, so apk_dir is set before any start command uses it.
     */
    private void initApkDir() {
        apk_dir = Environment.getExternalStorageDirectory().toString() + "/downloadAPKS";
    }
}
