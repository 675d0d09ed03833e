/*
 * Exposes the activity_pm_word_detail screen as typed fields: a seek bar, a progress text view, a
 * view pager and the binding of the included base title. Static inflate and bind go through
 * DataBindingUtil, which creates the concrete subclass. That subclass stores the four references
 * with the protected constructor. Overloads without a DataBindingComponent use the default
 * component.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_pm_word_detail. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPmWordDetailBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar sbWordDetail;
    /**
     * The included title, held as a binding with its own views.
     */
    @NonNull
    public final LayoutTitleBaseBinding title;
    @NonNull
    public final TextView tvWordProgress;
    @NonNull
    public final ViewPager vpWordDetail;

    /**
     * The subclass fills these from slots 1 to 4 in this order and passes a localFieldCount of 1,
     * the slot it observes the title in.
     */
    protected ActivityPmWordDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SeekBar sbWordDetail, LayoutTitleBaseBinding title, TextView tvWordProgress, ViewPager vpWordDetail) {
        super(bindingComponent, root, localFieldCount);
        this.sbWordDetail = sbWordDetail;
        this.title = title;
        this.tvWordProgress = tvWordProgress;
        this.vpWordDetail = vpWordDetail;
    }

    @NonNull
    public static ActivityPmWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; with attachToRoot false it only lends layout parameters to the
        // inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPmWordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_word_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPmWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view.
        return (ActivityPmWordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_word_detail, null, false, bindingComponent);
    }
    public static ActivityPmWordDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPmWordDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_pm_word_detail; the layout id chooses the binding
        // class.
        return (ActivityPmWordDetailBinding)bind(bindingComponent, view, R.layout.activity_pm_word_detail);
    }
}
