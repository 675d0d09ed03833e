package britetec.com.xinghuo_daying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.appxhmy.MineFragment2;

import com.example.libxhbase.OnProgress;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.appcommon.jiekou.HomePresenter;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The screens load their content from the stand-in server (stubs/server) and its data file. */
@RunWith(StubServerTestRunner.class)
public class StubServerTest {
    /** The grade a user picks (the one the app's settings store as its default). */
    private static void chooseGrade() {
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
    }

    @Test
    public void homeShowsTheNavigationAndCourseCategoriesOfTheData() throws Exception {
        chooseGrade();
        Activity activity = ProgramStart.launch();

        List<String> texts = ProgramStart.visibleTexts(activity.getWindow().getDecorView());
        // the bottom navigation of v1/home/homeData1 and the categories of v1/homepage/netCourseCatagory
        assertTrue(texts.toString(), texts.contains("学习") && texts.contains("我的"));
        assertTrue(texts.toString(), texts.contains("四级课程") && texts.contains("六级课程"));
        // v1/homepage/courseList: the cards of the first category only
        assertTrue(texts.toString(), texts.contains("四级词汇精讲") && !texts.contains("六级写作与翻译"));
    }

    @Test
    public void theMineTabOpensTheMinePage() throws Exception {
        chooseGrade();
        Activity activity = ProgramStart.launch();

        TextView mine = null;
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && "我的".contentEquals(((TextView) view).getText())) {
                mine = (TextView) view;
            }
        }
        mine.performClick();
        ProgramStart.settle();

        assertTrue("mine page shown", ProgramStart.shows(activity, MineFragment2.class));
    }

    @Test
    public void oneTapLoginIsCheckedAgainstTheAccount() throws Exception {
        chooseGrade();
        Activity activity = ProgramStart.launch();
        HomePresenter presenter = new HomePresenter((OnProgress) activity);
        int[] logins = {0};

        presenter.freeLogin(loginMap("ot-someone-else"), ret -> { logins[0]++; return kotlin.Unit.INSTANCE; });
        ProgramStart.settle();
        assertEquals(0, logins[0]);
        assertFalse(SpUtil.INSTANCE.isLogin());

        presenter.freeLogin(loginMap("ot-13800000000"), ret -> { logins[0]++; return kotlin.Unit.INSTANCE; });
        ProgramStart.settle();
        assertEquals(1, logins[0]);
        assertTrue(SpUtil.INSTANCE.isLogin());
        // the user info comes with the token the login handed out
        assertEquals("小星", SpUtil.INSTANCE.getUserInfo().getName());
    }

    private static Map<String, String> loginMap(String loginToken) {
        Map<String, String> map = new HashMap<>();
        map.put("loginToken", loginToken);
        map.put("loginType", "1");
        return map;
    }
}
