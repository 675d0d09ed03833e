package com.example.appxhmy.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.R;
import com.example.libxhnet.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Mine, profile: the logged-in user changes the nickname; the server keeps it and the app shows it. */
@RunWith(StubServerTestRunner.class)
public class ProfileTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aNewNicknameIsSavedOnTheServerAndShownOnTheMinePage() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "我的");
        assertTrue(ProgramStart.visibleTexts(main.getWindow().getDecorView()).contains("小星"));

        Activity page = ProgramStart.open(new Intent(main, ChangeNicknameActivity.class));
        EditText name = page.findViewById(R.id.et_nickname);
        Button save = page.findViewById(R.id.tv_save);
        assertEquals("小星", name.getText().toString());
        name.setText("x");
        assertFalse("one letter is too short", save.isEnabled());
        name.setText("  星星同学 ");
        assertTrue(save.isEnabled());

        save.performClick();
        ProgramStart.settle();

        // the server kept it: the user info the app fetched again carries it
        assertEquals("星星同学", SpUtil.INSTANCE.getUserInfo().getName());
        assertTrue(page.isFinishing());
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.example.libxhnet.EventMsg2("我的页面_刷新", ""));
        ProgramStart.settle();
        assertTrue(ProgramStart.visibleTexts(main.getWindow().getDecorView()).contains("星星同学"));

        // the data file's account is shared by the tests: its name goes back
        java.util.Map<String, String> back = new java.util.HashMap<>();
        back.put("name", "小星");
        new com.pelvivel.appcommon.base.BasePresenter((com.example.libxhbase.OnProgress) main).changeUserInfo(back, () -> kotlin.Unit.INSTANCE);
        ProgramStart.settle();
        assertEquals("小星", SpUtil.INSTANCE.getUserInfo().getName());
    }
}
