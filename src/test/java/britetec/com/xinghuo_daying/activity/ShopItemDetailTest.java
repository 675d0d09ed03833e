package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The earlier shop's item detail: the book from the server, with its comments (BookCommentFragment) below. */
@RunWith(StubServerTestRunner.class)
public class ShopItemDetailTest {
    @Test
    public void theDetailShowsTheBookAndItsCommentsFromTheServer() throws Exception {
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ShopItemDetailActivity.class)
                .putExtra("bookId", "sb1"));

        ProgramStart.layOut(detail.findViewById(R.id.flComment));
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级真题详解 2026版"));
        assertTrue(texts.toString(), texts.contains("¥39.8"));
        // the comment count and the book's two comments, not those of another book
        assertTrue(texts.toString(), texts.contains("(2)"));
        assertTrue(texts.toString(), texts.contains("真题解析很详细，推荐"));
        assertTrue(texts.toString(), texts.contains("印刷清楚，发货快"));
        assertTrue(texts.toString(), !texts.contains("词汇书很实用"));
    }
}
