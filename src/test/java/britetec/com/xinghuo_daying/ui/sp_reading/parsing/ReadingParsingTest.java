/*
 * Opens the reading parsing screen directly with a question id the server has no question for, and
 * checks that the failure reaches the user as a toast reading "Not Found".
 */
package britetec.com.xinghuo_daying.ui.sp_reading.parsing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A reading question's parsing, as the report's "错题解析" opens it. */
@RunWith(StubServerTestRunner.class)
public class ReadingParsingTest {

    @Test
    public void aQuestionTheServerCannotGiveSaysSo() throws Exception {
        // Only the two extras are set: "nosuch" matches no question the server keeps, so the
        // screen's request for it fails.
        ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SPReadingParsingActivity.class)
                .putExtra("id", "nosuch").putExtra("type", "2"));
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
