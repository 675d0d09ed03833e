package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A study list page, opened as StudyF122 opens it, shows its title and its list page: 今日直播 the live list, others StudyF122. */
@RunWith(StubServerTestRunner.class)
public class StudyListPageTest {
    @Test
    public void studyListPageOpensWithItsTitle() throws Exception {
        Activity page = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.StudyAct1")
                .putExtra("name", "精品课程").putExtra("key", "0").putExtra("rvitem", 1)
                .putExtra("from", 0).putExtra("title_vis", 0).putExtra("bg_vis", 0));

        assertTrue(ProgramStart.shows(page, StudyF122.class));
        assertTrue(ProgramStart.visibleTexts(page.getWindow().getDecorView()).contains("精品课程"));
    }

    @Test
    public void todaysLivePageOpensItsLiveList() throws Exception {
        // a title with 今日直播 gets the live list page, as StudyF121 is opened
        Activity page = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.StudyAct1")
                .putExtra("name", "今日直播").putExtra("key", "0").putExtra("rvitem", 1)
                .putExtra("from", 0).putExtra("title_vis", 0).putExtra("bg_vis", 0));

        assertTrue(ProgramStart.shows(page, StudyF121.class));
        assertTrue(ProgramStart.visibleTexts(page.getWindow().getDecorView()).contains("今日直播"));
    }
}
