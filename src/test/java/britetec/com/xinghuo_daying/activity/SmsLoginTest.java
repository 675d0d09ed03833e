/*
 * Signs in through the SMS-code screen that the login screen's tvSmsLogin link starts. The first
 * test types a phone number, asks for a code, and reads that code from the stub server's smsCodes
 * map, keyed by phone and type. It then confirms and expects user u1001 to be signed in with
 * HomeActivity started. The second test opens the same screen on a fixed-size screen and taps the
 * title bar's back icon. Each test ends by clearing the signed-in user.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The earlier version's SMS login: the code sent to the account's phone signs the user in; its back icon closes it. */
@RunWith(StubServerTestRunner.class)
public class SmsLoginTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theCodeSentToThePhoneSignsTheUserIn() throws Exception {
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tvSmsLogin).performClick();
        // The click only records the intent; the SMS screen is built by opening that recorded
        // intent.
        Activity sms = ProgramStart.open(shadowOf(login).getNextStartedActivity());
        ((EditText) sms.findViewById(R.id.etPhoneNum)).setText("13800000000");
        sms.findViewById(R.id.tvGetCode).performClick();
        // settle runs the pending code request, so the stub server has stored the code before it
        // is read below.
        ProgramStart.settle();

        // the code the SMS (phoneMobile.do's getCode, type 2) brought
        ((EditText) sms.findViewById(R.id.etCode)).setText(StubServer.shared().smsCodes.get("13800000000|2"));
        sms.findViewById(R.id.tvConfirm).performClick();
        ProgramStart.settle();

        // u1001 is the account the stub server ties to 13800000000, so this id proves the sign-in
        // used the code's phone.
        assertEquals("u1001", AppHolder.getInstance().getUser().getId());
        assertEquals(HomeActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTitleBarsBackIconClosesThePage() throws Exception {
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tvSmsLogin).performClick();
        Activity sms = ProgramStart.open(shadowOf(login).getNextStartedActivity());
        // The qualifiers pin a 360x640 dp xxhdpi screen, so the back icon has a definite place on
        // screen for tap to hit.
        ProgramStart.tap(ProgramStart.onScreen(sms, R.id.base_head_left));
        assertTrue(sms.isFinishing());
    }
}
