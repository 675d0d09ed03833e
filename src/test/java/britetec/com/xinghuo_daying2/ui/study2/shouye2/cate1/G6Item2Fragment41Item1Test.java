package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A category's course list page, held as a pager page of the category screen holds it. */
@RunWith(StubServerTestRunner.class)
public class G6Item2Fragment41Item1Test {
    /** Holds the page of category c_cet4. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            Bundle bundle = new Bundle();
            bundle.putString("id", "c_cet4");
            getSupportFragmentManager().beginTransaction().add(frame.getId(), G6Item2Fragment41Item1.Companion.newInstance(bundle), "list").commitNow();
        }
    }

    @Test
    public void aRecreatedViewGetsItsListSetUp() throws Exception {
        FragmentActivity host = (FragmentActivity) ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), Host.class));
        FragmentManager fm = host.getSupportFragmentManager();
        // the page's view is destroyed and made again, as a pager does with a page it lets go of and comes back to
        fm.beginTransaction().detach(fm.findFragmentByTag("list")).commitNow();
        fm.beginTransaction().attach(fm.findFragmentByTag("list")).commitNow();
        ProgramStart.settle();
        RecyclerView list = fm.findFragmentByTag("list").requireView().findViewById(R.id.rv_cate152);
        assertNotNull(list.getLayoutManager());
        assertNotNull(list.getAdapter());
    }
}
