package com.example.appocranswer1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import com.example.libxhnet.XHConfigKt;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A question the teacher corrected opens its correction page by its question, evaluation and attempt. */
@RunWith(StubServerTestRunner.class)
public class TeacherModifyDetailTest {
    private final String pack = RuntimeEnvironment.getApplication().getPackageName();

    @Test
    public void aCorrectedQuestionOpensItsCorrection() throws Exception {
        // as OcrAnswerReportActivity opens a question of state 3
        Activity page = ProgramStart.open(new Intent(pack + ".hs.act.TeacherModifyDetailActivity").putExtra("questionKey", "q5").putExtra("evalKey", "ev9")
                .putExtra("name", "四级模考").putExtra("key2", "up3"));
        assertEquals("teacherModify?questionKey=q5&evalKey=ev9&userPractiseKey=up3&isApp=1", loaded(page));
    }

    /** The address the page's web view loaded, less the web host. */
    private static String loaded(Activity page) {
        BridgeWebView view = ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class);
        return shadowOf(view).getLastLoadedUrl().substring(XHConfigKt.getWEB_BASE_URL().length());
    }
}
