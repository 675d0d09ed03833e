/*
 * Robolectric test of the page that the demo tab's book store link starts: its action resolves to
 * BookAct1, which hosts BookStoreFragment, and the page's search entry starts the search screen by
 * its action.
 */
package com.example.appxhbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.main.BookStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The demo tab's "书库" link: its page shows the book store, whose search entry opens the search screen. */
@RunWith(StubServerTestRunner.class)
public class BookStorePageTest {
    @Test
    public void theLinkedPageShowsTheBookStoreAndItsSearchOpensSearching() throws Exception {
        // what the demo tab's link "app://<package>.hs.act.BookAct1{act}?query1={s}1&query2={s}2a&query3={s}3a" starts
        Activity main = ProgramStart.launch();
        // The three extras carry the same names and values as the link's query parameters.
        Activity page = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.BookAct1")
                .putExtra("query1", "1").putExtra("query2", "2a").putExtra("query3", "3a"));
        assertEquals(BookAct1.class, page.getClass());
        // shows checks that the page hosts a fragment of this class.
        assertTrue(ProgramStart.shows(page, BookStoreFragment.class));

        ProgramStart.clickText(page, "搜索");
        // The search screen is only recorded as started, so its action is all there is to check.
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.SearchListActivity1", search.getAction());
    }
}
