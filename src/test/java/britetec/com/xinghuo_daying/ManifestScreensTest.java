/*
 * Checks the manifest against the compiled classes. One test loads every declared activity and
 * service and requires each to extend Activity or Service, then checks that an `hs.act` action
 * reaches the tiku1 screen. The other requires each listed action to resolve through an intent
 * filter and each listed activity2 class to be declared. Both tests collect every failing name
 * before asserting, so one run reports them all.
 */
package britetec.com.xinghuo_daying;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.blankj.utilcode.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The screens are joined through the manifest: each one it names is a built Activity (or Service). */
@RunWith(RobolectricTestRunner.class)
public class ManifestScreensTest {
    @Test
    public void everyScreenTheManifestNamesIsBuilt() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Without these flags the package info's activities and services arrays are not filled in.
        PackageInfo info = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        List<String> broken = new ArrayList<>();
        for (ActivityInfo a : info.activities) {
            if (!isBuilt(a.name, Activity.class)) broken.add(a.name);
        }
        for (ServiceInfo s : info.services) {
            if (!isBuilt(s.name, Service.class)) broken.add(s.name);
        }
        assertTrue("not built: " + broken, broken.isEmpty());
        // the code starts its screens by "<package>.hs.act.<Name>": such an intent finds the screen
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex");
        // The action ends in TikuIndex, but the class it resolves to lives in a tiku1 package, so
        // only the suffix of the resolved class name is compared.
        assertTrue(pm.resolveActivity(intent, 0).activityInfo.name.endsWith(".tiku1.TikuIndex"));
    }

    @Test
    public void everyScreenTheCodeStartsByActionOrClassIsFound() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pack = RuntimeEnvironment.getApplication().getPackageName();
        List<String> missing = new ArrayList<>();
        // Each entry is appended to the `hs.act` prefix as it stands, so "slbapp.TablayoutAct"
        // becomes "<package>.hs.act.slbapp.TablayoutAct".
        for (String action : ("AudioLessonActivity BackWordActivity BookEvaActivity BookListActivity BookListActivity3 "
                + "CCReplayActivity CommonWordActivity CompositionDetailWebActivity EBookDetailActivity1 EBookWordPracticeActivity "
                + "EntryActivity FeedbackActivity GlideMainActivityalluse GlideMainActivityjiugongge GrammarSearchActivity KaoYan1 "
                + "LessonRecListActivity MainCouponActivity MessageDetailActivity MineSpokenActivity NewWordEvaActivity "
                + "NewsAndAudioActivity PaymentOrderActivity PaymentSuccessActivity RealActivity ReceiverToViewActivity "
                + "RecommedNewsActivity ScanHistoryActivity ScanResListActivity ScanWordListActivity ScanWordsActivity "
                + "SearchSchoolActivity TDemo5Act1 TeacherModifyDetailActivity VideoPortraitActivity XhQRCodeAct2 "
                + "YanMessageActivity slbapp.TablayoutAct slbapp.XpopupMainActivity").split(" ")) {
            // resolveActivity returns null when no intent filter matches the action; only the
            // short name is recorded.
            if (pm.resolveActivity(new Intent(pack + ".hs.act." + action), 0) == null) missing.add(action);
        }
        // These are started by class rather than by action, so the check looks up a manifest entry
        // by full class name under activity2.
        for (String name : "BackWordActivity ExersiseActivity MyNetClassActivity2 MyNetClassDetailActivity2 OutlineWordAcitivity ReviewDetectionActivity WordDetectionCompleteActivity WordsListActivity".split(" ")) {
            try {
                // getActivityInfo throws NameNotFoundException when the manifest declares no such
                // component.
                pm.getActivityInfo(new ComponentName(pack, "britetec.com.xinghuo_daying.activity2." + name), 0);
            } catch (PackageManager.NameNotFoundException e) {
                missing.add(name);
            }
        }
        assertTrue("no screen for: " + missing, missing.isEmpty());
    }

    private static boolean isBuilt(String name, Class<?> type) {
        try {
            // Passing false loads the class without running its static initializers.
            // isAssignableFrom holds for the type itself or any subclass, so an activity entry
            // naming a Service subclass counts as not built.
            return type.isAssignableFrom(Class.forName(name, false, ManifestScreensTest.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            // A class name the classpath lacks counts as not built rather than failing the whole
            // test.
            return false;
        }
    }
}
