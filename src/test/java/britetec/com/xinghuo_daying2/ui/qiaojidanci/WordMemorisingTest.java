package britetec.com.xinghuo_daying2.ui.qiaojidanci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelView;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Word memorising: "背词" on the word page starts a session of the chosen word book with the server's first word; its
 * settings show the plan in the book, and a plan saved there.
 */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WordMemorisingTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void memorisingStartsWithTheServersFirstWordOfTheChosenBook() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        MmkvUtils.getInstance().set_common("wordClassifyKey", "wc4");
        Activity words = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.QjdcAct0"));
        assertEquals(QjdcAct0.class, words.getClass());

        words.findViewById(R.id.ll1).performClick();
        ProgramStart.settle();

        assertTrue(StubServer.shared().requests.contains("GET /word/bWordStart?wordClassifyKey=wc4"));
        Intent session = shadowOf(words).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.QjdcbcAct1", session.getAction());
        assertEquals("背词", session.getStringExtra("name"));
        assertEquals("wc4", session.getStringExtra("wordClassifyKey"));
    }

    @Test
    public void theSettingsShowThePlanInTheChosenBook() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        MmkvUtils.getInstance().set_common("wordClassifyKey", "wc4");
        Activity words = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.QjdcAct0"));
        words.findViewById(R.id.tv_right).performClick();
        Activity settings = ProgramStart.open(shadowOf(words).getNextStartedActivity());
        for (int i = 0; i < 3; i++) {
            ProgramStart.settle();
            ProgramStart.layOut(settings.getWindow().getDecorView());
        }
        // word/getUserWordPlan: 2 of the book's 4500 words learned, 20 a day: the other 4498 take 225 days
        java.util.List<String> texts = ProgramStart.visibleTexts(settings.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("背词设置") == 0 && texts.contains("四级核心词汇") && texts.contains("2/4500")
                && texts.contains("预计" + java.time.LocalDate.now().plusDays(225) + "背完"));
        // the tab 设置检测时间 has room and turns the pager to its page
        android.view.View check = ((android.widget.RadioGroup) settings.findViewById(R.id.rg_lesson)).getChildAt(1);
        assertTrue(check.getWidth() > 0);
        ProgramStart.tap(check);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) settings.findViewById(R.id.vs_fenlei1)).getCurrentItem());
        // its 20个/组 and 保存 (word/updateUserWordCPlan) open the word page once
        java.util.ArrayList<android.view.View> tags = new java.util.ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(tags, "20个/组", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View tag = (android.view.View) tags.get(0).getParent().getParent();
        ProgramStart.tap(tag);
        while (shadowOf(settings).getNextStartedActivity() != null) { }
        ProgramStart.tap(((android.view.View) tag.getParent().getParent()).findViewById(R.id.tvccc1));
        assertEquals(main.getPackageName() + ".hs.act.QjdcAct0", shadowOf(settings).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        // the back arrow of 背词设置 closes it
        Activity again = settings(main);
        ProgramStart.tap(ProgramStart.find(again.findViewById(R.id.toolbar11), android.widget.ImageButton.class));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aPlanSavedInTheSettingsIsShownAgain() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // a book the user has no plan in yet: its 5500 words
        MmkvUtils.getInstance().set_common("wordClassifyKey", "wc6");
        Activity settings = settings(main);
        // the words wheel turned to 20 a day (word/editUserWordPlan): the days wheel follows to 275
        OptionWheelView words = ((OptionWheelLayout) settings.findViewById(R.id.wheelview1)).getWheelView();
        int from = words.getValue();
        words.setValue(java.util.Arrays.asList(words.getDisplayedValues()).indexOf("20个"));
        shadowOf(words).getOnValueChangeListener().onValueChange(words, from, words.getValue());
        ProgramStart.settle();
        assertEquals("275天", shown(settings, R.id.wheelview2));
        // 保存 (word/saveUserWordPlan)
        settings.findViewById(R.id.tvccc1).performClick();
        ProgramStart.settle();

        // the settings opened again stand at the plan saved
        Activity again = settings(main);
        assertEquals("20个", shown(again, R.id.wheelview1));
        assertEquals("275天", shown(again, R.id.wheelview2));
        java.util.List<String> texts = ProgramStart.visibleTexts(again.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("六级核心词汇") && texts.contains("0/5500")
                && texts.contains("预计" + java.time.LocalDate.now().plusDays(275) + "背完"));
        // the saved plan is the account's current one: put the data's back for the tests after
        choose(again, "英语四级", "四级核心词汇");
    }

    @Test
    public void aBookChosenInTheBookChoiceBecomesThePlansBook() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        MmkvUtils.getInstance().set_common("wordClassifyKey", "wc4");
        // 词书选择's six-level tab (word/selectUserWordClassify): a book the user has no plan in (学这本) opens its settings
        Activity choice = choose(settings(main), "英语六级", "六级阅读高频词");
        Activity settings = ProgramStart.open(shadowOf(choice).getNextStartedActivity());
        for (int i = 0; i < 3; i++) {
            ProgramStart.settle();
            ProgramStart.layOut(settings.getWindow().getDecorView());
        }
        java.util.List<String> texts = ProgramStart.visibleTexts(settings.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("六级阅读高频词") && texts.contains("0/1500"));
        ProgramStart.tap(settings.findViewById(R.id.tvccc1));

        // the home's 背单词 opens the word page of the book chosen: the key it stores is the server's (word/userWordState)
        java.util.ArrayList<android.view.View> entries = new java.util.ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(entries, "背单词", android.view.View.FIND_VIEWS_WITH_TEXT);
        MmkvUtils.getInstance().set_common("wordClassifyKey", "");
        ((android.view.View) entries.stream().filter(android.view.View::isShown).findFirst().get().getParent()).performClick();
        ProgramStart.settle();
        assertEquals("wc6r", MmkvUtils.getInstance().get_common("wordClassifyKey"));
        choose(settings(main), "英语四级", "四级核心词汇");
    }

    /** 背词设置 of the word page of the chosen book, laid out. */
    private static Activity settings(Activity main) throws Exception {
        Activity words = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.QjdcAct0"));
        words.findViewById(R.id.tv_right).performClick();
        Activity settings = ProgramStart.open(shadowOf(words).getNextStartedActivity());
        for (int i = 0; i < 3; i++) {
            ProgramStart.settle();
            ProgramStart.layOut(settings.getWindow().getDecorView());
        }
        return settings;
    }

    /**
     * 词书选择 from the settings: a grade's tab, a book's row and its card's 继续学习, tapped on the laid-out screen (a book
     * without the user's plan opens its settings; one with a plan becomes the current one, word/updateModified).
     */
    private static Activity choose(Activity settings, String grade, String book) throws Exception {
        ProgramStart.tap(settings.findViewById(R.id.tvcccc2));
        Activity choice = ProgramStart.open(shadowOf(settings).getNextStartedActivity());
        ProgramStart.clickText(choice, grade);
        ProgramStart.layOut(choice.getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(choice, book, R.id.ll1));
        ProgramStart.layOut(choice.getWindow().getDecorView());
        android.view.View go = ProgramStart.rowOf(choice, "继续学习", R.id.cs_tv5);
        assertTrue("继续学习 has room to tap", go.getWidth() > 0 && go.getHeight() > 0);
        ProgramStart.tap(go);
        return choice;
    }

    /** The item a wheel stands at, as it shows it. */
    private static String shown(Activity activity, int wheel) {
        OptionWheelView view = ((OptionWheelLayout) activity.findViewById(wheel)).getWheelView();
        return view.getDisplayedValues()[view.getValue()];
    }
}
