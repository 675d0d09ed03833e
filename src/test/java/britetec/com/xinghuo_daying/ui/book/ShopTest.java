package britetec.com.xinghuo_daying.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/**
 * The earlier shop: the book tab's types and their books, a book's page as the book list opens it, with its detail and
 * reviews, and putting it in the cart.
 */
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

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBookTabOpensAndAChildTypeListsItsBooks() throws Exception {
        android.app.Activity main = ProgramStart.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                britetec.com.xinghuo_daying.ui.mian.MainActivity.class));
        ProgramStart.layOut(main.getWindow().getDecorView());
        // the 图书 tab (its custom view's TabView takes the tap): its pop-up is asked for (base/popup), none here
        android.view.View tab = ProgramStart.rowOf(main, "图书", android.view.View.NO_ID);
        while (!tab.isClickable()) {
            tab = (android.view.View) tab.getParent();
        }
        ProgramStart.tap(tab);
        assertTrue(StubServer.shared().requests.contains("GET /base/popup?showModule=3"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // a book type with child types (四级, the first; 六级 after it has others) opens the drop-down of its own child
        // types; 词汇 lists its books
        android.support.design.widget.TabLayout types = main.findViewById(R.id.tl_book);
        for (int i = 0; i < types.getTabCount(); i++) {
            if ("四级".contentEquals(types.getTabAt(i).getText())) {
                ProgramStart.tap(((android.view.ViewGroup) types.getChildAt(0)).getChildAt(i));
            }
        }
        android.view.View dropDown = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        ProgramStart.layOut(dropDown);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dropDown.findViewsWithText(found, "词汇", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(ProgramStart.visibleTexts(dropDown).toString(), found.size() > 0);
        ProgramStart.tap(found.get(0));
        // the list laid out at a phone's size; its rows' bindings run on the next frame
        ProgramStart.layOut(main.findViewById(R.id.rv_book));
        ProgramStart.settle();
        List<String> texts = ProgramStart.visibleTexts(main.findViewById(R.id.rv_book));
        assertTrue(texts.toString(), texts.contains("四级词汇闪过"));
    }
}
