package com.example.appxhmy.spoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServer;

/**
 * The spoken exam's detail, opened as the home page and the web pages open it (by its action, with the exam's key):
 * it shows the exam, its coupon and its parts with the first part's catalogue; another part shows that part's.
 */
@RunWith(StubServerTestRunner.class)
public class SpokenDetailsTest {
    @Test
    public void theDetailShowsTheExamAndEachPartsCatalogue() throws Exception {
        List<String> sent = StubServer.shared().requests;
        Activity detail = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.SpokenDetailsActivity")
                .putExtra(SpokenDetailsActivity.KEY, "se1"));
        assertEquals(SpokenDetailsActivity.class, detail.getClass());
        assertTrue(sent.toString(), sent.contains("GET /netcourse/getSpokenDetail?key=se1"));
        ProgramStart.layOut(detail.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2026年12月四级口语模考") && texts.contains("已购326"));
        assertTrue(texts.toString(), texts.contains("满19减5") && texts.contains("立即购买"));
        assertTrue(texts.toString(), texts.contains("第一部分 朗读") && texts.contains("第二部分 问答"));
        assertTrue(sent.toString(), sent.contains("GET /netcourse/getCatalogue?key=k1"));
        assertTrue(texts.toString(), texts.contains("第一章 高频词"));

        ProgramStart.clickText(detail, "第二部分 问答");
        assertTrue(sent.toString(), sent.contains("GET /netcourse/getCatalogue?key=k2"));
        ProgramStart.layOut(detail.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第一章 短对话") && !texts.contains("第一章 高频词"));
    }
}
