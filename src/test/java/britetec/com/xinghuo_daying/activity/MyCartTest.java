/*
 * Opens the cart screen for a signed-in user and lays out its list. It checks the entries, a
 * quantity and the total, then taps the first row's delete control and checks the entries and the
 * total again. One product is asserted absent, so the cart shows only part of what the server
 * holds.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The earlier shop's cart: the signed-in user's cart from the server with its total; an entry can be taken out. */
@RunWith(StubServerTestRunner.class)
public class MyCartTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theCartShowsTheUsersEntriesAndDeletesOne() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity cart = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MYCartActivity.class));

        // Only the cart list is laid out, which is enough for its rows to exist; the texts are
        // still read from the whole window so the total is included.
        ProgramStart.layOut(cart.findViewById(R.id.lvCart));
        List<String> texts = ProgramStart.visibleTexts(cart.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级真题详解 2026版"));
        assertTrue(texts.toString(), texts.contains("四级词汇闪过"));
        assertTrue(texts.toString(), texts.contains("x2"));
        assertFalse(texts.toString(), texts.contains("六级阅读专项训练"));
        assertTrue(texts.toString(), texts.contains("合计：¥89.80"));

        // After layout the list's first child is the top row; the next line confirms it holds the
        // entry that is about to be deleted.
        View first = ((ListView) cart.findViewById(R.id.lvCart)).getChildAt(0);
        assertEquals("四级真题详解 2026版", ((TextView) first.findViewById(R.id.tvCartName)).getText().toString());
        ProgramStart.tap(first.findViewById(R.id.tvCartDelete));
        // The list is laid out again so its rows reflect the cart after the deletion.
        ProgramStart.layOut(cart.findViewById(R.id.lvCart));
        texts = ProgramStart.visibleTexts(cart.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains("四级真题详解 2026版"));
        // Worked numbers: the total falls from 89.80 to 50.00 when the first entry goes, so that
        // entry made up 39.80 of it and the total must be recomputed rather than left as it was.
        assertTrue(texts.toString(), texts.contains("合计：¥50.00"));
    }
}
