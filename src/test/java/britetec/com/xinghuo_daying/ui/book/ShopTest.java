package britetec.com.xinghuo_daying.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** The earlier shop: a book's page as the book list opens it, with its detail and reviews, and putting it in the cart. */
@RunWith(StubServerTestRunner.class)
public class ShopTest {
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void aBookOpensWithItsDetailAndGoesIntoTheCart() throws Exception {
        ProgramStart.logInEarlier();
        // as BookFragment's row does: TRouter.go("ProductDetailActivity", {productId, firstLevel, secondLevel})
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("productId", "b1");
        extras.put("firstLevel", "四级");
        extras.put("secondLevel", "");
        App.getAppContext().mCurActivityExtra = extras;
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class);
        controller.get().productId = "b1"; // what TRouter.bind hands the page from those extras
        ProductDetailActivity page = controller.setup().get();
        ProgramStart.settle();

        List<String> requests = StubServer.shared().requests;
        assertTrue(requests.toString(), requests.contains("GET /goods/b1?productType=2"));
        assertTrue(requests.toString(), requests.contains("GET /orders/evaluates?productId=b1&start=0"));

        // "加入购物车": the count dialog, then its confirm button
        page.addCart(page.findViewById(R.id.rv_book_detail));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        ProgramStart.settle();

        assertTrue(requests.toString(), requests.contains("POST /goods/shopping_carts"));
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.toString(), requests.contains("GET /goods/shopping_carts/nums"));
    }
}
