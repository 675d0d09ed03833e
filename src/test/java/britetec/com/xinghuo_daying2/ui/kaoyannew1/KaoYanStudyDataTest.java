package britetec.com.xinghuo_daying2.ui.kaoyannew1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.EventMsg4;
import com.pelvivel.appcommon.widgets.FeedPopupView2;
import com.pelvivel.libutils.data.MmkvUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** A kaoyan practice's study data: opened by the action the practice starts, it asks for the attempt's data,
 *  shows it, and its "next" button hands the practice on to the next part and closes; a hand-in of a book resource
 *  part's words (学词汇) opens it and stays the part's last attempt. */
@RunWith(StubServerTestRunner.class)
public class KaoYanStudyDataTest {
    public static class Host {
        public final List<EventMsg4> got = new ArrayList<>();

        @Subscribe
        public void on(EventMsg4 msg) {
            got.add(msg);
        }
    }

    @Test
    public void theNextButtonHandsOnToTheNextPartAndCloses() throws Exception {
        List<String> sent = StubServer.shared().requests;
        // what Banner2Detail stores before the sentence-analysis practice opens
        MmkvUtils.getInstance().set_common("KaoYanStudyDataActivityTitle", "逐句精析");
        // as KaoYanNewActIndex1F2 opens it after a submit
        Activity data = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.KaoYanStudyDataActivity")
                .putExtra("key", "kp1"));
        ShadowLooper.idleMainLooper();

        assertEquals(KaoYanStudyDataActivity.class, data.getClass());
        assertEquals("返回逐句精析", ((TextView) data.findViewById(R.id.tv_1)).getText().toString());
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("POST /supportListen/practiceDetail")));
        assertEquals("2026考研英语一 阅读Text 1", ((TextView) data.findViewById(R.id.tv1)).getText().toString());

        Host host = new Host();
        EventBus.getDefault().register(host);
        try {
            data.findViewById(R.id.tv_2).performClick();
        } finally {
            EventBus.getDefault().unregister(host);
        }
        assertEquals(1, host.got.size());
        assertEquals("kynext", host.got.get(0).getAction());
        assertEquals("kp2", host.got.get(0).getContent1());
        assertTrue(data.isFinishing());
    }

    @Test
    public void aHandInOfAPartsWordsIsKeptAsTheUsersLastAttempt() throws Exception {
        try {
            ProgramStart.logIn(ProgramStart.launch());
            // as a book's resource opens its study page (BookRes3Fragment)
            Intent study = new Intent("britetec.com.xinghuo_daying.hs.act.KaoYanNewActIndex1")
                    .putExtra("query1", "b1r2").putExtra("query2", "Unit 1 精讲视频");
            Activity page = ProgramStart.open(study);
            // the part picker closes on 关闭
            ProgramStart.layOut(page.getWindow().getDecorView());
            ProgramStart.tap(page.findViewById(R.id.ll1));
            FeedPopupView2 picker = ProgramStart.find(page.getWindow().getDecorView(), FeedPopupView2.class);
            ProgramStart.tap(picker.findViewById(R.id.tv_close));
            assertNull(ProgramStart.find(page.getWindow().getDecorView(), FeedPopupView2.class));
            ProgramStart.forgetLastTap();
            // 学词汇 (supportListen/practiceInfo: no attempt yet; wordList): the part's word, its meaning among the others'
            ProgramStart.clickText(page, "学词汇");
            ProgramStart.layOut(page.getWindow().getDecorView());
            ProgramStart.tap((View) ProgramStart.rowOf(page, "n. 恢复力；韧性", R.id.ctl_item).getParent());
            ProgramStart.tap(ProgramStart.rowOf(page, "查看成绩", R.id.ll_next));

            // the hand-in (wordSubmit) is shown as the attempt's study data
            Activity data = ProgramStart.open(Shadows.shadowOf(page).getNextStartedActivity());
            List<String> texts = ProgramStart.visibleTexts(data.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Unit 1 精讲视频 第1段") && texts.contains("100%"));
            // the page opened again offers it as the last attempt at the part
            ProgramStart.forgetLastTap();
            ProgramStart.clickText(ProgramStart.open(study), "学词汇");
            texts = ProgramStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("查看结果") && texts.get(0).startsWith("上次答题时间"));
        } finally {
            ProgramStart.firstStartState();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBackKeyClosesThePartPicker() throws Exception {
        try {
            ProgramStart.logIn(ProgramStart.launch());
            Activity page = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.KaoYanNewActIndex1")
                    .putExtra("query1", "b1r2").putExtra("query2", "Unit 1 精讲视频"));
            ProgramStart.layOut(page.getWindow().getDecorView());
            ProgramStart.tap(page.findViewById(R.id.ll1));
            assertTrue(ProgramStart.find(page.getWindow().getDecorView(), FeedPopupView2.class) != null);
            page.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            page.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            ShadowLooper.idleMainLooper();
            assertNull(ProgramStart.find(page.getWindow().getDecorView(), FeedPopupView2.class));
            assertTrue(!page.isFinishing());
        } finally {
            ProgramStart.firstStartState();
        }
    }
}
