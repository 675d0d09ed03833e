package britetec.com.xinghuo_daying2.ui.ciku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The word challenge (刷词闯关): a word book's groups as levels, none finished; the open first level starts at its page 1. */
@RunWith(StubServerTestRunner.class)
public class WordChallengeTest {
    @Test
    public void theHomeListsTheLevelsAndStartsTheFirst() throws Exception {
        // as the lesson's 词汇通关 tab opens a word book of type "2" (CiHuiTongGuanFragment)
        Activity home = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.slbapp.ShuacicgAct0")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(ShuacicgAct0.Companion.getKEY(), "wb1").putExtra(ShuacicgAct0.Companion.getSUPPORTING_KEY(), "s1").putExtra(ShuacicgAct0.Companion.getTITLE(), "四级核心词汇"));
        ProgramStart.layOut(home.findViewById(R.id.rv_list));
        assertEquals("0/2", ((TextView) home.findViewById(R.id.tv_finishLevel)).getText().toString());
        assertEquals(2, ((ProgressBar) home.findViewById(R.id.pb_class)).getMax());
        List<String> texts = ProgramStart.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第1组") && texts.contains("第2组") && texts.contains("开始闯关"));

        ProgramStart.clickText(home, "开始闯关");
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ShuacicgAct1.class.getName(), next.getComponent().getClassName());
        assertEquals("wbc1", next.getStringExtra("catalogKey"));
    }
}
