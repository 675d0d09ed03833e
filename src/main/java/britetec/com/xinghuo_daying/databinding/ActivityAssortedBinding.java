/*
 * Describes the bound form of the activity_assorted layout: it holds final references to ten views
 * plus the binding of an included title layout, and eleven bindable values, ten click listeners
 * and one name string. A concrete subclass supplies the views through the protected constructor
 * and implements every setter, while the getters here only read the protected fields those setters
 * fill. Callers get an instance through the static inflate or bind methods, which pass the layout
 * id to DataBindingUtil and use its default binding component when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Every setter is abstract, so the subclass decides how a new value reaches the views; each getter
 * returns whatever the subclass last stored in the matching field, which is null until then.
 */
public abstract class ActivityAssortedBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout llAssortedTag1;
    @NonNull
    public final android.widget.LinearLayout llAssortedTag2;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvAssortedPaper;
    /**
     * Unlike the other members this is a binding, not a View; its views are reached through it,
     * and the constructor registers it as contained by this binding.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlAssortedTitle;
    @NonNull
    public final android.widget.TextView tvAssortedSelected;
    @NonNull
    public final android.widget.TextView tvAssortedTag1;
    @NonNull
    public final android.widget.TextView tvAssortedTag2;
    @NonNull
    public final android.widget.TextView tvAssortedTag3;
    @NonNull
    public final android.widget.TextView tvAssortedTitle;
    @NonNull
    public final android.widget.TextView tvPapperDescription3;
    // variables
    @Bindable
    protected android.view.View.OnClickListener mArClick;
    @Bindable
    protected android.view.View.OnClickListener mAwClick;
    @Bindable
    protected android.view.View.OnClickListener mNwClick;
    @Bindable
    protected android.view.View.OnClickListener mAcClick;
    @Bindable
    protected android.view.View.OnClickListener mAvClick;
    @Bindable
    protected android.view.View.OnClickListener mPaperSelected;
    @Bindable
    protected android.view.View.OnClickListener mAeClick;
    /**
     * The only bound value that is not a click listener; it holds a nullable String.
     */
    @Bindable
    protected java.lang.String mName;
    @Bindable
    protected android.view.View.OnClickListener mAtClick;
    @Bindable
    protected android.view.View.OnClickListener mAlClick;
    @Bindable
    protected android.view.View.OnClickListener mWbClick;

    /**
     * The subclass resolves every view before calling this; localFieldCount is passed straight to
     * ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected ActivityAssortedBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, int localFieldCount
        , @NonNull android.widget.LinearLayout llAssortedTag1
        , @NonNull android.widget.LinearLayout llAssortedTag2
        , @NonNull com.facebook.drawee.view.SimpleDraweeView sdvAssortedPaper
        , @NonNull britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlAssortedTitle
        , @NonNull android.widget.TextView tvAssortedSelected
        , @NonNull android.widget.TextView tvAssortedTag1
        , @NonNull android.widget.TextView tvAssortedTag2
        , @NonNull android.widget.TextView tvAssortedTag3
        , @NonNull android.widget.TextView tvAssortedTitle
        , @NonNull android.widget.TextView tvPapperDescription3
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llAssortedTag1 = llAssortedTag1;
        this.llAssortedTag2 = llAssortedTag2;
        this.sdvAssortedPaper = sdvAssortedPaper;
        this.tlAssortedTitle = tlAssortedTitle;
        // Marks the included title binding as contained by this one, so rebind requests raised by
        // the title are routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.tlAssortedTitle);
        this.tvAssortedSelected = tvAssortedSelected;
        this.tvAssortedTag1 = tvAssortedTag1;
        this.tvAssortedTag2 = tvAssortedTag2;
        this.tvAssortedTag3 = tvAssortedTag3;
        this.tvAssortedTitle = tvAssortedTitle;
        this.tvPapperDescription3 = tvPapperDescription3;
    }
    /**
     * The annotation allows null, so a caller can pass null to drop a listener it set before.
     */
    public abstract void setArClick(@Nullable android.view.View.OnClickListener ArClick);
    @Nullable
    public android.view.View.OnClickListener getArClick() {
        return mArClick;
    }
    public abstract void setAwClick(@Nullable android.view.View.OnClickListener AwClick);
    @Nullable
    public android.view.View.OnClickListener getAwClick() {
        return mAwClick;
    }
    public abstract void setNwClick(@Nullable android.view.View.OnClickListener NwClick);
    @Nullable
    public android.view.View.OnClickListener getNwClick() {
        return mNwClick;
    }
    public abstract void setAcClick(@Nullable android.view.View.OnClickListener AcClick);
    @Nullable
    public android.view.View.OnClickListener getAcClick() {
        return mAcClick;
    }
    public abstract void setAvClick(@Nullable android.view.View.OnClickListener AvClick);
    @Nullable
    public android.view.View.OnClickListener getAvClick() {
        return mAvClick;
    }
    public abstract void setPaperSelected(@Nullable android.view.View.OnClickListener PaperSelected);
    @Nullable
    public android.view.View.OnClickListener getPaperSelected() {
        return mPaperSelected;
    }
    public abstract void setAeClick(@Nullable android.view.View.OnClickListener AeClick);
    @Nullable
    public android.view.View.OnClickListener getAeClick() {
        return mAeClick;
    }
    public abstract void setName(@Nullable java.lang.String Name);
    @Nullable
    public java.lang.String getName() {
        return mName;
    }
    public abstract void setAtClick(@Nullable android.view.View.OnClickListener AtClick);
    @Nullable
    public android.view.View.OnClickListener getAtClick() {
        return mAtClick;
    }
    public abstract void setAlClick(@Nullable android.view.View.OnClickListener AlClick);
    @Nullable
    public android.view.View.OnClickListener getAlClick() {
        return mAlClick;
    }
    public abstract void setWbClick(@Nullable android.view.View.OnClickListener WbClick);
    @Nullable
    public android.view.View.OnClickListener getWbClick() {
        return mWbClick;
    }
    /**
     * Uses DataBindingUtil's default component; with attachToRoot true the inflated tree is added
     * to root, otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityAssortedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAssortedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_assorted and returns the binding registered for that
        // layout id, typed as this class.
        return android.databinding.DataBindingUtil.<ActivityAssortedBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_assorted, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAssortedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAssortedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return android.databinding.DataBindingUtil.<ActivityAssortedBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_assorted, null, false, bindingComponent);
    }
    /**
     * Unlike inflate, bind wraps a view tree that already exists; it expects the root view of an
     * inflated activity_assorted layout, and its result carries no NonNull annotation.
     */
    public static ActivityAssortedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAssortedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inherited static bind looks up the binding for the given layout id on the view; the
        // cast narrows that result to this type.
        return (ActivityAssortedBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_assorted);
    }
}
