/*
 * Implements the local-replay binding. The constructor takes each view from the array that
 * mapBindings fills from the inflated layout, and every setter records its value with a bit in
 * mDirtyFlags before asking for a rebind. executeBindings later copies and clears that mask under
 * the lock, then pushes only the changed listeners and strings onto their views; most values go to
 * both views of a pair. mDirtyFlags is the state shared by all of these: setters OR bits into it,
 * invalidateAll resets it to the catch-all bit, and hasPendingBindings reports whether it is
 * nonzero.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public class ActivityCourseLocalReplayBindingImpl extends ActivityCourseLocalReplayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, with the array slot mapBindings
        // puts each in. Slots 16 to 23 follow slots 0 to 15, which hold the views tagged for
        // binding, and that is why the constructor asks for 24 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.replay_content, 16);
        sViewsWithIds.put(R.id.replay_option, 17);
        sViewsWithIds.put(R.id.replay_seek, 18);
        sViewsWithIds.put(R.id.replay_option1, 19);
        sViewsWithIds.put(R.id.replay_seek1, 20);
        sViewsWithIds.put(R.id.replay_tab, 21);
        sViewsWithIds.put(R.id.replay_line, 22);
        sViewsWithIds.put(R.id.replay_viewPager, 23);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * These bound views have no field in the base class and are reachable only here. The
     * constructor fills them from slots 10, 14, 2, 3 and 7.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView7;
    /* dirty flag mapping
        flag 0 (0x1L): back
        flag 1 (0x2L): changeSize
        flag 2 (0x4L): showOption
        flag 3 (0x8L): total
        flag 4 (0x10L): title
        flag 5 (0x20L): time
        flag 6 (0x40L): play
        flag 7 (0x80L): seep
        flag 8 (0x100L): null
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and returns a 24-slot array, which the private constructor then casts
     * into typed fields.
     */
    public ActivityCourseLocalReplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityCourseLocalReplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields and maps slots to the base constructor's parameter order.
        // Slot numbers must agree with sViewsWithIds and with the layout's binding tags; otherwise
        // a cast throws or a value lands on the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.view.View) bindings[22]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.SeekBar) bindings[18]
                , (android.widget.SeekBar) bindings[20]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (com.flyco.tablayout.SlidingTabLayout) bindings[21]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.view.TextureView) bindings[1]
                , (android.support.v4.view.ViewPager) bindings[23]
        );
        // Clears the binding tags that mapBindings relied on, so these views no longer carry them
        // once they are mapped.
        this.imgBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.replayPlay.setTag(null);
        this.replayPlay1.setTag(null);
        this.replaySeep.setTag(null);
        this.replaySeep1.setTag(null);
        this.replayTime.setTag(null);
        this.replayTime1.setTag(null);
        this.replayTotal.setTag(null);
        this.replayTotal1.setTag(null);
        this.replayView.setTag(null);
        // Tags root with this binding, so a later bind on the same root can find this instance
        // instead of building another.
        setRootTag(root);
        // Forces a first full pass, so that values still null at construction time are also
        // written to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the catch-all bit that every test in executeBindings also checks, so this
            // one bit forces all eight updates. The field's initial all-ones value covers the time
            // before this line runs.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included child bindings (sIncludes is null), so only this binding's own
            // mask is consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable id to its typed setter; for example, setVariable(125, listener) calls
        // setPlay. Ids this layout does not use return false, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (95 == variableId) {
            setBack((android.view.View.OnClickListener) variable);
        } else if (156 == variableId) {
            setChangeSize((android.view.View.OnClickListener) variable);
        } else if (48 == variableId) {
            setShowOption((android.view.View.OnClickListener) variable);
        } else if (235 == variableId) {
            setTotal((String) variable);
        } else if (98 == variableId) {
            setTitle((String) variable);
        } else if (124 == variableId) {
            setTime((String) variable);
        } else if (125 == variableId) {
            setPlay((android.view.View.OnClickListener) variable);
        } else if (31 == variableId) {
            setSeep((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * All eight setters follow this pattern: store the field, OR in the value's own bit under the
     * lock, notify observers with the value's id, then request a rebind. Setting the same value
     * twice still marks it dirty.
     */
    public void setBack(@Nullable android.view.View.OnClickListener Back) {
        this.mBack = Back;
        synchronized (this) {
            // The lock matters because executeBindings reads and zeros the mask under the same
            // monitor. An unlocked OR could be lost between that read and the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setChangeSize(@Nullable android.view.View.OnClickListener ChangeSize) {
        this.mChangeSize = ChangeSize;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    public void setShowOption(@Nullable android.view.View.OnClickListener ShowOption) {
        this.mShowOption = ShowOption;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setTotal(@Nullable String Total) {
        this.mTotal = Total;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    public void setPlay(@Nullable android.view.View.OnClickListener Play) {
        this.mPlay = Play;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    public void setSeep(@Nullable android.view.View.OnClickListener Seep) {
        this.mSeep = Seep;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked (local field count 0), so this never reports a change or
        // causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask as one step under the lock. A setter that runs after this
        // point sets fresh bits and schedules another pass, so its change is not dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a pass can apply a value newer than its
        // dirty bit. The pass that this newer bit schedules then writes the value again.
        android.view.View.OnClickListener back = mBack;
        android.view.View.OnClickListener changeSize = mChangeSize;
        android.view.View.OnClickListener showOption = mShowOption;
        java.lang.String total = mTotal;
        java.lang.String title = mTitle;
        java.lang.String time = mTime;
        android.view.View.OnClickListener play = mPlay;
        android.view.View.OnClickListener seep = mSeep;

        // Each block tests its own bit together with 0x100. For example, after only setBack the
        // mask is 0x1: 0x1 & 0x101 is nonzero while every other test gives zero, so only the two
        // back listeners are replaced.
        if ((dirtyFlags & 0x101L) != 0) {
            this.imgBack.setOnClickListener(back);
            this.mboundView2.setOnClickListener(back);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // calling setTitle again with the same string leaves both views as they are.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, title);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.mboundView14.setOnClickListener(changeSize);
            this.mboundView7.setOnClickListener(changeSize);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.replayPlay.setOnClickListener(play);
            this.replayPlay1.setOnClickListener(play);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.replaySeep.setOnClickListener(seep);
            this.replaySeep1.setOnClickListener(seep);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTime, time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTime1, time);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTotal, total);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTotal1, total);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // Unlike the other values, showOption goes to one view only, the TextureView.
            this.replayView.setOnClickListener(showOption);
        }
    }
}
