package britetec.com.xinghuo_daying.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The register pages, which read one layout: the earlier version's (its SMS code, POST users; a number already
 * registered is noticed and goes back to the login with it) and the earliest one (phoneMobile.do's getCode and
 * register). A new number registered signs in; the earlier login's 忘记密码 (PUT users/password_reset) replaces the
 * password, so the old one is refused.
 */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RegisterTest {
    private static final String PHONE = "13900000002";

    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
        britetec.com.xinghuo_daying.AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRegisteredNumberSignsInAndItsResetPasswordReplacesTheOld() throws Exception {
        // the login's 注册 (its title's right text)
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ProgramStart.clickText(login, "注册");
        Activity register = ProgramStart.open(shadowOf(login).getNextStartedActivity());
        type(register, "请输入手机号", PHONE);
        tap(register, "获取验证码");
        type(register, "请输入验证码", StubServer.shared().smsCodes.get(PHONE + "|0"));
        type(register, "请输入密码", "star2024");
        tap(register, "注册");
        assertTrue(StubServer.shared().requests.contains("POST /users"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());

        assertTrue(signIn("star2024").isFinishing());
        assertEquals(PHONE, SpUtil.getUser().getPhone());

        // 忘记密码: the reset code and a new password
        ProgramStart.clickText(login, "忘记密码");
        Activity forget = ProgramStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(forget, "请输入手机号", PHONE);
        tap(forget, "获取验证码");
        type(forget, "请输入验证码", StubServer.shared().smsCodes.get(PHONE + "|1"));
        type(forget, "请输入新密码", "moon2025");
        tap(forget, "确定");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        assertFalse(signIn("star2024").isFinishing());
        assertTrue(signIn("moon2025").isFinishing());
    }

    @Test
    public void aNumberAlreadyRegisteredGoesBackToTheLoginWithIt() throws Exception {
        String phone = com.google.gson.JsonParser.parseReader(new java.io.FileReader(StubServer.DATA, java.nio.charset.StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("account").get("phone").getAsString();
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ProgramStart.clickText(login, "注册");
        Intent opened = shadowOf(login).getNextStartedActivity();
        Activity register = ProgramStart.open(opened);
        type(register, "请输入手机号", phone);
        ProgramStart.settle();
        // the notice of a number with an account, and its 去登录
        tap(register, "去登录");
        assertTrue(register.isFinishing());
        shadowOf(login).receiveResult(opened, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(phone, ((EditText) login.findViewById(R.id.etPhoneNum)).getText().toString());
    }

    @Test
    public void theEarliestRegisterPageRegistersANewNumberAndSignsItIn() throws Exception {
        String phone = "13900000005";
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(),
                britetec.com.xinghuo_daying.activity.LoginActivity.class));
        ProgramStart.clickText(login, "注册");
        Activity register = ProgramStart.open(shadowOf(login).getNextStartedActivity());
        type(register, "请输入手机号", phone);
        // its 获取验证码 (phoneMobile.do's getCode, type 0)
        tap(register, "获取验证码");
        type(register, "请输入验证码", StubServer.shared().smsCodes.get(phone + "|0"));
        type(register, "请输入密码", "sun2026");
        tap(register, "注册");
        // registered, then signed in with the number and password (phoneMobile.do's login); the page closes
        assertTrue(StubServer.shared().requests.toString(), register.isFinishing());
        assertEquals(phone, britetec.com.xinghuo_daying.AppHolder.getInstance().getUser().getMobile());
    }

    @Test
    public void theCodeButtonStaysOffWhileItsCountdownRunsAfterTheNumberIsEdited() throws Exception {
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ProgramStart.clickText(login, "注册");
        Activity register = ProgramStart.open(shadowOf(login).getNextStartedActivity());
        type(register, "请输入手机号", "13900000307");
        TextView getCode = only(register, "获取验证码");
        ProgramStart.tap(getCode);
        assertFalse(getCode.isEnabled());
        // a digit taken off the number mid-countdown
        type(register, "请输入手机号", "1390000030");
        ProgramStart.settle();
        assertFalse(getCode.getText().toString(), getCode.isEnabled());
    }

    /** The earlier login with the registered number and a password; it closes once signed in. */
    private static Activity signIn(String password) throws Exception {
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        tap(login, "登录");
        return login;
    }

    /** Types into the page's one shown field with this hint. */
    private static void type(Activity page, String hint, String text) {
        only(page, hint).setText(text);
    }

    /** Taps the page's one shown button with this word where it lies on the laid-out screen; then settles. */
    private static void tap(Activity page, String word) {
        ProgramStart.tap(only(page, word));
    }

    /**
     * The one shown field with this hint, or clickable text with this word, on the page laid out at a phone's size,
     * with room on the screen: a doubled field or button leaves the user to guess which one the page reads.
     */
    private static TextView only(Activity page, String word) {
        View screen = page.getWindow().getDecorView();
        ProgramStart.layOut(screen);
        List<TextView> found = new ArrayList<>();
        collect(screen, word, found);
        assertEquals(word + " in " + ProgramStart.visibleTexts(screen), 1, found.size());
        assertTrue(word + " has no room", found.get(0).getWidth() > 0 && found.get(0).getHeight() > 0);
        return found.get(0);
    }

    private static void collect(View view, String word, List<TextView> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText ? word.equals(String.valueOf(((EditText) view).getHint()))
                : view instanceof TextView && view.isClickable() && word.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), word, found);
            }
        }
    }
}
