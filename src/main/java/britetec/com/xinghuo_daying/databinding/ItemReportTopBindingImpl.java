/*
 * Binds the report header layout to three variables: a ReportRadarBean whose scores feed the radar
 * view, and two click listeners for the left icon and the rule icon. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later reads the flags and
 * resets them to zero under the lock, then writes to the views only the values whose bits were
 * set. invalidateAll sets bit 0x8 alone, and every mask in executeBindings contains that bit, so a
 * full invalidation reapplies all three bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.giftpacks.ReportRadarBean;
import britetec.com.xinghuo_daying.widget.EvaluationRadarView;

public class ItemReportTopBindingImpl extends ItemReportTopBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps plain view ids to slots 4 to 17 of the bindings array. Slots 0 to 3 are found through
     * binding tags instead: the root and the three views the constructor clears tags on.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 4);
        sViewsWithIds.put(R.id.tv_share, 5);
        sViewsWithIds.put(R.id.tv_report_title, 6);
        sViewsWithIds.put(R.id.tv_report_title_below, 7);
        sViewsWithIds.put(R.id.rl_rader, 8);
        sViewsWithIds.put(R.id.tv_totalScore, 9);
        sViewsWithIds.put(R.id.rl_rank_top, 10);
        sViewsWithIds.put(R.id.tv_rank, 11);
        sViewsWithIds.put(R.id.rl_seek, 12);
        sViewsWithIds.put(R.id.ll_level, 13);
        sViewsWithIds.put(R.id.progress, 14);
        sViewsWithIds.put(R.id.tv_weight1, 15);
        sViewsWithIds.put(R.id.img_my_score, 16);
        sViewsWithIds.put(R.id.tv_weight2, 17);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemReportTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root at index 0 plus the 17 indices up to 17 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemReportTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[16]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[13]
            , (View) bindings[14]
            , (EvaluationRadarView) bindings[3]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (View) bindings[15]
            , (View) bindings[17]
            );
        // Tags that marked views for lookup are cleared once the views are mapped. The root is
        // then re-tagged with this binding by setRootTag.
        this.ivLefticon.setTag(null);
        this.ivReportRule.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radarView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so any pending single bits are dropped. That loses
                // nothing, because 0x8 matches every mask in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Unknown ids fall through and return false, so callers can tell the variable is not part
        // of this layout. A value of the wrong type fails the cast with ClassCastException.
        if (190 == variableId) {
            setRadarBean((ReportRadarBean) variable);
        }
        else if (38 == variableId) {
            setShowRule((View.OnClickListener) variable);
        }
        else if (41 == variableId) {
            setClose((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRadarBean(@Nullable ReportRadarBean RadarBean) {
        this.mRadarBean = RadarBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding itself, separately from the view update that
        // requestRebind schedules.
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setShowRule(@Nullable View.OnClickListener ShowRule) {
        this.mShowRule = ShowRule;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setClose(@Nullable View.OnClickListener Close) {
        this.mClose = Close;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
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
            // The flags are read and cleared in one locked step, so a setter that runs during the
            // bind sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ReportRadarBean radarBean = mRadarBean;
        View.OnClickListener showRule = mShowRule;
        float[] radarBeanScores = null;
        View.OnClickListener close = mClose;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null bean the scores stay null, and loadRadar at the end still receives
                // that null.
                if (radarBean != null) {
                    // read radarBean.getScores()
                    radarBeanScores = radarBean.getScores();
                }
        }
        // 0xc is the close bit 0x4 or the full bit 0x8. For example, after only setClose the flags
        // are 0x4: 0x4 & 0xc is nonzero, but 0x4 & 0xa and 0x4 & 0x9 are zero, so only the left
        // icon's listener is reassigned.
        if ((dirtyFlags & 0xcL) != 0) {

            this.ivLefticon.setOnClickListener(close);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivReportRule.setOnClickListener(showRule);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ReportRadarBean.loadRadar(this.radarView, radarBeanScores);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8 before any bind
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): radarBean
        flag 1 (0x2L): showRule
        flag 2 (0x4L): close
        flag 3 (0x8L): null
    flag mapping end*/
}
