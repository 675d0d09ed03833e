/*
 * Declares the typed view holder for the activity_hearing_parsing layout. It exposes a play
 * button, a progress SeekBar, a total-time TextView, a NoScrollViewPager and the included
 * special-parsing title binding, which the constructor registers as a child. Six bindable values
 * sit in protected fields: the SpecialDetail, the current-time, total-time and index strings, and
 * two ObservableBoolean holders for the playing and open states. The setters are abstract so the
 * concrete binding can mark and rebind what changed, while the getters return the stored values.
 * The inflate and bind factories go through DataBindingUtil or ViewDataBinding.bind with that
 * layout id.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.widget.NoScrollViewPager;

public abstract class ActivityHearingParsingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPlayBtn;
    @NonNull
    public final SeekBar sbHearingProgress;
    /**
     * Holds an included binding rather than a view, and it rebinds along with this one once it is
     * registered in the constructor.
     */
    @NonNull
    public final LayoutSpecialParsingTitleBinding tlHearingSpecial;
    @NonNull
    public final TextView tvTotalTime;
    @NonNull
    public final NoScrollViewPager vpHearingSpecial;
    @Bindable
    protected SpecialDetail mDetail;
    /**
     * Holds a shared holder, not a plain boolean. The getter returns the same ObservableBoolean,
     * so a caller can change its value with set without calling setIsPlaying again.
     */
    @Bindable
    protected ObservableBoolean mIsPlaying;
    @Bindable
    protected String mCurrentTime;
    @Bindable
    protected String mTotalTime;
    @Bindable
    protected String mIndex;
    @Bindable
    protected ObservableBoolean mOpenState;

    protected ActivityHearingParsingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                            ImageView ivPlayBtn, SeekBar sbHearingProgress,
                                            LayoutSpecialParsingTitleBinding tlHearingSpecial, TextView tvTotalTime,
                                            NoScrollViewPager vpHearingSpecial) {
        super(bindingComponent, root, localFieldCount);
        this.ivPlayBtn = ivPlayBtn;
        this.sbHearingProgress = sbHearingProgress;
        this.tlHearingSpecial = tlHearingSpecial;
        // This call must follow the assignment, since the stored title binding is what gets
        // registered as a child.
        setContainedBinding(this.tlHearingSpecial);
        this.tvTotalTime = tvTotalTime;
        this.vpHearingSpecial = vpHearingSpecial;
    }

    public abstract void setDetail(@Nullable SpecialDetail detail);

    @Nullable
    public SpecialDetail getDetail() {
        return mDetail;
    }

    /**
     * Replaces the holder itself, so changing the value inside the current holder does not go
     * through this method.
     */
    public abstract void setIsPlaying(@Nullable ObservableBoolean isPlaying);

    @Nullable
    public ObservableBoolean getIsPlaying() {
        return mIsPlaying;
    }

    public abstract void setCurrentTime(@Nullable String currentTime);

    @Nullable
    public String getCurrentTime() {
        return mCurrentTime;
    }

    public abstract void setTotalTime(@Nullable String totalTime);

    @Nullable
    public String getTotalTime() {
        return mTotalTime;
    }

    public abstract void setIndex(@Nullable String index);

    @Nullable
    public String getIndex() {
        return mIndex;
    }

    public abstract void setOpenState(@Nullable ObservableBoolean openState);

    @Nullable
    public ObservableBoolean getOpenState() {
        return mOpenState;
    }

    @NonNull
    public static ActivityHearingParsingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingParsingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHearingParsingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_hearing_parsing, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHearingParsingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingParsingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, leaving the caller to place the returned root
        // view.
        return (ActivityHearingParsingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_hearing_parsing, null, false, bindingComponent);
    }

    public static ActivityHearingParsingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHearingParsingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_hearing_parsing and passes the layout id
        // explicitly.
        return (ActivityHearingParsingBinding) bind(bindingComponent, view, R.layout.activity_hearing_parsing);
    }
}
