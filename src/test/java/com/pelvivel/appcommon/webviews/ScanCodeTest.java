package com.pelvivel.appcommon.webviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.XHConfigKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The web page screen's scanner: an evaluation code scanned on a page opens the word evaluation it stands for. */
@RunWith(StubServerTestRunner.class)
public class ScanCodeTest {
    @Test
    public void aScannedEvaluationCodeOpensItsWordEvaluation() throws Exception {
        String pack = RuntimeEnvironment.getApplication().getPackageName();
        Activity page = ProgramStart.open(new Intent(pack + ".hs.act.PostActivity")
                .putExtra("url", XHConfigKt.getWEB_BASE_URL() + "bookdetail?id=42"));

        // the scan screen hands back the code it read (IntentIntegrator's request code and extra)
        shadowOf(page).callOnActivityResult(49374, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://m.app.example/scan/e2001"));
        ProgramStart.settle();

        // scan/getDataByScan: an evaluation code (type 10) e2001; scan/getEvalByScanKey: a word evaluation (type 2)
        Intent eva = shadowOf(page).getNextStartedActivity();
        assertEquals(pack + ".hs.act.NewWordEvaActivity", eva.getAction());
        assertEquals("e2001", eva.getStringExtra("key"));
        assertEquals("pl5", eva.getStringExtra("palceId"));
        assertEquals("wf2001", eva.getStringExtra("targetKey"));
        assertEquals("ev2001", eva.getStringExtra("evaExKey"));
    }
}
