/*
 * Opens the challenge home ShuacicgAct0 by action for word book wb1 and plays levels by tapping
 * the rows that hold each word's meaning. Progress is read from tv_finishLevel as
 * "finished/total". home() builds the home's intent. playFirstLevel answers the first level and
 * reopens the home, so the caller sees the result the played level left behind. loggedOut restores
 * the first-start state after each test. The midway test uses supporting key s2 so its half-played
 * level stays apart from the levels the other tests play.
 */
package britetec.com.xinghuo_daying2.ui.ciku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

/**
 * The word challenge (刷词闯关): a word book's groups as levels, none finished; the open first level starts at its page 1;
 * a level played through shows its result, until it is restarted or all results are cleared.
 */
@RunWith(StubServerTestRunner.class)
public class WordChallengeTest {
    @Test
    public void theHomeListsTheLevelsAndStartsTheFirst() throws Exception {
        // as the lesson's 词汇通关 tab opens a word book of type "2" (CiHuiTongGuanFragment)
        Activity home = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.slbapp.ShuacicgAct0")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(ShuacicgAct0.Companion.getKEY(), "wb1").putExtra(ShuacicgAct0.Companion.getSUPPORTING_KEY(), "s1").putExtra(ShuacicgAct0.Companion.getTITLE(), "四级核心词汇"));
        // The level list is laid out so its rows and the 开始闯关 control exist before texts are read
        // and clicked.
        ProgramStart.layOut(home.findViewById(R.id.rv_list));
        // Two groups, none finished: the count reads 0/2, and the progress bar's max is 2, one
        // step per level.
        assertEquals("0/2", ((TextView) home.findViewById(R.id.tv_finishLevel)).getText().toString());
        assertEquals(2, ((ProgressBar) home.findViewById(R.id.pb_class)).getMax());
        List<String> texts = ProgramStart.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第1组") && texts.contains("第2组") && texts.contains("开始闯关"));

        ProgramStart.clickText(home, "开始闯关");
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ShuacicgAct1.class.getName(), next.getComponent().getClassName());
        // 开始闯关 starts the first level, whose catalog key is expected to be wbc1.
        assertEquals("wbc1", next.getStringExtra("catalogKey"));
    }

    /**
     * Runs after every test, including those that log in through launch and logIn.
     */
    @After
    public void loggedOut() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aLevelPlayedThroughShowsItsResultUntilItIsRestartedOrAllAreCleared() throws Exception {
        // Logs in first, so the levels' results are checked as a signed-in user's.
        ProgramStart.logIn(ProgramStart.launch());
        Activity home = playFirstLevel();
        // After one of the two levels is played through, the count reads 1/2, and the level's row
        // offers 查看报告 and shows 100.
        assertEquals("1/2", ((TextView) home.findViewById(R.id.tv_finishLevel)).getText().toString());
        List<String> texts = ProgramStart.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("查看报告") && texts.contains("100"));

        // 重新闯关 starts the level again, and the reopened home counts it as unfinished, back to 0/2.
        ProgramStart.clickText(home, "重新闯关");
        assertEquals(ShuacicgAct1.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home = ProgramStart.open(home());
        assertEquals("0/2", ((TextView) home.findViewById(R.id.tv_finishLevel)).getText().toString());

        home = playFirstLevel();
        // Clearing all opens a confirm dialog. Each touchable whose text is exactly 仍要清空 is
        // clicked, then settling lets the clear finish before the count must read 0/2 again.
        home.findViewById(R.id.tv_all_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        for (View button : confirm.getWindow().getDecorView().getTouchables()) {
            if (button instanceof TextView && "仍要清空".contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
        ProgramStart.settle();
        assertEquals("0/2", ((TextView) home.findViewById(R.id.tv_finishLevel)).getText().toString());
    }

    @Test
    public void theWordTestShowsTheAnsweredWordsUntilItIsReset() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // as a lesson's word task opens its test (Lesson2Detail.toWords, answer mode "2")
        Activity test = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.slbapp.ShuacicgPracticeTestActivity")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("catalogKey", "wbc1")
                .putExtra("supportingKey", "s1").putExtra("answerMode", "2").putExtra("title", "第1组").putExtra("entryType", "1"));
        // The same meaning is picked for both questions, so the result is expected to count two
        // answered and one right. Each round lays out again, clicks the row holding the meaning,
        // then idles 300 ms and settles so the next question is bound before the next lookup.
        for (String meaning : new String[] {"v. 放弃；抛弃", "v. 放弃；抛弃"}) {
            ProgramStart.layOut(test.getWindow().getDecorView());
            ProgramStart.rowOf(test, meaning, R.id.ctl_item).performClick();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            ProgramStart.settle();
        }
        // The result screen's intent is queued through the application and only its action's
        // suffix is checked, since the prefix is the package name.
        Intent resultIntent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(resultIntent.toString(), resultIntent.getAction().endsWith(".hs.act.ShuacicgTestResultPlaceholderActivity"));
        Activity result = ProgramStart.open(resultIntent);
        ProgramStart.layOut(result.findViewById(R.id.rlv_words));
        List<String> texts = ProgramStart.visibleTexts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon"));
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_right_num)).getText().toString());
        // a tap on the "abandon" row shows the word's pop-up (challenge/test/wordDetail) with its meaning
        ((View) ProgramStart.rowOf(result, "abandon", R.id.tv_title).getParent()).performClick();
        ProgramStart.settle();
        // One second of idle time lets the pop-up load and show before it is searched for, by its
        // class, under the decor view.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        View popup = ProgramStart.find(result.getWindow().getDecorView(), ShuaciWordDetailPopup.class);
        assertTrue(String.valueOf(popup), popup != null && ProgramStart.visibleTexts(popup).contains("放弃；抛弃"));

        // tv_next resets the test: the result screen finishes, and reopening it from the same
        // intent shows 0 answered.
        result.findViewById(R.id.tv_next).performClick();
        ProgramStart.settle();
        assertTrue("the reset reopens the test", result.isFinishing());
        result = ProgramStart.open(resultIntent);
        assertEquals("0", ((TextView) result.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aLevelLeftMidwayGoesOnAtItsNextWord() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // another lesson's word book (s2), so that the other tests' levels stay as they were
        Activity home = ProgramStart.open(home().putExtra(ShuacicgAct0.Companion.getSUPPORTING_KEY(), "s2"));
        ProgramStart.layOut(home.findViewById(R.id.rv_list));
        ProgramStart.clickText(home, "开始闯关");
        Activity level = ProgramStart.open(Shadows.shadowOf(home).getNextStartedActivity());
        ProgramStart.layOut(level.getWindow().getDecorView());
        // One of the two words is answered, then back is pressed. Clicking the dialog's 确定 leaves
        // the level with that answer kept.
        ProgramStart.rowOf(level, "v. 放弃；抛弃", R.id.ctl_item).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        ProgramStart.settle();
        level.onBackPressed();
        for (View button : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (button instanceof TextView && "确定".contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
        ProgramStart.settle();

        home = ProgramStart.open(home().putExtra(ShuacicgAct0.Companion.getSUPPORTING_KEY(), "s2"));
        ProgramStart.layOut(home.findViewById(R.id.rv_list));
        // The reopened home now offers 继续闯关, and the level resumes on its second word, so tv_num
        // reads 2/2.
        ProgramStart.clickText(home, "继续闯关");
        level = ProgramStart.open(Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals("2/2", ((TextView) level.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void theOwnedKaoyanCoursesWordTabOpensTheChallenge() throws Exception {
        com.example.libxhnet.SpUtil.INSTANCE.setAgreement(true);
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // 学习 switches the main screen to its study tab, where the owned course's row is looked up.
        ProgramStart.clickText(main, "学习");
        // (a tap within 500 ms of the last one, in any test of this run, would be ignored as a double tap)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(10));
        // the owned kaoyan course k4 (netcourse/getMyLessonDetail: its supportingKey s1) opens on 进入学习
        ProgramStart.rowOf(main, "考研英语闯关营", R.id.ll719).findViewById(R.id.ctl_content21).performClick();
        ProgramStart.settle();
        Activity course = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 词汇通关 is the course's word tab; the following loop gives its page time to appear and
        // bind.
        ProgramStart.rowOf(course, "词汇通关", R.id.rl_tab_1_1).performClick();
        for (int i = 0; i < 3; i++) { // the pager scrolls to the page, which starts and binds its list
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            ProgramStart.layOut(course.getWindow().getDecorView());
        }
        // Drains every queued start intent, so the next read returns only the intent the word
        // book's tap starts.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { // (the course's notices)
        }
        // netcourse/wordPassList: the course's word book, with levels to challenge
        ((View) ProgramStart.rowOf(course, "四级核心词汇", R.id.tv_title).getParent()).findViewById(R.id.img_news2).performClick();
        ProgramStart.settle();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The challenge home receives the course's word book wb1 and the course's supporting key
        // s1.
        assertEquals("wb1", next.getStringExtra(ShuacicgAct0.Companion.getKEY()));
        assertEquals("s1", next.getStringExtra(ShuacicgAct0.Companion.getSUPPORTING_KEY()));
    }

    /** The challenge home of word book wb1, as the lesson's 词汇通关 tab opens it. */
    private static Intent home() {
        // Unlike the first test's intent, this one carries no title. A new intent is built on each
        // call, so an extra a caller adds, such as supporting key s2, stays on that one intent.
        return new Intent("britetec.com.xinghuo_daying.hs.act.slbapp.ShuacicgAct0")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(ShuacicgAct0.Companion.getKEY(), "wb1").putExtra(ShuacicgAct0.Companion.getSUPPORTING_KEY(), "s1");
    }

    /** Starts the first level from the home and answers its two words with their meanings; the home then shown. */
    private static Activity playFirstLevel() throws Exception {
        // Each call opens the home afresh and plays whichever level its 开始闯关 starts.
        Activity home = ProgramStart.open(home());
        ProgramStart.layOut(home.findViewById(R.id.rv_list));
        ProgramStart.clickText(home, "开始闯关");
        Activity level = ProgramStart.open(Shadows.shadowOf(home).getNextStartedActivity());
        // The meanings are tapped in order, abandon's then ability's. Each tap is followed by a
        // layout, a one-second idle and a settle, so the next word is bound before its row is
        // looked up.
        for (String meaning : new String[] {"v. 放弃；抛弃", "n. 能力；才能"}) {
            ProgramStart.layOut(level.getWindow().getDecorView());
            ProgramStart.rowOf(level, meaning, R.id.ctl_item).performClick();
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            ProgramStart.settle();
        }
        // The level must finish on its report after the last answer. The home is then reopened so
        // its count includes the level just played.
        assertTrue("the level closes on its report", level.isFinishing());
        home = ProgramStart.open(home());
        ProgramStart.layOut(home.findViewById(R.id.rv_list));
        return home;
    }
}
