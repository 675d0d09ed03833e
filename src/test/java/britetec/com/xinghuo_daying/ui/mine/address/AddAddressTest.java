/*
 * Adds a delivery address through the form opened from AddressActivity's 新增, then reopens
 * AddressActivity to read the saved row. The form's fields are reached by their child index in the
 * content view's first child, so reordering that layout changes which views the test fills. The
 * reset before and after each test clears the stored authorization and Config.authorization along
 * with ProgramStart's first-start state.
 */
package britetec.com.xinghuo_daying.ui.mine.address;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 收货地址's 新增: the fields filled and a region chosen in the picker (phoneMobile.json), the address is saved and listed. */
@RunWith(StubServerTestRunner.class)
public class AddAddressTest {

    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
    }

    @Test
    public void anAddressWithItsRegionIsSavedAndListed() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // The signed-in user's token from the libxhnet SpUtil is copied into this app's SpUtil,
        // and Config.authorization is nulled after it, so no value left from the reset's empty
        // token stays there.
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        // as the settings page's 收货地址 opens it (TRouter, no extras)
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        ProgramStart.clickText(list, "新增");
        Activity add = ProgramStart.open(shadowOf(list).getNextStartedActivity());

        ViewGroup form = (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("李星火");
        ((EditText) form.getChildAt(2)).setText("13900000000");
        ProgramStart.tap(form.getChildAt(3));  // 所在地区: the region picker; 确定 takes its first province, city, county
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0)
                .performClick();
        ((EditText) form.getChildAt(4)).setText("学院路1号");
        // The latest toast's text is the assertion message, so a save that is refused reports why
        // the form did not close.
        ProgramStart.clickText(add, "保存");
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());

        Activity again = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        ProgramStart.layOut(again.findViewById(R.id.recycler_view));
        List<String> texts = ProgramStart.visibleTexts(again.getWindow().getDecorView());
        // The detail line joins the picker's province, city and county with the typed street: 北京市
        // + 北京市 + 东城区 + 学院路1号.
        assertTrue(texts.toString(), texts.toString().contains("详细地址：北京市北京市东城区学院路1号"));
    }
}
