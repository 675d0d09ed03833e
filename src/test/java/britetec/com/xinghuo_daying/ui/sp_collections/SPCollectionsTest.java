/*
 * Exercises the collection and wrong-question screens, and the earlier home screen, with a
 * signed-in user against the stub server. Each test logs in through ProgramStart, copies the new
 * client's token into SpUtil as the Authorization, and clears Config.authorization. It then opens
 * a screen with its route extras placed in App's current-activity extras. Rows are found by their
 * text with textView, walked up to the RecyclerView's child and tapped with a DOWN/UP pair. The
 * test then reads the intent started for a result and checks the stub server's recorded requests
 * or the opened screen. firstStartState runs before and after every test, so sign-in state does
 * not carry between tests.
 */
package britetec.com.xinghuo_daying.ui.sp_collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.ui.sp_collections.hearing_detail.CollectionHearingDetailActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** 题目收藏: the signed-in user's collected listening questions are listed by name and open with their items. */
@RunWith(StubServerTestRunner.class)
public class SPCollectionsTest {

    /**
     * Runs both before and after each test, so a test starts signed out even when the one before
     * it failed midway.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        // Resets both the stored authorization and the value held in Config, since every test sets
        // them after its login.
        SpUtil.putAuthorization("");
        Config.authorization = null;
    }

    @Test
    public void aCollectedQuestionIsListedByNameAndOpens() throws Exception {
        // a signed-in user: the program's login, its token as the earlier client's Authorization
        ProgramStart.logIn(ProgramStart.launch());
        // Copies the login's token into the storage the earlier client reads. Config.authorization
        // is nulled right after, so no value set earlier stays in Config.
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;

        // the earlier App binds the music player service the listening screens send their actions to
        ProgramStart.bindMusicService();
        // as the special practice's collection entry opens it: TRouter.go("special_collection_list", {isCollection: true})
        HashMap<String, Object> extra = new HashMap<>();
        // isCollection true opens this screen as the collections list; the home's 我的错题 entry opens
        // the same activity class, as the last test shows.
        extra.put("isCollection", true);
        App.getAppContext().mCurActivityExtra = extra;
        Activity collections = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SPCollectionActivity.class));
        // Lays out the whole window, so the list's rows are bound before their texts are read.
        ProgramStart.layOut(collections.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(collections.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2026年6月四级听力 短篇新闻 News 1"));
        assertTrue(texts.toString(), texts.contains("2026年6月四级听力 短篇新闻 News 2"));

        // Finds the row's title text anywhere in the window's view tree.
        View row = textView(collections.getWindow().getDecorView(), "2026年6月四级听力 短篇新闻 News 1");
        // Climbs from the title TextView to the view whose parent is the RecyclerView, that is,
        // the whole row. If the text is not shown, row is null and this loop throws a
        // NullPointerException.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ViewGroup list = (ViewGroup) row.getParent();
        long now = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the row's parent, so this is the row's centre in the
        // list's own coordinates, the frame the dispatched events use.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();

        // The list starts the detail for a result, so the intent is read from the activity's
        // shadow and not the application's.
        Intent next = Shadows.shadowOf(collections).getNextStartedActivityForResult().intent;
        assertEquals(CollectionHearingDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = ProgramStart.open(next);
        // The detail loads the collected question by its id with type=1, the listening tab's type;
        // the reading tab below requests type=2.
        assertTrue(StubServer.shared().requests.contains("GET /specials/collections/spq1?type=1"));
        // the question's two items, one page each
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_hearing_special)).getAdapter().getCount());
    }

    /** A collected reading question whose detail comes without a translation opens with its passage. */
    @Test
    public void aCollectedReadingQuestionWithoutTranslationOpens() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;

        HashMap<String, Object> extra = new HashMap<>();
        extra.put("isCollection", true);
        App.getAppContext().mCurActivityExtra = extra;
        Activity collections = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SPCollectionActivity.class));
        ((android.support.design.widget.TabLayout) collections.findViewById(R.id.tab_collection)).getTabAt(1).select();
        // Tab index 1 is the reading collections. Settling lets its list load before the layout
        // pass finds its rows.
        ProgramStart.settle();
        ProgramStart.layOut(collections.getWindow().getDecorView());
        View row = textView(collections.getWindow().getDecorView(), "2026年6月四级阅读 仔细阅读 Passage 2");
        // Fails with the shown texts as its message when the row is missing, before the climbing
        // loop below would hit a null row.
        assertTrue(ProgramStart.visibleTexts(collections.getWindow().getDecorView()).toString(), row != null);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ViewGroup list = (ViewGroup) row.getParent();
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();

        // Opens the detail from the intent the list started for a result.
        Activity detail = ProgramStart.open(Shadows.shadowOf(collections).getNextStartedActivityForResult().intent);
        ProgramStart.layOut(detail.getWindow().getDecorView());
        // spqNoTranslation is the question whose detail comes back with no translation, requested
        // with the reading tab's type.
        assertTrue(StubServer.shared().requests.contains("GET /specials/collections/spqNoTranslation?type=2"));
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        // The passage must be shown even though the detail carries no translation.
        assertTrue(texts.toString(), texts.contains("Libraries lend books to everyone for free."));
    }

    /** Turned sideways, the list still reloads its tab when a collected question is removed in its detail. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTurnedListReloadsAfterAQuestionIsRemoved() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;

        HashMap<String, Object> extra = new HashMap<>();
        extra.put("isCollection", true);
        App.getAppContext().mCurActivityExtra = extra;
        // Built with an ActivityController instead of ProgramStart.open, so the same screen can be
        // recreated below.
        org.robolectric.android.controller.ActivityController<SPCollectionActivity> controller = org.robolectric.Robolectric
                .buildActivity(SPCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), SPCollectionActivity.class)).setup();
        ProgramStart.settle();
        // the phone turned sideways: the screen is made again, its list fragments restored
        controller.recreate();
        // Lets the restored fragments reload their lists before the rows are searched.
        ProgramStart.settle();
        // recreate makes a new activity instance, so the controller is asked for it again rather
        // than keeping the first one.
        Activity collections = controller.get();
        ProgramStart.layOut(collections.getWindow().getDecorView());
        View row = textView(collections.getWindow().getDecorView(), "2026年6月四级听力 短篇新闻 News 1");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ViewGroup list = (ViewGroup) row.getParent();
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();
        // The detail is not opened; only its intent is needed to address the result below.
        Intent detail = Shadows.shadowOf(collections).getNextStartedActivityForResult().intent;
        // The request count before the result, so only requests caused by the result are measured.
        int before = StubServer.shared().requests.size();
        // Delivers FLAG_DELETE as the detail's result, as after a question is removed, and reaches
        // the restored list fragments through the recreated activity.
        Shadows.shadowOf(collections).receiveResult(detail, SPCollectionActivity.FLAG_DELETE, null);
        ProgramStart.settle();
        // At least one new request shows the tab reloaded after recreation. The failure message
        // lists the new requests, which is empty when none were sent.
        assertTrue(StubServer.shared().requests.subList(before, StubServer.shared().requests.size()).toString(),
                StubServer.shared().requests.size() > before);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, checking
     * each view before its children. It returns null when nothing matches, including rows not yet
     * laid out.
     */
    private static View textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof in the loop condition makes a plain View end its branch at once without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
    /**
     * The earlier home shows the signed-in user's counts of collected and wrong questions, records and wrong words; its
     * book tab lists a type's books.
     */
    @Test
    public void theEarlierHomeShowsTheUsersCountsAndATypesBooks() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        // The login flag is set for this test only; the finally block clears it even when an
        // assertion fails.
        SpUtil.putLogin(true);
        try {
            Activity main = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), britetec.com.xinghuo_daying.ui.mian.MainActivity.class));
            // Each count field must show digits only, for example 0 or 12. An empty or
            // not-yet-filled field fails the match.
            for (int count : new int[] {R.id.tv_collectQuestion, R.id.tv_wrongQuestion, R.id.tv_trainingHistory, R.id.tv_wrongWord}) {
                assertTrue(((android.widget.TextView) main.findViewById(count)).getText().toString().matches("\\d+"));
            }
            // the book tab's 考研 type lists its books
            ProgramStart.clickText(main, "图书");
            ((android.support.design.widget.TabLayout) main.findViewById(R.id.tl_book)).getTabAt(2).select();
            // Lets the selected tab's books load before the list is laid out.
            ProgramStart.settle();
            ProgramStart.layOut(main.findViewById(R.id.rv_book));
            ProgramStart.settle(); // the rows' data binding runs on the next frame
            ProgramStart.layOut(main.findViewById(R.id.rv_book));
            List<String> texts = ProgramStart.visibleTexts(main.findViewById(R.id.rv_book));
            // One assertion checks both sides: the 考研 book is listed and a book of another type is
            // not.
            assertTrue(texts.toString(), texts.contains("考研英语真题解析") && !texts.contains("四级词汇闪过"));
        } finally {
            SpUtil.putLogin(false);
        }
    }

    /**
     * The earlier home laid out on a phone: its level head, record entries and 专项练习 title have room and their words,
     * and a tap on the 我的错题 entry opens the user's wrong questions.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEarlierHomesWrongQuestionsEntryHasRoomAndOpensThem() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        SpUtil.putLogin(true);
        try {
            Activity main = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), britetec.com.xinghuo_daying.ui.mian.MainActivity.class));
            ProgramStart.layOut(main.getWindow().getDecorView());
            // Searches below are limited to the parent of all_home rather than the whole window.
            View home = (View) main.findViewById(R.id.all_home).getParent();
            assertEquals("四级", ((TextView) home.findViewById(R.id.tv_level_type)).getText().toString());
            for (View word : new View[] {home.findViewById(R.id.tv_level_type), textView(home, "练习记录"),
                    textView(home, "我的错题"), textView(home, "题目收藏"), textView(home, "错词记录"), textView(home, "专项练习")}) {
                // The label's parent is the tappable entry. It must be clickable and must have
                // been given a non-zero size by the phone-sized layout.
                View control = (View) word.getParent();
                assertTrue(word.toString(), control.isClickable() && control.getWidth() > 0 && control.getHeight() > 0);
            }
            // Taps the entry itself, not its label, which matches where the clickable check above
            // looked.
            ProgramStart.tap((View) textView(home, "我的错题").getParent());
            Activity wrong = ProgramStart.open(Shadows.shadowOf(main).getNextStartedActivity());
            // The wrong-question entry opens the same activity class as the collections, which
            // then shows its 我的错题 title.
            assertEquals(SPCollectionActivity.class, wrong.getClass());
            assertTrue(ProgramStart.visibleTexts(wrong.getWindow().getDecorView()).contains("我的错题"));
        } finally {
            SpUtil.putLogin(false);
        }
    }
}
