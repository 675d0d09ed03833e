/*
 * Each test signs in and opens MyOrderDetailActivity for one order id of the StubServer's data,
 * wo1 to wo4. It then follows one path: a refunded line into its refund detail; a shipped order's
 * delivery and its receipt confirmation; an agreed refund's return-shipment form; or cancelling an
 * unpaid order. Robolectric only records the screens the app starts, so each is opened by passing
 * its recorded Intent to ProgramStart.open. settle runs the server round trips before state is
 * checked. Results that must outlast a screen are checked on a freshly opened one.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The earlier order detail: the server's order with its sums, and a refunded line's row opening the refund's detail. */
@RunWith(StubServerTestRunner.class)
public class MyOrderDetailTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theOrderShowsAndItsRefundRowOpensTheRefund() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // The TotalPrice extra of 88.0 equals the ¥100 total less the ¥12 discount asserted below.
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("orderId", "wo1").putExtra("TotalPrice", 88.0));
        assertEquals("待发货", text(detail, R.id.tvState));
        assertEquals("订单编号:DY20261201001", text(detail, R.id.tvOrderCode));
        assertEquals("张晓星", text(detail, R.id.tvName));
        assertEquals("¥100", text(detail, R.id.tv_total));
        assertEquals("¥12", text(detail, R.id.tv_youhui));
        // The product name is looked for among all visible texts because it sits in a row and not
        // under a fixed id.
        assertTrue(ProgramStart.visibleTexts(detail.getWindow().getDecorView()).contains("四级真题试卷"));

        // the book's line was refunded before delivery: its refund label opens the refund's detail
        ProgramStart.clickText(detail, "已退款");
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(BackMoneyDetailActivity.class.getName(), started.getComponent().getClassName());
        // The refund detail is identified by the order line's podId, not by the order id.
        assertEquals("pod1", started.getStringExtra("podId"));

        Activity refund = ProgramStart.open(started);
        // The expected string holds the order state, amount, reason and note in one sentence, so
        // any change to the wording or the order of those parts fails here.
        assertEquals("买家要求退款，订单状态：买家未收货,退款金额:50元,退款原因：不想要了,退款说明：买重了",
                text(refund, R.id.tvRightContent));
        // The publish button's label is expected to offer cancelling the refund.
        assertEquals("取消退款", text(refund, R.id.tvPublish));
    }

    @Test
    public void aShippedOrderShowsItsDeliveryAndIsReceived() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("orderId", "wo2").putExtra("TotalPrice", 39.5));
        assertEquals("待收货", text(detail, R.id.tvState));

        // the delivery: the carrier and its steps
        detail.findViewById(R.id.tvDeliver).performClick();
        // The delivery screen is opened from the Intent the click recorded; the carrier and step
        // texts come from the server's data for wo2.
        Activity deliver = ProgramStart.open(shadowOf(detail).getNextStartedActivity());
        assertEquals("物流公司:顺丰速运", text(deliver, R.id.tvLogName));
        assertTrue(ProgramStart.visibleTexts(deliver.getWindow().getDecorView()).contains("快件已从发货地发出"));

        // confirming receipt (the dialog's "确定") ends the deal
        detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("orderId", "wo2").putExtra("TotalPrice", 39.5));
        detail.findViewById(R.id.tvConfirmReceive).performClick();
        // getLatestDialog returns the most recently shown dialog, which is the one the
        // confirm-receipt click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // settle lets the confirmation reach the server and its reply start the next screen before
        // the started activity is read.
        ProgramStart.settle();
        assertEquals(DealSuccessfulActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // A freshly opened wo2 must show the new state, so the completed deal is held by the
        // server and not only by the earlier screen.
        Activity again = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("orderId", "wo2").putExtra("TotalPrice", 39.5));
        assertEquals("交易成功", text(again, R.id.tvState));
    }

    @Test
    public void anAgreedRefundTakesTheReturnShipment() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("orderId", "wo3").putExtra("TotalPrice", 45.0));
        ProgramStart.clickText(detail, "退款中");
        // For wo3 the refund has been agreed, so its detail shows the return deadline instead of
        // the cancel offer seen for wo1.
        Activity refund = ProgramStart.open(shadowOf(detail).getNextStartedActivity());
        assertEquals("请在7天内退货，逾期未退货系统将自动关闭退货申请。", text(refund, R.id.tvAgree));

        // "填写退货信息": the carrier, the number and a phone go to the server
        refund.findViewById(R.id.tvPublish).performClick();
        Activity shipment = ProgramStart.open(shadowOf(refund).getNextStartedActivity());
        ListView carriers = shipment.findViewById(R.id.lvCompany);
        // The carrier list gets its child rows only after layout; before it, getChildAt(0) would
        // be null.
        ProgramStart.layOut(shipment.getWindow().getDecorView());
        assertEquals("顺丰速运", ((TextView) carriers.getChildAt(0)).getText().toString());
        // Position 0 and id 0 with the first row act as a tap on the first carrier.
        carriers.performItemClick(carriers.getChildAt(0), 0, 0);
        ((EditText) shipment.findViewById(R.id.etCode)).setText("SF0000000001");
        ((EditText) shipment.findViewById(R.id.etPhone)).setText("13800000000");
        shipment.findViewById(R.id.tvSubmit).performClick();
        ProgramStart.settle();
        // The toast and the finishing form together show that the submission's reply was handled.
        assertEquals("退货信息已提交~", ShadowToast.getTextOfLatestToast());
        assertTrue(shipment.isFinishing());
    }

    @Test
    public void aCancelledOrderCanNoLongerBePaid() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("orderId", "wo4").putExtra("TotalPrice", 29.0));
        assertEquals("待付款", text(detail, R.id.tvState));
        // The pay button is visible while the order is unpaid; the cancel path below expects it to
        // be gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvTopayRightNow).getVisibility());

        // "取消订单", then the dialog's "确定"
        detail.findViewById(R.id.tvCancelOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // settle runs the cancel request and its reply; the same screen, without reopening, must
        // then show the new state.
        ProgramStart.settle();
        assertEquals("已取消", text(detail, R.id.tvState));
        assertEquals(View.GONE, detail.findViewById(R.id.tvTopayRightNow).getVisibility());
    }

    /**
     * A missing id makes findViewById return null and getText throw NullPointerException; a view
     * that is not a TextView throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
