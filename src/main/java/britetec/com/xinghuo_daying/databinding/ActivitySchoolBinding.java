/*
 * Exposes the search EditText and the RecyclerView of the activity_school layout as final fields,
 * plus static factories that inflate or bind that layout through DataBindingUtil with
 * R.layout.activity_school. The implementing class, which is not included here, supplies the views
 * to the protected constructor. This layout has no included title binding among its fields.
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
import android.widget.EditText;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_school. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivitySchoolBinding extends ViewDataBinding {
    /**
     * Text field for the school search; only the view reference is kept here, with no listener.
     */
    @NonNull
    public final EditText etSearchSchool;
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivitySchoolBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etSearchSchool, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.etSearchSchool = etSearchSchool;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default DataBindingComponent. root supplies layout params, and the tree is attached
     * to it only when attachToRoot is true.
     */
    @NonNull
    public static ActivitySchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySchoolBinding)DataBindingUtil.inflate(inflater, R.layout.activity_school, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and does not attach; the caller adds binding.getRoot() to the
     * screen.
     */
    @NonNull
    public static ActivitySchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySchoolBinding)DataBindingUtil.inflate(inflater, R.layout.activity_school, null, false, bindingComponent);
    }
    /**
     * Wraps a tree already inflated from activity_school; the cast relies on that layout.
     */
    public static ActivitySchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySchoolBinding)bind(bindingComponent, view, R.layout.activity_school);
    }
}
