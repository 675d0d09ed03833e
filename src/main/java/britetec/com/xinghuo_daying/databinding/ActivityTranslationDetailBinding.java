/*
 * Holds typed references to the views of one inflated activity_translation_detail, filled in once
 * by the constructor. These are the included title binding, four TextViews, a ViewPager with its
 * CircleIndicator and a WebView. The layout declares no bindable variables, so the class offers
 * only these fields and the static factories. The inflate overloads go through DataBindingUtil
 * with this layout id, and those without a component use the default one; bind wraps a view
 * inflated from the same layout.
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
import android.webkit.WebView;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

/**
 * Views with ids and the bindable variables of activity_translation_detail. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityTranslationDetailBinding extends ViewDataBinding {
    /**
     * This is the binding object of the included title layout, not a plain View, so it has its own
     * pending bindings and lifecycle owner.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlTranslationDetail;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPosition;
    @NonNull
    public final TextView tvPre;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final CircleIndicator vpIndicator;
    @NonNull
    public final WebView wvSubject;

    /**
     * Subclasses resolve the views and pass them in. localFieldCount tells the base class how many
     * observed local fields exist.
     */
    protected ActivityTranslationDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding tlTranslationDetail, TextView tvName, TextView tvNext, TextView tvPosition, TextView tvPre, ViewPager viewPager, CircleIndicator vpIndicator, WebView wvSubject) {
        super(bindingComponent, root, localFieldCount);
        this.tlTranslationDetail = tlTranslationDetail;
        this.tvName = tvName;
        this.tvNext = tvNext;
        this.tvPosition = tvPosition;
        this.tvPre = tvPre;
        this.viewPager = viewPager;
        this.vpIndicator = vpIndicator;
        this.wvSubject = wvSubject;
    }

    @NonNull
    public static ActivityTranslationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTranslationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on this layout id being mapped to a subclass of this type. root and
        // attachToRoot behave as in LayoutInflater.
        return (ActivityTranslationDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_translation_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTranslationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTranslationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root is returned detached, and layout params from a parent are not
        // applied.
        return (ActivityTranslationDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_translation_detail, null, false, bindingComponent);
    }
    public static ActivityTranslationDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTranslationDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view that is the root of this layout.
        return (ActivityTranslationDetailBinding)bind(bindingComponent, view, R.layout.activity_translation_detail);
    }
}
