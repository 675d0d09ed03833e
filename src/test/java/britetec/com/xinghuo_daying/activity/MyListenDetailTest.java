/*
 * Builds a listening detail from JSON with two timed lines and hands it to MyListenDetailActivity
 * with the simple_scan origin. It then checks that both lines appear in the lyric list, that the
 * subtitle title shows, and that no download label is visible anywhere in the window.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** 字幕听力 of a listening handed on (simple_scan): its lines are shown under the subtitle title, with no download offered. */
@RunWith(StubServerTestRunner.class)
public class MyListenDetailTest {

    @Test
    public void aHandedOnListeningShowsItsLines() throws Exception {
        // The lyrics travel inside the object passed in the Intent, so the test controls every
        // line the list can show.
        WordScreenListenDetail listening = new Gson().fromJson("{\"id\":\"ql1\",\"name\":\"Unit 1\",\"audioUrl\":\"\","
                + "\"lyricList\":[{\"startTime\":0,\"lyricText\":\"Tom gets up at six every day.\"},"
                + "{\"startTime\":3000,\"lyricText\":\"He walks to school.\"}]}", WordScreenListenDetail.class);
        // The detail goes as an extra, so WordScreenListenDetail must be one of the types putExtra
        // accepts.
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyListenDetailActivity.class)
                .putExtra("from", "simple_scan")
                .putExtra("detail", listening));
        ProgramStart.layOut(detail.getWindow().getDecorView());
        // The lines are read from the lyric list alone, so the same text shown elsewhere on screen
        // would not satisfy these checks.
        List<String> texts = ProgramStart.visibleTexts(detail.findViewById(R.id.lrcListView));
        assertTrue(texts.toString(), texts.contains("Tom gets up at six every day."));
        assertTrue(texts.toString(), texts.contains("He walks to school."));
        texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("字幕听力"));
        // The download label is looked for in the whole window, so it must be hidden or absent
        // everywhere.
        assertFalse(texts.toString(), texts.contains("下载音频"));
    }
}
