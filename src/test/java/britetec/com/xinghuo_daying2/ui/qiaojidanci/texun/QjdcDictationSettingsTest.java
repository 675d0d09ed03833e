package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.shezhiact.QjdctxAct123;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie.QjdctxAct1Act1F1F1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

/** 特训 → 听写: the dictation settings page opens with its settings form. */
@RunWith(StubServerTestRunner.class)
public class QjdcDictationSettingsTest {
    @Test
    public void dictationOpensItsSettingsForm() throws Exception {
        Activity training = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.QjdctxAct1").putExtra("name", "特训"));
        training.findViewById(R.id.tx_rl1).performClick();
        Activity settings = ProgramStart.open(Shadows.shadowOf(training).getNextStartedActivity());

        assertTrue(settings instanceof QjdctxAct123);
        assertTrue(ProgramStart.shows(settings, QjdctxAct1Act1F1F1.class));
    }
}
