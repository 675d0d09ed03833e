/*
 * Tests LoginActivity, started directly by class. It fills in a phone number and a first password,
 * checks the show-password toggle and the clear control, and checks that the third-party login
 * icons are on screen. It then sets the right password and submits it to the stub server. Finally
 * it checks the signed-in user in AppHolder and that the login screen finishes.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The earlier version's login (started by class): the account's phone and password sign the user in. */
@RunWith(StubServerTestRunner.class)
public class PhoneLoginTest {
    @After
    public void signOut() {
        // The singleton's user is cleared so the sign-in does not carry into other tests.
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void thePhoneAndPasswordSignTheUserIn() throws Exception {
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText("13800000000");
        EditText password = login.findViewById(R.id.etPassword);
        password.setText("654321");
        // the password typed is hidden until the eye shows it, the clear control empties it; the third-party logins have room
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        ProgramStart.tap(ProgramStart.onScreen(login, R.id.ivCheckPassword));
        assertTrue(password.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
        ProgramStart.tap(ProgramStart.onScreen(login, R.id.clear));
        assertEquals("", password.getText().toString());
        for (int id : new int[] {R.id.ivWeibo, R.id.ivWeixin, R.id.ivQq}) {
            // The loop only passes each icon to onScreen; none of them is tapped.
            ProgramStart.onScreen(login, id);
        }
        password.setText("123456");
        login.findViewById(R.id.tvConfirm).performClick();
        // Settling lets the stub server's login response be handled before the user is read.
        ProgramStart.settle();

        // The id and nickname come from the stub server's login response, not from what was typed.
        assertEquals("u1001", AppHolder.getInstance().getUser().getId());
        assertEquals("小星", AppHolder.getInstance().getUser().getNickName());
        assertTrue(login.isFinishing());
    }
}
