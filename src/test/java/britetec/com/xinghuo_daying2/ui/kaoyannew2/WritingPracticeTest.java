package britetec.com.xinghuo_daying2.ui.kaoyannew2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServer;

/** Writing practice (写作带练): a catalog entry of type 9 opens it, it asks for that entry's practice and shows its steps one by one. */
@RunWith(StubServerTestRunner.class)
public class WritingPracticeTest {
    @Test
    public void theWritingPracticeOfTheEntryIsOpened() throws Exception {
        // the intent Banner2Detail starts for a catalog entry of type "9"
        Activity screen = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.KyIndex5")
                .putExtra("query1", "w901"));

        assertTrue(screen instanceof KyIndex5);
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("写作带练"));
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                .anyMatch(r -> r.startsWith("GET /intelligentPlan/getWritingPractice?") && r.contains("key=w901")));

        // the practice w901 has two steps
        TextView step = screen.findViewById(R.id.tv_166);
        assertEquals("Step 1/2", step.getText().toString());
        screen.findViewById(R.id.tv_11).performClick();
        assertEquals("Step 2/2", step.getText().toString());
    }

    @Test
    public void aPracticeWithoutStepsOpens() throws Exception {
        Activity screen = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.KyIndex5")
                .putExtra("query1", "h6xw1"));

        assertTrue(ProgramStart.visibleTexts(screen.getWindow().getDecorView()).contains("写作带练"));
    }
}
