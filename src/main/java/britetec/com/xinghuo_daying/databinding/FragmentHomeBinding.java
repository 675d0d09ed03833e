/*
 * Binds the views of the fragment_home layout to typed final fields and to four bindable
 * variables: a HomeFragment handler, a Boolean, a String and an ObservableInt. The static inflate
 * and bind methods all go through the data binding library with the layout id
 * R.layout.fragment_home. Each result is cast to this abstract type. The constructor fills every
 * view field once, so callers reach views through the binding rather than looking them up by id.
 * Setters are abstract and left to the concrete subclass, while getters read the protected fields
 * directly.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.home.HomeFragment;
import britetec.com.xinghuo_daying.widget.FlyBanner;
import britetec.com.xinghuo_daying.widget.RadarView;

/**
 * Kept abstract so that the four setters, which decide how a new variable value reaches the views,
 * are implemented outside this class; callers only ever hold this type.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned exactly once in the constructor from the argument of
     * the same name, so a reference obtained here stays the same view for the whole life of the
     * binding.
     */
    @NonNull
    public final AutoLinearLayout allHome;
    @NonNull
    public final FlyBanner homeBanner;
    @NonNull
    public final AutoRelativeLayout homoRecommend;
    @NonNull
    public final AutoRelativeLayout homoSpecialProject;
    @NonNull
    public final ImageView ivComboPrefectureIc;
    @NonNull
    public final ImageView ivGiftpack;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final ImageView ivNewListeningIc;
    @NonNull
    public final ImageView ivRecomend;
    @NonNull
    public final ImageView ivScanCode;
    @NonNull
    public final ImageView ivZhuanXianExercise;
    @NonNull
    public final AutoLinearLayout llExerciseHistory;
    @NonNull
    public final AutoLinearLayout llMyWrongTopic;
    @NonNull
    public final AutoRelativeLayout llRightContent;
    @NonNull
    public final AutoLinearLayout llTopicCollect;
    @NonNull
    public final AutoLinearLayout llWrongBook;
    @NonNull
    public final RadarView radarView;
    @NonNull
    public final AutoRelativeLayout rlChangeLevel;
    @NonNull
    public final AutoRelativeLayout rlComboPrefecture;
    @NonNull
    public final AutoRelativeLayout rlGiftpack;
    @NonNull
    public final AutoRelativeLayout rlHomehead;
    @NonNull
    public final AutoRelativeLayout rlNewTopicListening;
    @NonNull
    public final AutoRelativeLayout rlRecommend;
    @NonNull
    public final AutoRelativeLayout rlSpecial;
    @NonNull
    public final AutoRelativeLayout rlTag1;
    @NonNull
    public final RecyclerView rvGiftList;
    @NonNull
    public final RecyclerView rvSpecialList;
    @NonNull
    public final SimpleDraweeView sdvHotlogo;
    @NonNull
    public final SimpleDraweeView sdvNewgiftlogo;
    @NonNull
    public final ScrollView svHome;
    @NonNull
    public final TextView tvCollectQuestion;
    @NonNull
    public final TextView tvGiftRight;
    @NonNull
    public final TextView tvGiftpack;
    @NonNull
    public final TextView tvLevelType;
    @NonNull
    public final TextView tvListening;
    @NonNull
    public final TextView tvRecommend;
    @NonNull
    public final TextView tvReportTitle;
    @NonNull
    public final TextView tvRightHit;
    @NonNull
    public final TextView tvRightText;
    @NonNull
    public final TextView tvTrainingHistory;
    @NonNull
    public final TextView tvWrongQuestion;
    @NonNull
    public final TextView tvWrongWord;
    @NonNull
    public final TextView tvZhuanXiangExercise;
    @NonNull
    public final TextView tvZhuangXianRight;
    @NonNull
    public final TextView tvZhuanqu;
    /**
     * The bindable variables are protected and hold null, the Java default, until something
     * assigns them. Each has a public getter below and an abstract setter.
     */
    @Bindable
    protected HomeFragment mHandler;
    /**
     * A boxed Boolean, so null is a third state distinct from false; code reading getLineShow must
     * handle null before unboxing.
     */
    @Bindable
    protected Boolean mLineShow;
    @Bindable
    protected String mTotalScro;
    /**
     * An ObservableInt keeps its int inside a mutable object, so the value can change on the held
     * instance without setGiftStatus being called again.
     */
    @Bindable
    protected ObservableInt mGiftStatus;

    /**
     * Takes the binding component, the root view and _localFieldCount, which is handed to the
     * superclass unchanged, followed by the views in the same order as the fields. Two adjacent
     * arguments of the same type, such as two TextViews, would still compile if swapped but would
     * wire each field to the other's view.
     */
    protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AutoLinearLayout allHome
        , FlyBanner homeBanner
        , AutoRelativeLayout homoRecommend
        , AutoRelativeLayout homoSpecialProject
        , ImageView ivComboPrefectureIc
        , ImageView ivGiftpack
        , ImageView ivLevel
        , ImageView ivNewListeningIc
        , ImageView ivRecomend
        , ImageView ivScanCode
        , ImageView ivZhuanXianExercise
        , AutoLinearLayout llExerciseHistory
        , AutoLinearLayout llMyWrongTopic
        , AutoRelativeLayout llRightContent
        , AutoLinearLayout llTopicCollect
        , AutoLinearLayout llWrongBook
        , RadarView radarView
        , AutoRelativeLayout rlChangeLevel
        , AutoRelativeLayout rlComboPrefecture
        , AutoRelativeLayout rlGiftpack
        , AutoRelativeLayout rlHomehead
        , AutoRelativeLayout rlNewTopicListening
        , AutoRelativeLayout rlRecommend
        , AutoRelativeLayout rlSpecial
        , AutoRelativeLayout rlTag1
        , RecyclerView rvGiftList
        , RecyclerView rvSpecialList
        , SimpleDraweeView sdvHotlogo
        , SimpleDraweeView sdvNewgiftlogo
        , ScrollView svHome
        , TextView tvCollectQuestion
        , TextView tvGiftRight
        , TextView tvGiftpack
        , TextView tvLevelType
        , TextView tvListening
        , TextView tvRecommend
        , TextView tvReportTitle
        , TextView tvRightHit
        , TextView tvRightText
        , TextView tvTrainingHistory
        , TextView tvWrongQuestion
        , TextView tvWrongWord
        , TextView tvZhuanXiangExercise
        , TextView tvZhuangXianRight
        , TextView tvZhuanqu
    ) {
        // The superclass receives only the component, root and count; the view references below
        // are kept in this class alone.
        super(_bindingComponent, _root, _localFieldCount);
        this.allHome = allHome;
        this.homeBanner = homeBanner;
        this.homoRecommend = homoRecommend;
        this.homoSpecialProject = homoSpecialProject;
        this.ivComboPrefectureIc = ivComboPrefectureIc;
        this.ivGiftpack = ivGiftpack;
        this.ivLevel = ivLevel;
        this.ivNewListeningIc = ivNewListeningIc;
        this.ivRecomend = ivRecomend;
        this.ivScanCode = ivScanCode;
        this.ivZhuanXianExercise = ivZhuanXianExercise;
        this.llExerciseHistory = llExerciseHistory;
        this.llMyWrongTopic = llMyWrongTopic;
        this.llRightContent = llRightContent;
        this.llTopicCollect = llTopicCollect;
        this.llWrongBook = llWrongBook;
        this.radarView = radarView;
        this.rlChangeLevel = rlChangeLevel;
        this.rlComboPrefecture = rlComboPrefecture;
        this.rlGiftpack = rlGiftpack;
        this.rlHomehead = rlHomehead;
        this.rlNewTopicListening = rlNewTopicListening;
        this.rlRecommend = rlRecommend;
        this.rlSpecial = rlSpecial;
        this.rlTag1 = rlTag1;
        this.rvGiftList = rvGiftList;
        this.rvSpecialList = rvSpecialList;
        this.sdvHotlogo = sdvHotlogo;
        this.sdvNewgiftlogo = sdvNewgiftlogo;
        this.svHome = svHome;
        this.tvCollectQuestion = tvCollectQuestion;
        this.tvGiftRight = tvGiftRight;
        this.tvGiftpack = tvGiftpack;
        this.tvLevelType = tvLevelType;
        this.tvListening = tvListening;
        this.tvRecommend = tvRecommend;
        this.tvReportTitle = tvReportTitle;
        this.tvRightHit = tvRightHit;
        this.tvRightText = tvRightText;
        this.tvTrainingHistory = tvTrainingHistory;
        this.tvWrongQuestion = tvWrongQuestion;
        this.tvWrongWord = tvWrongWord;
        this.tvZhuanXiangExercise = tvZhuanXiangExercise;
        this.tvZhuangXianRight = tvZhuangXianRight;
        this.tvZhuanqu = tvZhuanqu;
    }

    /**
     * Abstract; the concrete binding decides what storing the handler does to the views.
     * getHandler just returns mHandler, which stays null until a value is stored there.
     */
    public abstract void setHandler(@Nullable HomeFragment handler);

    @Nullable
    public HomeFragment getHandler() {
        return mHandler;
    }

    /**
     * Same pattern as the handler: an abstract setter paired with a getter that returns the
     * protected field, null until assigned.
     */
    public abstract void setTotalScro(@Nullable String totalScro);

    @Nullable
    public String getTotalScro() {
        return mTotalScro;
    }

    public abstract void setGiftStatus(@Nullable ObservableInt giftStatus);

    @Nullable
    public ObservableInt getGiftStatus() {
        return mGiftStatus;
    }

    public abstract void setLineShow(@Nullable Boolean lineShow);

    @Nullable
    public Boolean getLineShow() {
        return mLineShow;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the inflated view is added
     * to root; with false, root only supplies layout parameters and the caller must add the view
     * itself.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The fixed layout id tells the library which binding to build. A null bindingComponent is
        // permitted by the annotation and is passed through unchanged.
        return (FragmentHomeBinding)DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * the caller adds it to one.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Fixes root to null and attachToRoot to false, which makes this the detached form of the
        // four-argument inflate above.
        return (FragmentHomeBinding)DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }
    /**
     * For a view that was already inflated from fragment_home elsewhere; it wraps that view using
     * the default component.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls the inherited static ViewDataBinding.bind with fragment_home's layout id, so the
        // view is matched against that layout, and the result is cast to this type.
        return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
    }
}
