/*
 * Declares typed view handles and three bindable values for the activity_spreading_parsing layout:
 * a SpecialDetail, an index string and an ObservableBoolean open state. A subclass must supply the
 * setters. The static inflate and bind helpers create or attach the binding through
 * DataBindingUtil, defaulting the DataBindingComponent when the caller gives none. Unlike the
 * other two values, the open state is an observable object, so the subclass setter also registers
 * for its changes.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivitySpreadingParsingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnMove;
    @NonNull
    public final android.widget.TextView index;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout llOptions;
    @NonNull
    public final android.widget.ScrollView svReadingContent;
    @Bindable
    protected britetec.com.xinghuo_daying.model.SpecialDetail mDetail;
    @Bindable
    protected String mIndex;
    /**
     * Holds the observable object itself rather than its boolean value. A later set on the same
     * instance can then refresh the views without another call to setOpenState.
     */
    @Bindable
    protected android.databinding.ObservableBoolean mOpenState;
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding tlReadingSpecial;
    @NonNull
    public final britetec.com.xinghuo_daying.widget.NoScrollViewPager vpReadingSpecial;

    /**
     * _localFieldCount is supplied by the subclass, which needs observed slots for both the open
     * state and the included title binding.
     */
    protected ActivitySpreadingParsingBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button btnMove
        , android.widget.TextView index
        , android.view.View line
        , com.zhy.autolayout.AutoRelativeLayout llOptions
        , android.widget.ScrollView svReadingContent
        , britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding tlReadingSpecial
        , britetec.com.xinghuo_daying.widget.NoScrollViewPager vpReadingSpecial
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMove = btnMove;
        this.index = index;
        this.line = line;
        this.llOptions = llOptions;
        this.svReadingContent = svReadingContent;
        this.tlReadingSpecial = tlReadingSpecial;
        // Makes this binding the container of the included parsing title binding.
        setContainedBinding(this.tlReadingSpecial);
        this.vpReadingSpecial = vpReadingSpecial;
    }
    public abstract void setDetail(@Nullable britetec.com.xinghuo_daying.model.SpecialDetail Detail);
    @Nullable
    public britetec.com.xinghuo_daying.model.SpecialDetail getDetail() {
        return mDetail;
    }
    public abstract void setIndex(@Nullable String Index);
    @Nullable
    public String getIndex() {
        return mIndex;
    }
    /**
     * A null ObservableBoolean is accepted, and the subclass then treats the open state as false.
     */
    public abstract void setOpenState(@Nullable android.databinding.ObservableBoolean OpenState);
    @Nullable
    public android.databinding.ObservableBoolean getOpenState() {
        return mOpenState;
    }
    @NonNull
    public static ActivitySpreadingParsingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component on. With attachToRoot false, the root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpreadingParsingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySpreadingParsingBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spreading_parsing, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpreadingParsingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpreadingParsingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the caller must add the returned root view to a
        // hierarchy.
        return android.databinding.DataBindingUtil.<ActivitySpreadingParsingBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spreading_parsing, null, false, bindingComponent);
    }
    public static ActivitySpreadingParsingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpreadingParsingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from activity_spreading_parsing, because the layout id given here
        // decides which binding class the cast receives.
        return (ActivitySpreadingParsingBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_spreading_parsing);
    }
}
