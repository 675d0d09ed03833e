/*
 * Records two finished downloads through DownloadManager before the program starts: a lesson's
 * under 网课 and a book's under 图书. It then opens 离线缓存 from the signed-in mine tab and checks the
 * offline screen. The first tab must list the lesson with its file count, the 图书 tab must list the
 * book, and clicking the book's group row must start the resource screen for that book. Each
 * resource comes from res, which gives every resource type "7".
 */
package com.example.appxhmy.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.MineFragment2;
import com.example.libxhnet.oldapi.bean.BookRes;
import com.pelvivel.appcommon.downloads.DownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** 我的 → 离线缓存: the offline screen lists the lessons and books downloaded on the device; a book opens its files. */
@RunWith(StubServerTestRunner.class)
public class OfflineTest {
    /**
     * Before and after each test, resets the program to its first-start state.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void offlineEntryListsTheDownloadedLessonsAndBooks() throws Exception {
        // downloads recorded as the audio player records a finished one (a lesson's, then a book's)
        DownloadManager.saveDownloadInfo("四级听力精讲", "lesson7", "网课", res("r1", "第一讲 听力技巧"));
        DownloadManager.saveDownloadInfo("新概念英语二", "book3", "图书", res("r2", "Lesson 1 A private conversation"));

        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        EventBus.getDefault().post("mine");
        ProgramStart.settle();
        assertTrue(ProgramStart.shows(main, MineFragment2.class));
        ProgramStart.clickText(main, "离线缓存");
        // Reads the application-wide queue of started screens.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.OfflineActivity", started.getAction());

        Activity offline = ProgramStart.open(started);
        assertEquals(OfflineActivity.class, offline.getClass());
        View decor = offline.getWindow().getDecorView();
        // Layout, settle, then layout again: rows that arrive during the settle need a second pass
        // before visibleTexts can see them.
        ProgramStart.layOut(decor);
        ProgramStart.settle();
        ProgramStart.layOut(decor);
        List<String> texts = ProgramStart.visibleTexts(decor);
        assertTrue(texts.toString(), texts.contains("四级听力精讲") && texts.contains("共1个文件"));

        // Switching to 图书 changes the rows, so the same layout, settle, layout order is repeated
        // before the texts are read.
        ProgramStart.clickText(offline, "图书");
        ProgramStart.layOut(decor);
        ProgramStart.settle();
        ProgramStart.layOut(decor);
        texts = ProgramStart.visibleTexts(decor);
        assertTrue(texts.toString(), texts.contains("新概念英语二"));

        ProgramStart.rowOf(offline, "新概念英语二", R.id.ll_offline_group).performClick();
        ProgramStart.settle();
        Intent files = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This intent names its component class directly, unlike the action-named intents above,
        // so it is compared by class name.
        assertEquals(OfflineResActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("新概念英语二", files.getStringExtra(OfflineResActivity.NAME));
    }

    /**
     * Builds a downloaded resource with the given id and name and type "7"; both saved downloads
     * use it.
     */
    private static BookRes res(String id, String name) {
        BookRes res = new BookRes();
        res.setId(id);
        res.setName(name);
        res.setType("7");
        return res;
    }
}
