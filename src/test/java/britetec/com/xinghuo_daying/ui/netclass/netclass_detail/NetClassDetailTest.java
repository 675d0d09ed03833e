package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** The earlier version's net class detail: opened by its id as the class list opens it, it shows the server's course. */
@RunWith(StubServerTestRunner.class)
public class NetClassDetailTest {
    @Test
    public void theDetailShowsTheCourseOfTheIdItWasOpenedWith() throws Exception {
        // as NetClassListAdapter opens a tapped class: TRouter.go("netclass_detail", ...), whose bind sets these fields
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("ncId", "nc1");
        extra.put("isLocalPlay", false);
        extra.put("itemClickable", false);
        App.getAppContext().mCurActivityExtra = extra;
        ActivityController<NetClassDetailActivity> controller = Robolectric.buildActivity(NetClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NetClassDetailActivity.class));
        controller.get().ncId = "nc1";
        controller.get().isLocalPlay = false;
        controller.get().itemClickable = false;
        NetClassDetailActivity detail = controller.setup().get();
        ProgramStart.settle();

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("GET /goods/network_courses/nc1"));
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级词汇精讲"));
        assertTrue(texts.toString(), texts.contains("王老师"));
        assertTrue(texts.toString(), texts.contains("¥49"));
        assertTrue(texts.toString(), texts.contains("已有1200人购买"));
    }
}
