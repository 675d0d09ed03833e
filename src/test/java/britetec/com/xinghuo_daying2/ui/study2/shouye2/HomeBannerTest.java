package britetec.com.xinghuo_daying2.ui.study2.shouye2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** The home feed's banner: the first tab's advert space (v1_2.1, type 3) shows its banner, which the user can close. */
@RunWith(StubServerTestRunner.class)
public class HomeBannerTest {
    @Test
    public void theHomeTabsBannerShowsTheAdvertOfItsSpaceAndCloses() throws Exception {
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                .anyMatch(r -> r.startsWith("GET /v1/advertisement/list?") && r.contains("position=v1_2.1") && r.contains("type=3")));
        View banner = main.findViewById(R.id.bottomBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        main.findViewById(R.id.ivdb2).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
