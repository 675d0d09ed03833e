/*
 * Opens the replay room from an intent built with its action and the extras recordId, title,
 * lesson and SensorsData. It checks that the title and the chat and intro tags show and that the
 * pager starts on the chat page. It then taps 简介 and checks that the pager moves to the intro
 * page, which shows the lesson's teacher.
 */
package britetec.com.xinghuo_daying.ui.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.oldapi.bean.NetLesson;
import com.example.libxhnet.oldapi.bean.SensorsData;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The CC replay room, opened by the action and extras its login listener sends: title, chat/intro tags, intro page. */
@RunWith(StubServerTestRunner.class)
public class ReplayRoomTest {
    @Test
    public void theReplayRoomShowsItsTitleAndSwitchesToTheIntroTag() throws Exception {
        // The teacher set here is the value read back from the intro page at the end.
        NetLesson lesson = new NetLesson();
        lesson.setName("四级听力精讲");
        lesson.setTeacher("王老师");
        Intent intent = new Intent("britetec.com.xinghuo_daying.hs.act.ReplayCCActivity")
                .putExtra("recordId", "r1")
                .putExtra("title", lesson.getName())
                .putExtra("lesson", lesson)
                .putExtra("SensorsData", new SensorsData());
        Activity room = ProgramStart.open(intent);

        List<String> texts = ProgramStart.visibleTexts(room.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力精讲") && texts.contains("聊天") && texts.contains("简介"));
        ViewPager pager = room.findViewById(R.id.vp_cc_info);
        // Index 0 is the chat page and index 1 is the intro.
        assertEquals(0, pager.getCurrentItem());

        ProgramStart.clickText(room, "简介");
        assertEquals(1, pager.getCurrentItem());
        // The intro page is looked up as the pager's second child, which matches its page index
        // once the tap has moved there.
        TextView teacher = pager.getChildAt(1).findViewById(R.id.tv_cc_intro_teacher);
        assertEquals("王老师", teacher.getText().toString());
    }
}
