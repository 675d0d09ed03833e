/*
 * Declares the public view fields and the current and total properties for the word-show layout;
 * the generated subclass supplies the setters that write them into the views. Static inflate and
 * bind methods create or attach a binding for R.layout.activity_word_show, using the default
 * DataBindingComponent when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.UnDragSeekBar;

public abstract class ActivityWordShowBinding extends ViewDataBinding {

    @NonNull
    public final UnDragSeekBar sbWordShow;
    @NonNull
    public final LayoutTitleBaseBinding tlWordShow;
    @NonNull
    public final ViewPager vpWordShow;
    /**
     * Written only through the subclass setters. The getters below return the stored value and do
     * not read the views.
     */
    @Bindable
    protected String mCurrent;
    @Bindable
    protected String mTotal;

    protected ActivityWordShowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , UnDragSeekBar sbWordShow
        , LayoutTitleBaseBinding tlWordShow
        , ViewPager vpWordShow
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sbWordShow = sbWordShow;
        this.tlWordShow = tlWordShow;
        // Marks the title layout's binding as contained in this one, so that binding is driven
        // through this binding.
        setContainedBinding(this.tlWordShow);
        this.vpWordShow = vpWordShow;
    }
    public abstract void setCurrent(@Nullable String Current);
    @Nullable
    public String getCurrent() {
        return mCurrent;
    }
    public abstract void setTotal(@Nullable String Total);
    @Nullable
    public String getTotal() {
        return mTotal;
    }
    @NonNull
    public static ActivityWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on to the four-argument form with the component from
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWordShowBinding)DataBindingUtil.<ActivityWordShowBinding>inflate(inflater, R.layout.activity_word_show, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWordShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated unattached, the same as passing a null root and
        // false.
        return (ActivityWordShowBinding)DataBindingUtil.<ActivityWordShowBinding>inflate(inflater, R.layout.activity_word_show, null, false, bindingComponent);
    }
    public static ActivityWordShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWordShowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's static bind with this layout id to wrap a view that was already
        // inflated from this layout.
        return (ActivityWordShowBinding)bind(bindingComponent, view, R.layout.activity_word_show);
    }
}
