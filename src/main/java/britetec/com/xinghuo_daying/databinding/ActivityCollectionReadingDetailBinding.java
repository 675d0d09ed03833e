/*
 * Typed access to the activity_collection_reading_detail layout and its three bindable variables.
 * The views come in through the constructor. The index text, the open state flag and the
 * SpecialDetail model are set through abstract setters that a subclass defines. Getters read back
 * the protected fields, and the static inflate and bind methods go through DataBindingUtil with
 * this layout's id, using the default component when none is passed.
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

/**
 * Binding for activity_collection_reading_detail: its views with ids, and its variables.
 */
public abstract class ActivityCollectionReadingDetailBinding extends ViewDataBinding {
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
     * Binding of the included title layout, not a view; its views are reached through it.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlReadingSpecial;

    @NonNull
    public final britetec.com.xinghuo_daying.widget.NoScrollViewPager vpReadingSpecial;

    /**
     * Bindable variables; nothing in this class writes them, so they start null and hold whatever
     * a subclass setter assigns.
     */
    @Bindable
    protected java.lang.String mIndex;

    /**
     * Being an ObservableBoolean, the object itself can report changes to its value, apart from
     * replacing it through setOpenState.
     */
    @Bindable
    protected android.databinding.ObservableBoolean mOpenState;

    @Bindable
    protected britetec.com.xinghuo_daying.model.SpecialDetail mDetail;

    protected ActivityCollectionReadingDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnMove, android.widget.TextView index, android.view.View line, com.zhy.autolayout.AutoRelativeLayout llOptions, android.widget.ScrollView svReadingContent, britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlReadingSpecial, britetec.com.xinghuo_daying.widget.NoScrollViewPager vpReadingSpecial) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMove = btnMove;
        this.index = index;
        this.line = line;
        this.llOptions = llOptions;
        this.svReadingContent = svReadingContent;
        this.tlReadingSpecial = tlReadingSpecial;
        // Marks the title binding as contained in this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.tlReadingSpecial);
        this.vpReadingSpecial = vpReadingSpecial;
    }

    public abstract void setIndex(@Nullable java.lang.String index);

    /**
     * Returns the field as it stands, which is null if no setter has stored a value.
     */
    @Nullable
    public java.lang.String getIndex() {
        return mIndex;
    }

    public abstract void setOpenState(@Nullable android.databinding.ObservableBoolean openState);

    @Nullable
    public android.databinding.ObservableBoolean getOpenState() {
        return mOpenState;
    }

    public abstract void setDetail(@Nullable britetec.com.xinghuo_daying.model.SpecialDetail detail);

    @Nullable
    public britetec.com.xinghuo_daying.model.SpecialDetail getDetail() {
        return mDetail;
    }

    @NonNull
    public static ActivityCollectionReadingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectionReadingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The explicit type argument lets DataBindingUtil return this type directly, where bind
        // below casts instead.
        return DataBindingUtil.<ActivityCollectionReadingDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_collection_reading_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCollectionReadingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectionReadingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the root comes back detached with no parent layout params.
        return DataBindingUtil.<ActivityCollectionReadingDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_collection_reading_detail, null, false, bindingComponent);
    }

    public static ActivityCollectionReadingDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCollectionReadingDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects the root of an inflated activity_collection_reading_detail tree; the layout id
        // tells the mapper which binding to build.
        return (ActivityCollectionReadingDetailBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_collection_reading_detail);
    }
}
