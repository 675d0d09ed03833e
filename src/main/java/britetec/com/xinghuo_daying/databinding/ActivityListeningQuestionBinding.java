/*
 * Declares typed view handles and one bindable variable for activity_listening_question, leaving
 * setInstance to the implementing class. Callers obtain an instance through the inflate or bind
 * factories, which go through DataBindingUtil with this layout's resource id, and DataBindingUtil
 * builds the concrete binding for that layout. The constructor fills each final view field once.
 * The ListeningActivity variable is kept in mInstance and read back through getInstance.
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
 * Binding for activity_listening_question: its views with ids, and its variables.
 */
public abstract class ActivityListeningQuestionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnDrag;

    @NonNull
    public final android.widget.Chronometer cmTime;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivCard;

    @NonNull
    public final android.widget.ImageView ivPlayPause;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llFragment;

    @NonNull
    public final com.zhy.autolayout.AutoFrameLayout rlContent;

    @NonNull
    public final britetec.com.xinghuo_daying.widget.AutoScrollView scrollView;

    @NonNull
    public final android.widget.SeekBar seekBar;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvCurrentNum;

    @NonNull
    public final android.widget.TextView tvFinishTime;

    @NonNull
    public final android.widget.TextView tvNowTime;

    @NonNull
    public final android.widget.TextView tvTotalNum;

    @NonNull
    public final android.view.View view;

    @NonNull
    public final android.view.View viewShadow;

    @NonNull
    public final britetec.com.xinghuo_daying.widget.MyViewPager vpQuestion;

    @Bindable
    protected britetec.com.xinghuo_daying.ui.giftpack.homework.listening.ListeningActivity mInstance;

    /**
     * _localFieldCount tells the base class how many observable fields the implementing class
     * tracks. The view arguments arrive in that class's slot order and are stored once, so a field
     * is null only if null was passed here.
     */
    protected ActivityListeningQuestionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnDrag, android.widget.Chronometer cmTime, android.widget.ImageView ivBack, android.widget.ImageView ivCard, android.widget.ImageView ivPlayPause, com.zhy.autolayout.AutoLinearLayout llFragment, com.zhy.autolayout.AutoFrameLayout rlContent, britetec.com.xinghuo_daying.widget.AutoScrollView scrollView, android.widget.SeekBar seekBar, android.widget.TextView tvContent, android.widget.TextView tvCurrentNum, android.widget.TextView tvFinishTime, android.widget.TextView tvNowTime, android.widget.TextView tvTotalNum, android.view.View view, android.view.View viewShadow, britetec.com.xinghuo_daying.widget.MyViewPager vpQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDrag = btnDrag;
        this.cmTime = cmTime;
        this.ivBack = ivBack;
        this.ivCard = ivCard;
        this.ivPlayPause = ivPlayPause;
        this.llFragment = llFragment;
        this.rlContent = rlContent;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.tvContent = tvContent;
        this.tvCurrentNum = tvCurrentNum;
        this.tvFinishTime = tvFinishTime;
        this.tvNowTime = tvNowTime;
        this.tvTotalNum = tvTotalNum;
        this.view = view;
        this.viewShadow = viewShadow;
        this.vpQuestion = vpQuestion;
    }

    public abstract void setInstance(@Nullable britetec.com.xinghuo_daying.ui.giftpack.homework.listening.ListeningActivity instance);

    @Nullable
    public britetec.com.xinghuo_daying.ui.giftpack.homework.listening.ListeningActivity getInstance() {
        return mInstance;
    }

    @NonNull
    public static ActivityListeningQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the four-argument form does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityListeningQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The explicit type argument fixes the return type. With attachToRoot true the new tree is
        // added to root; otherwise root only supplies layout parameters.
        return DataBindingUtil.<ActivityListeningQuestionBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_listening_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityListeningQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view receives no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityListeningQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityListeningQuestionBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_listening_question, null, false, bindingComponent);
    }

    public static ActivityListeningQuestionBinding bind(@NonNull View view) {
        // Binds to a view that has already been inflated from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityListeningQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an activity_listening_question tree, because the binding is
        // looked up for that layout id.
        return (ActivityListeningQuestionBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_listening_question);
    }
}
