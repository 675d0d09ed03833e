/*
 * Wires the six views of the total-score radar holder by id into its fields, and clears them again
 * on reset. Every lookup is required. The two weight views are assigned as plain View, while the
 * others are cast to TextView, ImageView or EvaluationRadarView to match the holder's field types.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.view.EvaluationRadarView;

public class EvaluationDetailAdapter$ViewHolderRadar$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, EvaluationDetailAdapter.ViewHolderRadar target, Object source)
    {
        target.tvTotalScore = ((TextView)finder.findRequiredView(source, R.id.tv_totalScore, "field 'tvTotalScore'"));
        target.radarView = ((EvaluationRadarView)finder.findRequiredView(source, R.id.radar_view, "field 'radarView'"));
        target.ivLefticon = ((ImageView)finder.findRequiredView(source, R.id.iv_lefticon, "field 'ivLefticon'"));
        // There is no cast here because the holder declares both weight fields as View; the
        // adapter only changes their layout params.
        target.tvWeight1 = finder.findRequiredView(source, R.id.tv_weight1, "field 'tvWeight1'");
        target.tvWeight2 = finder.findRequiredView(source, R.id.tv_weight2, "field 'tvWeight2'");
        target.ivReportRule = ((TextView)finder.findRequiredView(source, R.id.iv_report_rule, "field 'ivReportRule'"));
    }

    public static void reset(EvaluationDetailAdapter.ViewHolderRadar target)
    {
        target.tvTotalScore = null;
        target.radarView = null;
        target.ivLefticon = null;
        target.tvWeight1 = null;
        target.tvWeight2 = null;
        target.ivReportRule = null;
    }
}
