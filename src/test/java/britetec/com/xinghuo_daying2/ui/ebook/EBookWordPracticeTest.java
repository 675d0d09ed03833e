/*
 * Opens the word practice screen by an action built from the app's package name, passing an
 * EBookParam with only a name and a catalogue name set, and checks that both appear in its views.
 */
package britetec.com.xinghuo_daying2.ui.ebook;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import com.example.libxhnet.oldapi.bean.EBookParam;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import java.util.List;

/** A word book catalogue's practice entry opens the practice of that book and catalogue. */
@RunWith(StubServerTestRunner.class)
public class EBookWordPracticeTest {
    @Test
    public void thePracticeShowsItsBookAndCatalogue() throws Exception {
        // as EBookWordImg1Activity opens an entry of type 3
        EBookParam book = new EBookParam();
        book.setName("四级核心词汇");
        book.setCatalogName("Unit 1");
        // Prefixing the package name makes the action resolve to this app's screen under whatever
        // package the build uses.
        Activity practice = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.EBookWordPracticeActivity")
                .putExtra("EBookParam", book));
        List<String> texts = ProgramStart.visibleTexts(practice.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级核心词汇") && texts.contains("Unit 1"));
    }
}
