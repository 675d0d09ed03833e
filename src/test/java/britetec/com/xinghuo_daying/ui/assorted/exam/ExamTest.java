/*
 * Drives the real-exam screens over paper ex1 fetched from the stub server. openDetail downloads
 * the paper through ApiFactory, fills in by hand the file fields a real download would set, stores
 * it in Realm and opens ExamDetailActivity through App's extras map. Two tests then pick a part by
 * its text and follow the started intent: one into the writing screen's question and reference
 * pages, the other through answering, handing in and the report. A third test checks that the
 * reading part survives Parceler wrapping and a Parcel round trip. The After method takes ex1 out
 * of Realm again.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.model.ExamQuestionItem;
import britetec.com.xinghuo_daying.model.ExamStructure;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.SpUtil;

import io.realm.Realm;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** 全真考场: a downloaded paper's reading is answered and handed in, and the report shows what was right. */
@RunWith(StubServerTestRunner.class)
public class ExamTest {

    /** The in-memory Realm outlives a test: the paper leaves it, as ExamManageActivity's delete takes it out. */
    @After
    public void deletePaper() {
        // openDetail adds the paper again in each test that uses it, so it is taken out after
        // every test, not once.
        RealmOperationHelper.getInstance(Realm.getDefaultInstance()).deleteByFieldFirst(Exam.class, "id", "ex1");
    }

    @Test
    public void aDownloadedPapersWritingShowsItsQuestionAndHidesTheReference() throws Exception {
        Activity detail = openDetail();
        // choose the writing, then start: TRouter.go("exam_write", {id, type 0})
        ProgramStart.clickText(detail, "写作");
        // Both screen tests first click 写作 and then the part they want; here the part wanted is
        // writing as well.
        ProgramStart.clickText(detail, "写作");
        ProgramStart.clickText(detail, "开始考试");
        // ProgramStart.open builds the screen from the intent the detail started, so the writing
        // screen is created with the extras the detail gave it.
        Activity write = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(write instanceof ExamWriteActivity);
        WebView question = write.findViewById(R.id.webViewTitle);
        // The question is HTML loaded into a WebView, so its text is checked in the data last
        // passed to loadData, not in any on-screen text.
        assertTrue(Shadows.shadowOf(question).getLastLoadData().data.contains("importance of sleep"));

        // the reference answer's page shows until the eye hides it
        ProgramStart.layOut(write.getWindow().getDecorView());
        // The reference is inside the view pager's first page. The decor view is laid out first so
        // the pager has created that page's views before the lookup.
        WebView reference = ((ViewGroup) write.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.webView);
        assertTrue(Shadows.shadowOf(reference).getLastLoadData().data.contains("best friend"));
        assertEquals(View.VISIBLE, reference.getVisibility());
        // One click on the eye moves the reference from visible to gone.
        write.findViewById(R.id.ivYan).performClick();
        assertEquals(View.GONE, reference.getVisibility());
    }

    @Test
    public void aDownloadedPapersReadingIsHandedInAndGraded() throws Exception {
        Activity detail = openDetail();
        // choose the reading, then start
        ProgramStart.clickText(detail, "写作");
        ProgramStart.clickText(detail, "阅读");
        ProgramStart.clickText(detail, "开始考试");
        Activity read = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(read instanceof ExamReadActivity);
        // The reading screen opens on the section named Section C of the stored paper.
        assertEquals("Section C", ((TextView) read.findViewById(R.id.sectionName)).getText().toString());

        // choose "A.Sleep." (the right one) and hand in
        ViewGroup options = read.findViewById(R.id.rv_exam_read);
        // Layout gives the option rows real bounds. Without it, their left, top, width and height
        // are zero and the touch below would not hit the first row.
        ProgramStart.layOut(read.getWindow().getDecorView());
        View option = options.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = option.getLeft() + option.getWidth() / 2f;
        float y = option.getTop() + option.getHeight() / 2f;
        // A down event, then an up 50 ms later, is dispatched to the list at the row's centre, so
        // the choice goes through the list's own touch handling as a finger tap would.
        options.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        options.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();
        ProgramStart.clickText(read, "交卷");
        // Handing in opens a confirmation dialog. The submit request is checked only after its
        // confirm is clicked and the queued work is settled.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.contains("POST /supports/exam/papers/submit"));

        // With one question answered and right, the part is expected to read 共答对1道 and 正确率100%,
        // and the whole paper's rate 100%.
        Activity report = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(report instanceof ExamReportActivity);
        // the reading part: one answered, right; the whole paper's rate
        assertEquals("Part III Reading Comprehension", ((TextView) report.findViewById(R.id.tvName1)).getText().toString());
        assertEquals("共答对1道", ((TextView) report.findViewById(R.id.tvNum1)).getText().toString());
        assertEquals("正确率100%", ((TextView) report.findViewById(R.id.tvRate1)).getText().toString());
        assertEquals("100%", ((TextView) report.findViewById(R.id.tvValue)).getText().toString());
    }

    @Test
    public void aPapersReadingPartKeepsItsQuestionsThroughAParcel() throws Exception {
        Exam[] paper = new Exam[1];
        // The stub answers through an observable. settle runs the queued work so the lambda has
        // stored the paper in the one-slot array before it is read; the array lets the lambda
        // assign to a local.
        ApiFactory.getExamDownload("ex1").subscribe(exam -> paper[0] = exam);
        ProgramStart.settle();
        // wrapped into arguments as RealExamReadChoiceFragment1 wraps its question, and parceled as saved state is
        Bundle args = new Bundle();
        // Index 2 of the structure list is the part the name check below expects to be Part III
        // Reading Comprehension.
        args.putParcelable("part", Parcels.wrap(paper[0].getStructureList().get(2)));
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // The position goes back to 0 so readBundle reads from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        // ExamStructure's class loader is passed so the bundle can find the wrapped classes when
        // it unparcels them.
        ExamStructure part = Parcels.unwrap(parcel.readBundle(ExamStructure.class.getClassLoader()).getParcelable("part"));
        assertEquals("Part III Reading Comprehension", part.getName());
        ExamQuestionItem item = part.getChildren().get(0).getQuestionList().get(0).getQuestionItemList().get(0);
        assertEquals("46", item.realmGet$questionNo());
        assertEquals("Sleep.", item.realmGet$optionList().get(0).realmGet$content());
        assertEquals("1", item.realmGet$optionList().get(0).realmGet$isAnswer());
    }

    /** The paper ex1 as ExamListActivity.saveToDB stores it once its files are downloaded, opened as its row opens it. */
    private static Activity openDetail() throws Exception {
        Exam[] paper = new Exam[1];
        ApiFactory.getExamDownload("ex1").subscribe(exam -> paper[0] = exam);
        ProgramStart.settle();
        // No download runs here, so img is pointed at the cover's place under external storage's
        // SparkDownload folder and fileSize is set to 0. level is taken from SpUtil's current
        // section code.
        paper[0].img = android.os.Environment.getExternalStorageDirectory() + "/SparkDownload/" + paper[0].name + "/ex1.jpg";
        paper[0].fileSize = "0";
        paper[0].level = SpUtil.getSectionCode();
        RealmOperationHelper.getInstance(Realm.getDefaultInstance()).add(paper[0]);

        // its row opens the detail through TRouter.go("exam_detail", {id})
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("id", "ex1");
        // The intent below carries no extras, so the detail's id has to come from App's shared
        // map, which must be set before the screen opens.
        App.getAppContext().mCurActivityExtra = extra;
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class));
        assertTrue(ProgramStart.visibleTexts(detail.getWindow().getDecorView()).contains("2026年6月四级真题 第一套"));
        return detail;
    }
}
