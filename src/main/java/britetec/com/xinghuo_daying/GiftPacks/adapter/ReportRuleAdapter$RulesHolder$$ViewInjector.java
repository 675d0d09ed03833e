/*
 * Binds a ReportRuleAdapter row holder to its rule name and rule detail text views by id, and
 * nulls both in reset. ButterKnife.inject in the holder's constructor calls inject.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ReportRuleAdapter$RulesHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ReportRuleAdapter.RulesHolder target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, quoting the field name.
        view = finder.findRequiredView(source, R.id.tv_rule_name, "field 'tvRuleName'");
        target.tvRuleName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_rule_detail, "field 'tvRuleDetail'");
        target.tvRuleDetail = (TextView) view;
    }

    public static void reset(ReportRuleAdapter.RulesHolder target) {
        target.tvRuleName = null;
        target.tvRuleDetail = null;

    }
}
