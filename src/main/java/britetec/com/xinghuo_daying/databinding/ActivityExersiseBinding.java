/*
 * Declares typed handles for the views of the activity_exersise layout and one bindable
 * SPAbilityResponse, and offers static inflate and bind methods that return a concrete instance of
 * this abstract type. The four-argument inflate and the two-argument bind do the work. The shorter
 * overloads fill in the default DataBindingComponent, or a null parent with attachToRoot false. A
 * subclass supplies setValues and the rebinding logic, while this class keeps the view references
 * and the mValues field that the getter reads.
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
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SPAbilityResponse;

public abstract class ActivityExersiseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow1;
    @NonNull
    public final ImageView ivArrow2;
    @NonNull
    public final ImageView ivArrow3;
    @NonNull
    public final ImageView ivArrow4;
    @NonNull
    public final AutoRelativeLayout rlCollect;
    @NonNull
    public final AutoRelativeLayout rlHistory;
    @NonNull
    public final AutoRelativeLayout rlWrongbook;
    @NonNull
    public final AutoRelativeLayout rlWrongquestion;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvHistoryNum;
    @NonNull
    public final TextView tvWrongbookNum;
    @NonNull
    public final TextView tvWrongqustionNum;
    /**
     * The included title bar is held as its own binding rather than as a View, so its contents are
     * reached through that binding's fields.
     */
    @NonNull
    public final LayoutTitleBaseBinding wrong;
    /**
     * Holds the model last passed to setValues, which ActivityExersiseBindingImpl writes here.
     * getValues returns it directly, so it is null until a model is set.
     */
    @Bindable
    protected SPAbilityResponse mValues;

    protected ActivityExersiseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      ImageView ivArrow1, ImageView ivArrow2, ImageView ivArrow3,
                                      ImageView ivArrow4, AutoRelativeLayout rlCollect,
                                      AutoRelativeLayout rlHistory, AutoRelativeLayout rlWrongbook,
                                      AutoRelativeLayout rlWrongquestion, TextView tvCollect,
                                      TextView tvHistoryNum, TextView tvWrongbookNum,
                                      TextView tvWrongqustionNum, LayoutTitleBaseBinding wrong) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow1 = ivArrow1;
        this.ivArrow2 = ivArrow2;
        this.ivArrow3 = ivArrow3;
        this.ivArrow4 = ivArrow4;
        this.rlCollect = rlCollect;
        this.rlHistory = rlHistory;
        this.rlWrongbook = rlWrongbook;
        this.rlWrongquestion = rlWrongquestion;
        this.tvCollect = tvCollect;
        this.tvHistoryNum = tvHistoryNum;
        this.tvWrongbookNum = tvWrongbookNum;
        this.tvWrongqustionNum = tvWrongqustionNum;
        this.wrong = wrong;
        // Registers the included title binding as contained in this one, which ViewDataBinding
        // uses to link the child binding to its parent.
        setContainedBinding(this.wrong);
    }

    public abstract void setValues(@Nullable SPAbilityResponse values);

    @Nullable
    public SPAbilityResponse getValues() {
        return mValues;
    }

    @NonNull
    public static ActivityExersiseBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent was installed through DataBindingUtil, which
        // is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExersiseBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_exersise and returns the binding it creates for that
        // layout, and the cast relies on that layout mapping to this type. With attachToRoot true,
        // the inflated view is also added to root.
        return (ActivityExersiseBinding) DataBindingUtil.<ActivityExersiseBinding>inflate(inflater, R.layout.activity_exersise, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExersiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExersiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent and attachToRoot is false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityExersiseBinding) DataBindingUtil.<ActivityExersiseBinding>inflate(inflater, R.layout.activity_exersise, null, false, bindingComponent);
    }

    public static ActivityExersiseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExersiseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated. The layout id tells the base class which binding
        // type to build for it.
        return (ActivityExersiseBinding)bind(bindingComponent, view, R.layout.activity_exersise);
    }
}
