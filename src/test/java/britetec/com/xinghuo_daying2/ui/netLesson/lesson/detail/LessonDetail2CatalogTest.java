/*
 * Logs in and opens LessonDetailActivity2 by class name with lesson key k2. One test opens the
 * catalogue tab and checks that both chapter titles are visible. The other taps the single offered
 * coupon row, lays out the coupon dialog that opens, taps its first coupon, and expects the
 * success toast. Each test lays out views before reading them, because RecyclerViews create no
 * rows until then.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The other native lesson detail (LessonDetailActivity2, registered by class): its catalogue tab lists the chapters. */
@RunWith(StubServerTestRunner.class)
public class LessonDetail2CatalogTest {
    /**
     * Runs before and after each test, so each test starts logged out and from the same stored
     * state.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theCatalogueTabShowsTheChaptersTheServerGives() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity detail = ProgramStart.open(new Intent().setClassName(main,
                "britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity2").putExtra("key", "k2"));
        // Asserting the class shows that the class-name intent resolved to the registered
        // activity.
        assertEquals(LessonDetailActivity2.class, detail.getClass());

        // the catalogue fragment (LessonCatalogFragment1) is shared with LessonDetailActivity1
        ProgramStart.clickText(detail, "课程目录");
        // Switching tabs alone does not measure the new page, so the texts are read only after a
        // layout pass.
        ProgramStart.layOut(detail.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第一章 短对话") && texts.contains("第二章 长对话"));
    }

    @Test
    public void aCouponOfTheCourseIsClaimedFromItsRow() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity detail = ProgramStart.open(new Intent().setClassName(main,
                "britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity2").putExtra("key", "k2"));
        // Without this layout rv_quan has no children and getChildAt(0) below returns null.
        ProgramStart.layOut(detail.getWindow().getDecorView());

        // a plain course on sale lists its coupons; a tap asks for them (coupon/getNetPromotional) in the coupon dialog,
        // where a tap claims one (user/exchangeCoupon)
        androidx.recyclerview.widget.RecyclerView offered = detail.findViewById(R.id.rv_quan);
        // Exactly one coupon row is expected for k2, so getChildAt(0) is that coupon.
        assertEquals(1, offered.getChildCount());
        offered.getChildAt(0).performClick();
        ProgramStart.settle();
        // This assumes the coupon dialog is the newest dialog once the request has settled.
        android.app.Dialog coupons = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's window needs its own layout pass before rlv_coupon has a row to tap.
        ProgramStart.layOut(coupons.getWindow().getDecorView());
        ((androidx.recyclerview.widget.RecyclerView) coupons.findViewById(R.id.rlv_coupon)).getChildAt(0).performClick();
        // Settling lets the claim's answer arrive so the toast can be read.
        ProgramStart.settle();
        assertEquals("优惠券领取成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
