/*
 * Abstract binding for the fragment_audio_caption layout exposing twelve views (a loading view,
 * three image controls, a lyric ListView, a seek bar, a speed RecyclerView, two text views and
 * three layouts) plus seven @Bindable variables: three click listeners, three time strings and a
 * Boolean. Getters read the protected fields directly, while the setters are abstract, so a
 * subclass decides how a new value is stored and reaches the views. The static inflate overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(), and bind casts the
 * binding the library builds for the layout id. The constructor only stores the views handed to
 * it.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zyao89.view.zloading.ZLoadingView;

public abstract class FragmentAudioCaptionBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final ZLoadingView baseLoading;
    @NonNull
    public final ImageView ivAudioNext;
    @NonNull
    public final ImageView ivAudioPlay;
    @NonNull
    public final ImageView ivAudioPrevious;
    @NonNull
    public final android.widget.LinearLayout llAudioTag;
    @NonNull
    public final ListView lvAudioLyric;
    @NonNull
    public final android.widget.RelativeLayout rlAudioContent;
    @NonNull
    public final android.widget.RelativeLayout rlListen;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlvSpeed;
    @NonNull
    public final SeekBar sbAudioProgress;
    @NonNull
    public final TextView tvAudioTime;
    @NonNull
    public final TextView tvSpeed;
    // variables
    @Bindable
    protected String mCurrTime;
    /**
     * A boxed Boolean, so it can be null before any value is set as well as true or false.
     */
    @Bindable
    protected Boolean mIsShow;
    /**
     * The three listeners are held here and returned by their getters; wiring them to the image
     * controls is left to the subclass.
     */
    @Bindable
    protected android.view.View.OnClickListener mNext;
    @Bindable
    protected android.view.View.OnClickListener mPlay;
    @Bindable
    protected android.view.View.OnClickListener mPrevious;
    @Bindable
    protected String mProTime;
    @Bindable
    protected String mTotalTime;

    /**
     * Views arrive already resolved, in the order given here, which a subclass must match when
     * casting its bindings array.
     */
    protected FragmentAudioCaptionBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ZLoadingView baseLoading
        , ImageView ivAudioNext
        , ImageView ivAudioPlay
        , ImageView ivAudioPrevious
        , android.widget.LinearLayout llAudioTag
        , ListView lvAudioLyric
        , android.widget.RelativeLayout rlAudioContent
        , android.widget.RelativeLayout rlListen
        , android.support.v7.widget.RecyclerView rlvSpeed
        , SeekBar sbAudioProgress
        , TextView tvAudioTime
        , TextView tvSpeed
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseLoading = baseLoading;
        this.ivAudioNext = ivAudioNext;
        this.ivAudioPlay = ivAudioPlay;
        this.ivAudioPrevious = ivAudioPrevious;
        this.llAudioTag = llAudioTag;
        this.lvAudioLyric = lvAudioLyric;
        this.rlAudioContent = rlAudioContent;
        this.rlListen = rlListen;
        this.rlvSpeed = rlvSpeed;
        this.sbAudioProgress = sbAudioProgress;
        this.tvAudioTime = tvAudioTime;
        this.tvSpeed = tvSpeed;
    }
    //getters
    @Nullable
    public android.view.View.OnClickListener getPlay() {
        // Returns null until setPlay has been called with a listener.
        return mPlay;
    }
    @Nullable
    public android.view.View.OnClickListener getNext() {
        return mNext;
    }
    @Nullable
    public android.view.View.OnClickListener getPrevious() {
        return mPrevious;
    }
    @Nullable
    public String getProTime() {
        // The three time strings are stored as given; no parsing or formatting happens in this
        // class.
        return mProTime;
    }
    @Nullable
    public String getCurrTime() {
        return mCurrTime;
    }
    @Nullable
    public String getTotalTime() {
        return mTotalTime;
    }
    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }
    //setters
    public abstract void setPlay(@Nullable android.view.View.OnClickListener Play);
    public abstract void setNext(@Nullable android.view.View.OnClickListener Next);
    public abstract void setPrevious(@Nullable android.view.View.OnClickListener Previous);
    public abstract void setProTime(@Nullable String ProTime);
    public abstract void setCurrTime(@Nullable String CurrTime);
    public abstract void setTotalTime(@Nullable String TotalTime);
    /**
     * Takes a Boolean rather than a boolean, so callers may pass null.
     */
    public abstract void setIsShow(@Nullable Boolean IsShow);
    @NonNull
    public static FragmentAudioCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then the overload below does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAudioCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding for the new view tree; whether it joins root depends on
        // attachToRoot.
        return DataBindingUtil.<FragmentAudioCaptionBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_audio_caption, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAudioCaptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAudioCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The new root is not attached to any parent, so the caller places it.
        return DataBindingUtil.<FragmentAudioCaptionBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_audio_caption, null, false, bindingComponent);
    }
    public static FragmentAudioCaptionBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAudioCaptionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view being the root of an inflated fragment_audio_caption layout.
        return (FragmentAudioCaptionBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_audio_caption);
    }

}
