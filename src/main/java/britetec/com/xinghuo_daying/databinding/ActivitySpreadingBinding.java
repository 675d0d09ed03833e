/*
 * Declares typed view handles and two bindable values, a SpecialDetail and an index string, for
 * the activity_spreading layout. The setters are left abstract for a subclass that stores each
 * value and reacts to it. The static inflate and bind helpers create or attach the binding through
 * DataBindingUtil. Calls that omit a DataBindingComponent fall back to the default component. The
 * constructor receives views the subclass has already located and links the included title binding
 * to this one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivitySpreadingBinding extends ViewDataBinding {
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
    /**
     * Only the subclass setter writes this field, and that setter also marks the field dirty.
     * Assigning the field directly skips that step, so the views are not refreshed.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.model.SpecialDetail mDetail;
    @Bindable
    protected String mIndex;
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutSpecialExerciseTitleHrBinding tlReadingSpecial;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final britetec.com.xinghuo_daying.widget.NoScrollViewPager vpReadingSpecial;

    /**
     * _localFieldCount comes from the subclass and sizes its table of observed objects. The views
     * arrive already cast from the bindings array.
     */
    protected ActivitySpreadingBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button btnMove
        , android.widget.TextView index
        , android.view.View line
        , com.zhy.autolayout.AutoRelativeLayout llOptions
        , android.widget.ScrollView svReadingContent
        , britetec.com.xinghuo_daying.databinding.LayoutSpecialExerciseTitleHrBinding tlReadingSpecial
        , android.widget.TextView tvTitle
        , britetec.com.xinghuo_daying.widget.NoScrollViewPager vpReadingSpecial
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMove = btnMove;
        this.index = index;
        this.line = line;
        this.llOptions = llOptions;
        this.svReadingContent = svReadingContent;
        this.tlReadingSpecial = tlReadingSpecial;
        // Makes this binding the container of the included title binding, so the title is handled
        // as part of this one.
        setContainedBinding(this.tlReadingSpecial);
        this.tvTitle = tvTitle;
        this.vpReadingSpecial = vpReadingSpecial;
    }
    /**
     * Stays abstract because the concrete class must both store the value and flag it for the next
     * executeBindings pass.
     */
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
    @NonNull
    public static ActivitySpreadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component on. With attachToRoot false, the root only supplies layout
        // parameters for the inflated view.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpreadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySpreadingBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spreading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpreadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpreadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a hierarchy itself.
        return android.databinding.DataBindingUtil.<ActivitySpreadingBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spreading, null, false, bindingComponent);
    }
    public static ActivitySpreadingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpreadingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must have been inflated from activity_spreading, because this layout id decides
        // which binding class the cast receives.
        return (ActivitySpreadingBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_spreading);
    }
}
