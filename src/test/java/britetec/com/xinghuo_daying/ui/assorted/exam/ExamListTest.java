package britetec.com.xinghuo_daying.ui.assorted.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.ui.music.FileDownloadService;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** 全真考场: a paper of the list downloaded (cover and audio), kept, and then opened. */
@RunWith(StubServerTestRunner.class)
public class ExamListTest {

    @Test
    public void aDownloadedPaperOpensItsDetail() throws Exception {
        RealmOperationHelper.getInstance(Realm.getDefaultInstance()).deleteByFieldFirst(Exam.class, "id", "ex1");
        // a fresh process's bus: the screens earlier tests left open (a caption list) would take the download's events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // as PubMedActivity / AssortedActivity open it: TRouter.go("exam")
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_exam_list);
        ProgramStart.layOut(rows);
        View row = paperRow(rows);
        assertEquals(View.VISIBLE, notDownloadedMark(row).getVisibility());

        row.performClick();
        ProgramStart.settle();
        for (View button : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (button.getId() == R.id.tv_confirm) {
                button.performClick();
            }
        }
        // Android creates the service the list starts; it hands the downloader's progress on as DownLoadEvents
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(FileDownloadService.class.getName()));
        ServiceController<FileDownloadService> service = Robolectric.buildService(FileDownloadService.class, started).create();
        for (long until = System.currentTimeMillis() + 10_000; !"下载完成".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < until; ) {
            ProgramStart.settle();
        }
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.shared().requests.contains("GET /supports/exam/papers/ex1/download"));
        Exam kept = RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(Exam.class, "id", "ex1").get(0);
        assertTrue(kept.realmGet$img(), new File(kept.realmGet$img()).isFile());
        row = paperRow(rows);
        assertEquals(View.GONE, notDownloadedMark(row).getVisibility());

        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ex1", App.getAppContext().mCurActivityExtra.get("id"));
        service.destroy();
    }

    /** The first paper's row once the list is laid out and its rows' bindings have run (a few frames). */
    private static View paperRow(RecyclerView rows) {
        ProgramStart.layOut(rows);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return rows.getLayoutManager().findViewByPosition(1);
    }

    /** The mark a paper's row shows while it is not downloaded: the view beside its cover. */
    private static View notDownloadedMark(View row) {
        return ((ViewGroup) row.findViewById(R.id.image).getParent()).getChildAt(0);
    }
}
