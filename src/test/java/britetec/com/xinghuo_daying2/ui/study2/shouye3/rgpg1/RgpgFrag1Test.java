/*
 * Hosts a book category page of the 人工批改 tab in a bare activity, as the tab's pager would, and
 * checks that a book row opens the book's detail page. The host adds the page with its category id
 * and name, the test lays the window out, taps the row of 四级真题详解 and reads the url of the activity
 * it starts.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3.rgpg1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A book category's page of the 人工批改 tab: its books (v1/bookShop/book/list) and what a book row opens. */
@RunWith(StubServerTestRunner.class)
public class RgpgFrag1Test {
    /** Holds the page of the CET-4 book category, as the tab's pager holds it. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // The frame needs an id so the transaction below can place the page in it.
            frame.setId(View.generateViewId());
            setContentView(frame);
            Bundle bundle = new Bundle();
            bundle.putString("id", "532648787350438272");
            bundle.putString("name", "四级图书");
            // commitNow adds the page at once, so its view exists when the activity is handed
            // back.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), RgpgFrag1.Companion.newInstance(bundle)).commitNow();
        }
    }

    @Test
    public void aBookRowOpensTheBooksDetail() throws Exception {
        FragmentActivity host = (FragmentActivity) ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), Host.class));
        // Rows exist only after layout, so rowOf needs this pass first.
        ProgramStart.layOut(host.getWindow().getDecorView());
        ProgramStart.rowOf(host, "四级真题详解", R.id.ll719).performClick();
        assertEquals("bookdetail?isApp=1&id=b1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }
}
