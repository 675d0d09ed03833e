package com.example.appznpg1;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** A writing template of the correction home opens its share page, which loads and shows the template's content by key. */
@RunWith(StubServerTestRunner.class)
public class WritingTemplateShareTest {
    @Test
    public void aTemplateOpensItsSharePageAndLoadsItsContent() throws Exception {
        // what ZnpgMainActivity's template list hands on
        Activity share = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.slbapp.ActznpgShare1")
                .putExtra("key", "tpl1")
                .putExtra("type", "2"));

        List<String> texts = ProgramStart.visibleTexts(share.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("写作模版"));
        synchronized (StubServer.shared().requests) {
            assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                    .anyMatch(r -> r.contains("/smartCorrect/getShareDetail") && r.contains("key=tpl1")));
        }
        // the template's title, from the server
        assertTrue(ProgramStart.visibleTexts(share.getWindow().getDecorView()).contains("四级作文模版：图表描述"));
    }
}
