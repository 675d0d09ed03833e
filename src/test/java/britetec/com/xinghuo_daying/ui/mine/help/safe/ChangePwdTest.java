package britetec.com.xinghuo_daying.ui.mine.help.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.MD5Utils;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The earlier version's password change (settings, account safety): the old password and the new one, twice, are sent. */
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
    public void theNewPasswordIsSent() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;

        // as the safety page's "修改密码" opens it
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SafeActivity.class));
        ProgramStart.clickText(screen, "修改密码");
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        Activity change = ProgramStart.open(next);
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText) {
                fields.add((EditText) form.getChildAt(i));
            }
        }
        fields.get(0).setText("123456");
        fields.get(1).setText("654321");
        fields.get(2).setText("654321");
        ProgramStart.clickText(change, "确认修改");

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("PUT /users/password_modify"));
        assertEquals(MD5Utils.getMD5String("654321"), StubServer.shared().legacyPasswordOf("u1001"));
        assertTrue(change.isFinishing());
    }
}
