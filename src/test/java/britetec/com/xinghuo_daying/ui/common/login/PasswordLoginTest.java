package britetec.com.xinghuo_daying.ui.common.login;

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

import com.example.libxhnet.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The one-tap page's other login: the account's phone and password log the current program in, and the Mine tab
 * shows the user.
 */
@RunWith(StubServerTestRunner.class)
public class PasswordLoginTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void thePhoneAndPasswordLogInAndTheMineTabShowsTheUser() throws Exception {
        SpUtil.INSTANCE.setAgreement(true);
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "我的");
        assertTrue(ProgramStart.visibleTexts(main.getWindow().getDecorView()).contains("登录/注册"));

        // the one-tap page hands over to the password login (here the number can't be verified)
        Activity oneTap = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.FlyVerLoginActivity"));
        Intent next = shadowOf(oneTap).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.LoginActivity", next.getAction());
        Activity login = ProgramStart.open(next);
        assertEquals(LoginActivity.class, login.getClass());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        assertFalse(SpUtil.INSTANCE.isLogin());
        login.findViewById(R.id.bt_login).performClick();
        ProgramStart.settle();

        assertTrue(SpUtil.INSTANCE.isLogin());
        assertTrue(login.isFinishing());
        assertTrue(ProgramStart.visibleTexts(main.getWindow().getDecorView()).contains("小星"));
    }

    @Test
    public void aLoginFromTheStudyTabShowsTheUsersCoursesThere() throws Exception {
        SpUtil.INSTANCE.setAgreement(true);
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "学习");
        java.util.List<String> before = ProgramStart.visibleTexts(main.getWindow().getDecorView());
        assertTrue(before.toString(), before.contains("暂无网课信息哦") && before.contains("登录查看今日课程。"));

        // the study tab's 提交 (redeem a code) needs a user: the login page
        ProgramStart.clickText(main, "提交");
        Activity login = ProgramStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        ProgramStart.settle();

        // the tab shows the account's course (v1/netcourse/myCourse) without a pull-down
        ProgramStart.layOut(main.getWindow().getDecorView());
        java.util.List<String> texts = ProgramStart.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级词汇精讲") && !texts.contains("暂无网课信息哦"));
        // and today's notice is the signed-in one (what shows on a day with no lesson)
        android.view.ViewGroup notice = (android.view.ViewGroup) ((com.pelvivel.libbase.emptyview.EmptyViewNewNew)
                main.findViewById(R.id.emptyview1333)).getmNodataLayout();
        assertEquals("今天没有课，去学习其他内容吧。", ((android.widget.TextView) notice.getChildAt(0)).getText().toString());
    }
}
