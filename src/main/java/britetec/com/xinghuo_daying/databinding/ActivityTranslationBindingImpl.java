/*
 * Implements the activity_translation binding. The constructor maps six slots from the id and
 * include tables and hands them to the base class by index. setVariable sends the three variable
 * ids to their setters. Each setter stores the value, sets its own bit, notifies property
 * observers and requests a rebind. executeBindings takes and clears the bits under the object lock
 * and then rebinds the included title. The title binding also receives every invalidation,
 * pending-binding query and lifecycle owner.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_translation. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ActivityTranslationBindingImpl extends ActivityTranslationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six slots are 0 root, 1 rv_translation, 2 rv_write, 3 the included title, 4
        // tv_translation and 5 tv_write; the casts in the private constructor follow the same
        // order.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // The title include becomes slot 3, a LayoutTitleBaseBinding, which is why it appears
        // between the two recycler views in the constructor call.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {3},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_translation, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_write, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_translation, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_write, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityTranslationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTranslationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, id 0, the title binding, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, the full-refresh bit. Plain assignment also clears the three
                // variable bits, and the title is invalidated on its own next.
                mDirtyFlags = 0x10L;
        }
        tlTranslation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlTranslation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the notifyPropertyChanged calls in the setters: 119 isShow, 121
        // translation, 278 write. A value of the wrong type fails at the cast; an unknown id
        // returns false.
        if (119 == variableId) {
            setIsShow((java.lang.Boolean) variable);
        }
        else if (121 == variableId) {
            setTranslation((android.view.View.OnClickListener) variable);
        }
        else if (278 == variableId) {
            setWrite((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each call notifies and rebinds even when the value is unchanged. For example,
     * setIsShow(true) twice sets bit 0x2 and sends property 119 both times.
     */
    public void setIsShow(@Nullable java.lang.Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    public void setTranslation(@Nullable android.view.View.OnClickListener Translation) {
        this.mTranslation = Translation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    public void setWrite(@Nullable android.view.View.OnClickListener Write) {
        this.mWrite = Write;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(278);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlTranslation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change (_all) on the title sets bit 0x1.
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the flags are zeroed under the lock, so a setter that runs
            // during this pass sets a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the included title is rebound here; the variable bits are cleared along with the
        // others.
        executeBindingsOn(tlTranslation);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlTranslation
        flag 1 (0x2L): isShow
        flag 2 (0x4L): translation
        flag 3 (0x8L): write
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
