package britetec.com.xinghuo_daying.ui.pm_word.word_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** 考研词表's 检测: a unit's word test asks its words with their meanings to choose from, grades each pick, then its result. */
@RunWith(StubServerTestRunner.class)
public class PmWordTestTest {

    @Test
    public void aUnitsTestAsksItsWordsAndGradesThePicks() throws Exception {
        // as the unit's groups screen's 检测 does: TRouter.go("pm_test", {testId: the unit's id})
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("testId", "kb1u1");
        App.getAppContext().mCurActivityExtra = extras;
        Activity test = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), PmWordTestActivity.class));
        ProgramStart.layOut(test.findViewById(R.id.vp_word_test));

        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /kys/words/test?catalogId=kb1u1"));
        List<String> texts = ProgramStart.visibleTexts(test.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon"));
        assertTrue(texts.toString(), texts.contains("B　v. 放弃"));
        assertFalse(texts.toString(), texts.contains("accommodate"));

        // a right pick, then a wrong one; each page turns after 2 s, the last to the result
        ProgramStart.rowOf(test, "B　v. 放弃", R.id.ll_convert_view).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ProgramStart.layOut(test.findViewById(R.id.vp_word_test));
        ProgramStart.rowOf(test, "C　v. 放弃", R.id.ll_convert_view).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent result = Shadows.shadowOf(test).getNextStartedActivity();
        assertEquals(PmWordTestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("rightNum", 0));
        assertEquals(1, result.getIntExtra("wrongNum", 0));
    }
}
