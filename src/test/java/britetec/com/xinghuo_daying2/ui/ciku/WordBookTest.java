/*
 * Drives the word book screens through intents and taps: book wb1 under supporting key s1, a
 * word's card, the new-words book, the favourites' word class list, and a study plan's word group.
 * openBook reopens the book the same way each time, so a later step sees what an earlier step
 * stored. Rows in a RecyclerView are reached by child index, so ProgramStart.layOut has to run
 * first for getChildAt to return rows. The removal test seeds its new words as JSON directly into
 * MMKV under WordSCListBean.
 */
package britetec.com.xinghuo_daying2.ui.ciku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A lesson's word book (刷词): its first group's words; a word opens its card, and the book then marks it as the one learned
 * last. A card's word put in the new-words book (生词本) is listed there under its word book.
 */
@RunWith(StubServerTestRunner.class)
public class WordBookTest {
    /**
     * Opens the book by action, limited to this app's package, then lays out list rv1 so its rows
     * exist as children before a test reads or clicks them.
     */
    private static Activity openBook() throws Exception {
        // as the lesson's 词汇通关 tab opens a word book of type "1" (CiHuiTongGuanFragment)
        Activity book = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.slbapp.ShuaciAct0")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("key", "wb1").putExtra("supportingKey", "s1").putExtra("title", "四级核心词汇"));
        ProgramStart.layOut(book.findViewById(R.id.rv1));
        return book;
    }

    @Test
    public void aWordOpensItsCardAndIsMarkedAsLearnedLast() throws Exception {
        Activity book = openBook();
        // The first group is selected on opening, so abandon and ability show and absorb does not.
        assertEquals("第1组", ((TextView) book.findViewById(R.id.tv_group)).getText().toString());
        List<String> texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级核心词汇"));
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("v. 放弃；抛弃") && texts.contains("ability"));
        assertTrue(texts.toString(), !texts.contains("absorb"));

        RecyclerView rows = book.findViewById(R.id.rv1);
        // Child 1 is the second row, ability, so the card intent must carry pos 1, the row's
        // index.
        rows.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(book).getNextStartedActivity();
        assertEquals(ShuaciAct1.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pos", -1));
        // The card is opened from the same intent the book queued, so it receives the same extras.
        Activity card = ProgramStart.open(next);
        assertTrue(ProgramStart.visibleTexts(card.getWindow().getDecorView()).contains("ability"));

        // back on the book, the card's word is the one learned last
        Activity again = openBook();
        RecyclerView list = again.findViewById(R.id.rv1);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_learned).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.img_learned).getVisibility());
    }

    @Test
    public void aCardsWordPutInTheNewWordsBookIsListedThere() throws Exception {
        Activity book = openBook();
        ((RecyclerView) book.findViewById(R.id.rv1)).getChildAt(0).performClick();
        // Row 0 is abandon, so abandon is the word collected from its card.
        Activity card = ProgramStart.open(Shadows.shadowOf(book).getNextStartedActivity());
        card.findViewById(R.id.img_collect).performClick();
        // Settling lets the collect request finish before the toast is read.
        ProgramStart.settle();
        assertEquals("该单词已加入生词本", ShadowToast.getTextOfLatestToast());

        // as the lesson's 生词本 opens it (MineLessonKYActivity)
        Activity newWords = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ShuaciNewWordListActivity.class)
                .putExtra(ShuaciNewWordListActivity.Companion.getSUPPORTING_KEY(), "s1"));
        // The new-words book for supporting key s1 is titled with its word book's name and lists
        // only abandon, the one word collected.
        ProgramStart.layOut(newWords.findViewById(R.id.rv_list));
        assertEquals("四级核心词汇", ((TextView) newWords.findViewById(R.id.tv_title_type)).getText().toString());
        List<String> texts = ProgramStart.visibleTexts(newWords.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon") && !texts.contains("ability"));
    }

    @Test
    public void aFavouriteWordClassOpensItsWords() throws Exception {
        // as the favourites' word classes open one (ScjFragment1Item4, hs.act.ScanWordListActivity)
        Activity words = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.ScanWordListActivity")
                .putExtra("classifyKey", "wb1").putExtra("gradeKey", "532648787350438272").putExtra("title", "四级核心词汇"));
        // This screen is opened by the package name plus the action suffix, then its list is laid
        // out before the texts are read.
        ProgramStart.layOut(words.findViewById(R.id.rv1));
        List<String> texts = ProgramStart.visibleTexts(words.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级核心词汇") && texts.contains("abandon"));
    }

    @Test
    public void aStudyPlansWordListShowsItsGroupAndKeepsTheCardsWordInThePlansNewWordsBook() throws Exception {
        // the home's 学习规划 of a signed-in user who chose CET-4: day 1's 核心词 第1组, a word-list resource (catalogType
        // "4"), opens its group (Banner2Detail.toKy1)
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        // Launches the main screen and logs in, since the plan is checked as a signed-in user's.
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ((View) ProgramStart.rowOf(main, "学习规划", R.id.tv_title).getParent()).performClick();
        ProgramStart.settle();
        Activity plan = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Idles 500 ms of main-looper time so the plan's delayed loading runs before layout.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500));
        ProgramStart.layOut(plan.getWindow().getDecorView());
        // Expanding Unit 1's task row reveals its resources, which need another layout pass before
        // 核心词 第1组 can be found.
        ProgramStart.rowOf(plan, "Unit 1 核心词背诵", R.id.rl1974).performClick();
        ProgramStart.layOut(plan.getWindow().getDecorView());
        ProgramStart.rowOf(plan, "核心词 第1组", R.id.ll7612).performClick();
        ProgramStart.settle();
        Activity list = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(list.findViewById(R.id.rv1));
        assertTrue(ProgramStart.visibleTexts(list.getWindow().getDecorView()).containsAll(List.of("abandon", "ability")));
        ((RecyclerView) list.findViewById(R.id.rv1)).getChildAt(0).performClick();
        Activity card = ProgramStart.open(Shadows.shadowOf(list).getNextStartedActivity());
        // Collecting abandon from this card is meant to land it in the plan's new-words book, not
        // in a lesson's.
        card.findViewById(R.id.img_collect).performClick();
        ProgramStart.settle();
        assertEquals("该单词已加入生词本", ShadowToast.getTextOfLatestToast());

        // as the plan's 我的生词本 opens it (BookItem2Fragment2)
        Activity newWords = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ShuaciNewWordListActivity.class)
                .putExtra("from", "intelligent"));
        ProgramStart.layOut(newWords.findViewById(R.id.rv_list));
        assertTrue(ProgramStart.visibleTexts(newWords.getWindow().getDecorView()).containsAll(List.of("四级核心词汇", "abandon")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theLastNewWordRemovedShowsTheWordBeforeItWhichCanBeRemovedToo() throws Exception {
        // as the new-words book opens a word's card (ShuaciNewWordListActivity): its words in MMKV, the last one shown
        MmkvUtils.getInstance().set_common("WordSCListBean", "[{\"word\": \"h1xfirst\", \"newWordKey\": \"h1x-n-1\", \"itemList\": []},"
                + " {\"word\": \"h1xsecond\", \"newWordKey\": \"h1x-n-2\", \"itemList\": []}]");
        // With two seeded words, pos 1 shows the second one, h1xsecond, as the card's word.
        Activity card = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ShuaciNewWordDetailsActivity.class)
                .putExtra("pos", 1));
        // Removing the shown word leaves one, so the card moves to h1xfirst and stays open.
        // Removing that one empties the list, and the card finishes with result code 200.
        removeShownWord(card);
        assertTrue(!card.isFinishing());
        removeShownWord(card);
        assertTrue(card.isFinishing());
        assertEquals(200, Shadows.shadowOf(card).getResultCode());
    }

    /**
     * Taps ll_remove, then clicks each view in the newest dialog whose text is exactly 确定.
     * findViewsWithText matches any text that contains the string, ignoring case, so the exact
     * comparison filters out looser matches. Settling afterwards lets the removal finish before
     * the caller checks.
     */
    private static void removeShownWord(Activity card) {
        card.findViewById(R.id.ll_remove).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        for (View button : confirm) {
            if ("确定".equals(((TextView) button).getText().toString())) {
                button.performClick();
            }
        }
        ProgramStart.settle();
    }
}
