/*
 * Connects the seven values of the media player screen to its views through an eight-bit dirty
 * mask. Each setter stores its value, sets its own bit, notifies with its variable id and requests
 * a rebind. executeBindings snapshots and clears the mask under the lock, then updates only the
 * views whose bit, or the full-refresh bit 0x80, is set. Three strings become text on the title,
 * time and total TextViews, and four listeners go to imgBack, replayPlay, replaySeep and
 * replayView. replayOption and replaySeek are looked up by id and never written.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MediaPlayBindingImpl extends MediaPlayBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two views are placed in slots 8 and 9 by resource id; none of the setters later
        // write to them.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_option, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.replay_seek, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public MediaPlayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots (0 to 9) are mapped, the root RelativeLayout being slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MediaPlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 2 imgBack, 8 replayOption, 4 replayPlay, 9 replaySeek, 7 replaySeep, 5
        // replayTime, 6 replayTotal, 1 replayView. It must line up with the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.TextureView) bindings[1]
            );
        // Tags are cleared only on views with bindings; replayOption and replaySeek, found by id,
        // are left alone.
        this.imgBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is the TextView that shows the title; it stays private because the parent exposes
        // no field for it.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.replayPlay.setTag(null);
        this.replaySeep.setTag(null);
        this.replayTime.setTag(null);
        this.replayTotal.setTag(null);
        this.replayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is bit 7, which every mask in executeBindings includes, so this one bit
                // refreshes all seven bound views.
                mDirtyFlags = 0x80L;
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
        // Id 98 is the same title id that LayoutTitleTvSearchBindingImpl uses, so the ids come
        // from one shared space across layouts. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (95 == variableId) {
            setBack((android.view.View.OnClickListener) variable);
        }
        else if (48 == variableId) {
            setShowOption((android.view.View.OnClickListener) variable);
        }
        else if (235 == variableId) {
            setTotal((String) variable);
        }
        else if (98 == variableId) {
            setTitle((String) variable);
        }
        else if (124 == variableId) {
            setTime((String) variable);
        }
        else if (125 == variableId) {
            setPlay((android.view.View.OnClickListener) variable);
        }
        else if (31 == variableId) {
            setSeep((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBack(@Nullable android.view.View.OnClickListener Back) {
        this.mBack = Back;
        synchronized(this) {
            // Bits run from 0x1 for back up to 0x40 for seep, in setter order, as the flag mapping
            // below lists.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setShowOption(@Nullable android.view.View.OnClickListener ShowOption) {
        this.mShowOption = ShowOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setTotal(@Nullable String Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setPlay(@Nullable android.view.View.OnClickListener Play) {
        this.mPlay = Play;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setSeep(@Nullable android.view.View.OnClickListener Seep) {
        this.mSeep = Seep;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot-and-clear happens under the lock, so a setter that runs during the pass
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released. A setter that lands in between still
        // leaves its bit set, so the next pass applies its value again.
        android.view.View.OnClickListener back = mBack;
        android.view.View.OnClickListener showOption = mShowOption;
        java.lang.String total = mTotal;
        java.lang.String title = mTitle;
        java.lang.String time = mTime;
        android.view.View.OnClickListener play = mPlay;
        android.view.View.OnClickListener seep = mSeep;
        // 0x81 is the back bit plus 0x80. After only setTime the mask is 0x10, and 0x10 & 0x81 is
        // 0, so this is skipped, while 0x10 & 0x90 is nonzero and updates the time text.
        if ((dirtyFlags & 0x81L) != 0) {

            this.imgBack.setOnClickListener(back);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, title);
        }
        // 0xa0 is the play bit 0x20 plus 0x80; 0xc0 below is the seep bit 0x40 plus 0x80.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.replayPlay.setOnClickListener(play);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.replaySeep.setOnClickListener(seep);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTime, time);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.replayTotal, total);
        }
        // 0x82 is the showOption bit plus 0x80. The listener goes on the TextureView replayView,
        // not on replayOption.
        if ((dirtyFlags & 0x82L) != 0) {

            this.replayView.setOnClickListener(showOption);
        }
    }
    /**
     * The all-ones start value is replaced by 0x80 in the constructor's invalidateAll call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): back
        flag 1 (0x2L): showOption
        flag 2 (0x4L): total
        flag 3 (0x8L): title
        flag 4 (0x10L): time
        flag 5 (0x20L): play
        flag 6 (0x40L): seep
        flag 7 (0x80L): null
    flag mapping end*/
}
