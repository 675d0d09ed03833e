/*
 * Checks the collected-questions screen opened for type 1. The first tab must show a listening
 * entry with its question count and no translation entry. The third tab's translation entry must
 * open the translation screen with its Chinese text and English reference. A second test taps
 * un-collect on that screen after create and start but before resume. It checks that the Chinese
 * text still shows once the screen resumes and settles. Both tests reach the row the same way:
 * they climb from its title to the list item and click that.
 */
package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The earlier version's collected questions: a tab per training type, and a translation opened with its reference. */
@RunWith(StubServerTestRunner.class)
public class TopicCollectTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theCollectedListeningAndATranslationWithItsReference() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // as the exercise screen opens it for "题目收藏"
        Activity collect = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), TopicCollectActivity.class)
                .putExtra("type", "1"));
        // Laid out first, so visibleTexts sees the rows the list has built.
        ProgramStart.layOut(collect.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(collect.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2024年6月四级听力 长对话1") && texts.contains("共4小题"));
        // The translation entry belongs to another tab, so it must not be visible on the first
        // one.
        assertFalse(texts.toString(), texts.contains("中国结最初是由手工艺人发明的。"));

        ((TabLayout) collect.findViewById(R.id.tabs)).getTabAt(2).select();
        // Selecting the tab loads its list, which settle lets finish before layout.
        ProgramStart.settle();
        ProgramStart.layOut(collect.getWindow().getDecorView());
        // rowOf gives a view inside the entry's row, found by its title text.
        View row = ProgramStart.rowOf(collect, "中国结最初是由手工艺人发明的。", R.id.tv_title);
        // Climbing to the child whose parent is the ListView yields the item view, which
        // getPositionForView needs.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // An item click goes through the list's listener, the way a tap would open the entry.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent open = shadowOf(collect).getNextStartedActivity();
        // The intent must name the translation screen; the test opens it next.
        assertEquals(MyCollectionTranslateActivity.class.getName(), open.getComponent().getClassName());

        // Open runs the screen through to a settled state, so its detail has arrived.
        Activity detail = ProgramStart.open(open);
        assertEquals("中国结最初是由手工艺人发明的。", text(detail, R.id.tv_translate_zh));
        // tv_en_example must show the English reference of the translation.
        assertEquals("The Chinese knot was first invented by craftsmen.", text(detail, R.id.tv_en_example));
    }

    /** The un-collect button tapped as the translation opens, before its detail has come: the detail still shows. */
    @Test
    public void unCollectTappedBeforeTheDetailCame() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity collect = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), TopicCollectActivity.class)
                .putExtra("type", "1"));
        ((TabLayout) collect.findViewById(R.id.tabs)).getTabAt(2).select();
        ProgramStart.settle();
        ProgramStart.layOut(collect.getWindow().getDecorView());
        View row = ProgramStart.rowOf(collect, "中国结最初是由手工艺人发明的。", R.id.tv_title);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // Same row lookup and click as the first test, to get the intent for the translation
        // screen.
        list.performItemClick(row, list.getPositionForView(row), 0);

        // created and started, its detail asked for but not yet handed over
        ActivityController<MyCollectionTranslateActivity> detail = Robolectric.buildActivity(MyCollectionTranslateActivity.class,
                shadowOf(collect).getNextStartedActivity()).create().start();
        // base_head_right is the header button tapped as un-collect.
        detail.get().findViewById(R.id.base_head_right).performClick();
        detail.resume().visible();
        // Resuming, making it visible and settling lets the pending detail arrive after the click.
        ProgramStart.settle();
        // The Chinese text must still show after the early un-collect tap.
        assertEquals("中国结最初是由手工艺人发明的。", text(detail.get(), R.id.tv_translate_zh));
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so the id must name a text view on the screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
