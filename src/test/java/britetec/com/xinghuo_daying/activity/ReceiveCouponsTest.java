/*
 * Drives the coupon-claiming screen against the stub server while signed in as u1. The test opens
 * the screen for banner bn1 and checks that both coupon amounts are listed. It then claims the
 * coupon worth 20 and checks that exactly one new coupon is handed to NewCouponsActivity and that
 * the screen closes. The private open helper is called a second time so that the fresh screen
 * reflects the claim made in the first one. signOut clears the user after each test, so the next
 * test starts signed out.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** A banner's coupons: the screen lists the banner's coupon templates; claiming one shows the new coupon, and the
 * template is claimed once only. */
@RunWith(StubServerTestRunner.class)
public class ReceiveCouponsTest {
    @After
    public void signOut() {
        // A null user is set after each test so that u1 does not carry over into other tests that
        // share the app holder.
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aBannersCouponIsClaimedOnce() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity coupons = open();
        List<String> texts = ProgramStart.visibleTexts(coupons.getWindow().getDecorView());
        // The texts are searched for both amounts, 20 and 5, and the failure message prints every
        // visible text so a missing row is easy to spot.
        assertTrue(texts.toString(), texts.contains("20") && texts.contains("5"));

        receiveButtonOf(coupons, "20").performClick();
        ProgramStart.settle();
        // Under Robolectric the claim does not open the next screen; the started intent is taken
        // from the activity's shadow instead.
        Intent shown = Shadows.shadowOf(coupons).getNextStartedActivity();
        assertEquals(britetec.com.xinghuo_daying.ui.mine.coupons.NewCouponsActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(1, ((List<?>) shown.getSerializableExtra("coupons")).size());
        assertTrue(coupons.isFinishing());

        // opened again, the claimed one can no longer be claimed, the other still can
        Activity again = open();
        // This is the same banner on a fresh screen, so the disabled 20 button shows the claim was
        // kept, while the 5 button stays usable.
        assertFalse(receiveButtonOf(again, "20").isEnabled());
        assertTrue(receiveButtonOf(again, "5").isEnabled());
    }

    /** The 领取 button of the row whose coupon is worth the given amount. */
    private static android.view.View receiveButtonOf(Activity activity, String price) {
        android.view.View view = ProgramStart.rowOf(activity, price, R.id.coupons_price);
        // Climbs from the price text to the view whose parent is the list, which is the whole row,
        // so the findViewById below searches only that row and cannot return the other coupon's
        // button.
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (android.view.View) view.getParent();
        }
        return view.findViewById(R.id.btn_receive);
    }

    private static Activity open() throws Exception {
        Activity coupons = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ReceiveCouponsActivity.class)
                .putExtra("title", "领券中心").putExtra("bannerId", "bn1"));
        // Lays out the whole window so that the list creates its rows before texts or rows are
        // searched for.
        ProgramStart.layOut(coupons.getWindow().getDecorView());
        return coupons;
    }
}
