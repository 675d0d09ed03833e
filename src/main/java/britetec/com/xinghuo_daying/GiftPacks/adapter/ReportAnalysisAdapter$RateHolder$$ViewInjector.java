/*
 * Binds a ReportAnalysisAdapter rate row to its four text views (item name, total count, correct
 * count and correct rate) by resource id, and nulls them in reset. RateHolder's constructor
 * triggers inject through ButterKnife.inject.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ReportAnalysisAdapter$RateHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ReportAnalysisAdapter.RateHolder target, Object source) {
        View view;
        // Each lookup throws if the id is absent from the inflated layout, and the quoted field
        // name appears in the error.
        view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
        target.tvItemName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
        target.tvTotalCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right_count, "field 'tvRightCount'");
        target.tvRightCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right_rate, "field 'tvRightRate'");
        target.tvRightRate = (TextView) view;
    }

    public static void reset(ReportAnalysisAdapter.RateHolder target) {
        target.tvItemName = null;
        target.tvTotalCount = null;
        target.tvRightCount = null;
        target.tvRightRate = null;

    }
}
