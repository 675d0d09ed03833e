/*
 * Opens ListenJingLianActivity with a practice item and its parameters, answers both sub-questions
 * of the practice's question, and checks that back asks for the question, hands the answers in and
 * closes the screen.
 */
package britetec.com.xinghuo_daying2.ui.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.libxhnet.oldapi.bean.EBookParam;
import com.example.libxhnet.oldapi.bean.ListeningListBean;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** 听力精练 of a practice: its question is shown, the answers picked are handed in on back. */
@RunWith(StubServerTestRunner.class)
public class ListenJingLianTest {
    @Test
    public void aPracticesQuestionIsAnsweredAndHandedIn() throws Exception {
        // what the list's 听力精练 of the practice pr1 starts (ListenSY2Detail.listenSY2JingLian)
        EBookParam param = new EBookParam();
        // The parameter's resource and matp keys equal the item's paper and question keys, r1 and
        // lp1; the question request below is matched on matpKey=lp1.
        param.setResourceKey("r1");
        param.setMatpKey("lp1");
        // The user practice key and the catalog name are set to empty strings rather than left
        // unset.
        param.setUserpractisekey("");
        param.setCatalogName("");
        ListeningListBean item = new ListeningListBean();
        item.setKey("pr1");
        item.setTitle("2026年6月四级听力 第一套");
        item.setSubtitle("短篇新闻 News 1");
        item.setPaperKey("r1");
        item.setQuestionKey("lp1");
        // setPackage keeps the implicit action inside this application.
        Activity jingLian = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.ListenJingLianActivity")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("EBookParam", param).putExtra("data", item));
        assertTrue(jingLian instanceof ListenJingLianActivity);
        ProgramStart.layOut(jingLian.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(jingLian.getWindow().getDecorView());
        // 第2题 shows that the question has a second sub-question, which is answered below with Next
        // Monday.
        assertTrue(texts.toString(), texts.contains("1. What is the news mainly about?") && texts.contains("第2题")
                && texts.contains("A new city library"));
        // a next practice of the same paper follows
        assertEquals(View.VISIBLE, jingLian.findViewById(R.id.tv_practice).getVisibility());

        // both sub-questions answered, then back hands the practice in
        ProgramStart.rowOf(jingLian, "A new city library", R.id.cl).performClick();
        // The view is laid out again after the first pick, so that the row of the second answer
        // can be found.
        ProgramStart.layOut(jingLian.getWindow().getDecorView());
        ProgramStart.rowOf(jingLian, "Next Monday", R.id.cl).performClick();
        // Back does the submitting, and settle comes before the request list is read; isFinishing
        // then shows that back also closed the screen.
        jingLian.onBackPressed();
        ProgramStart.settle();
        List<String> sent = StubServer.shared().requests;
        synchronized (sent) {
            assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("GET /listening/getRefineListeningQuestion?")
                    && r.contains("matpKey=lp1")));
            assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("POST /exercise/submitAnswers")));
        }
        assertTrue(jingLian.isFinishing());
    }
}
