package britetec.com.xinghuo_daying2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** The home's 扫码: the code the scanner hands back is looked up and its screen opens by the code's type. */
@RunWith(StubServerTestRunner.class)
public class HomeScanTest {
    private static Activity home() throws Exception {
        // the screens of earlier tests stay subscribed to the event bus (a singleton that outlives one test's
        // application) and would take the scanned code too: start with a fresh bus, as a fresh start has
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        return main;
    }

    /** Scans a code (data.json's scanCodes) from the home and returns the screen it starts (null: none, a toast or a dialog). */
    private static Intent scan(Activity main, String code) {
        main.findViewById(R.id.rl_img_scan).performClick();
        ProgramStart.settle();
        Intent scanner = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the scanner and the screens of an earlier scan
        }
        int toasts = ShadowToast.shownToastCount();
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // the scanner's answer: result code 0 and the texts read
        Shadows.shadowOf(main).receiveResult(scanner, 0, new Intent().putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS",
                new ArrayList<>(Collections.singletonList("https://m.app.example/scan/" + code))));
        // on a busy machine the answer may arrive after one settle has seen the stand-in idle
        Intent next = null;
        for (long until = System.currentTimeMillis() + 10_000; next == null && ShadowToast.shownToastCount() == toasts
                && ShadowAlertDialog.getLatestDialog() == dialog && System.currentTimeMillis() < until; ) {
            ProgramStart.settle();
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aScannedCourseCodeOpensTheCourse() throws Exception {
        Intent next = scan(home(), "k2");

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                .anyMatch(r -> r.startsWith("POST /scan/getDataByScan")));
        assertNotNull(next);
        assertEquals("britetec.com.xinghuo_daying.hs.act.LessonDetailActivity", next.getAction());
        assertEquals("k2", next.getStringExtra("key"));
    }

    @Test
    public void theOtherKindsOfCodeOpenTheirScreens() throws Exception {
        Activity main = home();
        // a catalogue's code (type 1): its one handout, a PDF (resources/getResourcesByCatalog, common/getResourceInfo)
        assertNull(scan(main, "t1001"));
        // (not on wifi: the user goes on)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramStart.settle();
        Intent pdf = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.pelvivel.appcommon.webviews.PDFActivity", pdf.getComponent().getClassName());
        assertTrue(pdf.getExtras().toString(), pdf.getExtras().toString().contains("rpdf1.pdf"));
        // the handout's file (media/rpdf1.pdf) downloads as a PDF (which Robolectric has no renderer for)
        Activity handout = ProgramStart.open(pdf);
        java.io.File[] files = {};
        for (long until = System.currentTimeMillis() + 5000; files.length == 0 && System.currentTimeMillis() < until; ) {
            ProgramStart.settle();
            files = handout.getCacheDir().listFiles((dir, name) -> name.endsWith(".pdf"));
        }
        assertTrue(new String(java.nio.file.Files.readAllBytes(files[0].toPath())).startsWith("%PDF-"));
        // a book's code (type 2) not yet activated: activated (scan/activatedFakeCode); scanned again, the book opens
        assertNull(scan(main, "b2"));
        assertEquals("图书激活成功并已加入学习计划", ShadowToast.getTextOfLatestToast());
        assertEquals("b2", scan(main, "b2").getStringExtra("key"));
        // an evaluation's code (type 10): its paper not done by the user, the exercise (scan/getEvalByScan)
        Intent eval = scan(main, "e2001");
        assertEquals("p2312", eval.getStringExtra("key"));
        assertEquals("ev2001", eval.getStringExtra("cat_key"));
        // an answer sheet's code (type 17) not handed in: the sheet's upload (paperEval/getAnswerInfo state 0)
        assertEquals(main.getPackageName() + ".hs.act.OcrAnswerMainActivity", scan(main, "e2412").getAction());
    }
}
