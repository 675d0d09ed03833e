package com.example.appxhlogin.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhlogin.R;
import com.example.libxhnet.utlis.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Resetting the password: the button waits for a phone number, a code and a valid password, then the server takes it. */
@RunWith(StubServerTestRunner.class)
public class PasswordResetTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aCompleteFormResetsThePasswordAndClosesThePage() {
        RecoverPasswordActivity page = Robolectric.buildActivity(RecoverPasswordActivity.class).setup().get();
        Button complete = page.findViewById(R.id.bt_complete);
        EditText pwd = page.findViewById(R.id.et_pwd);

        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) page.findViewById(R.id.et_code)).setText("386512");
        pwd.setText("abc");
        assertFalse("a password of 3 letters is refused", complete.isEnabled());
        pwd.setText("abc12345");
        assertTrue(complete.isEnabled());
        complete.performClick();
        ProgramStart.settle();
        assertEquals("a code never sent is refused", "验证码错误", ShadowToast.getTextOfLatestToast());
        // 获取验证码, then the dialog's 发送: the code the SMS brings
        ProgramStart.clickText(page, "获取验证码");
        ShadowDialog.getLatestDialog().findViewById(com.pelvivel.appcommon.R.id.tv_2).performClick();
        ProgramStart.settle();
        String sent = StubServer.shared().smsCodes.get("13800000000|1");
        ((EditText) page.findViewById(R.id.et_code)).setText(sent);

        complete.performClick();
        ProgramStart.settle();

        assertTrue(StubServer.shared().requests.contains("POST /user/findPwd"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(MD5Util.INSTANCE.encrypt("abc12345"), StubServer.shared().legacyPasswordOf("u1001"));

        // the data file's password back, for the tests that sign in with it
        new RecoverPasswordPresenter(page).findPwd("13800000000", sent, MD5Util.INSTANCE.encrypt("123456"),
                () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
        ProgramStart.settle();
    }
}
