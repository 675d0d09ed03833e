/*
 * Drives the word picture book's two screens through the stub server. Each test builds an
 * EBookParam naming a book and a section, opens EBookWordImg1Activity by its action, lays the
 * window out and reads its visible texts. The first test then taps the audio row, takes the intent
 * the book screen recorded and opens it by hand as EBookWordImg2Activity, checking that each
 * screen requested the same catalog key. The second test runs at a fixed screen size and looks
 * only for the group play button.
 */
package com.example.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.oldapi.bean.EBookParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * The word picture book: a section opens with its name and pages (and the buttons the server flags on its first
 * page); its audio button opens the section's audio pages, which load the same section.
 */
@RunWith(StubServerTestRunner.class)
public class EBookWordImgTest {
    @Test
    public void aSectionShowsItsPagesAndItsAudioButtonOpensTheAudioPages() throws Exception {
        // The shared request log is matched with List.contains, so each expected request must
        // equal a logged entry exactly, method, path and query order included.
        List<String> sent = StubServer.shared().requests;
        EBookParam param = new EBookParam();
        param.setBookKey("eb01");
        param.setCatalogKey("ec11");
        param.setCatalogName("Day 1 校园生活");
        Activity book = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.EBookWordImg1Activity")
                .putExtra("EBookParam", param));
        // The action string must resolve to this activity class; a different class here means the
        // intent filter routes elsewhere.
        assertEquals(EBookWordImg1Activity.class, book.getClass());
        // The book screen asks for getReadList1 with type=1 and the catalog key set above.
        assertTrue(sent.toString(), sent.contains("GET /smartBook/getReadList1?catalogKey=ec11&type=1"));
        ProgramStart.layOut(book.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        // the section's name, and the first page's audio button (audioShow "1"); no video, no practice
        assertTrue(texts.toString(), texts.contains("Day 1 校园生活") && texts.contains("音频"));
        assertTrue(texts.toString(), !texts.contains("视频") && !texts.contains("练习"));

        // Under Robolectric the tap only records the intent to start; the next lines read it back
        // from the shadow and open it explicitly.
        ProgramStart.tap(ProgramStart.rowOf(book, "音频", R.id.ll_audio));
        Intent audio = Shadows.shadowOf(book).getNextStartedActivity();
        assertEquals("britetec.com.xinghuo_daying.hs.act.EBookWordImg2Activity", audio.getAction());
        Activity audioPages = ProgramStart.open(audio);
        assertEquals(EBookWordImg2Activity.class, audioPages.getClass());
        // The audio screen uses the getReadList endpoint without a type parameter, for the same
        // catalog key ec11.
        assertTrue(sent.toString(), sent.contains("GET /smartBook/getReadList?catalogKey=ec11"));
        ProgramStart.layOut(audioPages.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(audioPages.getWindow().getDecorView());
        // The audio screen's title is the section name with 音频 appended.
        assertTrue(texts.toString(), texts.contains("Day 1 校园生活音频"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSectionWithAnAudioPageOffersGroupPlay() throws Exception {
        EBookParam param = new EBookParam();
        param.setBookKey("eb01");
        param.setCatalogKey("h7t98c1");
        param.setCatalogName("h7t98 section");
        Activity book = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.EBookWordImg1Activity")
                .putExtra("EBookParam", param));
        ProgramStart.layOut(book.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        // the second page has audio, so the group play button shows
        assertTrue(texts.toString(), texts.contains("播放本组"));
    }
}
