package britetec.com.xinghuo_daying2.ui.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.NetLesson;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The downloaded replay, opened by the action and extras the study list sends for a downloaded lesson: its control
 * layer goes full screen, and its back control asks before leaving.
 */
@RunWith(StubServerTestRunner.class)
public class LocalReplayRoomTest {
    @Test
    public void theControlLayerGoesFullScreenAndAsksBeforeLeaving() throws Exception {
        NetLesson lesson = new NetLesson();
        lesson.setName("六级阅读回放");
        Activity room = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.LocalReplayCCActivity")
                .putExtra("filePath", "/data/replay/r1.ccr")
                .putExtra("title", lesson.getName())
                .putExtra("lesson", lesson)
                .putExtra("isShowDialog", true));

        List<String> texts = ProgramStart.visibleTexts(room.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("六级阅读回放") && texts.contains("聊天") && texts.contains("简介"));

        ProgramStart.tap(room.findViewById(R.id.iv_replay_room_full));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        assertEquals(View.GONE, room.findViewById(R.id.ll_pc_replay_msg_layout).getVisibility());

        // the configuration stays portrait here (nothing rotates the test's window), so the back control asks
        ProgramStart.tap(room.findViewById(R.id.iv_replay_room_back));
        assertFalse(room.isFinishing());
        assertTrue(ProgramStart.visibleTexts(room.getWindow().getDecorView()).contains("您确定要退出观看吗？"));
        ProgramStart.clickText(room, "确定");
        assertTrue(room.isFinishing());
    }
}
