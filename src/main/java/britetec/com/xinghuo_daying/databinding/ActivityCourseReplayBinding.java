/*
 * Declares the abstract binding for the activity_course_replay layout. It holds final references
 * to the layout's views, including two check boxes, a RecyclerView and a floating group of views,
 * plus the same eight bindable values as the local-replay binding. Subclasses supply the setters
 * that store a value and push it to the views, and the getters return the stored fields. The
 * static helpers inflate or bind through this one layout resource and fall back to the default
 * DataBindingComponent.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityCourseReplayBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox chbCameraH;
    @NonNull
    public final CheckBox chbCameraV;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgFloatClose;
    /**
     * The binding only exposes this list; nothing here gives it an adapter or a layout manager, so
     * whoever uses the binding must do that.
     */
    @NonNull
    public final RecyclerView liveMessage;
    @NonNull
    public final RelativeLayout replayContent;
    @NonNull
    public final RelativeLayout replayOption;
    @NonNull
    public final RelativeLayout replayOption1;
    @NonNull
    public final ImageView replayPlay;
    @NonNull
    public final ImageView replayPlay1;
    @NonNull
    public final SeekBar replaySeek;
    @NonNull
    public final SeekBar replaySeek1;
    @NonNull
    public final TextView replaySeep;
    @NonNull
    public final TextView replaySeep1;
    @NonNull
    public final TextView replayTime;
    @NonNull
    public final TextView replayTime1;
    @NonNull
    public final TextView replayTotal;
    @NonNull
    public final TextView replayTotal1;
    /**
     * rlFloat, rlFloatClick and rlFloatContent are plain view references with no bindable value
     * behind them here, so any behaviour they have is wired outside this class.
     */
    @NonNull
    public final RelativeLayout rlFloat;
    @NonNull
    public final View rlFloatClick;
    @NonNull
    public final RelativeLayout rlFloatContent;
    /**
     * Written only by subclass setters; each getter below returns its field as last set, which may
     * be null.
     */
    @Bindable
    protected View.OnClickListener mBack;
    @Bindable
    protected View.OnClickListener mChangeSize;
    @Bindable
    protected View.OnClickListener mPlay;
    @Bindable
    protected View.OnClickListener mSeep;
    @Bindable
    protected View.OnClickListener mShowOption;
    @Bindable
    protected String mTime;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mTotal;

    /**
     * Stores the views in the order given. _localFieldCount is handed to ViewDataBinding and fixes
     * how many observed fields the subclass can track.
     */
    protected ActivityCourseReplayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          CheckBox chbCameraH, CheckBox chbCameraV, ImageView imgBack, ImageView imgFloatClose, RecyclerView liveMessage, RelativeLayout replayContent, RelativeLayout replayOption, RelativeLayout replayOption1, ImageView replayPlay, ImageView replayPlay1, SeekBar replaySeek, SeekBar replaySeek1, TextView replaySeep, TextView replaySeep1, TextView replayTime, TextView replayTime1, TextView replayTotal, TextView replayTotal1, RelativeLayout rlFloat, View rlFloatClick, RelativeLayout rlFloatContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chbCameraH = chbCameraH;
        this.chbCameraV = chbCameraV;
        this.imgBack = imgBack;
        this.imgFloatClose = imgFloatClose;
        this.liveMessage = liveMessage;
        this.replayContent = replayContent;
        this.replayOption = replayOption;
        this.replayOption1 = replayOption1;
        this.replayPlay = replayPlay;
        this.replayPlay1 = replayPlay1;
        this.replaySeek = replaySeek;
        this.replaySeek1 = replaySeek1;
        this.replaySeep = replaySeep;
        this.replaySeep1 = replaySeep1;
        this.replayTime = replayTime;
        this.replayTime1 = replayTime1;
        this.replayTotal = replayTotal;
        this.replayTotal1 = replayTotal1;
        this.rlFloat = rlFloat;
        this.rlFloatClick = rlFloatClick;
        this.rlFloatContent = rlFloatContent;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getTime() {
        return mTime;
    }

    @Nullable
    public String getTotal() {
        return mTotal;
    }

    @Nullable
    public View.OnClickListener getPlay() {
        return mPlay;
    }

    @Nullable
    public View.OnClickListener getBack() {
        return mBack;
    }

    @Nullable
    public View.OnClickListener getShowOption() {
        return mShowOption;
    }

    @Nullable
    public View.OnClickListener getChangeSize() {
        return mChangeSize;
    }

    @Nullable
    public View.OnClickListener getSeep() {
        return mSeep;
    }

    @NonNull
    public static ActivityCourseReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which the overload accepts as null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_course_replay and builds its binding. The type
        // argument assumes that binding is this class or a subclass.
        return DataBindingUtil.<ActivityCourseReplayBinding>inflate(inflater, R.layout.activity_course_replay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseReplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root view comes back unattached and the
        // caller must place it.
        return DataBindingUtil.<ActivityCourseReplayBinding>inflate(inflater, R.layout.activity_course_replay, null, false, bindingComponent);
    }

    public static ActivityCourseReplayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCourseReplayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout's id and casts the result, so view
        // must be the root of an activity_course_replay layout.
        return (ActivityCourseReplayBinding) bind(bindingComponent, view, R.layout.activity_course_replay);
    }

    /**
     * A subclass decides how each setter marks its value dirty and updates the views. Null is
     * accepted for every listener and string.
     */
    public abstract void setBack(@Nullable View.OnClickListener back);

    public abstract void setChangeSize(@Nullable View.OnClickListener changeSize);

    public abstract void setPlay(@Nullable View.OnClickListener play);

    public abstract void setSeep(@Nullable View.OnClickListener seep);

    public abstract void setShowOption(@Nullable View.OnClickListener showOption);

    public abstract void setTime(@Nullable String time);

    public abstract void setTitle(@Nullable String title);

    public abstract void setTotal(@Nullable String total);
}
