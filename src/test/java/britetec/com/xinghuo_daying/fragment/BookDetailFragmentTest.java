package britetec.com.xinghuo_daying.fragment;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The earlier book detail page: its view is made and it asks the server for the book. */
@RunWith(StubServerTestRunner.class)
public class BookDetailFragmentTest {
    /** Holds the page (no screen of the program hosts it). */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new BookDetailFragment(), "detail").commitNow();
        }
    }

    @Test
    public void thePageOpens() throws Exception {
        FragmentActivity host = (FragmentActivity) ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), Host.class));

        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("detail").getView());
    }
}
