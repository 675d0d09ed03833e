/*
 * Robolectric tests that follow the OCR answer flow through the ProgramStart helpers and the stub
 * server runner. The sheets page starts the camera screen with the paper and evaluation keys. The
 * camera settings screen starts a camera for the typed phone number. A sample sheet's page starts
 * the sample camera. Each test reads the started Intent from the activity's shadow, checks its
 * action and extras, and then opens that Intent itself with ProgramStart.open, because a started
 * activity is only recorded and never run on its own.
 */
package com.example.appocranswer1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;


import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import com.example.libxhnet.oldapi.bean.PaperEvalHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** OCR answers: a sheet's photo button opens the camera screen, which runs on a device without a camera. */
@RunWith(StubServerTestRunner.class)
public class OcrCameraTest {
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    /**
     * The phone-sized qualifiers give the laid-out views real pixel sizes, and the photo's height
     * check below depends on them.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSheetsPhotoButtonOpensTheCameraScreen() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // Only the evaluation key e2406 is passed here; the paper key p2406 that the camera Intent
        // carries later can only come from the page's own loading for that evaluation.
        Activity page = ProgramStart.open(new Intent(main, OcrAnswerMainActivity.class).putExtra("key", "e2406"));
        // A notice dialog comes up when the page opens, and it is dismissed so that the later taps
        // reach the page under it.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.dismiss();
        // The camera permission is granted before the photo button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // the first sheet's photo and its "retake" bar, on the phone's screen
        assertTrue(ProgramStart.onScreen(page, R.id.iv_img).getHeight() > 100);
        ProgramStart.tap(ProgramStart.onScreen(page, R.id.ll_bottom));
        // settle lets the work posted by the tap run before the started Intent is read.
        ProgramStart.settle();
        // The camera is started for a result, so whatever it finishes with goes back to this page.
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        // Screens are addressed by an action made of the package name plus ".hs.act." and a screen
        // name, not by class.
        assertEquals(main.getPackageName() + ".hs.act.CameraXNewActivity", camera.getAction());
        assertEquals("p2406", camera.getStringExtra("paperKey"));
        assertEquals("e2406", camera.getStringExtra("evalKey"));

        Activity cam = ProgramStart.open(camera);
        // If the camera screen is still open, it came up even though no camera device exists.
        assertFalse(cam.isFinishing());
        View flash = cam.findViewById(R.id.btnFlash);
        // A click on the flash button toggles its selected state, and that state is the only thing
        // checked.
        flash.performClick();
        assertTrue(flash.isSelected());
        // 查看示例: the sample photos of an answer sheet (practise/paperEvalExample), on the screen
        ProgramStart.tap(ProgramStart.onScreen(cam, R.id.tvDo1));
        ProgramStart.settle();
        Dialog sample = ShadowDialog.getLatestDialog();
        // The dialog is laid out first so that its views have sizes before their visible texts are
        // collected.
        ProgramStart.layOut(sample.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(sample.getWindow().getDecorView()).containsAll(java.util.List.of("答题卡拍照示例", "平铺拍摄，四角入镜")));
        sample.dismiss();
        // a frame of the camera (Robolectric has none) at the screen's analyzer: the photo of the sheet after the one
        // photographed last (the second: the first again), which goes back to the sheets' page
        java.lang.reflect.Field lazy = cam.getClass().getDeclaredField("analyzer$delegate");
        lazy.setAccessible(true);
        // getValue creates the analyzer on its first read and returns the same instance after
        // that.
        ImageCaptureAnalyzerNew analyzer = (ImageCaptureAnalyzerNew) ((kotlin.Lazy<?>) lazy.get(cam)).getValue();
        // The bytes go up through the same upload path a capture would use, with the analyzer's
        // own onNext as the callback.
        analyzer.presenterUploadImage(new byte[] {1, 2, 3}, analyzer.getOnNext());
        ProgramStart.settle();
        assertTrue(cam.isFinishing());
        // The result Intent carries the sheets' updated list, with the new photo set on the sheet
        // it belongs to.
        PaperEvalHome sheets = (PaperEvalHome) shadowOf(cam).getResultIntent().getSerializableExtra("extra_analyzer_result");
        // The three bytes 1, 2, 3 encode in Base64 as "AQID", so the first sheet's image is
        // exactly the uploaded bytes as a JPEG data URL.
        assertEquals("data:image/jpeg;base64,AQID", sheets.getList().get(0).getImg());
    }

    /**
     * This test grants no permission and sets no qualifiers; the demo camera must open and close
     * without either.
     */
    @Test
    public void theCameraSettingsOpenTheTestCameraWithThePhoneTyped() throws Exception {
        Activity settings = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CameraXSettingActivity.class));
        ((android.widget.EditText) settings.findViewById(R.id.etPhone)).setText("13800000000");
        settings.findViewById(R.id.btnNext).performClick();
        // This camera is started without asking for a result, unlike the one started from the
        // sheets page.
        Intent camera = shadowOf(settings).getNextStartedActivity();
        assertEquals(settings.getPackageName() + ".hs.act.CameraXDemoActivity", camera.getAction());
        assertEquals("13800000000", camera.getStringExtra("phone"));

        Activity cam = ProgramStart.open(camera);
        // The action ".hs.act.CameraXDemoActivity" resolves to the class CameraXActivity, so the
        // action name and the class name differ.
        assertTrue(cam instanceof CameraXActivity);
        View flash = cam.findViewById(R.id.btnFlash);
        flash.performClick();
        assertTrue(flash.isSelected());
        cam.findViewById(R.id.imgBack).performClick();
        assertTrue(cam.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSampleSheetTileOpensTheSampleCamera() throws Exception {
        // The permission is granted before any screen opens, so it already holds when the sample
        // camera starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the camera settings' second button, with a sample library of the server's chosen, opens it with the run's key
        Activity settings = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CameraXSettingActivity.class));
        ((android.widget.EditText) settings.findViewById(R.id.etPhone)).setText("13800000000");
        settings.findViewById(R.id.btnSample).performClick();
        // The chooser lists the sample libraries that the stub server returns, and one of them is
        // picked by its title.
        ProgramStart.clickText(settings, "四级答题卡样本");
        settings.findViewById(R.id.btnNext1).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // "s1" is the key of the library picked above, handed on to the sample page.
        assertEquals("s1", next.getStringExtra("exampleKey"));
        // The key itself is the failure message, so a wrong prefix shows up in the report.
        assertTrue(next.getStringExtra("priKey"), next.getStringExtra("priKey").startsWith("ocrtest"));
        Activity page = ProgramStart.open(next);
        ProgramStart.tap(ProgramStart.onScreen(page, R.id.ll_paizhao));
        ProgramStart.settle();
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(page.getPackageName() + ".hs.act.CameraXCeShiJiActivity", camera.getAction());
        // The extra is the string "1", not a boolean or a number.
        assertEquals("1", camera.getStringExtra("setResult"));

        Activity cam = ProgramStart.open(camera);
        assertTrue(cam instanceof CameraXCeShiJiActivity);
        assertFalse(cam.isFinishing());
        // A tap on the back image closes the sample camera straight away, with no settle needed
        // before the check.
        ProgramStart.tap(ProgramStart.onScreen(cam, R.id.imgBack));
        assertTrue(cam.isFinishing());
    }
}
