/*
 * Binds one evaluation list row to an EvaluationItemBean. The bean's paper name, report name and
 * report status go into three TextViews. The bean itself handles clicks on the check-report and
 * learn views. Its period and status set the learn view's visibility and the check-report text
 * colour. setItem and the bean's own change notices set bits in mDirtyFlags; executeBindings later
 * reads and clears those bits and refreshes only the views that depend on them. Clicks pass
 * through OnClickListenerImpl, which reports each one to two analytics hooks around the bean's
 * handler.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;

/**
 * 测评列表
 */
public class ItemEvaluationListBindingImpl extends ItemEvaluationListBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here have ids but no bound expression; rl_report is put at index 5 of the
        // bindings array so the constructor can pass it to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_report, 5);
    }
    /**
     * Bit 0x1 marks a new or wholly changed item, 0x2 and 0x4 mark bean fields 143 and 161, and
     * 0x8 marks invalidateAll; the constructor replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1;
    /**
     * Kept across rebinds, so each item reuses one listener object instead of getting a new one.
     */
    private OnClickListenerImpl mItemOnClickAndroidViewViewOnClickListener;

    public ItemEvaluationListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a six-slot array of views, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemEvaluationListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setItem uses for the bean. Slots 0 to 5 hold
        // the root layout, rl_report and the four TextViews, in the order the superclass expects.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // Once mapBindings has found the bound views their tags are cleared; setRootTag then marks
        // root with this binding so bind can find it again.
        this.rlListItem.setTag(null);
        this.tvCheckReport.setTag(null);
        this.tvEvaluationPeroid.setTag(null);
        this.tvLearn.setTag(null);
        this.tvPaperName.setTag(null);
        setRootTag(root);
        // Forces a first full bind: with only 0x8 set, every mask check in executeBindings passes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: 0x8 alone already selects every view update, so
            // earlier bits are dropped.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any dirty bit is waiting for executeBindings, including the 0x8 set at
        // construction.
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
        // Only variable id 142 is known here. Any other id returns false so the caller can tell
        // the variable is not in this layout, and a value of the wrong type fails the cast.
        if (142 == variableId) {
            setItem((britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean Item) {
        // Registers Item in slot 0 before storing it, so the bean's later change notices arrive in
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every value taken from the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        // Schedules executeBindings instead of running it here, so several setter calls merge into
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; any other slot returns false and no rebind
                // follows.
                return onChangeItem((britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean Item, int fieldId) {
        // fieldId 0 means the whole bean reported a change, which is handled like setting a new
        // item.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 143) {
            // Field 143 affects only output derived from the period (the learn visibility and the
            // text colour), not the three texts.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 161) {
            // Field 161 affects only the text colour, through the status check.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown field ids return false, so the base class schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are updating sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean Item = mItem;
        java.lang.String paperName = null;
        android.view.View.OnClickListener ItemOnClickAndroidViewViewOnClickListener = null;
        java.lang.String reportName = null;
        java.lang.String reportStatus = null;
        boolean periodEquals4 = false;
        int tvLearnVisibility = 0;
        int statusColor = 0;
        int checkReportTextColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Texts and the listener are reread only for a new item or a full refresh (0x9). With
            // a null item they stay null.
            if (((dirtyFlags & 0x9L) != 0) && (Item != null)) {
                // read Item.paperName
                paperName = Item.getPaperName();
                if(mItemOnClickAndroidViewViewOnClickListener == null) {
                    mItemOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue stores Item in the shared listener and returns that same listener,
                // because Item is non-null here.
                ItemOnClickAndroidViewViewOnClickListener = mItemOnClickAndroidViewViewOnClickListener.setValue(Item);
                // read Item.reportName
                reportName = Item.getReportName();
                // read Item.reportStatus
                reportStatus = Item.getReportStatus();
            }

            // read Item.period==4
            periodEquals4 = ((Item != null) ? Item.getPeriod() : 0) == 4;
            // A null item counts as period 0 and takes the not-4 path. Bits 0x10 and 0x20 record
            // which branch ran; 0x10 is tested below to decide whether the status colour is
            // needed.
            if(periodEquals4) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(periodEquals4) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // Example: period 4 gives VISIBLE, while period 3 or a null item gives GONE. A
                // change to field 161 alone (bit 0x4) skips this step, because mask 0xb leaves
                // that bit out.
                tvLearnVisibility = ((periodEquals4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // the status colour is only needed when the period is not 4
        if ((dirtyFlags & 0x10L) != 0) {
            // read Item.status==1
            boolean statusEq1 = ((Item != null) ? Item.getStatus() : 0) == 1;
            // A null item counts as status 0, so it takes the second colour.
            if(statusEq1) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // Example: period 3 with status 1 gives 0xff17c8ce; status 0 or 2 gives
            // Integer.MIN_VALUE.
            statusColor = ((statusEq1) ? (0xff17c8ce) : (Integer.MIN_VALUE));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // With period 4 the status is never read and the colour is fixed at 0xff5bcfd4.
            // Otherwise statusColor is used, and it has always been computed, because the not-4
            // path set bit 0x10.
            checkReportTextColor = ((periodEquals4) ? (0xff5bcfd4) : (statusColor));
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // Both views get the same listener instance, so a click on either one calls the bean's
            // onClick.
            this.tvCheckReport.setOnClickListener(ItemOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckReport, reportStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEvaluationPeroid, reportName);
            this.tvLearn.setOnClickListener(ItemOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperName, paperName);
        }
        // Any of the four bits rewrites the colour, because a change to the period or the status
        // can alter it.
        if ((dirtyFlags & 0xfL) != 0) {
            this.tvCheckReport.setTextColor(checkReportTextColor);
        }
        // Mask 0xb matches the one that chose tvLearnVisibility, so the view only gets a value
        // computed in this pass.
        if ((dirtyFlags & 0xbL) != 0) {
            this.tvLearn.setVisibility(tvLearnVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The bean that receives every click; each setValue call replaces it.
         */
        private britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean value;
        public OnClickListenerImpl setValue(britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean value) {
            this.value = value;
            // Returning null for a null bean means the views get no listener at all, not one that
            // would call onClick on null.
            return value == null ? null : this;
        }
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        static {
            // Builds ajc$tjp_0 once when the class loads, before any onClick can run.
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("ItemEvaluationListBindingImpl.java", OnClickListenerImpl.class);
            // Describes onClick (one View argument, void result) for the join points built on each
            // click.
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "britetec.com.xinghuo_daying.databinding.ItemEvaluationListBindingImpl$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 247);
        }

        @Override
        @Instrumented
        public void onClick(android.view.View view) {
            try {
                // VdsAgent is told of the click before the bean's handler runs.
                VdsAgent.onClick(this, view);
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    this.value.onClick(view);
                } finally {
                    // This sits in finally, so the aspect still sees the click when the bean's
                    // handler throws.
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable thrown) {
                // Any Throwable, checked or not, is passed on unchanged; writing throw here lets
                // the compiler treat the method as ending at this line.
                throw rethrow(thrown);
            }
        }

        // rethrows any throwable without having to declare it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
