/*
 * Robolectric test that opens the demo screen and follows two of its entries. tv14 leads to the
 * skin demos and, from there, to the list skin demo, whose first rows must show. tv8 leads to the
 * TabLayout page, where choosing the second tab must bring up its course page.
 */
package com.example.appxhkjappdemo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

/** The demo set's entries: the skin demos (TDemo5Act1) open their pages, and the TabLayout page shows the tab chosen. */
@RunWith(StubServerTestRunner.class)
public class DemoEntriesTest {
    @Test
    public void theSkinDemosOpenTheirListAndTheTabPageFollowsItsTabs() throws Exception {
        Activity demos = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.Demos1Act"));

        demos.findViewById(R.id.tv14).performClick();
        // Each started Intent is opened by hand, because Robolectric only records it.
        Activity skins = ProgramStart.open(shadowOf(demos).getNextStartedActivity());
        ProgramStart.clickText(skins, "列表换肤");
        Activity list = ProgramStart.open(shadowOf(skins).getNextStartedActivity());
        // The list is laid out first so that its recycled rows exist before their texts are read.
        ProgramStart.layOut(list.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        // The texts found are the failure message, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.contains("测试0") && texts.contains("测试1"));

        demos.findViewById(R.id.tv8).performClick();
        Activity tabs = ProgramStart.open(shadowOf(demos).getNextStartedActivity());
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        texts = ProgramStart.visibleTexts(tabs.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("课程页面"));
    }
}
