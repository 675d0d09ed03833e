package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.List;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.shezhiact.QjdctxAct123;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie.QjdctxAct1Act1F1F1;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * 背单词's 特训: its three drills (听写, 速刷, 随身听), each with its settings of the days the user learned words
 * (word/userSpecialSetUp); 开始 makes a group of that day's words (userSpecialStart) to go through.
 */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class QjdcDictationSettingsTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void trainingShowsItsDrillsAndTheDictationSettingsTheirOptions() throws Exception {
        Activity training = training();
        List<String> entries = ProgramStart.visibleTexts(training.getWindow().getDecorView());
        assertTrue(entries.toString(), entries.contains("听写") && entries.contains("速刷") && entries.contains("随身听"));

        Activity settings = settings(training, R.id.tx_rl1);
        assertTrue(settings instanceof QjdctxAct123);
        assertTrue(ProgramStart.shows(settings, QjdctxAct1Act1F1F1.class));
        // 背词时间: the day the data's user learned their two words; and the rows of words, plays and seconds
        List<String> texts = ProgramStart.visibleTexts(settings.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2026-12-12 2个") && texts.contains("开始"));
        for (int row : new int[] {R.id.tx_tfl3, R.id.tx_tfl5, R.id.tx_tfl6}) {
            assertTrue(ProgramStart.onScreen(settings, row).getHeight() > 0);
        }
        assertTrue(texts.toString(), texts.contains("30个") && texts.contains("2次") && texts.contains("10秒"));

        // 其他词书: a picker of the books (word/userSpecialOtherCs)
        ProgramStart.tap(ProgramStart.onScreen(settings, R.id.tvf2));
        assertTrue(laidOutTexts(settings).toString(), laidOutTexts(settings).contains("六级阅读高频词"));
        // its close, where it lies on the screen, closes it
        ProgramStart.tap(ProgramStart.onScreen(settings, R.id.ivr1));
        assertFalse(laidOutTexts(settings).toString(), laidOutTexts(settings).contains("六级阅读高频词"));
    }

    @Test
    public void theBookPickersClearBringsBackTheBooksAfterASearchWithoutMatches() throws Exception {
        Activity settings = settings(training(), R.id.tx_rl1);
        ProgramStart.tap(ProgramStart.onScreen(settings, R.id.tvf2));
        assertTrue(laidOutTexts(settings).toString(), laidOutTexts(settings).contains("六级阅读高频词"));
        // a name no book has, searched on the keyboard's search key: no book shown
        EditText search = (EditText) ProgramStart.onScreen(settings, R.id.edt135);
        search.append("h2无此词书");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(laidOutTexts(settings).toString(), laidOutTexts(settings).contains("六级阅读高频词"));
        // the search field's clear (an image without a picture, so clicked as the code would): every book again
        settings.getWindow().getDecorView().findViewById(R.id.ivx46).performClick();
        assertTrue(laidOutTexts(settings).toString(), laidOutTexts(settings).contains("六级阅读高频词"));
    }

    @Test
    public void aDictationGoneThroughEndsOnItsWords() throws Exception {
        Activity dictation = start(settings(training(), R.id.tx_rl1));
        assertEquals("1/2", shown(dictation, R.id.tx_ptxt1));
        // a typed answer, sent on the keyboard's enter, is checked (word/userKeyboardInputError): a wrong one shows the right word
        ProgramStart.tap(ProgramStart.onScreen(dictation, R.id.tx_edt1));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); // its keyboard comes up
        EditText typing = (EditText) ProgramStart.onScreen(dictation, R.id.edit1);
        typing.append("abandn");
        typing.onEditorAction(EditorInfo.IME_NULL);
        ProgramStart.settle();
        assertEquals("正确答案：abandon", shown(dictation, R.id.tx_tv_qzan1));
        ProgramStart.tap(ProgramStart.onScreen(dictation, R.id.tx_tv42));
        assertEquals("2/2", shown(dictation, R.id.tx_ptxt1));
        ProgramStart.tap(ProgramStart.onScreen(dictation, R.id.tx_tv42));

        // the group gone through ends on its answers (word/userDictateAnswersList): the two words written
        Activity answers = ProgramStart.open(ProgramStart.nextStarted(dictation));
        List<String> texts = laidOutTexts(answers);
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("vivid"));
    }

    @Test
    public void aSpeedDrillShowsTheDaysWordsOneByOne() throws Exception {
        Activity drill = start(settings(training(), R.id.tx_rl2));
        assertTrue(laidOutTexts(drill).toString(), laidOutTexts(drill).contains("abandon"));
        ProgramStart.tap(ProgramStart.onScreen(drill, R.id.tvccc1));
        assertTrue(laidOutTexts(drill).toString(), laidOutTexts(drill).contains("vivid"));
    }

    @Test
    public void theWalkmanPlaysTheDaysWords() throws Exception {
        Activity walkman = start(settings(training(), R.id.tx_rl3));
        assertEquals("1/2", shown(walkman, R.id.tx_ptxt1));
        assertTrue(laidOutTexts(walkman).toString(), laidOutTexts(walkman).contains("abandon"));
    }

    /** From the start, signed in: 背单词 (the word page of the current book), its third entry 特训. */
    private static Activity training() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        MmkvUtils.getInstance().set_common("wordClassifyKey", "wc4");
        Activity words = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.QjdcAct0"));
        words.findViewById(R.id.ll3).performClick();
        Activity training = ProgramStart.open(ProgramStart.nextStarted(words));
        ProgramStart.layOut(training.getWindow().getDecorView());
        return training;
    }

    /** A drill's entry tapped where it lies on the screen: its settings. */
    private static Activity settings(Activity training, int entry) throws Exception {
        ProgramStart.tap(ProgramStart.onScreen(training, entry));
        Activity settings = ProgramStart.open(ProgramStart.nextStarted(training));
        laidOutTexts(settings);
        return settings;
    }

    /** The settings' 开始: the drill. */
    private static Activity start(Activity settings) throws Exception {
        ProgramStart.tap(ProgramStart.onScreen(settings, R.id.tvccc2));
        Activity drill = ProgramStart.open(ProgramStart.nextStarted(settings));
        laidOutTexts(drill);
        return drill;
    }

    private static String shown(Activity activity, int id) {
        return ((android.widget.TextView) ProgramStart.onScreen(activity, id)).getText().toString();
    }

    private static List<String> laidOutTexts(Activity activity) {
        for (int i = 0; i < 3; i++) {
            ProgramStart.settle();
            ProgramStart.layOut(activity.getWindow().getDecorView());
        }
        return ProgramStart.visibleTexts(activity.getWindow().getDecorView());
    }
}
