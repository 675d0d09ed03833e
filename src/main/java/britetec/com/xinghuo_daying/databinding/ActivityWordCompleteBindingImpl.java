/*
 * Binds the word-completion screen's layout to five variables: two count strings, a degree string,
 * a from code and an activity that supplies button and remark texts. Each setter stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set. The from value decides which
 * views are shown, and the activity's getters fill five texts. The included title-bar binding is
 * invalidated, checked and executed together with this one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.sp_words.WordCompleteActivity;

public class ActivityWordCompleteBindingImpl extends ActivityWordCompleteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen view slots are mapped; slot 0, the root, holds the included title-bar layout,
        // whose binding lands in slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {13},
            new int[] {R.layout.layout_title_base});
        // Null means no extra views are located by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final AutoRelativeLayout mboundView8;

    public ActivityWordCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 14-slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWordCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included title binding, which onFieldChange watches as
        // local field 0; slot 13 is passed to the superclass as that binding.
        super(bindingComponent, root, 1
            , (LayoutTitleBaseBinding) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // Each tag is cleared once its view has been taken from the array, so the tags used while
        // mapping do not stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AutoRelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvLeft.setTag(null);
        this.tvLeftNum.setTag(null);
        this.tvRight.setTag(null);
        this.tvRightNum.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit: every mask tested in executeBindings includes it,
                // so all views are rebound on the next pass.
                mDirtyFlags = 0x40L;
        }
        // The included title bar is invalidated too, because its bindings run from this binding's
        // executeBindings.
        tlWordComplete.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any dirty bit is set here or if the included binding has pending
            // work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlWordComplete.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id is routed to its typed setter, and a value of the wrong type
        // throws ClassCastException at the cast. An unknown id leaves the binding unchanged and
        // returns false.
        if (9 == variableId) {
            setNumLeft((String) variable);
        }
        else if (30 == variableId) {
            setActivity((WordCompleteActivity) variable);
        }
        else if (205 == variableId) {
            setFrom((Integer) variable);
        }
        else if (77 == variableId) {
            setDegree((String) variable);
        }
        else if (66 == variableId) {
            setNumRight((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumLeft(@Nullable String NumLeft) {
        this.mNumLeft = NumLeft;
        synchronized(this) {
            // Bit 0x2 marks numLeft; executeBindings tests it with mask 0x42 and refreshes only
            // tvLeftNum.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable WordCompleteActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 marks activity, which drives the five button and remark texts under mask
            // 0x44.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setFrom(@Nullable Integer From) {
        this.mFrom = From;
        synchronized(this) {
            // Bit 0x8 marks from, which drives the six visibility settings under mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    @Override
    public void setDegree(@Nullable String Degree) {
        this.mDegree = Degree;
        synchronized(this) {
            // Bit 0x10 marks degree, which is shown in mboundView2 under mask 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setNumRight(@Nullable String NumRight) {
        this.mNumRight = NumRight;
        synchronized(this) {
            // Bit 0x20 marks numRight, which is shown in tvRightNum under mask 0x60.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding gets the same lifecycle owner as this binding.
        this.tlWordComplete.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding; a change on any other local field
                // is ignored.
                return onChangeTlWordComplete((LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlWordComplete(LayoutTitleBaseBinding TlWordComplete, int fieldId) {
        // Only field id 0 on the title binding sets bit 0x1 and reports a change; any other field
        // id returns false.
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
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // the bind sets bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String numLeft = mNumLeft;
        WordCompleteActivity activity = mActivity;
        Integer from = mFrom;
        String degree = mDegree;
        String numRight = mNumRight;
        String activityRemark = null;
        int ifFromEqAlterable = 0;
        int ifFromEqAlterableViewVISIBLEViewGONE = 0;
        String activityLeftBtn = null;
        String activityRightRemark = null;
        String activityLeftRemark = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFromEq2 = false;
        String activityRightBtn = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFromEq1 = false;
        int ifFromEqAlterableViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x44L) != 0) {



                // With a null activity the five strings stay null and are written to their views
                // as null below.
                if (activity != null) {
                    // read activity.remark
                    activityRemark = activity.getRemark();
                    // read activity.leftBtn
                    activityLeftBtn = activity.getleftBtn();
                    // read activity.rightRemark
                    activityRightRemark = activity.getRightRemark();
                    // read activity.leftRemark
                    activityLeftRemark = activity.getleftRemark();
                    // read activity.rightBtn
                    activityRightBtn = activity.getRightBtn();
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {



                // read ViewDataBinding.safeUnbox(from)
                androidxDatabindingViewDataBindingSafeUnboxFromEq2 = (ViewDataBinding.safeUnbox(from)) == (2);
                // safeUnbox turns a null from into 0, so null matches neither 1 nor 2.
                androidxDatabindingViewDataBindingSafeUnboxFromEq1 = (ViewDataBinding.safeUnbox(from)) == (1);
            if((dirtyFlags & 0x48L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFromEq2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFromEq1) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // read safeUnbox(from) == 2 ? View.GONE : View.VISIBLE
                ifFromEqAlterableViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxFromEq2) ? (View.GONE) : (View.VISIBLE));
                // read safeUnbox(from) == 1 ? View.VISIBLE : View.GONE
                ifFromEqAlterableViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFromEq1) ? (View.VISIBLE) : (View.GONE));
                // read safeUnbox(from) == 1 ? View.GONE : View.VISIBLE
                ifFromEqAlterable = ((androidxDatabindingViewDataBindingSafeUnboxFromEq1) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: from 1 shows mboundView1, mboundView2, mboundView12, mboundView7 and
        // mboundView8 and hides mboundView3. From 2 hides those five and shows mboundView3. Null
        // or any other value hides mboundView1 and mboundView2 and shows the other four.
        if ((dirtyFlags & 0x48L) != 0) {

                this.mboundView1.setVisibility(ifFromEqAlterableViewVISIBLEViewGONE);
                this.mboundView12.setVisibility(ifFromEqAlterableViewGONEViewVISIBLE);
                this.mboundView2.setVisibility(ifFromEqAlterableViewVISIBLEViewGONE);
                this.mboundView3.setVisibility(ifFromEqAlterable);
                this.mboundView7.setVisibility(ifFromEqAlterableViewGONEViewVISIBLE);
                this.mboundView8.setVisibility(ifFromEqAlterableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The left and right button labels and the three remarks come from the activity
            // getters read above.
            TextViewBindingAdapter.setText(this.mboundView11, activityLeftBtn);
            TextViewBindingAdapter.setText(this.mboundView12, activityRightBtn);
            TextViewBindingAdapter.setText(this.mboundView4, activityRemark);
            TextViewBindingAdapter.setText(this.tvLeft, activityLeftRemark);
            TextViewBindingAdapter.setText(this.tvRight, activityRightRemark);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, degree);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            TextViewBindingAdapter.setText(this.tvLeftNum, numLeft);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.tvRightNum, numRight);
        }
        // The included title bar's pending bindings run after this layout's own updates.
        executeBindingsOn(tlWordComplete);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
