/*
 * Declares the binding type for item_report_card, which keeps one bindable ReportScoreCardBean and
 * exposes five text views as public final fields. setCardBean is abstract and left to a subclass,
 * and getCardBean returns the stored field. The static inflate and bind overloads reach
 * DataBindingUtil with R.layout.item_report_card, and the shorter forms supply the default binding
 * component.
 */
package britetec.com.xinghuo_daying.databinding;

import britetec.com.xinghuo_daying.model.giftpacks.ReportScoreCardBean;

public abstract class ItemReportCardBinding extends android.databinding.ViewDataBinding {
    /**
     * Holds the value from the last setCardBean call; it is null until a call is made, and the
     * setter's annotation allows null.
     */
    @android.databinding.Bindable
    protected ReportScoreCardBean mCardBean;
    @android.support.annotation.NonNull
    public final android.widget.TextView tagMyscore;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvEmptyContent;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMyscore;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSectionName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSuggestion;
    /**
     * Stores the five views exactly as the subclass passes them; the order of the parameters
     * decides which view lands in which field.
     */
    protected ItemReportCardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView tagMyscore, android.widget.TextView tvEmptyContent, android.widget.TextView tvMyscore, android.widget.TextView tvSectionName, android.widget.TextView tvSuggestion) {
        super(bindingComponent, root_, localFieldCount);
        this.tagMyscore = tagMyscore;
        this.tvEmptyContent = tvEmptyContent;
        this.tvMyscore = tvMyscore;
        this.tvSectionName = tvSectionName;
        this.tvSuggestion = tvSuggestion;
    }
    /**
     * Declared nullable, so an implementation must accept null.
     */
    public abstract void setCardBean(@android.support.annotation.Nullable ReportScoreCardBean CardBean);
    @android.support.annotation.Nullable
    public ReportScoreCardBean getCardBean() {
        return mCardBean;
    }
    @android.support.annotation.NonNull
    public static ItemReportCardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemReportCardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation: with no parent and attachToRoot false, layout parameters from a
        // parent are not applied.
        return android.databinding.DataBindingUtil.<ItemReportCardBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_report_card, null, false, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemReportCardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil.getDefaultComponent() and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemReportCardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When root is non-null and attachToRoot is true, the inflated layout is added to root.
        return android.databinding.DataBindingUtil.<ItemReportCardBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_report_card, root, attachToRoot, bindingComponent);
    }
    public static ItemReportCardBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Uses the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemReportCardBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated item_report_card layout; the layout id passed
        // here selects the binding.
        return (ItemReportCardBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_report_card);
    }
}
