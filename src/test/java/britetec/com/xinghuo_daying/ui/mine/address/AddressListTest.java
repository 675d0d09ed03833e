/*
 * Adds an address through ApiFactory.addAddress as the signed-in user, then opens AddressActivity.
 * It checks that the list shows both an address the user already had and the one just added.
 * Sign-in is held in two places: the libxhnet SpUtil, filled by ProgramStart.logIn, and this app's
 * SpUtil, given the token and the login flag here. The reset before and after each test clears the
 * second pair and Config.authorization.
 */
package britetec.com.xinghuo_daying.ui.mine.address;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.model.Address;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The earlier version's delivery addresses (users/address): the signed-in user's, with one they add. */
@RunWith(StubServerTestRunner.class)
public class AddressListTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        SpUtil.putLogin(false);
        britetec.com.xinghuo_daying.config.Config.authorization = null;
    }

    @Test
    public void theListShowsTheUsersAddressesWithTheOneAdded() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        SpUtil.putLogin(true);
        britetec.com.xinghuo_daying.config.Config.authorization = null;
        // what the add screen (AddAddressActivity) posts
        Address added = new Address();
        added.setReceiver("王小明");
        added.setMobile("13900000000");
        added.setDistrictCn("上海市徐汇区");
        added.setDetailAddress("漕溪北路1号");
        // The address is posted straight through the API, not through the add screen; an error is
        // rethrown as an AssertionError, and settle lets the request finish before the list opens.
        ApiFactory.addAddress(added).subscribe(done -> { }, error -> { throw new AssertionError(error); });
        ProgramStart.settle();

        // as the mine tab's addresses entry (TRouter "address") opens it
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        ProgramStart.layOut(list.getWindow().getDecorView());
        String shown = ProgramStart.visibleTexts(list.getWindow().getDecorView()).toString();
        // 小星 and 中关村大街27号 belong to an address the user already had, so the list shown is the
        // user's own and not only what this test added.
        assertTrue(shown, shown.contains("小星") && shown.contains("中关村大街27号"));
        assertTrue(shown, shown.contains("王小明") && shown.contains("漕溪北路1号"));
    }
}
