/*
 * Binds the order-detail screen's widgets to the matching fields of MyOrderDetailActivity, and
 * later clears them again. inject looks up each layout id in the given source through the
 * ButterKnife finder and casts the result to the field's declared type. reset sets the same fields
 * back to null. The activity calls ButterKnife.inject(this) in onCreate, which reaches inject, so
 * these fields are set before any of its other code touches them. Both methods list the same
 * fields, so a field added to one and not the other is either never bound or never cleared.
 */
package britetec.com.xinghuo_daying.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britetec.baselibrary.widget.NoScrollListView;

import britetec.com.xinghuo_daying.R;

public class MyOrderDetailActivity$$ViewInjector
{
    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids makes binding fail
     * instead of leaving a null field; the quoted text describes the field in that failure. The
     * cast after each lookup throws ClassCastException if the layout gives that id a different
     * widget type, for example a TextView under rl_001.
     */
    public static void inject( ButterKnife.Finder finder, MyOrderDetailActivity target, Object source )
    {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (NoScrollListView) view;
        view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
        target.tvComment = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvConfirmReceive, "field 'tvConfirmReceive'");
        target.tvConfirmReceive = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder'");
        target.tvCancelOrder = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvDeliver, "field 'tvDeliver'");
        target.tvDeliver = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvTopayRightNow, "field 'tvTopayRightNow'");
        target.tvTopayRightNow = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvBackMonry, "field 'tvBackMonry'");
        target.tvBackMonry = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvServiceAddress, "field 'tvServiceAddress'");
        target.tvServiceAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
        target.tvState = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvOrderCode, "field 'tvOrderCode'");
        target.tvOrderCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
        target.tvCreateTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivState, "field 'ivState'");
        target.ivState = (ImageView) view;
        // The four rl_ containers are the ones setOptions recolours, hides or shows depending on
        // the order state.
        view = finder.findRequiredView(source, R.id.rl_001, "field 'rl_001'");
        target.rl_001 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_002, "field 'rl_002'");
        target.rl_002 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_003, "field 'rl_003'");
        target.rl_003 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_004, "field 'rl_004'");
        target.rl_004 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
        target.tv_total = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tv_youhui'");
        target.tv_youhui = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_should, "field 'tv_should'");
        target.tv_should = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_shouldPay, "field 'tv_shouldPay'");
        target.tv_shouldPay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_reminder, "field 'tv_reminder'");
        target.tv_reminder = (TextView) view;
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity no longer holds
     * views from a discarded layout.
     */
    public static void reset( MyOrderDetailActivity target )
    {
        target.listview = null;
        target.tvComment = null;
        target.tvConfirmReceive = null;
        target.tvCancelOrder = null;
        target.tvDeliver = null;
        target.tvTopayRightNow = null;
        target.tvName = null;
        target.tvBackMonry = null;
        target.tvPhoneNumber = null;
        target.tvServiceAddress = null;
        target.tvState = null;
        target.tvOrderCode = null;
        target.tvCreateTime = null;
        target.ivState = null;
        target.rl_001 = null;
        target.rl_002 = null;
        target.rl_003 = null;
        target.rl_004 = null;
        target.tv_total = null;
        target.tv_youhui = null;
        target.tv_should = null;
        target.tv_shouldPay = null;
        target.tv_reminder = null;
    }
}
