/*
 * Declares the typed handle for layout activity_spquestion_list: a RecyclerView and an included
 * title binding, with no bindable variables of its own. The static inflate and bind helpers go
 * through DataBindingUtil or ViewDataBinding and cast the result to this type, using the default
 * component unless one is passed in.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivitySpquestionListBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView rvSpQuestionList;
    /**
     * Binding of an included title layout; its views are reached through it rather than directly.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlSpQuestionList;

    /**
     * Stores views that the caller has already located; _localFieldCount sizes the base class's
     * observed-field slots.
     */
    protected ActivitySpquestionListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvSpQuestionList
        , britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlSpQuestionList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSpQuestionList = rvSpQuestionList;
        this.tlSpQuestionList = tlSpQuestionList;
        // Registers the included title binding with this binding as its container.
        setContainedBinding(this.tlSpQuestionList);
    }
    /**
     * root and attachToRoot work as in LayoutInflater.inflate.
     */
    @NonNull
    public static ActivitySpquestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpquestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpquestionListBinding)DataBindingUtil.<ActivitySpquestionListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spquestion_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpquestionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the caller must attach the returned root view.
     */
    @NonNull
    public static ActivitySpquestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpquestionListBinding)DataBindingUtil.<ActivitySpquestionListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spquestion_list, null, false, bindingComponent);
    }
    /**
     * Uses the default component; the view is expected to be the root of an
     * activity_spquestion_list layout.
     */
    public static ActivitySpquestionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpquestionListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpquestionListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_spquestion_list);
    }
}
