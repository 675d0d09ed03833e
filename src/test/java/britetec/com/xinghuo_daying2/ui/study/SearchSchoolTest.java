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
import org.robolectric.RuntimeEnvironment;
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
        assertEquals(400, toSearch.requestCode);
        Activity search = ProgramStart.open(new Intent(toSearch.intent));

        ((EditText) search.findViewById(R.id.et_search)).setText("复旦");
        ProgramStart.layOut(search.findViewById(R.id.rlv_list));
        ((View) ProgramStart.rowOf(search, "复旦大学", R.id.tv_title).getParent()).performClick();

        shadowOf(form).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("复旦大学", ((TextView) form.findViewById(R.id.et_school)).getText().toString());
    }
}
