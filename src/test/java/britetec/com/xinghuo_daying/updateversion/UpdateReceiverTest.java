/*
 * Writes a file that is not a package to where the update download is looked for, hands the update
 * receiver a version broadcast that points at it, and taps install in the prompt it fills. The
 * test passes only if no installer activity starts and the file is gone afterwards.
 */
package britetec.com.xinghuo_daying.updateversion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.PopupWindow;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.activity2.AboutUsActivity2;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The downloaded update's prompt: installing hands the file to the installer only if it is this app's package. */
@RunWith(StubServerTestRunner.class)
public class UpdateReceiverTest {
    @Test
    public void aDownloadThatIsNotThisAppsPackageIsNotInstalled() throws Exception {
        Activity about = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity2.class));
        // the download service's file, here not a package (an error page the download address answered)
        File apk = new File(Environment.getExternalStorageDirectory(), "downloadAPKS/xinversion.apk");
        // Creates the downloadAPKS folder under external storage so that the write below can
        // succeed.
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "<html>404</html>".getBytes());
        PopupWindow pw = new PopupWindow(about);
        // The receiver fills the given PopupWindow with its prompt; the broadcast carries the
        // version bean and the file's path.
        new UpdateReceiver(about, pw).onReceive(about, new Intent("versionUpdate")
                .putExtra("versionBean", new Gson().fromJson("{\"versionName\":\"9.0\",\"apkdescription\":[\"新版\"]}", VersionBean.class))
                .putExtra("filePath", apk.getPath()));
        pw.getContentView().findViewById(R.id.tv_install).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        // The rejected file is also deleted, not left for a later install.
        assertFalse(apk.exists());
    }
}
