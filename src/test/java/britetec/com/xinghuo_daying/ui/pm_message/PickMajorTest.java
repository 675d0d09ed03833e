/*
 * Drives the exam information form through its pickers under Robolectric against the stub server.
 * Each test opens the form with openForm, clicks a field, and opens the picker from the intent the
 * form started for a result. It then clicks down to a subject or school and replays each picker's
 * result into its opener with receiveResult, innermost screen first. The test hands these results
 * up itself, because a picker's own result is read only after it has been given the result of the
 * screen it opened. Each test ends by checking that the chosen name is the text the form's field
 * then shows.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.GraduateProvince;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;

/** 报考信息: the major picker lists the server's majors of a kind, and the subject picked fills the form's major. */
@RunWith(StubServerTestRunner.class)
public class PickMajorTest {

    @Test
    public void aPickedSubjectFillsTheFormsMajor() throws Exception {
        Activity form = openForm();

        form.findViewById(R.id.tv_pm_major).performClick();
        // The form's click starts the majors picker for a result. The captured intent is kept so
        // that the form's receiveResult call at the end matches this request.
        ShadowActivity.IntentForResult toMajors = Shadows.shadowOf(form).getNextStartedActivityForResult();
        Activity majors = ProgramStart.open(toMajors.intent);
        // Laid out so that the majors list's rows exist as measured child views before their texts
        // are read and the first one is clicked.
        ProgramStart.layOut(majors.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(majors.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("哲学"));
        assertTrue(texts.toString(), texts.contains("经济学"));

        ((RecyclerView) majors.findViewById(R.id.rlv_major)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult toList = Shadows.shadowOf(majors).getNextStartedActivityForResult();
        Activity list = ProgramStart.open(toList.intent);
        ProgramStart.layOut(list.getWindow().getDecorView());
        // The category row is clicked first and the list is laid out again, so any rows changed by
        // that click are measured before 中国哲学 is looked up by text.
        ProgramStart.rowOf(list, "哲学类", R.id.rl_pm_province).performClick();
        ProgramStart.layOut(list.getWindow().getDecorView());
        ProgramStart.rowOf(list, "中国哲学", R.id.tv_title).performClick();

        // each picker hands the subject up to the screen that opened it
        Shadows.shadowOf(majors).receiveResult(toList.intent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        // Must come after the line above: the majors picker's result code and intent are read only
        // once it has received the list's result.
        Shadows.shadowOf(form).receiveResult(toMajors.intent, Shadows.shadowOf(majors).getResultCode(), Shadows.shadowOf(majors).getResultIntent());
        assertEquals("中国哲学", ((TextView) form.findViewById(R.id.tv_pm_major)).getText().toString());
    }

    @Test
    public void aPickedSchoolFillsTheFormsSchool() throws Exception {
        Activity form = openForm();

        form.findViewById(R.id.tv_pm_college).performClick();
        ShadowActivity.IntentForResult toSchools = Shadows.shadowOf(form).getNextStartedActivityForResult();
        Activity schools = ProgramStart.open(toSchools.intent);
        ProgramStart.layOut(schools.getWindow().getDecorView());
        ProgramStart.rowOf(schools, "上海", R.id.rl_pm_province).performClick();
        ProgramStart.layOut(schools.getWindow().getDecorView());
        ProgramStart.rowOf(schools, "复旦大学", R.id.tv_title).performClick();

        Shadows.shadowOf(form).receiveResult(toSchools.intent, Shadows.shadowOf(schools).getResultCode(), Shadows.shadowOf(schools).getResultIntent());
        assertEquals("复旦大学", ((TextView) form.findViewById(R.id.tv_pm_college)).getText().toString());
    }

    @Test
    public void aSchoolSearchedByPartOfItsNameFillsTheFormsSchool() throws Exception {
        Activity form = openForm();

        form.findViewById(R.id.tv_pm_college).performClick();
        ShadowActivity.IntentForResult toSchools = Shadows.shadowOf(form).getNextStartedActivityForResult();
        Activity schools = ProgramStart.open(toSchools.intent);
        // The school picker's search hint is clicked, which starts a separate search screen for a
        // result; that screen is then opened from the captured intent.
        ProgramStart.clickText(schools, "请输入学校名称");
        ShadowActivity.IntentForResult toSearch = Shadows.shadowOf(schools).getNextStartedActivityForResult();
        Activity search = ProgramStart.open(toSearch.intent);
        // the user types part of the name and presses the keyboard's search key
        EditText box = search.findViewById(R.id.et_search);
        box.requestFocus();
        // the tapped box has the window's focus (Robolectric's activity reports only the view set here)
        Shadows.shadowOf(search).setCurrentFocus(box);
        box.setText("交通");
        // Sends the search action as the keyboard's key would. The assertions below then require
        // the partial name 交通 to list 上海交通大学 and to leave out 复旦大学.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProgramStart.layOut(search.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(search.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("上海交通大学"));
        assertFalse(texts.toString(), texts.contains("复旦大学"));
        ((RecyclerView) search.findViewById(R.id.rlv_colleges)).getChildAt(0).performClick();

        // the search hands the school to the school picker, which hands it on to the form
        Shadows.shadowOf(schools).receiveResult(toSearch.intent, Shadows.shadowOf(search).getResultCode(), Shadows.shadowOf(search).getResultIntent());
        Shadows.shadowOf(form).receiveResult(toSchools.intent, Shadows.shadowOf(schools).getResultCode(), Shadows.shadowOf(schools).getResultIntent());
        assertEquals("上海交通大学", ((TextView) form.findViewById(R.id.tv_pm_college)).getText().toString());
    }

    /**
     * The signed-in user's exam information form, as the earlier login opens it (TRouter.go("PMMessageActivity",
     * {Activity2Pm: 3})), once it has filled the schools into Realm on a thread of its own.
     */
    private static Activity openForm() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("Activity2Pm", 3);
        App.getAppContext().mCurActivityExtra = extra;
        Activity form = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), PMMessageActivity.class));
        // Waits for the background fill, up to 100 tries 50 ms apart (about 5 s), stopping as soon
        // as Realm holds at least 3 GraduateProvince rows. If that count is never reached, the
        // form is returned anyway without failing here.
        for (int i = 0; i < 100 && Realm.getDefaultInstance().where(GraduateProvince.class).findAll().size() < 3; i++) {
            Thread.sleep(50);
        }
        return form;
    }
}
