/*
 * Opens NewsDetailActivity as the news list's router call would, by putting id and position on the
 * app context before the launch. The first test checks that a news item asks for the first three
 * recommended items and shows one of them. The second, logged in, collects an item, checks that
 * the favorite is posted, and checks that the same item opens again already collected. The shared
 * reset clears both token stores, so a logged-in test leaves no authorization behind.
 */
package britetec.com.xinghuo_daying.ui.community.news.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** A community news item opens with the recommended news under it; one the user collected opens as collected. */
@RunWith(StubServerTestRunner.class)
public class NewsDetailTest {

    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
    }

    @Test
    public void aNewsItemShowsTheRecommendedNews() throws Exception {
        // as the news list's row does: TRouter.go("news_detail", {position, id})
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("id", "news2");
        extras.put("position", 0);
        App.getAppContext().mCurActivityExtra = extras;
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class));
        // Only the content list needs a layout for the recommended rows to appear among the
        // visible texts.
        ProgramStart.layOut(detail.findViewById(R.id.rv_nd_content));

        List<String> sent = StubServer.shared().requests;
        // start=0 is the first page and rows=3 the number of recommended items asked for.
        assertTrue(sent.toString(), sent.contains("GET /communitys/news/recommend_list?start=0&rows=3"));
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力新题型解读"));
    }

    @Test
    public void aCollectedNewsItemOpensAgainAsCollected() throws Exception {
        // Collecting needs a user, so this test logs in and copies the token into the app's SpUtil
        // first.
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        NewsDetailActivity detail = openNews("news1");
        // A freshly opened news1 starts with its collect icon unselected.
        assertFalse(detail.mViewBinding.ivNdColl.isSelected());
        detail.mViewBinding.ivNdColl.performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("POST /users/favorites"));

        // A new page is opened for the same id, so its selected icon shows the collected state
        // came from outside the first page's views.
        NewsDetailActivity again = openNews("news1");
        assertTrue(again.mViewBinding.ivNdColl.isSelected());
    }

    /** As the news list's row does: TRouter.go("news_detail", {position, id}). */
    private static NewsDetailActivity openNews(String id) throws Exception {
        // The extras are replaced before each open, so each launch gets the id it was called with.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("id", id);
        extras.put("position", 0);
        App.getAppContext().mCurActivityExtra = extras;
        return (NewsDetailActivity) ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class));
    }
}
