/*
 * Implements the live-course binding by first locating views: a static table maps view ids to
 * slots in an array, which mapBindings fills while walking the inflated hierarchy, and the
 * constructor hands those slots to the superclass. Each setter stores its value, sets one bit in
 * mDirtyFlags under a lock, notifies property listeners and requests a rebind. executeBindings
 * then takes and clears the flags, and only updates views whose bit is set: listeners become click
 * handlers and strings become text. Bit 8 (0x100) stands for "everything", and invalidateAll sets
 * it so the first pass updates every view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCourseLiveBindingImpl extends ActivityCourseLiveBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but appear in no expression, so they get slots 13 to 39. Slots 0 to
        // 12 hold the views the expressions touch, such as imgBack at 8 and liveChangeLine at 6,
        // which is why some public fields are read from low slots in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_content, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_option, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.chb_camera_h, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_option1, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_tag_main, 17);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.chb_word, 18);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.chb_camera_v, 19);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_send_main, 20);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_paint_main, 21);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_input_main, 22);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_emej_show, 23);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_emej_main, 24);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_danMu, 25);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_state, 26);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_chat, 27);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_chat, 28);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_tag, 29);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_paint, 30);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_input, 31);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_emej, 32);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_send, 33);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_emej_list, 34);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.live_message, 35);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_float, 36);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_float_content, 37);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_float_click, 38);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.img_float_close, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * 40 is the array size, so indices 0 to 39 exist; it must stay above the highest slot used (39
     * for imgFloatClose) or mapBindings has nowhere to put that view.
     */
    public ActivityCourseLiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityCourseLiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange below always returning false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[13]
            , (britetec.com.xinghuo_daying.ui.netclass.live.other.BarrageLayout) bindings[25]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.GridView) bindings[34]
            , (android.widget.GridView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[22]
            , (android.support.v7.widget.RecyclerView) bindings[35]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.view.View) bindings[38]
            , (android.widget.RelativeLayout) bindings[37]
            );
        // mapBindings found these views by their binding tags; clearing each tag afterwards
        // returns the view's tag to app code.
        this.imgBack.setTag(null);
        this.liveChangeLine.setTag(null);
        this.liveChangeLine1.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so that a later bind or getBinding on the same
        // view returns this object.
        setRootTag(root);
        // Forces the first executeBindings to write every value, even a null, so the views never
        // keep layout defaults that disagree with the binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is bit 8, and every mask in executeBindings includes it, so every branch
                // runs. Plain assignment, rather than OR, is enough because that bit already
                // covers all eight values; it also replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some value has changed and is not yet on screen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id checked here is the same one the matching setter passes to
        // notifyPropertyChanged. An unknown id returns false without changing anything, and a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (95 == variableId) {
            setBack((android.view.View.OnClickListener) variable);
        }
        else if (149 == variableId) {
            setChangeLine((android.view.View.OnClickListener) variable);
        }
        else if (156 == variableId) {
            setChangeSize((android.view.View.OnClickListener) variable);
        }
        else if (228 == variableId) {
            setLine((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setShowOption((android.view.View.OnClickListener) variable);
        }
        else if (98 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setState((java.lang.String) variable);
        }
        else if (155 == variableId) {
            setInterval((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * For example, calling setBack(l) stores l, sets bit 0 (0x1), notifies listeners with id 95
     * and schedules a rebind. Several setters called before the rebind runs combine their bits
     * into a single executeBindings pass.
     */
    public void setBack(@Nullable android.view.View.OnClickListener Back) {
        this.mBack = Back;
        synchronized(this) {
            // The lock matches the one executeBindings uses when it reads and clears the flags, so
            // a bit set from another thread is not lost between that read and the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setChangeLine(@Nullable android.view.View.OnClickListener ChangeLine) {
        this.mChangeLine = ChangeLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    public void setChangeSize(@Nullable android.view.View.OnClickListener ChangeSize) {
        this.mChangeSize = ChangeSize;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }
    /**
     * Bit 3 (0x8) is the one tested by the 0x108 mask, which sends the line text to both
     * change-line views.
     */
    public void setLine(@Nullable java.lang.String Line) {
        this.mLine = Line;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(228);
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
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setState(@Nullable java.lang.String State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setInterval(@Nullable java.lang.String interval) {
        this.mInterval = interval;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. A setter that runs later in this pass
        // sets fresh bits and gets its own rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so views that share a value, such as imgBack and
        // mboundView2, get the same object within one pass.
        android.view.View.OnClickListener back = mBack;
        android.view.View.OnClickListener changeLine = mChangeLine;
        android.view.View.OnClickListener changeSize = mChangeSize;
        java.lang.String line = mLine;
        android.view.View.OnClickListener showOption = mShowOption;
        java.lang.String title = mTitle;
        java.lang.String state = mState;
        java.lang.String interval = mInterval;

        // Trace: after only setBack, the flags are 0x1, and 0x1 & 0x101 is non-zero, so just this
        // branch runs. After invalidateAll the flags are 0x100, which matches all eight masks.
        if ((dirtyFlags & 0x101L) != 0) {
            this.imgBack.setOnClickListener(back);
            this.mboundView2.setOnClickListener(back);
        }
        // Both change-line views share one listener, so a tap on either reaches the same handler.
        if ((dirtyFlags & 0x102L) != 0) {
            this.liveChangeLine.setOnClickListener(changeLine);
            this.liveChangeLine1.setOnClickListener(changeLine);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveChangeLine, line);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveChangeLine1, line);
        }
        // Bit 4 alone controls the click handler on mboundView1.
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView1.setOnClickListener(showOption);
        }
        // The title is written to two views, mboundView10 and mboundView4.
        if ((dirtyFlags & 0x120L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, title);
        }
        // Bit 2 sends the change-size listener to two image views, mboundView12 and mboundView7.
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView12.setOnClickListener(changeSize);
            this.mboundView7.setOnClickListener(changeSize);
        }
        // Bit 7 writes the interval text to both mboundView3 and mboundView9.
        if ((dirtyFlags & 0x180L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, interval);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, interval);
        }
        // The state string updates a single text view, mboundView5.
        if ((dirtyFlags & 0x140L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, state);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): back
        flag 1 (0x2L): changeLine
        flag 2 (0x4L): changeSize
        flag 3 (0x8L): line
        flag 4 (0x10L): showOption
        flag 5 (0x20L): title
        flag 6 (0x40L): state
        flag 7 (0x80L): interval
        flag 8 (0x100L): null
    flag mapping end*/
}
