/*
 * Holds the RecyclerView rvExamRead of fragment_exam_read1 and one bindable String, mTitle.
 * Storing and announcing a new title is left to the implementation of setTitle. getTitle returns
 * the field as is and yields null until setTitle first runs. The static inflate and bind overloads
 * reduce to DataBindingUtil.inflate or ViewDataBinding.bind for R.layout.fragment_exam_read1,
 * using DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of fragment_exam_read1. Concrete setters live in the
 * implementing class.
 */
public abstract class FragmentExamRead1Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvExamRead;
    /**
     * Protected so that the implementing setTitle can write it; this class only reads it.
     */
    @Bindable
    protected String mTitle;

    /**
     * Only the view is fixed here; the title starts out null.
     */
    protected FragmentExamRead1Binding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvExamRead) {
        super(bindingComponent, root, localFieldCount);
        this.rvExamRead = rvExamRead;
    }

    /**
     * An implementation must assign mTitle, or getTitle keeps returning the old value.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static FragmentExamRead1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only lends layout parameters, and the caller adds the returned
     * root itself.
     */
    @NonNull
    public static FragmentExamRead1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentExamRead1Binding)DataBindingUtil.inflate(inflater, R.layout.fragment_exam_read1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentExamRead1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExamRead1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentExamRead1Binding)DataBindingUtil.inflate(inflater, R.layout.fragment_exam_read1, null, false, bindingComponent);
    }
    public static FragmentExamRead1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentExamRead1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentExamRead1Binding)bind(bindingComponent, view, R.layout.fragment_exam_read1);
    }
}
