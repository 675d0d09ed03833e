/*
 * Binds the start screen, where one observed ObservableBoolean, showImage, decides whether the
 * image view and the go-on text are shown. Setting the variable or flipping its value sets bit
 * 0x1, and a full refresh sets bit 0x2. Whenever either bit is set, executeBindings applies one
 * VISIBLE or GONE value to both views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityStartBindingImpl extends ActivityStartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the logo has no expression, so it is found by id into slot 3.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.logo, 3);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout rootLayout;

    public ActivityStartBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 image, 2 text, 3 logo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityStartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, used for showImage.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sdvStartImg.setTag(null);
        this.tvGoOn.setTag(null);
        setRootTag(root);
        // Leaves only 0x2 set, so the first pass writes both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Unknown ids return false; the id matched here is the same one setShowImage reports
        // through notifyPropertyChanged.
        if (130 == variableId) {
            setShowImage((android.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowImage(@Nullable android.databinding.ObservableBoolean ShowImage) {
        // Observes the object as local field 0, so later set() calls on it reach
        // onChangeShowImage.
        updateRegistration(0, ShowImage);
        this.mShowImage = ShowImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowImage((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowImage(android.databinding.ObservableBoolean ShowImage, int fieldId) {
        // Only fieldId 0 marks the layout dirty; any other id returns false and asks for no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a concurrent setter's bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean showImage = mShowImage;
        boolean showImageGet = false;
        int showImageJavaLangObjectNullViewGONEViewVISIBLE1 = 0;

        // Example: showImage.set(false) sets 0x1; 0x1 & 0x3 is nonzero, get() returns false, and
        // both views get GONE; a null showImage also gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read showImage.get()
                    if (showImage != null) {
                        showImageGet = showImage.get();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(showImageGet) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read showImage.get() ? View.VISIBLE : View.GONE
                    showImageJavaLangObjectNullViewGONEViewVISIBLE1 = ((showImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one computed value, so they always appear and disappear together.
            this.sdvStartImg.setVisibility(showImageJavaLangObjectNullViewGONEViewVISIBLE1);
            this.tvGoOn.setVisibility(showImageJavaLangObjectNullViewGONEViewVISIBLE1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
