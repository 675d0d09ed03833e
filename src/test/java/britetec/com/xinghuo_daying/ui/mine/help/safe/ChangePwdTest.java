package britetec.com.xinghuo_daying.ui.mine.help.safe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The earlier version's password change (settings, account safety): the old password and the new one, twice, are sent;
 * the user's one password is then the new one, which the logins check.
 */
@RunWith(StubServerTestRunner.class)
public class ChangePwdTest {

    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
    }

    @Test
    public void theNewPasswordSignsInAndTheOldIsRefused() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;

        Activity change = change("123456", "654321");
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("PUT /users/password_modify"));
        assertTrue(change.isFinishing());

        // the earlier login (users/login) refuses the old password and takes the new one
        assertFalse(signIn("123456").isFinishing());
        assertTrue(signIn("654321").isFinishing());

        // the data file's password back, for the tests that sign in with it
        assertTrue(change("654321", "123456").isFinishing());
    }

    /** Settings, account safety, 修改密码: the old password and the new one, twice, then 确认修改. */
    private static Activity change(String old, String now) throws Exception {
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SafeActivity.class));
        ProgramStart.clickText(screen, "修改密码");
        Activity change = ProgramStart.open(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText) {
                fields.add((EditText) form.getChildAt(i));
            }
        }
        fields.get(0).setText(old);
        fields.get(1).setText(now);
        fields.get(2).setText(now);
        ProgramStart.clickText(change, "确认修改");
        return change;
    }

    /** The earlier login screen with the account's phone and a password; it closes once signed in. */
    private static Activity signIn(String password) throws Exception {
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), britetec.com.xinghuo_daying.ui.login.LoginActivity.class));
        ((EditText) login.findViewById(britetec.com.xinghuo_daying.R.id.etPhoneNum)).setText("13800000000");
        ((EditText) login.findViewById(britetec.com.xinghuo_daying.R.id.etPassword)).setText(password);
        login.findViewById(britetec.com.xinghuo_daying.R.id.tvConfirm).performClick();
        ProgramStart.settle();
        return login;
    }
}
