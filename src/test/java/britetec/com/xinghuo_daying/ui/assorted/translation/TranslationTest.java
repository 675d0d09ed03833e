/*
 * Exercises the writing-and-translation list both against the stub server and by feeding it a
 * reply directly. The first test taps the only writing row with a touch at its centre, follows the
 * started intent into the detail, and steps from 1/2 to 2/2. The second passes dataResponse a
 * reply with writings alone and checks that the binding's empty-state flag stays unset.
 */
package britetec.com.xinghuo_daying.ui.assorted.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.assorted.translation.detail.TranslationDetailActivity;
import britetec.com.xinghuo_daying.ui.assorted.translation.list.TranslationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** 写作翻译: the writing list comes from supports/writing_translation; its row opens the writing detail, which steps on. */
@RunWith(StubServerTestRunner.class)
public class TranslationTest {
    @Test
    public void theWritingRowOpensItsDetailsOneByOne() throws Exception {
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), TranslationActivity.class));
        // settle lets the stub's reply reach the list before layout, so the writing recycler has
        // its row when it is counted.
        ProgramStart.settle();
        ViewGroup writing = list.findViewById(R.id.rv_write);
        ProgramStart.layOut(list.getWindow().getDecorView());
        // the two writing exercises make one row of ten
        assertEquals(1, writing.getChildCount());
        View row = writing.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // A down and an up event are dispatched to the recycler at the row's centre, so the tap
        // goes through the recycler's touch handling. The coordinates only fall inside the row
        // because of the layout above.
        writing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        writing.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();

        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = ProgramStart.open(next);
        assertTrue(detail instanceof TranslationDetailActivity);
        assertTrue(ProgramStart.visibleTexts(detail.getWindow().getDecorView()).contains("写作"));
        TextView place = detail.findViewById(R.id.tv_position);
        // The place shows the current writing over the count: the first of the two on opening,
        // then the second after tv_next.
        assertEquals("1/2", place.getText().toString());
        detail.findViewById(R.id.tv_next).performClick();
        assertEquals("2/2", place.getText().toString());
    }

    @Test
    public void writingsAloneShowNoEmptyState() throws Exception {
        TranslationActivity list = (TranslationActivity) ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), TranslationActivity.class));
        // a reply that holds writing exercises and no translations
        list.dataResponse(new com.google.gson.Gson().fromJson("[{\"type\":\"1\",\"questionList\":[{\"id\":\"wt1\"}]}]",
                new com.google.gson.reflect.TypeToken<java.util.List<britetec.com.xinghuo_daying.model.TranslationList>>() {}.getType()));
        // The reply holds writings and no translations, so the binding's isShow is expected to
        // stay null rather than be set to show an empty state.
        assertEquals(null, list.mViewBinding.getIsShow());
    }
}
