/*
 * Follows a user's course from NetClassActivity into its catalogue, then on to the download screen
 * and the all-comments screen, as the signed-in user. The course row is tapped with a raw down and
 * up touch pair. The intent that tap starts is kept, so the same course can be opened again at the
 * end. A comment sent from the all-comments screen must then be counted in the reopened
 * catalogue's 学生评论 tab.
 */
package britetec.com.xinghuo_daying.ui.mine.netClass;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import stubserver.StubServer;

/** The earlier version's "my net classes": the user's course opens its catalogue, whose videos the download screen lists. */
@RunWith(StubServerTestRunner.class)
public class MyNetClassesTest {

    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
    }

    @Test
    public void anOwnedCourseShowsItsVideosAndTheDownloadScreenListsThem() throws Exception {
        // a phone's storage is mounted (the catalogue looks for downloaded videos on it)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        // as the mine page opens it: TRouter.go("netClass")
        Activity mine = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), NetClassActivity.class));
        RecyclerView list = mine.findViewById(R.id.rv_net_class);
        ProgramStart.layOut(mine.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(list).toString(), ProgramStart.visibleTexts(list).contains("四级词汇精讲"));

        // a tap on the course's row
        View row = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The touch point is the row's centre in the list's own coordinates, because getLeft and
        // getTop are relative to the list that receives the events.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down and up share the same down time and are 50 ms apart, well under the long-press
        // timeout, so the pair counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // This intent is kept and opened again at the end, so the second catalogue gets the same
        // extras as the first.
        Intent course = Shadows.shadowOf(mine).getNextStartedActivity();
        Activity detail = ProgramStart.open(course);
        ProgramStart.layOut(detail.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        // The catalogue must have asked for course nc1's videos with isHide=0; the request list is
        // the message if it did not.
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /users/center/course_videos_list?courseId=nc1&isHide=0"));
        assertTrue(texts.toString(), texts.contains("第一讲 听力总论") && texts.contains("第二讲 新闻听力"));

        // The download screen is started from detail, so the next started activity is read from
        // detail's shadow and not from mine's.
        detail.findViewById(R.id.rl_dowmload_detail).performClick();
        Activity download = ProgramStart.open(Shadows.shadowOf(detail).getNextStartedActivity());
        ProgramStart.layOut(download.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(download.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第一讲 听力总论") && texts.contains("第二讲 新闻听力"));

        // 学生评论's 查看全部: a comment posted there is counted on the tab when the course is opened again
        ProgramStart.tap(detail.findViewById(R.id.tv_loadMore));
        Activity all = ProgramStart.open(Shadows.shadowOf(detail).getNextStartedActivity());
        ((android.widget.EditText) all.findViewById(R.id.et_allComment)).setText("第二讲的例子很好");
        ProgramStart.tap(all.findViewById(R.id.tv_send_comment));
        // The count is what the all-comments adapter holds after the send; requiring more than one
        // means at least one comment was there before the new one.
        int comments = ((com.chad.library.adapter.base.support.BaseQuickAdapter<?, ?>) ((RecyclerView) all.findViewById(R.id.rcy_all_comment)).getAdapter()).getData().size();
        // Reopening with the saved intent loads the comments again, so the tab must show the same
        // count, e.g. 学生评论(2) for two comments.
        Activity again = ProgramStart.open(course);
        ProgramStart.layOut(again.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(again.getWindow().getDecorView());
        assertTrue(comments + " " + texts, comments > 1 && texts.contains("学生评论(" + comments + ")"));
    }
}
