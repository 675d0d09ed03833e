/*
 * Builds the dialog on the launched main activity with three callbacks that only return
 * Unit.INSTANCE. It then types a keyword, presses Enter, and looks for the search request among
 * those the server got after the dialog opened.
 */
package britetec.com.xinghuo_daying2.ui.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import kotlin.Unit;
import stubserver.StubServer;

/** The live room's goods search sheet: the typed word is what it searches for. */
@RunWith(StubServerTestRunner.class)
public class CouponListDialog2Test {
    @Test
    public void theTypedWordIsSearched() throws Exception {
        Activity main = ProgramStart.launch();
        CouponListDialog2 dialog = new CouponListDialog2(main, (item, key, position) -> Unit.INSTANCE,
                () -> Unit.INSTANCE, (list, key) -> Unit.INSTANCE);
        dialog.show();
        List<String> sent = StubServer.shared().requests;
        // Only requests sent after this count are inspected, so calls made by launching and by
        // show() cannot satisfy the check.
        int before = sent.size();

        EditText query = dialog.findViewById(R.id.edit_query1);
        query.setText("cet4");
        // The ACTION_UP Enter event is sent straight to the field, and settle lets the request go
        // out before the log is read.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ProgramStart.settle();

        assertTrue(sent.toString(), sent.subList(before, sent.size()).stream()
                .anyMatch(r -> r.startsWith("GET /netcourse/getLiveShopping?") && r.contains("keyword=cet4")));
    }
}
