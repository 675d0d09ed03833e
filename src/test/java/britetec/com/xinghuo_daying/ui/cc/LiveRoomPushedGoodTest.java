package britetec.com.xinghuo_daying.ui.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.example.libxhnet.oldapi.bean.NetLesson;
import com.example.libxhnet.oldapi.bean.SensorsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The CC live room: a good the teacher pushes (here the e-books) pops up, and a tap on it opens the good; a pushed
 * course good ("<key>|goods") is looked up and shown on the room's floating good card.
 */
@RunWith(StubServerTestRunner.class)
public class LiveRoomPushedGoodTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    private Activity openRoom() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        NetLesson lesson = new NetLesson();
        lesson.setName("四级听力直播");
        return ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.LiveCCActivity")
                .putExtra("title", lesson.getName())
                .putExtra("lesson", lesson)
                .putExtra("SensorsData", new SensorsData()));
    }

    /** the CC SDK hands the teacher's push to the room's listener */
    private void push(String message) throws Exception {
        Field listener = DWLive.class.getDeclaredField("liveListener");
        listener.setAccessible(true);
        ((DWLiveListener) listener.get(DWLive.getInstance())).onCustomMessage(message);
        ProgramStart.settle();
    }

    @Test
    public void pushedGoodOpensWhenTapped() throws Exception {
        Activity room = openRoom();
        push("pop8|smartBook");

        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        assertTrue(ProgramStart.visibleTexts(pop.getWindow().getDecorView()).contains("直播专享"));

        pop.findViewById(R.id.tv_pop_name).performClick();
        ProgramStart.settle();
        assertTrue(!pop.isShowing());
        Intent started = Shadows.shadowOf(room).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EBookListActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pushedCourseGoodShowsItsCard() throws Exception {
        Activity room = openRoom();
        push("g1|goods");
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/getLivePopGood?key=g1"));
        // the good is on sale: its floating card shows over the room
        assertTrue(ProgramStart.visibleTexts(room.getWindow().getDecorView()).contains("好课"));
    }
}
