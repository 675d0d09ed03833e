/*
 * Abstract binding for the report page's top block. It exposes the header views as public final
 * fields and holds three bindable variables: a radar bean and two click listeners, one for closing
 * and one for showing the rules. Getters return the stored fields. Setters are abstract, so the
 * subclass controls dirty tracking and rebinds. The static inflate and bind overloads all resolve
 * to R.layout.item_report_top, using DataBindingUtil's default component when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.giftpacks.ReportRadarBean;
import britetec.com.xinghuo_daying.widget.EvaluationRadarView;

public abstract class ItemReportTopBinding extends ViewDataBinding {
    /**
     * Returns the close listener last stored; it is null until setClose is called.
     */
    @Nullable
    public View.OnClickListener getClose() {
        return mClose;
    }

    @NonNull
    public final ImageView imgMyScore;
    @NonNull
    public final ImageView ivLefticon;
    @NonNull
    public final TextView ivReportRule;
    @NonNull
    public final LinearLayout llLevel;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View progress;
    /**
     * A custom widget class, so a maintainer must check its own API before calling methods on it.
     */
    @NonNull
    public final EvaluationRadarView radarView;
    @NonNull
    public final RelativeLayout rlRader;
    @NonNull
    public final RelativeLayout rlRankTop;
    @NonNull
    public final RelativeLayout rlSeek;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvReportTitle;
    @NonNull
    public final TextView tvReportTitleBelow;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTotalScore;
    /**
     * Both weight fields are typed as plain View, not TextView, despite their names.
     */
    @NonNull
    public final View tvWeight1;
    @NonNull
    public final View tvWeight2;
    /**
     * Nullable until setRadarBean is called; code that reads it must handle null.
     */
    @Nullable
    @Bindable
    protected ReportRadarBean mRadarBean;
    @Nullable
    @Bindable
    protected View.OnClickListener mClose;
    @Nullable
    @Bindable
    protected View.OnClickListener mShowRule;
    /**
     * Subclasses must pass the views in exactly this order, since each parameter is assigned to
     * the same-named field.
     */
    protected ItemReportTopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imgMyScore
        , ImageView ivLefticon
        , TextView ivReportRule
        , LinearLayout llLevel
        , View progress
        , EvaluationRadarView radarView
        , RelativeLayout rlRader
        , RelativeLayout rlRankTop
        , RelativeLayout rlSeek
        , RelativeLayout rlTop
        , TextView tvRank
        , TextView tvReportTitle
        , TextView tvReportTitleBelow
        , TextView tvShare
        , TextView tvTotalScore
        , View tvWeight1
        , View tvWeight2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMyScore = imgMyScore;
        this.ivLefticon = ivLefticon;
        this.ivReportRule = ivReportRule;
        this.llLevel = llLevel;
        this.progress = progress;
        this.radarView = radarView;
        this.rlRader = rlRader;
        this.rlRankTop = rlRankTop;
        this.rlSeek = rlSeek;
        this.rlTop = rlTop;
        this.tvRank = tvRank;
        this.tvReportTitle = tvReportTitle;
        this.tvReportTitleBelow = tvReportTitleBelow;
        this.tvShare = tvShare;
        this.tvTotalScore = tvTotalScore;
        this.tvWeight1 = tvWeight1;
        this.tvWeight2 = tvWeight2;
    }
    /**
     * The implementation is expected to store the listener, raise its dirty bit and request a
     * rebind.
     */
    public abstract void setClose(@Nullable View.OnClickListener Close);
    public abstract void setRadarBean(@Nullable ReportRadarBean RadarBean);
    @Nullable
    public ReportRadarBean getRadarBean() {
        return mRadarBean;
    }
    public abstract void setShowRule(@Nullable View.OnClickListener ShowRule);
    @Nullable
    public View.OnClickListener getShowRule() {
        return mShowRule;
    }
    @NonNull
    public static ItemReportTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReportTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns a binding created for item_report_top.
        return ((ItemReportTopBinding)DataBindingUtil.inflate(inflater, R.layout.item_report_top, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static ItemReportTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReportTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with a null parent, so the caller adds the root to a container.
        return ((ItemReportTopBinding)DataBindingUtil.inflate(inflater, R.layout.item_report_top, null, false, bindingComponent));
    }
    public static ItemReportTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReportTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_report_top; the layout id picks the binding
        // class.
        return (ItemReportTopBinding)bind(bindingComponent, view, R.layout.item_report_top);
    }
}
