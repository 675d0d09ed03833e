package britetec.com.xinghuo_daying.ui.mine.user.nickname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The earlier version's nickname screen: a saved nickname is fetched back and stored, so the screen shows it at once. */
@RunWith(StubServerTestRunner.class)
public class ChangeNicknameTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theSavedNicknameIsShownAtOnce() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // PersonalSettingActivity's 昵称 row: TRouter.go("nickname") starts it with no extras
        Activity page = ProgramStart.open(new Intent(main, ChangeNicknameActivity.class));
        EditText name = page.findViewById(R.id.et_nickname);
        assertEquals("小星", name.getText().toString());
        name.setText("星星同学");
        page.findViewById(R.id.tv_save).performClick();
        ProgramStart.settle();
        assertTrue(page.isFinishing());

        // the saved user info is stored at once: the page shows the new name without a new login
        Activity again = ProgramStart.open(new Intent(main, ChangeNicknameActivity.class));
        assertEquals("星星同学", ((EditText) again.findViewById(R.id.et_nickname)).getText().toString());

        // the data file's account is shared by the tests: its name goes back
        java.util.Map<String, String> back = new java.util.HashMap<>();
        back.put("name", "小星");
        new com.pelvivel.appcommon.base.BasePresenter((com.example.libxhbase.OnProgress) main).changeUserInfo(back, () -> kotlin.Unit.INSTANCE);
        ProgramStart.settle();
        assertEquals("小星", SpUtil.INSTANCE.getUserInfo().getName());
    }
}
