/*
 * Drives the settings screen by clicks. With a user and a stored phone and password, the account
 * entry must start the account screen with the phone passed on. The sign-out button must then
 * clear the user and the stored password, and finish the screen. Without a user, the about and
 * help entries must each start their own screen.
 */
package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The earlier version's settings: account and security gets the stored phone; signing out forgets the user. */
@RunWith(StubServerTestRunner.class)
public class SettingsTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void accountScreenGetsThePhoneAndSignOutClearsTheLogin() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // The stored phone is what the account entry must hand on as phoneNumber.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "phone", "13800000000");
        // Stored so the sign-out check below can see it cleared.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "password_key", "secret1");
        // as the mine tab opens it
        Activity settings = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SettingsWithHelpActivity.class));
        TextView exit = settings.findViewById(R.id.exitLoginBtn);
        assertEquals("退出登录", exit.getText().toString());

        settings.findViewById(R.id.tv_account_with_safety).performClick();
        // getNextStartedActivity takes the oldest started intent off the shadow's list, so it must
        // follow the click whose intent it checks.
        Intent account = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountWithSafetyActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("13800000000", account.getStringExtra("phoneNumber"));

        // Runs after the account check, so the screen is still open and signed in.
        exit.performClick();
        assertNull(AppHolder.getInstance().getUser());
        // The password must read back empty, not as the x default passed here.
        assertEquals("", SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "password_key", "x"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void entriesShowTheirWordsAndOpenTheirScreens() throws Exception {
        // Opened without a signed-in user; these entries are only checked for the screens they
        // start.
        Activity settings = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SettingsWithHelpActivity.class));
        ProgramStart.clickText(settings, "关于我们");
        // Each click is checked right away, since each call takes the next started intent off the
        // list.
        assertEquals(AboutUsActivity2.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        ProgramStart.clickText(settings, "帮助与反馈");
        assertEquals(CommonQuestionActivity2.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
