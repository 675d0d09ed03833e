/*
 * Holds typed references to the views of the activity_reading_question layout, including a
 * Chronometer, and to the single bindable ReadingActivity variable. Its static inflate and bind
 * overloads all end in the data binding library with R.layout.activity_reading_question and cast
 * the result to this type. A subclass implements setInstance and supplies the views through the
 * protected constructor.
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
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.homework.reading.ReadingActivity;
import britetec.com.xinghuo_daying.widget.AutoScrollView;
import britetec.com.xinghuo_daying.widget.MyViewPager;

/**
 * Views are final and assigned once in the constructor, so they are ready as soon as inflate or
 * bind returns.
 */
public abstract class ActivityReadingQuestionBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDrag;
    @NonNull
    public final Chronometer cmTime;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCard;
    @NonNull
    public final AutoLinearLayout llFragment;
    @NonNull
    public final AutoFrameLayout rlContent;
    @NonNull
    public final AutoScrollView scrollView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCurrentNum;
    @NonNull
    public final TextView tvReadingType;
    @NonNull
    public final TextView tvTotalNum;
    @NonNull
    public final View view;
    @NonNull
    public final View viewShadow;
    @NonNull
    public final MyViewPager vpQuestion;
    /**
     * Null until setInstance runs; getInstance only returns it.
     */
    @Bindable
    protected ReadingActivity mInstance;

    /**
     * Stores each located view in its field. localFieldCount goes unchanged to the base binding.
     */
    protected ActivityReadingQuestionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnDrag, Chronometer cmTime, ImageView ivBack, ImageView ivCard, AutoLinearLayout llFragment, AutoFrameLayout rlContent, AutoScrollView scrollView, TextView tvContent, TextView tvCurrentNum, TextView tvReadingType, TextView tvTotalNum, View view, View viewShadow, MyViewPager vpQuestion) {
        super(bindingComponent, root, localFieldCount);
        this.btnDrag = btnDrag;
        this.cmTime = cmTime;
        this.ivBack = ivBack;
        this.ivCard = ivCard;
        this.llFragment = llFragment;
        this.rlContent = rlContent;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.tvCurrentNum = tvCurrentNum;
        this.tvReadingType = tvReadingType;
        this.tvTotalNum = tvTotalNum;
        this.view = view;
        this.viewShadow = viewShadow;
        this.vpQuestion = vpQuestion;
    }

    @Nullable
    public ReadingActivity getInstance() {
        return mInstance;
    }

    /**
     * The subclass stores the activity here and schedules a rebind; null is accepted.
     */
    public abstract void setInstance(@Nullable ReadingActivity instance);

    @NonNull
    public static ActivityReadingQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered for the process, which is null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReadingQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root is used only for layout parameters.
        return (ActivityReadingQuestionBinding) DataBindingUtil.<ActivityReadingQuestionBinding>inflate(inflater, R.layout.activity_reading_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReadingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReadingQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view stays detached until the caller adds it.
        return (ActivityReadingQuestionBinding) DataBindingUtil.<ActivityReadingQuestionBinding>inflate(inflater, R.layout.activity_reading_question, null, false, bindingComponent);
    }

    public static ActivityReadingQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReadingQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view tree, which must have been inflated from
        // activity_reading_question.
        return (ActivityReadingQuestionBinding)bind(bindingComponent, view, R.layout.activity_reading_question);
    }
}
