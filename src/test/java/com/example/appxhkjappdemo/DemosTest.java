/*
 * Robolectric tests of the demo screen Demos1Act, opened by its action. They check that entries
 * show and open their demos, that the size and theme panel ticks a theme, tints the page and
 * restarts the screen on a size, that the course word books and the course row demos fill their
 * lists, and that the comment demo publishes and deletes a 500-character note. The comment test
 * makes its own state reset inside try/finally, because it logs in and changes what the server
 * holds.
 */
package com.example.appxhkjappdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The demo screen (Demos1Act): its entries show by name, and an entry opens its demo. */
@RunWith(StubServerTestRunner.class)
public class DemosTest {
    @Test
    public void theEntriesShowAndOneOpensItsDemo() throws Exception {
        // as the question bank's settings popup names it (F2PopupView's ".hs.act.Demos1Act")
        Activity demos = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.Demos1Act"));
        List<String> texts = ProgramStart.visibleTexts(demos.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("长难句") && texts.contains("课程日历") && texts.contains("单词排序"));

        ProgramStart.clickText(demos, "单词排序");
        Activity demo = ProgramStart.open(shadowOf(demos).getNextStartedActivity());
        // The entry's action resolves to the class JpAct1 in the others package.
        assertEquals(com.example.appxhkjappdemo.others.JpAct1.class, demo.getClass());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSizeAndThemePanelShowsItsChoicesAndASizeOpensTheScreenAnew() throws Exception {
        Activity demos = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.Demos1Act"));
        // 字号与主题, the page's last entry, scrolled to
        ProgramStart.layOut(demos.getWindow().getDecorView());
        // The view two levels above the title is taken as the scrolling page, and its first child
        // holds the whole content.
        android.view.View page = (android.view.View) demos.findViewById(R.id.tv_title2).getParent().getParent();
        // Scrolling by the content's full height brings the bottom of the page into view, where
        // the last entry sits.
        page.scrollTo(0, ((android.view.ViewGroup) page).getChildAt(0).getHeight());
        ProgramStart.clickText(demos, "字号与主题");
        com.example.appxhkjappdemo.widgets.F2PopupView panel = ProgramStart.find(demos.getWindow().getDecorView(), com.example.appxhkjappdemo.widgets.F2PopupView.class);
        // The screen is laid out again after the panel opens, so that the panel's texts have sizes
        // before they are read.
        ProgramStart.layOut(demos.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(panel);
        // The panel must show the three sizes and two themes, plus "收起", and must not offer "夜间".
        assertTrue(texts.toString(), texts.containsAll(List.of("标准", "大", "特大", "默认", "护眼", "收起")) && !texts.contains("夜间"));
        // the second theme is ticked; a size opens the demo screen anew in it
        ProgramStart.tap(ProgramStart.onScreen(demos, R.id.ll2));
        // Only the second theme's tick shows after the tap.
        assertTrue(panel.findViewById(R.id.iv2).isShown() && !panel.findViewById(R.id.iv1).isShown());
        // and tints the page under it
        android.graphics.drawable.Drawable tint = ((android.view.ViewGroup) page).getChildAt(0).getBackground();
        // The tint must be a plain color with some opacity; a background of any other kind, or one
        // fully transparent, fails.
        assertTrue(String.valueOf(tint), tint instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) tint).getAlpha() > 0);
        ProgramStart.tap(ProgramStart.onScreen(demos, R.id.tv3));
        // A size restarts Demos1Act by its action and finishes the current screen.
        assertEquals(demos.getPackageName() + ".hs.act.Demos1Act", shadowOf(demos).getNextStartedActivity().getAction());
        assertTrue(demos.isFinishing());
    }

    @Test
    public void theCourseWordBooksListTheGradesCourseLinkedBooks() throws Exception {
        // The grade's course word books are loaded for a logged-in user, so the test logs in
        // before opening the demos.
        ProgramStart.logIn(ProgramStart.launch());
        Activity demos = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.Demos1Act"));
        ProgramStart.clickText(demos, "课程配套词书");
        Activity books = ProgramStart.open(shadowOf(demos).getNextStartedActivity());
        ProgramStart.layOut(books.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(books.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("网课配套精讲词汇") && texts.contains("学这本"));
    }

    @Test
    public void theCourseListAndCalendarDemosShowTheirRows() throws Exception {
        Activity demos = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.Demos1Act"));
        for (String entry : new String[] {"分类列表4", "课程日历"}) {
            ProgramStart.clickText(demos, entry);
            Activity demo = ProgramStart.open(shadowOf(demos).getNextStartedActivity());
            // its twenty course rows (made up by the demo) come a second later
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
            ProgramStart.layOut(demo.getWindow().getDecorView());
            // The entry name is the failure message, so the loop reports which of the two demos
            // came up empty.
            assertTrue(entry, ((android.view.ViewGroup) demo.findViewById(R.id.baserecycleview_recycler_view1)).getChildCount() > 0);
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCommentDemoPublishesANoteOfFiveHundredCharacters() throws Exception {
        // This test resets the state at its start and again in finally, so its login and the note
        // it posts do not outlast it, even when an assertion fails.
        ProgramStart.firstStartState();
        try {
            ProgramStart.logIn(ProgramStart.launch());
            Activity demos = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.Demos1Act"));
            ProgramStart.clickText(demos, "评论");
            // a public note of exactly 500 characters, the editor's limit, published as typed
            String content = "h5t五百字的笔记" + "长".repeat(491);
            // A tap on tv_temp brings up the comment editor.
            ProgramStart.tap(ProgramStart.onScreen(demos, R.id.tv_temp));
            android.widget.EditText editor = (android.widget.EditText) ProgramStart.onScreen(demos, R.id.et_comment);
            editor.setText(content);
            // The publish button is looked up as tv1 inside the editor's parent, so it is the one
            // beside this editor.
            ProgramStart.tap(((android.view.View) editor.getParent()).findViewById(R.id.tv1));
            // 我的 lists it as the server keeps it; then its 删除 takes it out again
            ProgramStart.clickText(demos, "我的");
            ProgramStart.layOut(demos.getWindow().getDecorView());
            // rowOf finds the lxrl11 row that shows the note's text, and its own delete button is
            // tapped.
            ProgramStart.tap(ProgramStart.rowOf(demos, content, R.id.lxrl11).findViewById(R.id.btnDel));
            // Confirming the delete takes the note off the server again.
            ProgramStart.clickText(demos, "确定");
        } finally {
            ProgramStart.firstStartState();
        }
    }
}
