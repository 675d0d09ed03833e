package britetec.com.xinghuo_daying.ui.assorted.famous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.assorted.famous.detail.FamousDetailActivity;
import britetec.com.xinghuo_daying.ui.assorted.famous.list.FamousActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** 名师视频: the teachers listed, and a teacher's videos opened from the list. */
@RunWith(StubServerTestRunner.class)
public class FamousVideosTest {

    @Test
    public void aTeacherOpensTheirVideos() throws Exception {
        // as 图书配套's entry opens it: TRouter.go("famous")
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), FamousActivity.class));
        ProgramStart.layOut(list.findViewById(R.id.rv_famous));
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("王老师讲听力"));
        assertTrue(texts.toString(), texts.contains("李老师讲写作"));

        // a tap on the first teacher's row
        ((View) ProgramStart.rowOf(list, "王老师讲听力", R.id.tv_famous_item).getParent()).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FamousDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = ProgramStart.open(next);
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /goods/network_courses/videos?searchType=1&searchId=ft1"));
        // the header names the teacher and the first of their videos
        texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("王老师讲听力"));
        assertTrue(texts.toString(), texts.contains("听力长对话解题技巧"));
        assertFalse(texts.toString(), texts.contains("写作开头段的三种写法"));
        // the player keeps its own height; the rest of the screen lists the teacher's videos
        ProgramStart.layOut(detail.getWindow().getDecorView());
        ProgramStart.settle();
        ProgramStart.layOut(detail.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(detail.findViewById(R.id.rv_famous_list));
        assertTrue(texts.toString(), texts.contains("听力长对话解题技巧") && texts.contains("短篇新闻的抓词方法"));
    }
}
