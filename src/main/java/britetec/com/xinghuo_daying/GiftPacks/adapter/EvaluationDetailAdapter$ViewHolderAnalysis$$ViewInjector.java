/*
 * Binds and clears the one nested RecyclerView of the answer-analysis holder. inject looks up
 * rcv_answer_detail as a required view and assigns it to the field, and reset sets that field back
 * to null.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class EvaluationDetailAdapter$ViewHolderAnalysis$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, EvaluationDetailAdapter.ViewHolderAnalysis target, Object source)
    {
        target.rcvAnswerDetail = ((RecyclerView)finder.findRequiredView(source, R.id.rcv_answer_detail, "field 'rcvAnswerDetail'"));
    }

    public static void reset(EvaluationDetailAdapter.ViewHolderAnalysis target)
    {
        target.rcvAnswerDetail = null;
    }
}
