/*
 * Tests SchoolExamActivity, whose "type" extra picks what it shows. The first test runs the school
 * search round trip by hand: the form starts the search for a result, the test opens that intent,
 * taps a row, and passes the search's result back with receiveResult. The other two tests rebuild
 * the activity and count the fragments of one class, to check that restoring it adds no second
 * copy.
 */
package britetec.com.xinghuo_daying2.ui.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** 校园模考's 信息完善: 选择就读学校 searches the schools by part of a name, and the school picked fills the form. */
@RunWith(StubServerTestRunner.class)
public class SearchSchoolTest {
    @Test
    public void aSchoolSearchedByPartOfItsNameFillsTheForm() throws Exception {
        Activity form = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.SchoolExamActivity")
                .putExtra("type", "校园模考-信息完善"));
        form.findViewById(R.id.ctl_school).performClick();
        ShadowActivity.IntentForResult toSearch = shadowOf(form).getNextStartedActivityForResult();
        // 400 is the request code the form uses when it starts the school search.
        assertEquals(400, toSearch.requestCode);
        // Robolectric does not start the activity on its own, so the test opens a copy of the
        // recorded intent.
        Activity search = ProgramStart.open(new Intent(toSearch.intent));

        ((EditText) search.findViewById(R.id.et_search)).setText("复旦");
        // The filtered rows exist only after layout; the click goes to the title's parent row.
        ProgramStart.layOut(search.findViewById(R.id.rlv_list));
        ((View) ProgramStart.rowOf(search, "复旦大学", R.id.tv_title).getParent()).performClick();

        // Delivers the code and intent the search recorded as its result, as the system would once
        // it finishes.
        shadowOf(form).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("复旦大学", ((TextView) form.findViewById(R.id.et_school)).getText().toString());
    }

    @Test
    public void theAnalysisPageMadeAgainKeepsOnePage() throws Exception {
        // 往期模考's 文字解析 of 2025年秋季校园四级模考 (se2), then a turn of the device: the restored page stays the only one
        ActivityController<SchoolExamActivity> analysis = Robolectric.buildActivity(SchoolExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.SchoolExamActivity")
                        .putExtra("type", "富文本").putExtra("key", "se2")).setup();
        // Settles the first setup before recreate, so its fragment work is done.
        ProgramStart.settle();
        // recreate destroys the activity and builds it again from saved state, and the fragment
        // manager restores its fragments; a count of 2 would mean onCreate added another.
        analysis.recreate();
        ProgramStart.settle();
        assertEquals(1, analysis.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RichTextFragment).count());
    }

    @Test
    public void theSchoolFormMadeAgainKeepsOneForm() throws Exception {
        // 信息完善, then a turn of the device: the restored form stays the only one
        ActivityController<SchoolExamActivity> form = Robolectric.buildActivity(SchoolExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.SchoolExamActivity")
                        .putExtra("type", "校园模考-信息完善")).setup();
        ProgramStart.settle();
        form.recreate();
        ProgramStart.settle();
        assertEquals(1, form.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SchoolMsgFragment).count());
    }
}
