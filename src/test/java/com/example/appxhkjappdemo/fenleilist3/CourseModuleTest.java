/*
 * Robolectric tests of TDemo3Act1's key words and phrases page, with TDemo3Fragment0 hosted in it.
 * When logged in and given a paper key, the page asks the stub server for that paper's collected
 * items and lists them with their count. When logged out, it ends with an empty-data note. When
 * the activity is recreated, it keeps a single fragment.
 */
package com.example.appxhkjappdemo.fenleilist3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/** The course module: a paper's key words and phrases page lists what the server holds for it, with the count. */
@RunWith(StubServerTestRunner.class)
public class CourseModuleTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        // The reset runs before and after each test, so the login made by the first test does not
        // reach the logged-out test.
        ProgramStart.firstStartState();
    }

    @Test
    public void theKeyPhrasesPageListsThePapersPhrases() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // "key" and "type" choose what is fetched, and the request check below expects them in its
        // query unchanged.
        Intent open = new Intent(main.getPackageName() + ".hs.act.TDemo3Act1")
                .putExtra("name", "重点词汇及短语").putExtra("rvitem", 1).putExtra("from", 0).putExtra("title_vis", 0)
                .putExtra("key", "p2406").putExtra("type", "1");
        Activity page = ProgramStart.open(open);

        assertTrue(ProgramStart.shows(page, TDemo3Fragment0.class));
        // The stub server records each request as its method and path with the query, so an exact
        // string match also checks both parameters.
        assertTrue(StubServer.shared().requests.contains("GET /paper/userCollectPaperInfos?paperKey=p2406&type=1"));
        // Only the recycler view is laid out, so that its rows exist before the texts of the whole
        // window are read.
        ProgramStart.layOut(page.findViewById(com.example.appxhkjappdemo.R.id.baserecycleview_recycler_view1));
        List<String> texts = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("重点词汇及短语"));
        assertTrue(texts.toString(), texts.contains("take into account") && texts.contains("考虑到"));
        assertTrue(texts.toString(), texts.contains("She gave a vivid description."));
        // The count label must read "3个".
        assertEquals("3个", ((android.widget.TextView) page.findViewById(com.example.appxhkjappdemo.R.id.tv_22)).getText().toString());
    }

    @Test
    public void theKeyPhrasesPageWithoutASessionEndsItsLoading() throws Exception {
        // the demo screen's 重点词汇及短语, logged out: the server answers with no list, and the page says so
        Activity demos = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.Demos1Act"));
        ProgramStart.clickText(demos, "重点词汇及短语");
        // nextStarted hands over the Intent that the demo screen started for this entry.
        Activity page = ProgramStart.open(ProgramStart.nextStarted(demos));

        assertTrue(ProgramStart.shows(page, TDemo3Fragment0.class));
        List<String> texts = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        // The empty-data text must show and the loading text must be gone; a load that never ends
        // would leave the loading text.
        assertTrue(texts.toString(), texts.contains("暂无数据") && !texts.contains("正在加载...."));
    }

    @Test
    public void theKeyPhrasesPageTurnedKeepsOneList() throws Exception {
        // a turn of the device makes the page anew: the restored list stays the only one
        ActivityController<TDemo3Act1> page = Robolectric.buildActivity(TDemo3Act1.class,
                new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.TDemo3Act1")
                        .putExtra("name", "重点词汇及短语").putExtra("rvitem", 1).putExtra("from", 0).putExtra("title_vis", 0)).setup();
        ProgramStart.settle();
        // recreate tears the activity down and builds it again from its saved state, as a turn of
        // the device would.
        page.recreate();
        ProgramStart.settle();
        // The fragment manager puts the saved fragment back; if the activity added a new one on
        // top of it, the count would be 2.
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TDemo3Fragment0).count());
    }
}
