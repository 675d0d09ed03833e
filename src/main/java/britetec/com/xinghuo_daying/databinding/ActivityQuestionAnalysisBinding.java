/*
 * Holds typed references to the views of the activity_question_analysis layout and to one bindable
 * AnalysisActivity variable, and offers static factories that inflate or bind that layout. Every
 * inflate and bind overload ends in DataBindingUtil or ViewDataBinding.bind with
 * R.layout.activity_question_analysis and casts the result to this type, which is what gives
 * callers the typed view fields. A subclass supplies setInstance and fills the view fields through
 * the protected constructor.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.homework.analysis.AnalysisActivity;
import britetec.com.xinghuo_daying.widget.AutoScrollView;
import britetec.com.xinghuo_daying.widget.MyViewPager;

public abstract class ActivityQuestionAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDrag;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCard;
    @NonNull
    public final ImageView ivOpen;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final AutoLinearLayout llFragment;
    @NonNull
    public final AutoLinearLayout llReference;
    @NonNull
    public final AutoLinearLayout llSlide;
    @NonNull
    public final AutoRelativeLayout rlReference;
    @NonNull
    public final AutoRelativeLayout rlSeekbar;
    @NonNull
    public final AutoScrollView scrollView;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContentAnalysis;
    @NonNull
    public final TextView tvCurrentNum;
    @NonNull
    public final TextView tvFinishTime;
    @NonNull
    public final TextView tvNowTime;
    @NonNull
    public final TextView tvReadingType;
    @NonNull
    public final TextView tvReference;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalNum;
    @NonNull
    public final View view;
    @NonNull
    public final View viewShadow;
    @NonNull
    public final MyViewPager vpQuestion;
    @Bindable
    protected AnalysisActivity mInstance;

    /**
     * Receives views already located in the inflated hierarchy and stores each one in its field.
     * localFieldCount, the number of observable fields the subclass tracks, goes unchanged to the
     * base binding.
     */
    protected ActivityQuestionAnalysisBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnDrag, ImageView ivBack, ImageView ivCard, ImageView ivOpen, ImageView ivPlayPause, AutoLinearLayout llFragment, AutoLinearLayout llReference, AutoLinearLayout llSlide, AutoRelativeLayout rlReference, AutoRelativeLayout rlSeekbar, AutoScrollView scrollView, SeekBar seekBar, TextView tvClose, TextView tvContent, TextView tvContentAnalysis, TextView tvCurrentNum, TextView tvFinishTime, TextView tvNowTime, TextView tvReadingType, TextView tvReference, TextView tvTitle, TextView tvTotalNum, View view, View viewShadow, MyViewPager vpQuestion) {
        super(bindingComponent, root, localFieldCount);
        this.btnDrag = btnDrag;
        this.ivBack = ivBack;
        this.ivCard = ivCard;
        this.ivOpen = ivOpen;
        this.ivPlayPause = ivPlayPause;
        this.llFragment = llFragment;
        this.llReference = llReference;
        this.llSlide = llSlide;
        this.rlReference = rlReference;
        this.rlSeekbar = rlSeekbar;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.tvClose = tvClose;
        this.tvContent = tvContent;
        this.tvContentAnalysis = tvContentAnalysis;
        this.tvCurrentNum = tvCurrentNum;
        this.tvFinishTime = tvFinishTime;
        this.tvNowTime = tvNowTime;
        this.tvReadingType = tvReadingType;
        this.tvReference = tvReference;
        this.tvTitle = tvTitle;
        this.tvTotalNum = tvTotalNum;
        this.view = view;
        this.viewShadow = viewShadow;
        this.vpQuestion = vpQuestion;
    }

    @Nullable
    public AnalysisActivity getInstance() {
        return mInstance;
    }

    /**
     * Implementations must store the activity and schedule a rebind so that click handlers reach
     * it; null is accepted.
     */
    public abstract void setInstance(@Nullable AnalysisActivity instance);

    @NonNull
    public static ActivityQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default DataBindingComponent, which is null when none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view itself; root may be null.
        return (ActivityQuestionAnalysisBinding) DataBindingUtil.<ActivityQuestionAnalysisBinding>inflate(inflater, R.layout.activity_question_analysis, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Same as a null root with attachToRoot false, so the returned root view has no parent and
        // no layout parameters from a container.
        return (ActivityQuestionAnalysisBinding) DataBindingUtil.<ActivityQuestionAnalysisBinding>inflate(inflater, R.layout.activity_question_analysis, null, false, bindingComponent);
    }

    public static ActivityQuestionAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQuestionAnalysisBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view instead of inflating one. The view must come from
        // activity_question_analysis, since that layout id is what the base method receives.
        return (ActivityQuestionAnalysisBinding)bind(bindingComponent, view, R.layout.activity_question_analysis);
    }
}
