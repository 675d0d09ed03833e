package com.example.appxhlogin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhlogin.R;
import com.example.appxhlogin.changePassword.ChangePasswordActivity;
import com.example.libxhnet.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Registering: a new user of a third-party login binds a phone number; the server answers that the number still
 * needs a password (10101), and setting it completes the account, which then signs in.
 */
@RunWith(StubServerTestRunner.class)
public class RegisterTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aNewNumberIsBoundAndGetsItsPassword() throws Exception {
        Activity main = ProgramStart.launch();
        // as LifeActivity.thirdLogin opens it for an unknown third-party account
        Activity bind = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.BindPhoneActivity").putExtra("bind", true));
        Button complete = bind.findViewById(R.id.bt_complete);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("1390000");
        ((EditText) bind.findViewById(R.id.et_code)).setText("5521");
        assertFalse("an incomplete number is refused", complete.isEnabled());
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000001");
        assertTrue(complete.isEnabled());
        // 获取验证码, then the dialog's 发送: the code the SMS brings
        ProgramStart.clickText(bind, "获取验证码");
        ShadowDialog.getLatestDialog().findViewById(com.pelvivel.appcommon.R.id.tv_2).performClick();
        ProgramStart.settle();
        String code = StubServer.shared().smsCodes.get("13900000001|2");
        ((EditText) bind.findViewById(R.id.et_code)).setText(code);

        complete.performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.contains("POST /user/bindPhone"));
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000001", next.getStringExtra("phone"));
        assertEquals(code, next.getStringExtra("code"));

        Activity password = ProgramStart.open(next);
        ProgramStart.clickText(password, "获取验证码");
        ShadowDialog.getLatestDialog().findViewById(com.pelvivel.appcommon.R.id.tv_2).performClick();
        ProgramStart.settle();
        ((EditText) password.findViewById(R.id.et_code)).setText(StubServer.shared().smsCodes.get("13900000001|1"));
        ((EditText) password.findViewById(R.id.et_pwd)).setText("star2024");
        assertTrue(password.findViewById(R.id.bt_complete).isEnabled());
        password.findViewById(R.id.bt_complete).performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.contains("POST /user/findPwd"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());

        // the number is now an account: the password login signs it in, and the user is the new one
        Activity login = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.LoginActivity"));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("star2024");
        login.findViewById(R.id.bt_login).performClick();
        ProgramStart.settle();
        assertTrue(SpUtil.INSTANCE.isLogin());
        assertEquals("139****0001", SpUtil.INSTANCE.getUserInfo().getName());
    }

    @Test
    public void theBindScreenCanCompleteAgainAfterThePasswordScreenOpens() throws Exception {
        Activity main = ProgramStart.launch();
        Activity bind = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.BindPhoneActivity").putExtra("bind", true));
        Button complete = bind.findViewById(R.id.bt_complete);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900005551");
        ProgramStart.clickText(bind, "获取验证码");
        ShadowDialog.getLatestDialog().findViewById(com.pelvivel.appcommon.R.id.tv_2).performClick();
        ProgramStart.settle();
        ((EditText) bind.findViewById(R.id.et_code)).setText(StubServer.shared().smsCodes.get("13900005551|2"));
        complete.performClick();
        ProgramStart.settle();
        // the new number needs its password (10101): the password screen opens over this one, and back here
        // 完成 can be tapped again
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertFalse(bind.isFinishing());
        assertTrue(complete.isEnabled());
    }
}
