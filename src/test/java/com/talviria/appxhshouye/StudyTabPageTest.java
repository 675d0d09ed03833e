/*
 * Opens the 精选 tab, finds the first G6FgCh2 page anywhere in the fragment tree, and feeds it a
 * type "2" study tab whose only child has type "3". It then checks that the child's name shows on
 * the page.
 */
package com.talviria.appxhshouye;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.oldapi.bean.StudyTab;
import com.google.gson.Gson;
import com.talviria.appxhshouye.fg.shouye.zx.G6FgCh2;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The feed's special practice section (G6ItemFragment1): each of its pages (G6FgCh2) shows its study tab. */
@RunWith(StubServerTestRunner.class)
public class StudyTabPageTest {
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        // Runs before and after each test, so no test sees the login or agreement state of
        // another.
        ProgramStart.firstStartState();
    }

    @Test
    public void aTabOfSubTabsWithoutPaperSubTabsShowsItsOtherEntries() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "精选");
        G6FgCh2 page = find(((FragmentActivity) main).getSupportFragmentManager());
        // A null here means the 精选 tab built no special practice page.
        assertNotNull(page);

        // a tab of type "2" whose children are all of other types than "0" (no sub-tab of papers)
        page.initMyData(new Gson().fromJson("{\"type\":\"2\",\"name\":\"四级课程\",\"key\":\"c_cet4\","
                + "\"list\":[{\"type\":\"3\",\"name\":\"AI批改\",\"key\":\"c_ai\"}]}", StudyTab.class));
        ProgramStart.layOut(page.requireView());
        List<String> texts = ProgramStart.visibleTexts(page.requireView());
        assertTrue(texts.toString(), texts.contains("AI批改"));
    }

    /**
     * Depth first: each fragment's own children are searched before its next sibling, and the
     * first G6FgCh2 found wins. It gives null when no fragment at any depth is one.
     */
    private static G6FgCh2 find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof G6FgCh2) {
                return (G6FgCh2) fragment;
            }
            G6FgCh2 inner = find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
