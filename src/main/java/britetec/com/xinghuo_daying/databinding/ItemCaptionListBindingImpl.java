/*
 * Binds a caption row. The CaptionList name goes to a text view, the content listener to the root
 * layout and the download listener to an image view. The Integer state chooses which of that image
 * view, the progress bar and a second image view is visible. Nothing is observed, so only the four
 * setters mark bits in mDirtyFlags, and a change inside a CaptionList that is already set shows
 * only after setCaption or invalidateAll runs again.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemCaptionListBindingImpl extends ItemCaptionListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemCaptionListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected; index 3 is the progress bar handed to the base class, and the
        // others are held privately here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCaptionListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, which is why setCaption never calls updateRegistration and
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (britetec.com.xinghuo_daying.widget.CircularProgressBar) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.pbClDowning.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 caption, 0x2 content listener, 0x4 state, 0x8 download listener and 0x10
     * everything; each mask in executeBindings is one of the first four plus 0x10.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Four variable ids are accepted, and each one goes to its typed setter, where a value of
        // another type makes the cast throw.
        if (129 == variableId) {
            setCaption((britetec.com.xinghuo_daying.model.CaptionList) variable);
        }
        else if (99 == variableId) {
            setContent((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setState((java.lang.Integer) variable);
        }
        else if (202 == variableId) {
            setDownload((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaption(@Nullable britetec.com.xinghuo_daying.model.CaptionList Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    public void setContent(@Nullable android.view.View.OnClickListener Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setState(@Nullable java.lang.Integer State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDownload(@Nullable android.view.View.OnClickListener Download) {
        this.mDownload = Download;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, no property change can mark this binding dirty.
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
        britetec.com.xinghuo_daying.model.CaptionList Caption = mCaption;
        android.view.View.OnClickListener Content = mContent;
        java.lang.Integer State = mState;
        android.view.View.OnClickListener Download = mDownload;
        int safeUnboxState = 0;
        boolean safeUnboxStateInt0 = false;
        boolean safeUnboxStateInt1 = false;
        boolean safeUnboxStateInt2 = false;
        int mboundView2Visibility = 0;
        int pbClDowningVisibility = 0;
        int mboundView4Visibility = 0;
        java.lang.String CaptionName = null;

        // A null Caption leaves CaptionName null, and that null is what the text view receives.
        if ((dirtyFlags & 0x11L) != 0) {
                if (Caption != null) {
                    // read Caption.name
                    CaptionName = Caption.realmGet$name();
                }
        }
        // safeUnbox turns a null State into 0, so null shows only mboundView2. Example: State 1
        // gives false, true, false, so pbClDowning is VISIBLE and both image views are GONE; a
        // value such as 3 matches none and hides all three.
        if ((dirtyFlags & 0x14L) != 0) {
                // read safeUnbox(State)
                safeUnboxState = ViewDataBinding.safeUnbox(State);

                // read safeUnbox(State) == 0
                safeUnboxStateInt0 = safeUnboxState == 0;
                // read safeUnbox(State) == 1
                safeUnboxStateInt1 = safeUnboxState == 1;
                // read safeUnbox(State) == 2
                safeUnboxStateInt2 = safeUnboxState == 2;
                if ((dirtyFlags & 0x14L) != 0) {
                    if(safeUnboxStateInt0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if(safeUnboxStateInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if(safeUnboxStateInt2) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // state 0 shows the download button, 1 the progress bar, 2 the finished icon
                mboundView2Visibility = safeUnboxStateInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                pbClDowningVisibility = safeUnboxStateInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
                mboundView4Visibility = safeUnboxStateInt2 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Listeners are reset only when their own setter or a full refresh sets the matching
            // bit (0x12 or 0x18), so a change of state leaves them alone.
            this.mboundView0.setOnClickListener(Content);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, CaptionName);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView2.setOnClickListener(Download);
        }
        // All three visibilities are set together, so for states 0 to 2 exactly one of the views
        // is VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
            this.pbClDowning.setVisibility(pbClDowningVisibility);
        }
    }
}
