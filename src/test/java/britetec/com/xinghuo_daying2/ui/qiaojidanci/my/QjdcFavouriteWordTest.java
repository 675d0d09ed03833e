package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

/** 我的 → 收藏夹: the user's collected words (word/userCollectList) are listed; a row opens that word's detail. */
@RunWith(StubServerTestRunner.class)
public class QjdcFavouriteWordTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aFavouriteRowOpensTheWordDetail() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity my = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.QjdcmyAct1").putExtra("name", "我的"));
        my.findViewById(R.id.my_rl1).performClick();
        Activity favourites = ProgramStart.open(Shadows.shadowOf(my).getNextStartedActivity());
        // the list's rows bind once it is laid out at a screen's size
        ProgramStart.layOut(favourites.findViewById(R.id.baserecycleview_recycler_view0));
        List<String> texts = ProgramStart.visibleTexts(favourites.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("vivid") && texts.contains("scrutiny"));

        ProgramStart.rowOf(favourites, "vivid", R.id.rl1).performClick();
        Intent next = Shadows.shadowOf(favourites).getNextStartedActivity();
        assertEquals("收藏夹", next.getStringExtra("name"));
        Activity detail = ProgramStart.open(next);

        assertTrue(detail instanceof QjdcmyAct3);
        List<String> shown = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("vivid") && shown.contains("[ˈvɪvɪd]"));
    }
}
