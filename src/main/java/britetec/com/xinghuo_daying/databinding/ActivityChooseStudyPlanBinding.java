/*
 * Typed entry point to the activity_choose_study_plan layout: it holds the included header's
 * binding and the plan RecyclerView, both passed in by the implementing class once the view tree
 * is mapped. Every inflate overload reaches DataBindingUtil with this layout's id, filling in the
 * default component when none is given, and bind builds the same binding over a view that is
 * already inflated.
 */
package britetec.com.xinghuo_daying.databinding;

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
 * Views with ids and the bindable variables of activity_choose_study_plan. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityChooseStudyPlanBinding extends ViewDataBinding {
    /**
     * Binding of the included layout_title_base rather than a view; the title's own views are
     * reached through it.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final RecyclerView rvPlanList;

    protected ActivityChooseStudyPlanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header, RecyclerView rvPlanList) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.rvPlanList = rvPlanList;
    }

    @NonNull
    public static ActivityChooseStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChooseStudyPlanBinding)DataBindingUtil.inflate(inflater, R.layout.activity_choose_study_plan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChooseStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attach, the returned root is detached and gets no layout params
        // from a container.
        return (ActivityChooseStudyPlanBinding)DataBindingUtil.inflate(inflater, R.layout.activity_choose_study_plan, null, false, bindingComponent);
    }
    public static ActivityChooseStudyPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChooseStudyPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of an inflated activity_choose_study_plan tree; the layout
        // id tells the mapper which binding to build over it.
        return (ActivityChooseStudyPlanBinding)bind(bindingComponent, view, R.layout.activity_choose_study_plan);
    }
}
