/*
 * Wires the gift-pack report layout to a ReportGiftpackActivity. The activity given to setInstance
 * becomes the click handler of the back icon and the see-analysis text, and every other view is
 * only located and exposed. Clicks go through one cached OnClickListenerImpl, which forwards them
 * to the activity's onClick and also reports each click to a click tracker and a click aspect.
 * setInstance and invalidateAll set bits in mDirtyFlags, and executeBindings takes and clears them
 * and reapplies both listeners.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.zhy.autolayout.AutoRelativeLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.homework.report.ReportGiftpackActivity;
import britetec.com.xinghuo_daying.widget.NoScrollGridView;

public class ActivityReportGiftpackBindingImpl extends ActivityReportGiftpackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and the id map starts at 3. Slots 0 to 2 hold the root,
        // the back icon and the see-analysis text, whose tags the constructor clears; slots 3 to
        // 18 are found by id, nineteen slots in all.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.iv_card, 4);
        sViewsWithIds.put(R.id.tv_report_create, 5);
        sViewsWithIds.put(R.id.rl_degree_report, 6);
        sViewsWithIds.put(R.id.tv_word_mastery_degree_report, 7);
        sViewsWithIds.put(R.id.tv_report_rate, 8);
        sViewsWithIds.put(R.id.tv_report_time, 9);
        sViewsWithIds.put(R.id.tv_correct_color, 10);
        sViewsWithIds.put(R.id.iv_correct_color, 11);
        sViewsWithIds.put(R.id.tv_error_color, 12);
        sViewsWithIds.put(R.id.iv_error_color, 13);
        sViewsWithIds.put(R.id.tv_not_done_color, 14);
        sViewsWithIds.put(R.id.iv_not_done_color, 15);
        sViewsWithIds.put(R.id.sgv_report, 16);
        sViewsWithIds.put(R.id.rl_analysis, 17);
        sViewsWithIds.put(R.id.tv_hearing_exercise_errer_analyze, 18);
    }
    private OnClickListenerImpl mInstanceOnClickAndroidViewViewOnClickListener;

    public ActivityReportGiftpackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityReportGiftpackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing here is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (AutoRelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[13]
            , (ImageView) bindings[15]
            , (AutoRelativeLayout) bindings[17]
            , (AutoRelativeLayout) bindings[6]
            , (NoScrollGridView) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        this.activityHearingExerciseReport.setTag(null);
        this.ivBack.setTag(null);
        this.tvSeeAnalysis.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the invalidate bit 0x2, which lies
                // inside the 0x3 mask, so the first pass sets the listeners even if no instance
                // was ever given.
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
        // Only variable id 195 reaches setInstance; any other id stores nothing and returns false.
        if (195 == variableId) {
            setInstance((ReportGiftpackActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInstance(@Nullable ReportGiftpackActivity Instance) {
        this.mInstance = Instance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(195);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl instanceOnClickAndroidViewViewOnClickListener = null;
        ReportGiftpackActivity instance = mInstance;

        // Example: setInstance(activity) sets 0x1, 0x1 & 0x3 is nonzero, and both views get the
        // cached listener aimed at that activity. With a null instance the listener stays null, so
        // both click listeners are removed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (instance != null) {
                    instanceOnClickAndroidViewViewOnClickListener = getInstanceOnClickAndroidViewViewOnClickListener(instance);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.ivBack.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
                this.tvSeeAnalysis.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Forwards clicks to the ReportGiftpackActivity held in value; one instance is reused across
     * rebinds by re-aiming it through setValue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private static JoinPoint.StaticPart onClickStaticPart = null;
        private ReportGiftpackActivity value;

        static {
            // Runs once when the class loads, so every onClick can build its join point from a
            // ready StaticPart.
            initStaticParts();
        }

        // describes onClick to the click-tracking aspect
        private static void initStaticParts() {
            Factory factory = new Factory("ActivityReportGiftpackBindingImpl.java", OnClickListenerImpl.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "britetec.com.xinghuo_daying.databinding.ActivityReportGiftpackBindingImpl$OnClickListenerImpl",
                    "android.view.View", "arg0", "", "void"), 156);
        }

        public OnClickListenerImpl setValue(ReportGiftpackActivity value) {
            this.value = value;
            // Returning null for a null target makes the caller install no listener when there is
            // no activity.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            try {
                // The click is first reported to VdsAgent, then the activity handles it. The
                // finally block hands the join point to the click aspect even if the handler
                // throws.
                VdsAgent.onClick(this, arg0);
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, arg0);
                try {
                    value.onClick(arg0);
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable thrown) {
                // Checked throwables from the handler or the tracking calls leave onClick
                // unwrapped, so callers see the original exception.
                throw sneakyThrow(thrown);
            }
        }

        // rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    /**
     * Creates the listener lazily on first use and keeps reusing it afterwards; the return value
     * of setValue decides whether the listener or null is handed back.
     */
    private OnClickListenerImpl getInstanceOnClickAndroidViewViewOnClickListener(ReportGiftpackActivity value) {
        if (mInstanceOnClickAndroidViewViewOnClickListener == null) {
            mInstanceOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        return mInstanceOnClickAndroidViewViewOnClickListener.setValue(value);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): instance
        flag 1 (0x2L): null
    flag mapping end*/
}
