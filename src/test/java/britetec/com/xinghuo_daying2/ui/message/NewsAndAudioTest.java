package britetec.com.xinghuo_daying2.ui.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A 备考 news item opens its page: the title its list handed over, and its text asked for by its key. */
@RunWith(StubServerTestRunner.class)
public class NewsAndAudioTest {
    @Test
    public void aNewsItemShowsItsTitleAndAsksForItsText() throws Exception {
        // as BeiKaoFragment's list opens a row
        Activity news = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.NewsAndAudioActivity")
                .putExtra("key", "i31").putExtra("title", "四级听力备考指南"));
        java.util.List<String> texts = ProgramStart.visibleTexts(news.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力备考指南") && texts.contains("先读选项，圈出关键词，再听录音。"));
    }
}
