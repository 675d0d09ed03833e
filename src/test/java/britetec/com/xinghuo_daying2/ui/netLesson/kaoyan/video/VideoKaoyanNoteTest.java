package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.VideoParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The kaoyan lesson video: the note pen takes the frame and opens the note board over the video with its tools. */
@RunWith(StubServerTestRunner.class)
public class VideoKaoyanNoteTest {
    @Test
    public void thePenOpensTheNoteBoardOnTheFrame() throws Exception {
        // what the kaoyan replay list (PlayBackListFragment) passes for a video section: type "1.3" and the level
        VideoParam param = new VideoParam();
        param.setKey("video-k1");
        param.setType("1.3");
        Activity video = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), VideoKaoyanActivity.class)
                .putExtra(VideoKaoyanActivity.Companion.getVIDEO_PARAM(), param)
                .putExtra("levelKey", "level-1"));

        View board = video.findViewById(R.id.fl_note);
        assertEquals(View.GONE, board.getVisibility());

        video.findViewById(R.id.iv_1).performClick();

        assertEquals(View.VISIBLE, board.getVisibility());
        NoteView noteView = board.findViewById(R.id.note_view);
        assertNotNull("the frame is on the board", noteView.getDrawable());
        assertEquals(View.VISIBLE, board.findViewById(R.id.cl_tool).getVisibility());
        assertEquals("16", ((TextView) board.findViewById(R.id.tv_size)).getText().toString());

        // the pen again closes the board
        video.findViewById(R.id.iv_1).performClick();
        assertEquals(View.GONE, board.getVisibility());
    }

    /** A note drawn on the frame and saved (the board's back) is the user's: the notes button then shows it. */
    @Test
    public void aNoteSavedIsShownByTheNotesButton() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        VideoParam param = new VideoParam();
        param.setKey("video-k1");
        param.setType("1.3");
        Activity video = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), VideoKaoyanActivity.class)
                .putExtra(VideoKaoyanActivity.Companion.getVIDEO_PARAM(), param));
        ProgramStart.layOut(video.getWindow().getDecorView());
        View board = video.findViewById(R.id.fl_note);
        long saves = saves();
        video.findViewById(R.id.iv_1).performClick();
        ProgramStart.tap(board.findViewById(R.id.note_view));
        board.findViewById(R.id.iv_back).performClick();
        ProgramStart.settle();
        assertEquals("saved, the board closes", View.GONE, board.getVisibility());
        assertEquals("saved once", saves + 1, saves());

        video.findViewById(R.id.iv_2).performClick();
        ProgramStart.settle();
        View notes = video.findViewById(R.id.fl_look_note);
        assertEquals(View.VISIBLE, notes.getVisibility());
        // a thumbnail for each note the user saved on this video in this JVM (this one the last) and a blank footer
        assertEquals(saves() + 1, ((androidx.recyclerview.widget.RecyclerView) notes.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    private static long saves() {
        synchronized (StubServer.shared().requests) {
            return StubServer.shared().requests.stream().filter(r -> r.equals("POST /netcourse/netVideoNote")).count();
        }
    }
}
