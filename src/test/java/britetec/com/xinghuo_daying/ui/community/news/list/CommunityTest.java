package britetec.com.xinghuo_daying.ui.community.news.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.model.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The community's news list as NewsListFragment loads it (its presenter, ApiFactory, the server). The fragment itself
 * is not in the build: its list hands a BaseRecyclerViewAdapterHelper adapter to a support-library RecyclerView.
 */
@RunWith(StubServerTestRunner.class)
public class CommunityTest {
    @Test
    public void theNewsListComesFromTheServerWithItsTotal() {
        List<String> titles = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        NewsListPresenter presenter = new NewsListPresenter();
        presenter.setContext(RuntimeEnvironment.getApplication());
        presenter.setView(new NewsListContract.View() {
            @Override
            public void dataResponse(int type, List<News> data) {
                assertEquals(presenter.DEFAULT, type);
                data.forEach(news -> titles.add(news.title));
            }

            @Override
            public void heardResponse(News banner) {
            }

            @Override
            public void onError(int code, String msg) {
                errors.add(code + ": " + msg);
            }
        });
        presenter.onAttached();
        // as NewsListFragment.initData asks for the first page
        presenter.loadNewsListData(presenter.DEFAULT, 0);
        ProgramStart.settle();

        assertTrue(errors + " " + StubServer.shared().requests,
                StubServer.shared().requests.contains("GET /communitys/news?start=0"));
        assertEquals(List.of("四级听力新题型解读", "六级翻译高分句型"), titles);
        assertEquals(2, presenter.total);
    }
}
