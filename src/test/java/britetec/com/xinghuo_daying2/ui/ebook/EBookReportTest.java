/*
 * Stores a report JSON under the key the report screen reads, then opens that screen by its action
 * with the paper's name in an EBookParam. It checks the summary texts and the answer-card list
 * built from the stored answersheet. There is one card row per questionlist entry, three here.
 */
package britetec.com.xinghuo_daying2.ui.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.EBookParam;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** A paper's answer report (答题报告): the paper's name, accuracy, counts and time, and the answer card marking the right questions. */
@RunWith(StubServerTestRunner.class)
public class EBookReportTest {
    @Test
    public void theReportShowsTheScoreAndMarksTheRightQuestions() throws Exception {
        // what ListenSY2Detail.listenSY2Report stores (the practise/installAnswercark answer) before it starts the report
        MmkvUtils.getInstance().set_common("EBookReportActivityDATA", "{\"sucs\":\"2\",\"errs\":\"1\",\"accuracy\":\"66\","
                + "\"totalscore\":\"2\",\"totalcount\":3,\"userpractisekey\":\"up1\",\"time\":\"135\",\"answersheet\":["
                + "{\"groupName\":\"Section A\",\"questionlist\":[{\"questionSort\":\"1\",\"isRight\":\"1\"},"
                + "{\"questionSort\":\"2\",\"isRight\":\"0\"},{\"questionSort\":\"3\",\"isRight\":\"1\"}]}]}");
        // The data is stored before the screen opens, so it is in place when the screen reads it.
        EBookParam param = new EBookParam();
        param.setName("2026年6月四级听力 模考一");
        Activity report = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.EBookReportActivity")
                .putExtra("EBookParam", param).putExtra("type", "1").putExtra("isTime", "1"));

        assertTrue(report instanceof EBookReportActivity);
        List<String> texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        // Accuracy is the stored "66" with a percent sign appended.
        assertTrue(texts.toString(), texts.contains("2026年6月四级听力 模考一") && texts.contains("66%"));
        // The counts come from totalcount 3, sucs 2 and errs 1. The time "135" seconds is shown as
        // 2 minutes 15 seconds: 135 / 60 is 2, remainder 15.
        assertTrue(texts.toString(), texts.contains("共3题，答对2题，答错1题") && texts.contains("用时：2分15秒"));

        RecyclerView card = report.findViewById(R.id.rlv_answers);
        // Laid out so the three questionlist entries exist as child views.
        ProgramStart.layOut(card);
        assertEquals(3, card.getChildCount());
        // The second row is question 2, stored with isRight "0".
        TextView second = card.getChildAt(1).findViewById(R.id.tv_item_no);
        assertEquals("2", second.getText().toString());
        // the right ones ("1") are marked, the wrong one is not
        assertFalse(second.isSelected());
        // The first row is question 1, stored with isRight "1", and so it is selected.
        assertTrue(card.getChildAt(0).findViewById(R.id.tv_item_no).isSelected());
    }
}
