/*
 * Connects the gift-packs main layout to four click-listener properties. mapBindings fills a
 * sixteen-slot array: root at 0, the four cards at 1 to 4, the title include at 5 and id-mapped
 * views at 6 to 15. The constructor hands these to the superclass. Each setter stores its
 * listener, sets its own bit in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings then swaps the bits out and reattaches only the listeners whose bit, or the
 * full-refresh bit 0x20, is set. Title-binding changes set bit 0x1, and every pass also runs that
 * nested binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

public class ActivityGiftpacksMainBindingImpl extends ActivityGiftpacksMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots. The four cards at 1 to 4 are not in the id table below; they are the
        // views that receive listeners.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The title include is stored at slot 5, under the root at slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {5},
            new int[] {R.layout.layout_title_base});
        // Maps view ids to slots 6 to 15, which the constructor reads back by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_line, 6);
        sViewsWithIds.put(R.id.rl_main, 7);
        sViewsWithIds.put(R.id.rl_viewpager, 8);
        sViewsWithIds.put(R.id.vp_advertisement, 9);
        sViewsWithIds.put(R.id.vpIndicator, 10);
        sViewsWithIds.put(R.id.divider_vp_card, 11);
        sViewsWithIds.put(R.id.iv_evaluate, 12);
        sViewsWithIds.put(R.id.iv_studyplan, 13);
        sViewsWithIds.put(R.id.iv_learningcourse, 14);
        sViewsWithIds.put(R.id.iv_homework, 15);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityGiftpacksMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityGiftpacksMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass argument order; for example, bindings[1] becomes
        // rlEvaluation and bindings[4] becomes rlHomework.
        super(bindingComponent, root, 1
            , (View) bindings[11]
            , (LayoutTitleBaseBinding) bindings[5]
            , (View) bindings[6]
            , (ImageView) bindings[12]
            , (ImageView) bindings[15]
            , (ImageView) bindings[14]
            , (ImageView) bindings[13]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (ScrollView) bindings[7]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[8]
            , (ViewPager) bindings[9]
            , (CircleIndicator) bindings[10]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The four cards have their scan tags cleared, like the root.
        this.rlEvaluation.setTag(null);
        this.rlHomework.setTag(null);
        this.rlLearningcourse.setTag(null);
        this.rlStudyplan.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass attaches all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, the full-refresh bit. Every mask tested in executeBindings
                // includes it, so one full pass sets all four cards.
                mDirtyFlags = 0x20L;
        }
        // The nested title binding is invalidated in the same call.
        headerGiftpacks.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or if the title binding still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerGiftpacks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 147, 237, 75 and 131 select the four listener setters. Any other id returns false
        // and stores nothing.
        if (147 == variableId) {
            setRecommendClick((View.OnClickListener) variable);
        }
        else if (237 == variableId) {
            setLearnPlanClick((View.OnClickListener) variable);
        }
        else if (75 == variableId) {
            setHomeWorkClick((View.OnClickListener) variable);
        }
        else if (131 == variableId) {
            setReportClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendClick(@Nullable View.OnClickListener RecommendClick) {
        this.mRecommendClick = RecommendClick;
        // The bit must be set before requestRebind, or the coming pass would skip this card. The
        // recommend bit is 0x2.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this property, then schedules the pass.
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setLearnPlanClick(@Nullable View.OnClickListener LearnPlanClick) {
        this.mLearnPlanClick = LearnPlanClick;
        synchronized(this) {
            // The learnPlan bit is 0x4, tested by mask 0x24 in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public void setHomeWorkClick(@Nullable View.OnClickListener HomeWorkClick) {
        this.mHomeWorkClick = HomeWorkClick;
        synchronized(this) {
            // The homeWork bit is 0x8, tested by mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setReportClick(@Nullable View.OnClickListener ReportClick) {
        this.mReportClick = ReportClick;
        synchronized(this) {
            // The report bit is 0x10, tested by mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down to the title binding.
        headerGiftpacks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title binding. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderGiftpacks((LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderGiftpacks(LayoutTitleBaseBinding HeaderGiftpacks, int fieldId) {
        switch (fieldId) {
            // Bit 0x1 marks a title-binding change. It appears in no card mask, so it triggers
            // only the nested pass.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are swapped out under the lock, so a setter running during the pass leaves its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals after the swap.
        android.view.View.OnClickListener reportClick = mReportClick;
        android.view.View.OnClickListener learnPlanClick = mLearnPlanClick;
        android.view.View.OnClickListener recommendClick = mRecommendClick;
        android.view.View.OnClickListener homeWorkClick = mHomeWorkClick;

        // The mask is the report bit 0x10 plus 0x20. For example, after only setReportClick,
        // dirtyFlags is 0x10, so this branch runs and the masks 0x28, 0x22 and 0x24 all test zero.
        if ((dirtyFlags & 0x30L) != 0) {
            this.rlEvaluation.setOnClickListener(reportClick);
        }
        // 0x28 is the homeWork bit 0x8 plus the full-refresh bit 0x20.
        if ((dirtyFlags & 0x28L) != 0) {
            this.rlHomework.setOnClickListener(homeWorkClick);
        }
        // 0x22 is the recommend bit 0x2 plus 0x20. recommendClick goes to the learning-course
        // card.
        if ((dirtyFlags & 0x22L) != 0) {
            this.rlLearningcourse.setOnClickListener(recommendClick);
        }
        // 0x24 is the learnPlan bit 0x4 plus 0x20. learnPlanClick goes to the study-plan card.
        if ((dirtyFlags & 0x24L) != 0) {
            this.rlStudyplan.setOnClickListener(learnPlanClick);
        }
        // Runs whatever bits were set, so a title-only change (0x1) ends up here without touching
        // any card.
        executeBindingsOn(headerGiftpacks);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerGiftpacks
        flag 1 (0x2L): recommendClick
        flag 2 (0x4L): learnPlanClick
        flag 3 (0x8L): homeWorkClick
        flag 4 (0x10L): reportClick
        flag 5 (0x20L): null
    flag mapping end*/
}
