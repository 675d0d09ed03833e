/*
 * Binds a ReportAnalysisAdapter detail row to its name text, nested rules RecyclerView and teacher
 * text by resource id, and nulls them in reset. RuleHolder's constructor runs inject through
 * ButterKnife.inject.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ReportAnalysisAdapter$RuleHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ReportAnalysisAdapter.RuleHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
        target.tvItemName = (TextView) view;
        // The nested list must exist in the layout, because findRequiredView throws on a missing
        // id.
        view = finder.findRequiredView(source, R.id.rcv_rule, "field 'rcvRule'");
        target.rcvRule = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_teacher_values, "field 'tvTeacherValues'");
        target.tvTeacherValues = (TextView) view;
    }

    public static void reset(ReportAnalysisAdapter.RuleHolder target) {
        target.tvItemName = null;
        target.rcvRule = null;
        target.tvTeacherValues = null;

    }
}
