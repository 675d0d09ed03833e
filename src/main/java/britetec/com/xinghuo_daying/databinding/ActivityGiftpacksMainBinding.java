/*
 * Holds typed references for the gift-packs main screen: a title include, an advertisement
 * ViewPager with a CircleIndicator, four tappable RelativeLayout cards with icons, and a
 * ScrollView. Four click-listener properties are declared here with getters. The subclass
 * implements their setters, which store each listener and schedule a rebind that attaches it to a
 * card. Instances come from the static inflate and bind factories, which resolve
 * activity_giftpacks_main through DataBindingUtil and cast the result to this type.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

public abstract class ActivityGiftpacksMainBinding extends ViewDataBinding {

    @NonNull
    public final View dividerVpCard;

    /**
     * Binding of the included title layout. The constructor registers it with setContainedBinding.
     */
    @NonNull
    public final LayoutTitleBaseBinding headerGiftpacks;

    @NonNull
    public final View headerLine;

    @NonNull
    public final ImageView ivEvaluate;

    @NonNull
    public final ImageView ivHomework;

    @NonNull
    public final ImageView ivLearningcourse;

    @NonNull
    public final ImageView ivStudyplan;

    /**
     * Cards and listeners pair up in the subclass's executeBindings as follows: rlEvaluation gets
     * reportClick, rlHomework gets homeWorkClick, rlLearningcourse gets recommendClick and
     * rlStudyplan gets learnPlanClick.
     */
    @NonNull
    public final RelativeLayout rlEvaluation;

    @NonNull
    public final RelativeLayout rlHomework;

    @NonNull
    public final RelativeLayout rlLearningcourse;

    @NonNull
    public final ScrollView rlMain;

    @NonNull
    public final RelativeLayout rlStudyplan;

    @NonNull
    public final RelativeLayout rlViewpager;

    @NonNull
    public final ViewPager vpAdvertisement;

    @NonNull
    public final CircleIndicator vpIndicator;

    /**
     * All four listeners are null until their setter runs. A null listener that reaches a card
     * during a rebind removes that card's click listener.
     */
    @Bindable
    protected View.OnClickListener mReportClick;
    @Bindable
    protected View.OnClickListener mLearnPlanClick;
    @Bindable
    protected View.OnClickListener mRecommendClick;
    @Bindable
    protected View.OnClickListener mHomeWorkClick;

    /**
     * Argument order must match the casts in the subclass constructor. Every view field is final
     * and set only here.
     */
    protected ActivityGiftpacksMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View dividerVpCard, LayoutTitleBaseBinding headerGiftpacks, View headerLine, ImageView ivEvaluate, ImageView ivHomework, ImageView ivLearningcourse, ImageView ivStudyplan, RelativeLayout rlEvaluation, RelativeLayout rlHomework, RelativeLayout rlLearningcourse, ScrollView rlMain, RelativeLayout rlStudyplan, RelativeLayout rlViewpager, ViewPager vpAdvertisement, CircleIndicator vpIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerVpCard = dividerVpCard;
        this.headerGiftpacks = headerGiftpacks;
        // Registers the title binding with this parent.
        setContainedBinding(this.headerGiftpacks);
        this.headerLine = headerLine;
        this.ivEvaluate = ivEvaluate;
        this.ivHomework = ivHomework;
        this.ivLearningcourse = ivLearningcourse;
        this.ivStudyplan = ivStudyplan;
        this.rlEvaluation = rlEvaluation;
        this.rlHomework = rlHomework;
        this.rlLearningcourse = rlLearningcourse;
        this.rlMain = rlMain;
        this.rlStudyplan = rlStudyplan;
        this.rlViewpager = rlViewpager;
        this.vpAdvertisement = vpAdvertisement;
        this.vpIndicator = vpIndicator;
    }

    /**
     * The subclass implementation stores the listener, sets its dirty bit, notifies observers and
     * requests a rebind.
     */
    public abstract void setReportClick(@Nullable View.OnClickListener reportClick);

    /**
     * Returns the stored listener, which is null until setReportClick runs.
     */
    @Nullable
    public View.OnClickListener getReportClick() {
        return mReportClick;
    }

    /**
     * Its listener ends up on the rlStudyplan card.
     */
    public abstract void setLearnPlanClick(@Nullable View.OnClickListener learnPlanClick);

    @Nullable
    public View.OnClickListener getLearnPlanClick() {
        return mLearnPlanClick;
    }

    /**
     * Its listener ends up on the rlLearningcourse card.
     */
    public abstract void setRecommendClick(@Nullable View.OnClickListener recommendClick);

    @Nullable
    public View.OnClickListener getRecommendClick() {
        return mRecommendClick;
    }

    /**
     * Its listener ends up on the rlHomework card.
     */
    public abstract void setHomeWorkClick(@Nullable View.OnClickListener homeWorkClick);

    @Nullable
    public View.OnClickListener getHomeWorkClick() {
        return mHomeWorkClick;
    }

    @NonNull
    public static ActivityGiftpacksMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGiftpacksMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because activity_giftpacks_main is the layout this binding type is tied
        // to.
        return (ActivityGiftpacksMainBinding)DataBindingUtil.<ActivityGiftpacksMainBinding>inflate(inflater, R.layout.activity_giftpacks_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGiftpacksMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with no parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGiftpacksMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's XML layout params are not applied until the view is added
        // to a container.
        return (ActivityGiftpacksMainBinding)DataBindingUtil.<ActivityGiftpacksMainBinding>inflate(inflater, R.layout.activity_giftpacks_main, null, false, bindingComponent);
    }

    public static ActivityGiftpacksMainBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGiftpacksMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the base class bind with this layout id and casts the result.
        return (ActivityGiftpacksMainBinding)bind(bindingComponent, view, R.layout.activity_giftpacks_main);
    }
}
