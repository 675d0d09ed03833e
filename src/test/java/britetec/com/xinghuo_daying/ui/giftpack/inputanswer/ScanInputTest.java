package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** The gift pack's 能力测评 → 学中测评's 录入答案: the answer entry shows its questions' grid, each question to be entered. */
@RunWith(StubServerTestRunner.class)
public class ScanInputTest {
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAnswerEntryShowsItsQuestionGrid() throws Exception {
        ProgramStart.logInEarlier();
        // as the earlier home's gift pack entry opens it (TRouter's "gift_main")
        ActivityController<GiftPacksMainActivity> controller = Robolectric.buildActivity(GiftPacksMainActivity.class).setup();
        ProgramStart.settle();
        ProgramStart.layOut(controller.get().getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(controller.get(), "能力测评", R.id.rl_evaluation));
        Activity list = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(list.getWindow().getDecorView());

        // 学中测评 (四级真题（二）) has no answers yet: 录入答案
        ProgramStart.tap(ProgramStart.rowOf(list, "录入答案", R.id.tv_check_report));
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanInputActivity.class.getName(), next.getComponent().getClassName());
        Activity input = ProgramStart.open(next);
        ProgramStart.layOut(input.getWindow().getDecorView());
        ProgramStart.settle();
        ProgramStart.layOut(input.getWindow().getDecorView());

        // the listening part's grid: question 1 on, each 录题 until its answer is entered
        List<String> texts = ProgramStart.visibleTexts(input.findViewById(R.id.rv_hearing));
        assertTrue(texts.toString(), texts.containsAll(List.of("1", "2", "3", "录题")));
        controller.destroy();
    }
}
