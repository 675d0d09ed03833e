package britetec.com.xinghuo_daying.ui.community.news.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** A community news item opens with the recommended news under it. */
@RunWith(StubServerTestRunner.class)
public class NewsDetailTest {

    @Test
    public void aNewsItemShowsTheRecommendedNews() throws Exception {
        // as the news list's row does: TRouter.go("news_detail", {position, id})
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("id", "news2");
        extras.put("position", 0);
        App.getAppContext().mCurActivityExtra = extras;
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class));
        ProgramStart.layOut(detail.findViewById(R.id.rv_nd_content));

        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /communitys/news/recommend_list?start=0&rows=3"));
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力新题型解读"));
    }
}
