/*
 * Fills a title bar from seven values: a title text, an exit button, and a right side made of an
 * image, a text and a mark image. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits and touches only the views whose masks they hit; 0x80 is
 * the full-refresh bit and is in every mask. The show-mark flag is observed in slot 0, so toggling
 * it marks bit 0x1 through onFieldChange. isHind sets the visibility of both right-side views
 * together, and rightClick is attached to both.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutTitleBaseBindingImpl extends LayoutTitleBaseBinding  {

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
    private final android.widget.TextView mboundView2;
    /**
     * Bits: 0x1 show mark, 0x2 isHind, 0x4 right image, 0x8 title, 0x10 exit, 0x20 right click,
     * 0x40 right text, 0x80 full refresh. 0x100 to 0x800 are set only on the local copy in
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTitleBaseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * mapBindings array indexes: 0 root layout, 1 exit image, 2 title text, 3 right text, 4 right
     * image, 5 mark image. That is six entries, matching the count passed in the public
     * constructor.
     */
    private LayoutTitleBaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.ivRight.setTag(null);
        this.markRight.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvExit.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single 0x80 bit is enough for a full pass because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x80l;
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
        if(69 == variableId) {
            setShowMark((ObservableBoolean) variable);
        }
        else if(178 == variableId) {
            setIsHind((Boolean) variable);
        }
        else if(43 == variableId) {
            setRightImg((Drawable) variable);
        }
        else if(98 == variableId) {
            setTitle((String) variable);
        }
        else if(151 == variableId) {
            setExit((View.OnClickListener) variable);
        }
        else if(189 == variableId) {
            setRightClick((View.OnClickListener) variable);
        }
        else if(134 == variableId) {
            setRightText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowMark(@Nullable ObservableBoolean ShowMark) {
        // Moves the change listener in slot 0 to the new observable, or drops it for null, so
        // later set() calls on it reach onFieldChange.
        updateRegistration(0, ShowMark);
        this.mShowMark = ShowMark;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setIsHind(@Nullable Boolean IsHind) {
        this.mIsHind = IsHind;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }
    @Override
    public void setRightImg(@Nullable Drawable RightImg) {
        this.mRightImg = RightImg;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setExit(@Nullable View.OnClickListener Exit) {
        this.mExit = Exit;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setRightClick(@Nullable View.OnClickListener RightClick) {
        this.mRightClick = RightClick;
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }
    @Override
    public void setRightText(@Nullable String RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x40l;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowMark((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowMark(ObservableBoolean ShowMark, int fieldId) {
        // Every change of the observable arrives as field id 0; it marks 0x1 and returns true to
        // report the change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs mid-pass puts its
        // bit in the cleared field for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean showMark = mShowMark;
        java.lang.Boolean isHind = mIsHind;
        android.graphics.drawable.Drawable rightImg = mRightImg;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener exit = mExit;
        android.view.View.OnClickListener rightClick = mRightClick;
        java.lang.String rightText = mRightText;

        boolean showMarkGet = false;
        boolean javaLangBooleanSafeUnboxIsHind = false;
        int markRightVISIBLEGONE = 0;
        int isHindViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x81l) != 0) {


                // A null observable counts as false, so the mark becomes GONE.
                if (showMark != null) {
                    // read showMark.get()
                    showMarkGet = showMark.get();
                }
            if((dirtyFlags & 0x81l) != 0) {
                if(showMarkGet) {
                        dirtyFlags |= 0x800l;
                }
                else {
                        dirtyFlags |= 0x400l;
                }
            }


                // read showMark.get() ? View.VISIBLE : View.GONE
                markRightVISIBLEGONE = ((showMarkGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // safeUnbox turns a null isHind into false, so the right image and text stay VISIBLE until
        // true is set. Example: setIsHind(true) gives dirtyFlags 0x2, so 0x82 matches and both
        // views become GONE, while the title, listeners and mark are not touched.
        if ((dirtyFlags & 0x82l) != 0) {


                // read safeUnbox(isHind)
                javaLangBooleanSafeUnboxIsHind = android.databinding.ViewDataBinding.safeUnbox(isHind);
            if((dirtyFlags & 0x82l) != 0) {
                if(javaLangBooleanSafeUnboxIsHind) {
                        dirtyFlags |= 0x200l;
                }
                else {
                        dirtyFlags |= 0x100l;
                }
            }


                // read safeUnbox(isHind) ? View.GONE : View.VISIBLE
                isHindViewGONEViewVISIBLE = ((javaLangBooleanSafeUnboxIsHind) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xa0 is the right-click bit 0x20 plus the full-refresh bit, so one listener, possibly
        // null, goes to both the image and the text.
        if ((dirtyFlags & 0xa0l) != 0) {

            this.ivRight.setOnClickListener(rightClick);
            this.tvRight.setOnClickListener(rightClick);
        }
        if ((dirtyFlags & 0x82l) != 0) {

            this.ivRight.setVisibility(isHindViewGONEViewVISIBLE);
            this.tvRight.setVisibility(isHindViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x81l) != 0) {

            this.markRight.setVisibility(markRightVISIBLEGONE);
        }
        if ((dirtyFlags & 0x84l) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivRight, rightImg);
        }
        if ((dirtyFlags & 0x88l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        // 0xc0 is the right-text bit 0x40 plus the full-refresh bit.
        if ((dirtyFlags & 0xc0l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, rightText);
        }
        if ((dirtyFlags & 0x90l) != 0) {

            this.tvExit.setOnClickListener(exit);
        }
    }
}
