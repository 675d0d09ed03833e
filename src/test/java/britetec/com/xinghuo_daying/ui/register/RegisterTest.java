package britetec.com.xinghuo_daying.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.login.LoginActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The earlier version's register: a new number registered there (its SMS code, POST users) signs in at the earlier
 * login; its 忘记密码 (PUT users/password_reset) replaces the password, so the old one is refused.
 */
@RunWith(StubServerTestRunner.class)
public class RegisterTest {
    private static final String PHONE = "13900000002";

    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void aRegisteredNumberSignsInAndItsResetPasswordReplacesTheOld() throws Exception {
        // the login's 注册 (its title's right text)
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ProgramStart.clickText(login, "注册");
        Activity register = ProgramStart.open(shadowOf(login).getNextStartedActivity());
        ((EditText) register.findViewById(R.id.et_phone_num)).setText(PHONE);
        // this page's own 获取验证码 (the layout also holds the earliest register page's set)
        register.findViewById(R.id.tv_get_code).performClick();
        ProgramStart.settle();
        ((EditText) register.findViewById(R.id.et_code)).setText(StubServer.shared().smsCodes.get(PHONE + "|0"));
        ((EditText) register.findViewById(R.id.et_password)).setText("star2024");
        register.findViewById(R.id.tvConfirm).performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.contains("POST /users"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());

        assertTrue(signIn("star2024").isFinishing());
        assertEquals(PHONE, SpUtil.getUser().getPhone());

        // 忘记密码: the reset code and a new password
        ProgramStart.clickText(login, "忘记密码");
        Activity forget = ProgramStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) forget.findViewById(R.id.etPhoneNum)).setText(PHONE);
        ProgramStart.clickText(forget, "获取验证码");
        ((EditText) forget.findViewById(R.id.etCode)).setText(StubServer.shared().smsCodes.get(PHONE + "|1"));
        ((EditText) forget.findViewById(R.id.etPassword)).setText("moon2025");
        forget.findViewById(R.id.tvConfirm).performClick();
        ProgramStart.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        assertFalse(signIn("star2024").isFinishing());
        assertTrue(signIn("moon2025").isFinishing());
    }

    /** The earlier login with the registered number and a password; it closes once signed in. */
    private static Activity signIn(String password) throws Exception {
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.tvConfirm).performClick();
        ProgramStart.settle();
        return login;
    }
}
