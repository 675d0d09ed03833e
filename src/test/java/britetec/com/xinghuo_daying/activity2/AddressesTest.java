/*
 * Covers the address list and the address editor as u1. The first test opens the list with an
 * order code and checks that a POST to phoneMobile.do was made. It also checks that the server's
 * receiver and phone are shown, and that tapping ll_edit starts EditAddressActivity for addr1. The
 * second test opens the editor with an empty address id and fills everything but the area. Saving
 * must then send no further POST and leave the editor open. Each test ends by clearing the
 * signed-in user.
 */
package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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

import stubserver.StubServer;

/** The earlier version's address list: the signed-in user's addresses from the server, each one editable. */
@RunWith(StubServerTestRunner.class)
public class AddressesTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theListShowsTheUsersAddressesAndOpensOneForEditing() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // as PayActivity2 opens it, to choose the address of an order
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), DeliveryAddressActivity.class)
                .putExtra("orderCode", "XH20261215001"));

        // requests holds the stub server's received requests as method-and-path strings, so this
        // prefix check matches any POST to phoneMobile.do whatever follows.
        assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.startsWith("POST /phoneMobile.do")));
        ProgramStart.layOut(list.findViewById(R.id.lv_delivery_address));
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("收货人：张晓星"));
        assertTrue(texts.toString(), texts.contains("联系电话：13800000000"));

        // findViewById on the activity returns the first ll_edit in the view tree, so the first
        // address's edit area is tapped; addr1 is that address's id.
        ProgramStart.tap(list.findViewById(R.id.ll_edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("addr1", edit.getStringExtra("userAddressId"));
    }

    @Test
    public void aNewAddressWithoutItsAreaIsNotSent() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // as the list's "new address" button opens it
        Activity edit = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class)
                .putExtra("userAddressId", ""));
        ((EditText) edit.findViewById(R.id.et_receiver)).setText("李明");
        ((EditText) edit.findViewById(R.id.et_tel)).setText("13900000000");
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("星火路1号");
        // The count is taken just before saving because requests is shared and already holds
        // earlier POSTs: if it held 3 here, it must still hold 3 after the click.
        long sent = StubServer.shared().requests.stream().filter(r -> r.startsWith("POST /phoneMobile.do")).count();

        edit.findViewById(R.id.rl_save).performClick();
        ProgramStart.settle();
        assertEquals(sent, StubServer.shared().requests.stream().filter(r -> r.startsWith("POST /phoneMobile.do")).count());
        // The editor staying open shows the save stopped at the missing area instead of finishing.
        assertFalse(edit.isFinishing());
    }
}
