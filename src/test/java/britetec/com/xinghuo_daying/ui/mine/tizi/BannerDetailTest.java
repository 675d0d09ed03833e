/*
 * Hands the banner's title and a "contentId,<id>" url to ProgressWebViewActivity through the App's
 * mCurActivityExtra, the way TRouter passes them, with no extras on the intent. It then checks
 * that the page fetched base/banners/lb4 and loaded the banner's content into its WebView as data.
 */
package britetec.com.xinghuo_daying.ui.mine.tizi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;

import stubserver.StubServer;

/** A gift pack banner that opens its own page: the page shows the banner's content from base/banners/{id}. */
@RunWith(StubServerTestRunner.class)
public class BannerDetailTest {

    @Test
    public void aBannersPageShowsItsContent() throws Exception {
        // as GiftBannerAdapter's banner of jump type 1 does: TRouter.go("progress_web_view", {title, url: "contentId,<id>"})
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("title", "新人礼包");
        extras.put("url", "contentId,lb4");
        // The page reads these extras from the App, not from the intent, so they must be set
        // before it opens.
        App.getAppContext().mCurActivityExtra = extras;
        Activity page = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ProgressWebViewActivity.class));

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("GET /base/banners/lb4"));
        WebView web = page.findViewById(R.id.web_view);
        // getLastLoadData holds the content of the last data load, showing the page loads the
        // banner's content as a string rather than a url.
        String shown = Shadows.shadowOf(web).getLastLoadData().data;
        assertTrue(shown, shown.contains("新人礼包：注册即送四级真题一套。"));
    }
}
