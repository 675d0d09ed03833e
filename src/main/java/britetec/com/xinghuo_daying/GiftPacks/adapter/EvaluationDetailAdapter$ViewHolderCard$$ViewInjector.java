/*
 * Wires the five text views of a section-score card holder. inject uses the finder to look up each
 * view by its layout id as a required view and assigns it to the matching package-visible field.
 * reset sets the same five fields back to null, so the holder no longer keeps those views.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class EvaluationDetailAdapter$ViewHolderCard$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, EvaluationDetailAdapter.ViewHolderCard target, Object source)
    {
        target.tvSectionName = ((TextView)finder.findRequiredView(source, R.id.tv_section_name, "field 'tvSectionName'"));
        target.tvTagScore = ((TextView)finder.findRequiredView(source, R.id.tag_myscore, "field 'tvTagScore'"));
        target.tvMyscore = ((TextView)finder.findRequiredView(source, R.id.tv_myscore, "field 'tvMyscore'"));
        target.tvSuggestion = ((TextView)finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'"));
        target.tvEmptyContent = ((TextView)finder.findRequiredView(source, R.id.tv_empty_content, "field 'tvEmptyContent'"));
    }

    /**
     * Clears exactly the fields that inject sets, so when a field is added or removed both lists
     * must change together.
     */
    public static void reset(EvaluationDetailAdapter.ViewHolderCard target)
    {
        target.tvSectionName = null;
        target.tvTagScore = null;
        target.tvMyscore = null;
        target.tvSuggestion = null;
        target.tvEmptyContent = null;
    }
}
