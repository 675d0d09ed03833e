/*
 * Shows an update dialog when the server's version code is newer than a fixed local one, and
 * reports that display to VdsAgent analytics. A private helper fetches the update package with
 * FileDownloader. It first detects the URL, then restarts a download the library already knows or
 * creates a new file. New files go in the app's external cache directory, or in the suggested
 * folder when that directory is null.
 */
package britetec.com.xinghuo_daying.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import java.io.File;

import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;

import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.Version;
import britetec.com.xinghuo_daying.ui.mine.help.about.UpVersionDialog;

public class DownloadUtil {
    private DownloadUtil(){}
    public static void checkVersion(Version version, Context c){
        // Fixed local version code: a server code of 67 or more shows the dialog, while 66 or less
        // does nothing.
        int localVer = 66;
        if(version.getCode() > localVer){ //升级
            UpVersionDialog dialog = new UpVersionDialog(c, null, version);
            dialog.show();
            // GrowingIO 统计：按实际类型通知弹窗显示
            boolean shown = false;
            // Each check asks VdsAgent whether this show() call matches the named class type. The
            // first match sends its notification and sets shown, so at most one of the four
            // notifications goes out.
            if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/ui/mine/help/about/UpVersionDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                shown = true;
            }
            if (!shown && VdsAgent.isRightClass("britetec/com/xinghuo_daying/ui/mine/help/about/UpVersionDialog", "show",
                    "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                shown = true;
            }
            if (!shown && VdsAgent.isRightClass("britetec/com/xinghuo_daying/ui/mine/help/about/UpVersionDialog", "show",
                    "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                shown = true;
            }
            if (!shown && VdsAgent.isRightClass("britetec/com/xinghuo_daying/ui/mine/help/about/UpVersionDialog", "show",
                    "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    }

    private static void downloadApk(final Version version){
        // Detection decides which callback runs: a URL the downloader already knows is restarted
        // by URL, and a new one has its file created under a fixed prefix plus the version name.
        FileDownloader.detect(version.getDownloadUrl(), new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectUrlFileExist(String s) {
                FileDownloader.start(s);
            }

            @Override
            public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
                File dir = App.getAppContext().getExternalCacheDir();
                FileDownloader.createAndStart(url, dir==null?saveDir:dir.getPath(), "星火英语"+version.getVersion()+".apk");
            }

            @Override
            public void onDetectUrlFileFailed(String s, DetectBigUrlFileFailReason detectBigUrlFileFailReason) {

            }
        });
    }
}
