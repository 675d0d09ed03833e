package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The other native lesson detail (LessonDetailActivity2, registered by class): its catalogue tab lists the chapters. */
@RunWith(StubServerTestRunner.class)
public class LessonDetail2CatalogTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theCatalogueTabShowsTheChaptersTheServerGives() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity detail = ProgramStart.open(new Intent().setClassName(main,
                "britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity2").putExtra("key", "k2"));
        assertEquals(LessonDetailActivity2.class, detail.getClass());

        // the catalogue fragment (LessonCatalogFragment1) is shared with LessonDetailActivity1
        ProgramStart.clickText(detail, "课程目录");
        ProgramStart.layOut(detail.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第一章 短对话") && texts.contains("第二章 长对话"));
    }
}
