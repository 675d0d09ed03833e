/*
 * Concrete binding for the ability report layout that locates every view once and keeps a bitmask
 * of what changed. On each rebind it copies the score string into the text view at slot 1, then
 * rebinds the included title layout. Setters and change callbacks only raise bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later reads and clears the mask in one
 * synchronized step and updates only the views whose bits are set. The included title binding
 * shares this binding's lifecycle owner, invalidation and pending-bindings check.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;

public class ActivityAbilityReportBindingImpl extends ActivityAbilityReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots hold the root (0), the score text view (1), the included title layout
        // (2) and fourteen views with ids (3 to 16). The root at slot 0 embeds layout_title_base
        // at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {2},
            new int[] {R.layout.layout_title_base});
        // Maps each view id to its slot in the array that mapBindings fills, matching the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_view, 3);
        sViewsWithIds.put(R.id.rl_top, 4);
        sViewsWithIds.put(R.id.tv_report_title, 5);
        sViewsWithIds.put(R.id.tv_report_title_below, 6);
        sViewsWithIds.put(R.id.radar_view, 7);
        sViewsWithIds.put(R.id.iv_report_rule, 8);
        sViewsWithIds.put(R.id.tv_ability, 9);
        sViewsWithIds.put(R.id.rl_ability_value, 10);
        sViewsWithIds.put(R.id.ll_level, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.v_weight1, 13);
        sViewsWithIds.put(R.id.img_my_score, 14);
        sViewsWithIds.put(R.id.v_weight2, 15);
        sViewsWithIds.put(R.id.rv_special_detail, 16);
    }
    // views
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityAbilityReportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 17-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAbilityReportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only the included title binding, at local
        // field id 0, is watched, as onFieldChange shows.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (View) bindings[12]
            , (britetec.com.xinghuo_daying.widget.RadarView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[4]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (View) bindings[13]
            , (View) bindings[15]
            );
        // Writing -1 sets every bit, the same value the field initializer already stored, before
        // invalidateAll narrows the mask to 0x4.
        this.mDirtyFlags = -1;
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // The tags these views carried for lookup are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        // Marks everything dirty, so the first rebind writes the score even if setTotalScor is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. executeBindings tests it together with 0x2, so the
                // score view is rewritten even though its own bit is clear.
                mDirtyFlags = 0x4L;
        }
        tlAbilityReport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts as pending here, since
        // executeBindings pushes it through executeBindingsOn.
        if (tlAbilityReport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the totalScor variable. Any other id leaves state untouched and returns false,
        // and a non-String value fails the cast with a ClassCastException.
        if (3 == variableId) {
            setTotalScor((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTotalScor(@Nullable String TotalScor) {
        this.mTotalScor = TotalScor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of property 3 are notified before the requested rebind, and they read the new
        // value through getTotalScor.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlAbilityReport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlAbilityReport((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlAbilityReport(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlAbilityReport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records a change in the title binding. executeBindings never tests
                    // it for the score view, so such a change does not rewrite the score.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a setter running at the same time sets a
            // fresh bit, which the next pass picks up instead of losing it.
            mDirtyFlags = 0;
        }
        java.lang.String tlAbilityReportTotalScor = null;

        tlAbilityReportTotalScor = mTotalScor;
        // 0x6 combines the score bit 0x2 and the full-refresh bit 0x4. Example: after setTotalScor
        // the mask is 0x2, and 0x2 & 0x6 = 0x2, so the text is set. After only a title change the
        // mask is 0x1, and 0x1 & 0x6 = 0, so the text is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tlAbilityReportTotalScor);
        }
        // The title binding is rebound on every pass, whatever bits were set.
        executeBindingsOn(tlAbilityReport);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlAbilityReport
        flag 1 (0x2L): totalScor
        flag 2 (0x4L): null
    flag mapping end*/
}
