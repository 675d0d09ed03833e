/*
 * Exposes the choiceName text view and the webView of the fragment_exam_analysis layout as public
 * final fields; the class declares no bindable variables. Each inflate and bind overload without a
 * DataBindingComponent fills in DataBindingUtil.getDefaultComponent() and defers to the overload
 * that takes one. That overload casts what DataBindingUtil.inflate or ViewDataBinding.bind returns
 * for R.layout.fragment_exam_analysis.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of fragment_exam_analysis. Concrete setters live in the
 * implementing class.
 */
public abstract class FragmentExamAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final TextView choiceName;
    @NonNull
    public final WebView webView;

    /**
     * The views arrive in the order the subclass takes them from its bindings array: choiceName
     * from slot 1 and webView from slot 2.
     */
    protected FragmentExamAnalysisBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView choiceName, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.choiceName = choiceName;
        this.webView = webView;
    }

    @NonNull
    public static FragmentExamAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only lends layout parameters, and the caller must add the
     * returned root view to a parent.
     */
    @NonNull
    public static FragmentExamAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentExamAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_exam_analysis, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentExamAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Equivalent to the four-argument overload with a null root and attachToRoot false.
     */
    @NonNull
    public static FragmentExamAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentExamAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_exam_analysis, null, false, bindingComponent);
    }
    public static FragmentExamAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes bind returns a binding for R.layout.fragment_exam_analysis for this view.
     */
    public static FragmentExamAnalysisBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentExamAnalysisBinding)bind(bindingComponent, view, R.layout.fragment_exam_analysis);
    }
}
