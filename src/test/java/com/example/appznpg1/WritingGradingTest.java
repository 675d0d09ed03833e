package com.example.appznpg1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.XHConfigKt;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import stubserver.StubServer;

/** Writing grading: an English essay is counted, sent for grading, and its report page opens. */
@RunWith(StubServerTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WritingGradingTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void anEssayIsCountedGradedAndItsReportOpens() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // as the grading home (ZnpgMainActivity) opens it: the course, the grading type, typed text (no photo)
        Intent open = new Intent(main.getPackageName() + ".hs.act.slbapp.ActznpgWork1").putExtra("netCourseKey", "k1")
                .putExtra("correctTypeKey", "st4").putExtra("identifyType", "2").putExtra("file_url", "").putExtra("type", "1");
        Activity write = ProgramStart.open(open);
        EditText essay = write.findViewById(R.id.et1);
        TextView count = write.findViewById(R.id.tv_b_c_2);
        TextView submit = write.findViewById(R.id.tv_b_c_4);
        // the essay box: a hint, several lines, the room above 选择类型 (at least half the screen)
        ProgramStart.layOut(write.getWindow().getDecorView());
        assertTrue(essay.getHint() + " " + essay.getHeight(), essay.getHint() != null && essay.getHeight() > 960
                && (essay.getInputType() & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
        // the title 写作批改 heads the page, above the essay box
        TextView title = write.findViewById(R.id.tv_title);
        assertTrue(title.getText() + " " + title.getBottom(), "写作批改".contentEquals(title.getText()) && title.getBottom() <= essay.getTop());

        essay.setText("我的作文 is here.");
        assertEquals("3", count.getText().toString());
        long sent = StubServer.shared().requests.stream().filter(r -> r.contains("/smartCorrect/correctingEssays")).count();
        ProgramStart.layOut(write.getWindow().getDecorView());
        assertTrue("提交 has room", submit.getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(submit);
        // an essay with Chinese in it is refused ("含有中文，请重新输入") and not sent
        assertEquals(sent, StubServer.shared().requests.stream().filter(r -> r.contains("/smartCorrect/correctingEssays")).count());

        essay.setText("Reading widely, students learn to think.\nIt helps them a lot!");
        assertEquals("11", count.getText().toString());
        // a tap within 500 ms of the last one (in any test of this run) would be ignored as a double tap
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        ProgramStart.tap(submit);

        // graded: the waiting page for the essay's new record opens and this one closes
        Intent waiting = shadowOf(write).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.slbapp.ActznpgWork2", waiting.getAction());
        String record = waiting.getStringExtra("id");
        assertFalse(record.isEmpty());
        assertTrue(write.isFinishing());

        Activity wait = ProgramStart.open(waiting);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent report = shadowOf(wait).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.PostActivity", report.getAction());
        String web = XHConfigKt.getWEB_BASE_URL();
        assertEquals(web.substring(0, web.length() - 1) + "/znpg/report?key=" + record + "&entryType=", report.getStringExtra("url"));

        // the home's 批改记录 (smartCorrect/correctionHistory of its type) lists the essay by its grading type
        Activity history = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.ZnpgCorrectionHistoryActivity").putExtra("type", "1"));
        ProgramStart.layOut(history.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(history.getWindow().getDecorView()).toString(),
                ProgramStart.visibleTexts(history.getWindow().getDecorView()).contains("四级作文"));
    }

    @Test
    public void anEssayWithNoPhotoCorrectionLeftIsRefused() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Intent home = new Intent(main.getPackageName() + ".hs.act.ZnpgMainActivity").putExtra("key", "").putExtra("type", "1");
        ZnpgMainActivity grading = (ZnpgMainActivity) ProgramStart.open(home);
        String left = ((TextView) grading.findViewById(R.id.tv_photo_num)).getText().toString();
        int corrections = Integer.parseInt(left.replaceAll("\\D", ""));

        // 拍照批改 asks for the camera (utilcode's request screen asks the system, whose dialog opens); the user allows
        // it, and the photo path is taken, on which the camera (none here) is to photograph the essay
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        ProgramStart.layOut(grading.getWindow().getDecorView());
        android.view.View photo = ProgramStart.rowOf(grading, "拍照批改", R.id.rl_paizhao);
        assertTrue("拍照批改 has room", photo.getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(photo);
        Intent asking = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("the camera was asked for", asking != null);
        Activity request = org.robolectric.Robolectric.buildActivity(
                Class.forName(asking.getComponent().getClassName()).asSubclass(Activity.class), asking).setup().get();
        Intent dialog = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.CAMERA),
                java.util.Arrays.asList(dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode,
                new String[] {android.Manifest.permission.CAMERA}, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        ProgramStart.settle();
        // the request screen closes and the camera is to open, which this machine lacks: the user is back on the
        // grading home with no correction used, and no writing page opens (as the text path's opens at once)
        assertTrue(request.isFinishing());
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(left, ((TextView) grading.findViewById(R.id.tv_photo_num)).getText().toString());

        // as the photo page (ActznpgShare1) opens the writing page for each essay photographed, which it stays open for
        Intent photographed = new Intent(main.getPackageName() + ".hs.act.slbapp.ActznpgWork1").putExtra("netCourseKey", "1")
                .putExtra("correctTypeKey", "st4").putExtra("identifyType", "0").putExtra("file_url", "").putExtra("type", "1");
        for (int i = 0; i <= corrections; i++) {
            Activity write = ProgramStart.open(photographed);
            ((EditText) write.findViewById(R.id.et1)).setText("Reading widely, students learn to think.");
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            ProgramStart.layOut(write.getWindow().getDecorView());
            ProgramStart.tap(write.findViewById(R.id.tv_b_c_4));
            // graded while corrections are left; the last essay is refused and no waiting page opens
            assertEquals(i < corrections, shadowOf(write).getNextStartedActivity() != null);
        }
        assertEquals("当前剩余拍照批改次数为0，功能暂不可用哦~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("剩余0次", ((TextView) ProgramStart.open(home).findViewById(R.id.tv_photo_num)).getText().toString());
    }
}
