/*
 * Checks that opening a caption's detail hands the tapped caption to the music player service. The
 * service is bound first, then the assorted screen, the caption list and the detail are opened as
 * a user reaches them. Finally the current song's info is read back from the service.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.ui.assorted.detail.AssortedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
/** 字幕听力's detail, opened from the caption list: handed to the bound player service. */
@RunWith(StubServerTestRunner.class)
public class CaptionDetailTest {

    @Test
    public void theTappedCaptionGoesToThePlayer() throws Exception {
        // The service is bound before any screen opens, so App already holds it when the detail's
        // binding hands the caption over.
        ProgramStart.bindMusicService();
        Activity assorted = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), AssortedActivity.class));
        ((ViewGroup) assorted.findViewById(R.id.tv_assorted_title).getParent()).getChildAt(4).performClick();
        Activity list = ProgramStart.open(shadowOf(assorted).getNextStartedActivity());
        ProgramStart.layOut(list.findViewById(R.id.rv_caption_list));
        ViewGroup rows = list.findViewById(R.id.rv_caption_list);
        // The second laid-out row is tapped; the final check expects this to be Conversation One.
        rows.getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CaptionDetailActivity.class.getName(), next.getComponent().getClassName());
        CaptionDetailActivity detail = (CaptionDetailActivity) ProgramStart.open(next);

        // the program's own binding hands the tapped caption to the player service (on the fragment's pool thread)
        Thread.sleep(500);
        ProgramStart.settle();
        android.os.Bundle playing = App.getAppContext().getMusicPlayerService().getCurrentSongInfo();
        // The service keeps the caption as a Serializable under "detail" in its current song info,
        // so its name shows which row reached the player.
        assertEquals("Conversation One", ((CaptionList) playing.getSerializable("detail")).name);
    }
}
