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

    // Rules of paths whose screen tests take one way only: a learning card is activated once (the screen test
    // activates XH6CARD01), the days left of each exam time, a listening piece's key standing for its sound.

    @Test
    public void aLearningCardIsActivatedOnce() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        britetec.com.xinghuo_daying.utils.SpUtil.putAuthorization(SpUtil.INSTANCE.getUser().getToken());
        britetec.com.xinghuo_daying.config.Config.authorization = null;
        List<String> results = new java.util.ArrayList<>();
        for (String code : new String[] {"XH2026GIFT", "XH2026GIFT", "NO-SUCH-CARD"}) {
            britetec.com.xinghuo_daying.model.giftpacks.ActivateCode card = new britetec.com.xinghuo_daying.model.giftpacks.ActivateCode();
            card.setCode(code);
            britetec.com.xinghuo_daying.ApiFactory.activateCode(card, "1").subscribe(done -> results.add("ok"), e -> results.add("refused"));
            ProgramStart.settle();
        }
        britetec.com.xinghuo_daying.utils.SpUtil.putAuthorization("");
        britetec.com.xinghuo_daying.config.Config.authorization = null;
        ProgramStart.firstStartState();
        // the request log is shared by the tests of this run; GiftPackActivationTest looks for none of these
        stubserver.StubServer.shared().requests.removeIf(r -> r.contains("/gift/activation_codes/"));
        assertEquals(List.of("ok", "refused", "refused"), results);
    }

    @Test
    public void theExamTimesCountTheDaysLeft() throws Exception {
        Activity activity = ProgramStart.launch();
        List<String> shown = new java.util.ArrayList<>();
        new com.pelvivel.appcommon.jiekou.UserPresenter((OnProgress) activity).getExamList(list -> {
            list.forEach(exam -> shown.add(exam.getName() + " " + exam.getDays()));
            return kotlin.Unit.INSTANCE;
        });
        ProgramStart.settle();
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.of(2027, 6, 12));
        assertTrue(shown.toString(), shown.contains("英语四级 " + days) && shown.contains("英语六级 " + days));
    }

    @Test
    public void theEarlierPresentersSayWhenTheServerCannotBeReached() throws Exception {
        Activity activity = ProgramStart.launch();
        // as the earlier help page asks for its categories, at an address where no server answers
        new britetec.com.xinghuo_daying.ui.mine.setting.feedback.FeedbackPresenter((OnProgress) activity)
                .getDictInfo11("http://127.0.0.1:1/common/dictInfo", "help", "", list -> kotlin.Unit.INSTANCE);
        ProgramStart.settle();
        assertEquals("网络异常，请稍后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListeningPieceGivesItsSound() throws Exception {
        Activity activity = ProgramStart.launch();
        String[] url = {""};
        // as ListenSYDetailsActivity asks for the piece of the list (ls1) with source 8
        new com.pelvivel.appcommon.base.BasePresenter((OnProgress) activity).getResourceInfo2("ls1", "8", info -> {
            url[0] = info.getUrl();
            return kotlin.Unit.INSTANCE;
        }, error -> kotlin.Unit.INSTANCE);
        ProgramStart.settle();
        assertEquals(stubserver.StubServer.shared().baseUrl() + "media/r1.mp3", url[0]);
    }
}
