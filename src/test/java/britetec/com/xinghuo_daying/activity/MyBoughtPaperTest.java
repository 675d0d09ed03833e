/*
 * Signs in a user and checks two parts of the bought-paper screen: the pager of papers and the
 * label naming the default paper. It then opens the chooser screen that the button starts and
 * picks the second paper. Finally it reopens the bought-paper screen, so the new default must have
 * been kept past the first screen and not only shown on it.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** 图书配套: the user's bought papers and default paper come from the server; another paper can be made the default. */
@RunWith(StubServerTestRunner.class)
public class MyBoughtPaperTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theBoughtPapersAndTheDefaultPaperAreTheServersAndTheDefaultCanBeChanged() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\",\"levelType\":\"01\",\"fActivation\":1}", User.class),
                RuntimeEnvironment.getApplication());
        Activity papers = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyBoughtPaperActivity.class));
        // the user's two CET-4 books, the first the default
        assertEquals(2, ((ViewPager) papers.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("当前字幕听力配套：星火英语四级真题详解", ((TextView) papers.findViewById(R.id.bookDefaultName)).getText().toString());

        // "set the default paper" lists the user's papers; picking the second makes it the default
        papers.findViewById(R.id.tv_sjButton).performClick();
        // Robolectric only records a started activity, so the test opens the recorded Intent
        // itself with ProgramStart.open.
        Intent setting = Shadows.shadowOf(papers).getNextStartedActivity();
        assertEquals(SettingShijuanActivity.class.getName(), setting.getComponent().getClassName());
        Activity choose = ProgramStart.open(setting);
        ListView list = (ListView) choose.findViewById(R.id.lvList);
        // The chooser lists the same two papers as the pager.
        assertEquals(2, list.getAdapter().getCount());
        // This list was never laid out and has no child rows, so the row for position 1 is built
        // with getView and passed with position 1 and id 1. That fires the list's item click as a
        // tap on the second paper would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // settle lets the change of default finish before the screen is opened again.
        ProgramStart.settle();

        Activity again = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyBoughtPaperActivity.class));
        assertEquals("当前字幕听力配套：星火英语四级模拟试卷", ((TextView) again.findViewById(R.id.bookDefaultName)).getText().toString());
    }
}
