/*
 * Keeps the teacher-info item views in step with a TeacherInfoBean. setTeacherInfo, or a change
 * callback from the bean, sets bits in mDirtyFlags. executeBindings later copies and clears those
 * bits and refreshes only the views whose bits are set. Bit 0x1 stands for the whole bean, bits
 * 0x2 to 0x10 for single properties, and 0x20 for a full invalidate, as the flag mapping at the
 * end lists. The portrait goes through TeacherInfoBean.loadInternetImage, and the three text
 * fields go through TextViewBindingAdapter.setText.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.model.TeacherInfoBean;

public class ItemNetclassTeacherinfoBindingImpl extends ItemNetclassTeacherinfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemNetclassTeacherinfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root LinearLayout and indexes 1 to 4 are the four child views; no id
        // table is used since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNetclassTeacherinfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the TeacherInfoBean registered in setTeacherInfo.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.ivTeahcerPortrait.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTeacherName.setTag(null);
        this.tvTeacherNick.setTag(null);
        this.wvTeacherIntro.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate bit and sits inside every mask in executeBindings (0x23,
                // 0x25, 0x29, 0x31), so a full invalidate refreshes all four views.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 173 is the only variable id accepted; any other id returns false so the caller can tell
        // nothing was set here.
        if (173 == variableId) {
            setTeacherInfo((TeacherInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTeacherInfo(@Nullable TeacherInfoBean TeacherInfo) {
        // Registers the bean at local field 0, so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, TeacherInfo);
        this.mTeacherInfo = TeacherInfo;
        synchronized(this) {
            // Bit 0x1 is part of every view mask, so a new bean, or null, refreshes all four
            // views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 173 on this binding, then schedules the rebind.
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered field; any other localFieldId falls through
                // to false.
                return onChangeTeacherInfo((TeacherInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTeacherInfo(TeacherInfoBean TeacherInfo, int fieldId) {
        // fieldId 0 means the whole bean changed, so bit 0x1 marks every view. Each other id marks
        // one property bit; for example, 204 sets 0x2, which the mapping lists as
        // teacherInfo.logo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 204) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // An unrecognised field id returns false and sets no bit, so no rebind follows from it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets bits set by a callback during this pass
            // remain for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teacherInfoName = null;
        java.lang.String teacherInfoTags = null;
        java.lang.String teacherInfoLogo = null;
        java.lang.String teacherInfoIntroduce = null;
        britetec.com.xinghuo_daying.model.TeacherInfoBean teacherInfo = mTeacherInfo;

        // 0x3f covers all six bits. If none is set, no getter is called and the strings stay null.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 = bean (0x1) | name (0x4) | invalidate (0x20). A change reported only for tags
            // (0x8) skips this read.
            if ((dirtyFlags & 0x25L) != 0) {
                // With a null bean the string stays null, and the view is then given null.
                if (teacherInfo != null) {
                    // read teacherInfo.name
                    teacherInfoName = teacherInfo.getName();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (teacherInfo != null) {
                    // read teacherInfo.tags
                    teacherInfoTags = teacherInfo.getTags();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (teacherInfo != null) {
                    // read teacherInfo.logo
                    teacherInfoLogo = teacherInfo.getLogo();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (teacherInfo != null) {
                    // read teacherInfo.introduce
                    teacherInfoIntroduce = teacherInfo.getIntroduce();
                }
            }
        }
        // Uses the same mask as the logo read, so the image loads only when the bean, its logo or
        // the invalidate bit changed.
        if ((dirtyFlags & 0x23L) != 0) {

            britetec.com.xinghuo_daying.model.TeacherInfoBean.loadInternetImage(this.ivTeahcerPortrait, teacherInfoLogo);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, teacherInfoName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherNick, teacherInfoTags);
        }
        // 0x31 = bean | introduce (0x10) | invalidate. The introduce text goes to wvTeacherIntro,
        // which is a TextView.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.wvTeacherIntro, teacherInfoIntroduce);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teacherInfo
        flag 1 (0x2L): teacherInfo.logo
        flag 2 (0x4L): teacherInfo.name
        flag 3 (0x8L): teacherInfo.tags
        flag 4 (0x10L): teacherInfo.introduce
        flag 5 (0x20L): null
    flag mapping end*/
}
