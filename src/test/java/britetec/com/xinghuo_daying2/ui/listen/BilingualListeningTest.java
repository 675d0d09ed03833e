package britetec.com.xinghuo_daying2.ui.listen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying2.ui.video.AudioPlaybackService;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServer;

/** Bilingual listening (双语精听): the chosen piece of the list opens with its title and asks for its audio and the listening modes. */
@RunWith(StubServerTestRunner.class)
public class BilingualListeningTest {
    @Test
    public void theChosenPieceOpensWithItsTitleAndAsksForItsAudio() throws Exception {
        // what ListenSYTwoFragment stores before it starts the details page for the second piece
        MmkvUtils.getInstance().set_common("BookRes",
                "[{\"id\":\"r1\",\"name\":\"2026年6月四级听力 第一套\",\"subtitle\":\"News Report 1\"},"
                        + "{\"id\":\"r2\",\"name\":\"2026年6月四级听力 第二套\",\"subtitle\":\"Long Conversation 1\"}]");
        Activity screen = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.ListenSYDetailsActivity")
                .putExtra("position", 1).putExtra("type", 0).putExtra("gradeKey", "532648787350438272"));

        assertTrue(screen instanceof ListenSYDetailsActivity);
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2026年6月四级听力 第二套") && texts.contains("Long Conversation 1"));
        // the float advert of the listening page's position
        assertTrue(screen.findViewById(britetec.com.xinghuo_daying2.R.id.drag_float2).isShown());
        List<String> sent = StubServer.shared().requests;
        synchronized (sent) {
            // the audio of the second piece, as the sentence page plays it (source 8)
            assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("GET /common/getResourceInfo?")
                    && r.contains("key=r2") && r.contains("source=8")));
            assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("GET /common/getDictInfo?")
                    && r.contains("type=listening_mode")));
        }
    }

    @Test
    public void theFullTextTabOpensThePiecesFullText() throws Exception {
        MmkvUtils.getInstance().set_common("BookRes", "[{\"id\":\"r1\",\"name\":\"2026年6月四级听力 第一套\"}]");
        // the full text's player binds the media session service, which Robolectric binds only when handed it
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AudioPlaybackService service = org.robolectric.Robolectric.buildService(AudioPlaybackService.class).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                AudioPlaybackService.class), service.onBind(new Intent("androidx.media3.session.MediaSessionService")));
        try {
            Activity screen = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.ListenSYDetailsActivity")
                    .putExtra("position", 0).putExtra("type", 0).putExtra("gradeKey", "532648787350438272"));
            ProgramStart.clickText(screen, "全文");
            ProgramStart.layOut(screen.getWindow().getDecorView());
            ProgramStart.settle();
            assertTrue(ProgramStart.shows(screen, britetec.com.xinghuo_daying2.ui.listen.fragment.NewListenQuanWenFragment.class));
        } finally {
            service.onDestroy();
        }
    }
}
