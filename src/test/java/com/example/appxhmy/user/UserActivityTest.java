package com.example.appxhmy.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.ui.MainActivity;

import com.example.appxhmy.R;
import com.example.libxhnet.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Mine, profile: the logged-in user opens the profile from the Mine tab, changes the nickname, and both show it. */
@RunWith(StubServerTestRunner.class)
public class UserActivityTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theProfileOpensFromTheMineTabAndShowsTheNewNickname() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ProgramStart.settle();
        Activity main = controller.get();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "我的");
        ProgramStart.clickText(main, "小星");
        Activity user = ProgramStart.open(shadowOf(main).getNextStartedActivity());
        assertTrue(user instanceof UserActivity);
        TextView shownName = user.findViewById(R.id.tv_user_name);
        assertEquals("小星", shownName.getText().toString());

        user.findViewById(R.id.rl_user_name).performClick();
        Intent started = shadowOf(user).getNextStartedActivity();
        assertEquals(ChangeNicknameActivity.class.getName(), started.getComponent().getClassName());
        Activity page = ProgramStart.open(started);
        EditText name = page.findViewById(R.id.et_nickname);
        Button save = page.findViewById(R.id.tv_save);
        assertEquals("小星", name.getText().toString());
        name.setText("x");
        assertFalse("one letter is too short", save.isEnabled());
        name.setText("  星星同学 ");
        save.performClick();
        ProgramStart.settle();
        // the server kept it: the user info the app fetched again carries it
        assertEquals("星星同学", SpUtil.INSTANCE.getUserInfo().getName());
        assertTrue(page.isFinishing());

        // back on the profile, it shows the new name
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(user);
        instrumentation.callActivityOnResume(user);
        assertEquals("星星同学", shownName.getText().toString());
        // and so does the Mine tab when it comes back
        controller.pause().resume();
        assertEquals("星星同学", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());

        // the data file's account is shared by the tests: its name goes back
        java.util.Map<String, String> back = new java.util.HashMap<>();
        back.put("name", "小星");
        new com.pelvivel.appcommon.base.BasePresenter((com.example.libxhbase.OnProgress) main).changeUserInfo(back, () -> kotlin.Unit.INSTANCE);
        ProgramStart.settle();
        assertEquals("小星", SpUtil.INSTANCE.getUserInfo().getName());
    }
}
