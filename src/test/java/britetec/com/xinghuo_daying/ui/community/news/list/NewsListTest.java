/*
 * Reaches the community news list as a user does: a tap on rlCommunity on the help page, then
 * opening the activity that tap started. After one layout of the list, with no scrolling, a news
 * title must show.
 */
package britetec.com.xinghuo_daying.ui.community.news.list;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.activity2.HelpAndFeedBackActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** 社区's news tab, opened from the help page: its rows show at once under the banner header, unscrolled. */
@RunWith(StubServerTestRunner.class)
public class NewsListTest {

    @Test
    public void theNewsRowsShowUnderTheBanner() throws Exception {
        // The help page is opened directly by class, with no login and no extras.
        Activity help = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HelpAndFeedBackActivity2.class));
        help.findViewById(R.id.rlCommunity).performClick();
        // The intent the tap queued on the help page is what opens the community page.
        Activity community = ProgramStart.open(Shadows.shadowOf(help).getNextStartedActivity());
        // One layout of the list is all it takes for the rows to appear under the banner.
        ProgramStart.layOut(community.findViewById(R.id.rv_news_list));

        List<String> texts = ProgramStart.visibleTexts(community.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力新题型解读"));
    }
}
