/*
 * Walks from an activity's detail to one comment's detail and posts a reply, in two cases. In the
 * first the comment has one short page of replies; in the second its ten replies fill a page, so
 * the new reply has to come in by load-more. Each test logs in, copies the user's token into the
 * app's SpUtil, puts the router extras on the app context and opens InvitationDetailActivity. It
 * then taps a comment row and follows the started intents to CommentDetailActivity. The private
 * helpers share the list work: layOut settles between two layouts, toTheEnd scrolls and runs the
 * load-more delay, and rowOf climbs from a text to its row.
 */
package britetec.com.xinghuo_daying.ui.community.comment.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** A comment row of an activity's detail opens the comment with its replies, and the user's reply shows in it. */
@RunWith(StubServerTestRunner.class)
public class CommentDetailTest {

    /**
     * Besides the first-start reset, the stored authorization is blanked and Config's copy set to
     * null, both before and after, so a token one test stores does not carry into the next.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
    }

    @Test
    public void aCommentShowsItsRepliesAndTheUsersReply() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // The token comes from the library's user after login and goes into the app's own SpUtil,
        // with Config.authorization cleared beside it.
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        // as the activity list's row does: TRouter.go("invitation_detail", {id, position})
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("id", "a1");
        extras.put("position", 0);
        App.getAppContext().mCurActivityExtra = extras;
        Activity invitation = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), InvitationDetailActivity.class));
        // The content list is laid out with a settle between, so its comment rows exist before
        // rowOf searches them.
        layOut(invitation.findViewById(R.id.rv_invitation_content));
        // The click goes to the list row rather than the text view, so the row's own click
        // handling runs.
        rowOf(invitation, "打卡第一天，加油！").performClick();
        ProgramStart.settle();

        // The click may start more than one activity, so the loop drains the queue until the
        // comment detail's intent. If none matches, next ends up null.
        Intent next = Shadows.shadowOf(invitation).getNextStartedActivity();
        while (next != null && !CommentDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(invitation).getNextStartedActivity();
        }
        Activity detail = ProgramStart.open(next);
        // The reply list needs its page to arrive between two layouts before the existing reply
        // can be read.
        layOut(detail.findViewById(R.id.rv_comment_list));
        List<String> texts = ProgramStart.visibleTexts(detail.findViewById(R.id.rv_comment_list));
        assertTrue(texts.toString(), texts.contains("一起坚持三十天"));

        ProgramStart.clickText(detail, "写回复");
        ((EditText) detail.findViewById(R.id.et_newsDetail_comment)).setText("我也来打卡");
        // 写回复 opens the input and 发布 sends it; the log then shows the POST to comment cc1's reply
        // path.
        ProgramStart.clickText(detail, "发布");
        // A second layout round binds the new reply's row, which shows the text and the user's
        // name 小星.
        layOut(detail.findViewById(R.id.rv_comment_list));
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("POST /users/comments/cc1/reply"));
        texts = ProgramStart.visibleTexts(detail.findViewById(R.id.rv_comment_list));
        assertTrue(texts.toString(), texts.contains("我也来打卡") && texts.contains("小星"));
    }

    @Test
    public void aReplyPastAFullPageOfRepliesShowsAfterTheListHadEnded() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("id", "a1");
        extras.put("position", 0);
        App.getAppContext().mCurActivityExtra = extras;
        Activity invitation = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), InvitationDetailActivity.class));
        layOut(invitation.findViewById(R.id.rv_invitation_content));
        rowOf(invitation, "十天的单词都背完了").performClick();
        ProgramStart.settle();
        Intent next = Shadows.shadowOf(invitation).getNextStartedActivity();
        while (next != null && !CommentDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(invitation).getNextStartedActivity();
        }
        Activity detail = ProgramStart.open(next);

        // the comment's ten replies, a full page, read to the end: the list finds no more
        RecyclerView list = detail.findViewById(R.id.rv_comment_list);
        // Reading to the end of the ten replies lets the load-more row ask again and find nothing,
        // so the list has ended before the reply is posted.
        toTheEnd(list);
        assertTrue(ProgramStart.visibleTexts(list).toString(), ProgramStart.visibleTexts(list).contains("第十天的词也背完了"));

        // the user's reply, the eleventh, comes on the next page
        ProgramStart.clickText(detail, "写回复");
        ((EditText) detail.findViewById(R.id.et_newsDetail_comment)).setText("第十一天也来了");
        // After posting, two rounds of scrolling to the end let the ended list ask for the page
        // that holds the eleventh reply.
        ProgramStart.clickText(detail, "发布");
        toTheEnd(list);
        toTheEnd(list);
        List<String> texts = ProgramStart.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("第十一天也来了"));
    }

    /** Scrolls the list to its last row and lets its load-more row ask for the next page (100 ms on). */
    private static void toTheEnd(RecyclerView list) {
        layOut(list);
        // itemCount - 1 is the last adapter row; scrolling there brings the load-more row into
        // view so it can bind.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        // Idling the main looper for 200 ms moves it past the load-more row's 100 ms delay, so its
        // posted request runs.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        layOut(list);
    }

    /** Lays the list out once its page has come (the answer comes between two layouts). */
    private static void layOut(View list) {
        // The first layout can start the page request and settle lets its answer arrive; the
        // second layout binds the rows the answer brought.
        ProgramStart.layOut(list);
        ProgramStart.settle();
        ProgramStart.layOut(list);
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    private static View rowOf(Activity activity, String text) {
        View view = ProgramStart.rowOf(activity, text, View.NO_ID);
        // Climbs parents until the view's parent is a RecyclerView, so the returned view is the
        // row itself; the text must lie inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
