package britetec.com.xinghuo_daying2.ui.tiku2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** Answering a paper: the paper list's intent opens the exam screen, which builds its question pages and answer card from the paper frame. */
@RunWith(StubServerTestRunner.class)
public class AnsweringTest {
    /** The intent G6ItemFragment2Item1 builds when a paper of the list is tapped. */
    static Intent paperIntent() {
        return new Intent("britetec.com.xinghuo_daying.hs.act.TikuExamActivity1")
                .putExtra("key", "p2406").putExtra("USERPRACTISEKEY", "").putExtra("cat_key", "c2406")
                .putExtra("name", "2024年6月四级真题").putExtra("exerciseTime", "1").putExtra("source", "14")
                .putExtra("state", "0").putExtra("answerType", "").putExtra("limitTime", "1");
    }

    @Test
    public void theExamScreenShowsThePapersGroupAndQuestion() throws Exception {
        Activity exam = ProgramStart.open(paperIntent());

        assertTrue(exam instanceof TikuExamActivity1);
        List<String> texts = ProgramStart.visibleTexts(exam.getWindow().getDecorView());
        // the paper frame of exercise/getExerciseParsingFrame, built after the practice setting (skip the mode dialog)
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题") && texts.contains("/1"));
        assertTrue(texts.toString(), texts.contains("The word \"vivid\" most probably means ____."));
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                .anyMatch(r -> r.startsWith("GET /exercise/getExerciseParsingFrame?") && r.contains("practisekey=p2406")));
    }

    /** A question page's 笔记: others' public notes and the user's own; the user's thumbs-up, edit, new note and deletion are kept. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aQuestionsNotesKeepWhatTheUserWrites() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        Activity exam = ProgramStart.open(paperIntent());
        exam.findViewById(R.id.tv_biji).performClick();
        ProgramStart.settle();
        // 全部: another user's note (two thumbs-up before), given the user's thumbs-up
        noteRow(exam, "vivid 常和 description、memory 搭配。").findViewById(R.id.btnDel2).performClick();
        ProgramStart.settle();
        // 我的: the user's note that failed review is edited; then a new note is written
        ProgramStart.clickText(exam, "我的");
        noteRow(exam, "生动的=lively").findViewById(R.id.btnDel1).performClick();
        write(exam, "生动的，鲜明的");
        ProgramStart.onScreen(exam, R.id.tv_temp).performClick();
        write(exam, "vivid = lively");
        // 全部 again, as the stand-in keeps them; then the new note is deleted
        ProgramStart.clickText(exam, "全部");
        assertEquals("3", ((TextView) noteRow(exam, "vivid 常和 description、memory 搭配。").findViewById(R.id.tv_dz1)).getText().toString());
        noteRow(exam, "生动的，鲜明的");
        noteRow(exam, "vivid = lively").findViewById(R.id.btnDel).performClick();
        ProgramStart.clickText(exam, "确定");
        ProgramStart.clickText(exam, "我的");
        ProgramStart.layOut(exam.getWindow().getDecorView());
        List<String> mine = ProgramStart.visibleTexts(exam.getWindow().getDecorView());
        assertTrue(mine.toString(), mine.contains("生动的，鲜明的") && !mine.contains("vivid = lively") && !mine.contains("生动的=lively"));
    }

    private static View noteRow(Activity exam, String content) {
        ProgramStart.layOut(exam.getWindow().getDecorView());
        return ProgramStart.rowOf(exam, content, R.id.lxrl11);
    }

    /** Types a note into the note editor opened and sends it. */
    private static void write(Activity exam, String content) {
        ProgramStart.settle();
        EditText editor = (EditText) ProgramStart.onScreen(exam, R.id.et_comment);
        editor.setText(content);
        ((View) editor.getParent()).findViewById(R.id.tv1).performClick();
        ProgramStart.settle();
    }
}
