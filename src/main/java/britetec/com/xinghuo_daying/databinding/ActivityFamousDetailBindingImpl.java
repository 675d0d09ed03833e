/*
 * Binds activity_famous_detail's two click listeners and two strings to views that have no ids.
 * The share listener goes to ivShare, the exit listener to mboundView18, and the two strings to
 * mboundView19 and mboundView20. Each setter stores its value, sets one dirty bit, announces the
 * change under its variable id and requests a rebind. executeBindings then applies only what its
 * bits select, while invalidateAll sets a fifth bit that every check tests so a full pass applies
 * all four. No observable fields are watched, so values change only through the setters.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_famous_detail: the title bar's back and share buttons and its big title, and the lesson title.
 */
public class ActivityFamousDetailBindingImpl extends ActivityFamousDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the 17 views with ids map to slots 1 to 17, and slots 18
        // to 20 hold the bound views without ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.btn_play, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.buffer_progress_bar, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.center_play_icon, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_fullscreen, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_share, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_fullscreen_bar, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.play_duration, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.player_bottom_layout, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.player_surface_view, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_below_info, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_play, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_famous_list, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sdv_famous_icon, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.seekbar_layout, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.skb_progress, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tl_famous_detail, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.video_duration, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFamousDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots are used: the root at 0, the views with ids at 1 to 17, and the three bound
        // views at 18 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityFamousDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.SurfaceView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each bound view's tag once the view has been found and stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        // Ties this binding to the root view so the binding can be found from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every check in executeBindings includes 0x10, so this bit alone makes the next
                // pass rebind all four values.
                mDirtyFlags = 0x10L;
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
        // Each id here matches the one its setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (257 == variableId) {
            setShare((android.view.View.OnClickListener) variable);
        }
        else if (151 == variableId) {
            setExit((android.view.View.OnClickListener) variable);
        }
        else if (98 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (255 == variableId) {
            setBigTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShare(@Nullable android.view.View.OnClickListener Share) {
        this.mShare = Share;
        synchronized(this) {
            // Bit 0x1 marks share; ORing keeps bits set by other setters still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    public void setExit(@Nullable android.view.View.OnClickListener Exit) {
        this.mExit = Exit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    /**
     * Note the crossing: title goes to mboundView20 and bigTitle to mboundView19.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setBigTitle(@Nullable java.lang.String BigTitle) {
        this.mBigTitle = BigTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(255);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read once after the bits are taken. A setter running after this point sets
        // its bit again, so its value is applied on the next pass.
        android.view.View.OnClickListener share = mShare;
        android.view.View.OnClickListener exit = mExit;
        java.lang.String title = mTitle;
        java.lang.String bigTitle = mBigTitle;

        // Each mask pairs one variable's bit with the full-pass bit 0x10. Example: after setTitle
        // alone the bits are 0x4. Then 0x4 & 0x14 is nonzero, so mboundView20 gets the title,
        // while 0x4 & 0x11 is zero, so ivShare's listener is untouched.
        if ((dirtyFlags & 0x11L) != 0) {

            this.ivShare.setOnClickListener(share);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The exit listener goes on the ImageView at slot 18, which has no field in the base
            // class.
            this.mboundView18.setOnClickListener(exit);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, bigTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): share
        flag 1 (0x2L): exit
        flag 2 (0x4L): title
        flag 3 (0x8L): bigTitle
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
