package britetec.com.xinghuo_daying.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The earlier login screen: its token is what the user centre's call then sends, so the centre answers with the user. */
@RunWith(StubServerTestRunner.class)
public class LoginTest {

    @Test
    public void aLoginLetsTheUserCentreFindTheUser() throws Exception {
        // as TRouter.go("login") opens it
        LoginActivity login = (LoginActivity) ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // the title bar on top, the fields with their hints
        assertEquals(R.id.tl_login, ((ViewGroup) login.findViewById(R.id.tvConfirm).getParent()).getChildAt(0).getId());
        assertEquals("请输入手机号 请输入密码", ((EditText) login.findViewById(R.id.etPhoneNum)).getHint() + " "
                + ((EditText) login.findViewById(R.id.etPassword)).getHint());
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText("13800000000");
        // the earlier login's SMS and third-party logins and its eye, which this screen does not handle, are not shown
        for (int id : new int[] {R.id.tvSmsLogin, R.id.ivWeibo, R.id.ivWeixin, R.id.ivQq, R.id.ivCheckPassword}) {
            assertFalse(login.findViewById(id).isShown());
        }
        // the clear control empties a password typed
        ((EditText) login.findViewById(R.id.etPassword)).setText("654321");
        ProgramStart.tap(ProgramStart.onScreen(login, R.id.clear));
        assertEquals("", ((EditText) login.findViewById(R.id.etPassword)).getText().toString());
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.tvConfirm).performClick();
        ProgramStart.settle();

        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("POST /users/login"));
        assertTrue(sent.toString(), sent.contains("GET /users/center/info"));
        // the user centre knew the user by the token: the screen stored the user it answered and closed
        assertEquals("小星", SpUtil.getUser().getNickname());
        assertEquals("13800000000", SpUtil.getUser().getPhone());
        assertTrue(login.isFinishing());
    }
}
