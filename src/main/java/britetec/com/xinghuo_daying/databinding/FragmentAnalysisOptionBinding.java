/*
 * Abstract binding for the fragment_analysis_option layout, holding a RecyclerView and five
 * TextViews as public final fields filled once by the constructor. The static factories either
 * inflate that layout or bind an already inflated view through DataBindingUtil. Each overload
 * without a component falls back to DataBindingUtil.getDefaultComponent() and then delegates to
 * the overload that takes one, so only two methods reach the library. No variables are declared,
 * so callers use it only to reach the views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class FragmentAnalysisOptionBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvOption;
    @NonNull
    public final TextView tvAnalysis;
    @NonNull
    public final TextView tvAnalysisDetail;
    @NonNull
    public final TextView tvRightAnswer;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUserAnswer;

    /**
     * Receives views already looked up by the subclass; _localFieldCount is how many observable
     * fields the base class tracks for change notifications.
     */
    protected FragmentAnalysisOptionBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rvOption
        , TextView tvAnalysis
        , TextView tvAnalysisDetail
        , TextView tvRightAnswer
        , TextView tvTitle
        , TextView tvUserAnswer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvOption = rvOption;
        this.tvAnalysis = tvAnalysis;
        this.tvAnalysisDetail = tvAnalysisDetail;
        this.tvRightAnswer = tvRightAnswer;
        this.tvTitle = tvTitle;
        this.tvUserAnswer = tvUserAnswer;
    }
    @NonNull
    public static FragmentAnalysisOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAnalysisOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the returned view is
        // not added to it.
        return DataBindingUtil.<FragmentAnalysisOptionBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_analysis_option, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAnalysisOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAnalysisOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return DataBindingUtil.<FragmentAnalysisOptionBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_analysis_option, null, false, bindingComponent);
    }
    public static FragmentAnalysisOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAnalysisOptionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the view's root was inflated from fragment_analysis_option; the
        // layout id tells the library which binding class to create.
        return (FragmentAnalysisOptionBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_analysis_option);
    }

}
