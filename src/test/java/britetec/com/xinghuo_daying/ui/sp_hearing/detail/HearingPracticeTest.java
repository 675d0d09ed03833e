package britetec.com.xinghuo_daying.ui.sp_hearing.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.ui.special.answers.AnswersActivity;
import britetec.com.xinghuo_daying.ui.special.report.SpecialReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** A listening module's practice: its first question's items answered, the answer card handed in, the report graded. */
@RunWith(StubServerTestRunner.class)
public class HearingPracticeTest {

    @Test
    public void answeringAQuestionAndHandingInShowsTheGradedReport() throws Exception {
        // the earlier App binds the music player service the listening screens send their actions to
        ProgramStart.bindMusicService();
        // as a module row of the special topic opens it: TRouter.go("hearing_special", {title, isFin, id})
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("title", "短篇新闻");
        extra.put("isFin", false);
        extra.put("id", "m1");
        App.getAppContext().mCurActivityExtra = extra;
        Activity hearing = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SPHearingActivity.class));
        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /specials/questions?structureId=m1"));
        assertTrue(sent.toString(), sent.contains("GET /specials/questions/spq1?type=1"));

        tapOption(hearing, "A new library.");   // right
        tapOption(hearing, "On Sunday.");       // wrong; the last item opens the answer card
        Intent card = Shadows.shadowOf(hearing).getNextStartedActivityForResult().intent;
        Activity answers = ProgramStart.open(card);
        assertTrue(answers instanceof AnswersActivity);
        answers.findViewById(R.id.tv_commit_answer).performClick();
        assertEquals(AnswersActivity.CODE_SUBMIT, Shadows.shadowOf(answers).getResultCode());
        Shadows.shadowOf(hearing).receiveResult(card, AnswersActivity.CODE_SUBMIT, null);

        Activity report = ProgramStart.open(Shadows.shadowOf(hearing).getNextStartedActivity());
        assertTrue(report instanceof SpecialReportActivity);
        assertTrue(sent.toString(), sent.contains("POST /specials/papers/submit"));
        List<String> texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("50%"));
        // the module's other question is offered next
        assertTrue(texts.toString(), texts.contains("2026年6月四级听力 短篇新闻 News 2"));
    }

    @Test
    public void aHandInTheServerRefusesSaysSo() throws Exception {
        // as the practice hands its answers in: TRouter.go("special_report", {request}), here for a question the server lacks
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("request", new com.google.gson.Gson().fromJson("{\"paperStructureId\":\"m1\",\"question\":{\"id\":\"nosuch\",\"questionItemList\":[]}}",
                britetec.com.xinghuo_daying.model.SPSubmitRequest.class));
        App.getAppContext().mCurActivityExtra = extra;
        ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SpecialReportActivity.class));
        assertEquals("Not Found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Taps the option row of the shown question page that holds the text, as a finger does on its list. */
    public static void tapOption(Activity hearing, String text) {
        ProgramStart.layOut(hearing.getWindow().getDecorView());
        View row = textView(hearing.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ViewGroup list = (ViewGroup) row.getParent();
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        ProgramStart.settle();
    }

    private static View textView(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
