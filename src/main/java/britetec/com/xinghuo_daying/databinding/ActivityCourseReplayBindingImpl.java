/*
 * Pushes the replay screen's click listeners and texts into its views. Each of the eight setters
 * stores its value, sets its own bit in mDirtyFlags under synchronized(this), notifies its
 * property id and calls requestRebind. executeBindings later copies and clears the mask, then
 * reapplies only the groups whose own bit, or the 0x100 refresh bit, is set. The play, seep, time
 * and total values each go to two views, a named view and its "1" counterpart, so one change
 * updates both copies. Nothing is observed: the local field count is 0 and onFieldChange handles
 * no field.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_course_replay as its local-replay sibling does: back, play, speed and size buttons, a tap on
 * the video for the options, and the title, current time and total time texts.
 */
public class ActivityCourseReplayBindingImpl extends ActivityCourseReplayBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every named view comes through the id table.
        sIncludes = null;
        // Ids map to indices 1 to 21. The constructor casts bindings[i] in this same order, so an
        // entry moved here must also move in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.chb_camera_h, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.chb_camera_v, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.img_back, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.img_float_close, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_message, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_content, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_option, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_option1, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_play, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_play1, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_seek, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_seek1, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_seep, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_seep1, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_time, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_time1, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_total, 17);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_total1, 18);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_float, 19);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_float_click, 20);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_float_content, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TextView with no id, at index 22, shows the title.
     */
    @NonNull
    private final android.widget.TextView mboundView22;
    /**
     * The ImageView with no id, at index 23, receives the changeSize listener.
     */
    @NonNull
    private final android.widget.ImageView mboundView23;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityCourseReplayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the number of indexed views: the root at 0, the 21 views with ids, and the two
        // views without ids at 22 and 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityCourseReplayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the superclass constructor's parameter order. Each cast throws
        // ClassCastException if the view at that index has another type.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the refresh bit. Every test in executeBindings includes it, so setting
                // it alone makes all eight groups be reapplied.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one its setter passes to notifyPropertyChanged. A value of the wrong type
        // throws ClassCastException at its cast, and an unknown id returns false with nothing
        // changed.
        if (95 == variableId) {
            setBack((android.view.View.OnClickListener) variable);
        }
        else if (156 == variableId) {
            setChangeSize((android.view.View.OnClickListener) variable);
        }
        else if (125 == variableId) {
            setPlay((android.view.View.OnClickListener) variable);
        }
        else if (31 == variableId) {
            setSeep((android.view.View.OnClickListener) variable);
        }
        else if (48 == variableId) {
            setShowOption((android.view.View.OnClickListener) variable);
        }
        else if (124 == variableId) {
            setTime((java.lang.String) variable);
        }
        else if (98 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (235 == variableId) {
            setTotal((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBack(@Nullable android.view.View.OnClickListener Back) {
        this.mBack = Back;
        synchronized(this) {
            // Each setter owns one bit, from 0x1 here up to 0x80 for total. OR leaves the other
            // pending bits in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setChangeSize(@Nullable android.view.View.OnClickListener ChangeSize) {
        this.mChangeSize = ChangeSize;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }
    public void setPlay(@Nullable android.view.View.OnClickListener Play) {
        this.mPlay = Play;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    public void setSeep(@Nullable android.view.View.OnClickListener Seep) {
        this.mSeep = Seep;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setShowOption(@Nullable android.view.View.OnClickListener ShowOption) {
        this.mShowOption = ShowOption;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setTotal(@Nullable java.lang.String Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so every call returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that races this pass sets a new
            // bit and causes another rebind, so its value is not cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so both views of a pair receive the same value in
        // this pass.
        android.view.View.OnClickListener back = mBack;
        android.view.View.OnClickListener changeSize = mChangeSize;
        android.view.View.OnClickListener play = mPlay;
        android.view.View.OnClickListener seep = mSeep;
        android.view.View.OnClickListener showOption = mShowOption;
        java.lang.String time = mTime;
        java.lang.String title = mTitle;
        java.lang.String total = mTotal;

        // Each mask pairs one variable bit with 0x100. Example: after setBack alone, dirtyFlags is
        // 0x1 and 0x1 & 0x101 is 1, so imgBack is updated while the other seven tests give 0.
        if ((dirtyFlags & 0x101L) != 0) {

            this.imgBack.setOnClickListener(back);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // The change-size listener goes on the ImageView with no id, at index 23.
            this.mboundView23.setOnClickListener(changeSize);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // Both play buttons get the same listener, so a click on either one runs the same
            // handler.
            this.replayPlay.setOnClickListener(play);
            this.replayPlay1.setOnClickListener(play);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.replaySeep.setOnClickListener(seep);
            this.replaySeep1.setOnClickListener(seep);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // Tapping replayContent runs the showOption listener.
            this.replayContent.setOnClickListener(showOption);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // The same time string is written to both time views, so they cannot drift apart after
            // a change.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTime, time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTime1, time);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // The title goes to the TextView with no id, at index 22. A null title is passed
            // through unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, title);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Like the time, the total string is written to both total views in the same pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTotal, total);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTotal1, total);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): back
        flag 1 (0x2L): changeSize
        flag 2 (0x4L): play
        flag 3 (0x8L): seep
        flag 4 (0x10L): showOption
        flag 5 (0x20L): time
        flag 6 (0x40L): title
        flag 7 (0x80L): total
        flag 8 (0x100L): null
    flag mapping end*/
    //end
}
