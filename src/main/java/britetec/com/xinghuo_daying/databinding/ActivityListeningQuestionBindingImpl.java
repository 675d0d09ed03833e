/*
 * Binds the listening-question screen's views to a ListeningActivity, so that the back and card
 * icons call its onClick and the play/pause icon calls its playAudio. The constructor maps the
 * inflated tree into an 18-slot array, hands the typed views to the parent and marks everything
 * dirty. setInstance and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes a snapshot of those bits, clears them and rewires the three click
 * listeners. The two listener classes are cached per binding and re-pointed at the current
 * instance, and each click is also reported to two click-tracking hooks, one before and one after
 * the handler.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.homework.listening.ListeningActivity;

public class ActivityListeningQuestionBindingImpl extends ActivityListeningQuestionBinding  {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array; slots 1–3 are absent because those three
     * image views are found through their binding tags instead of by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cm_time, 4);
        sViewsWithIds.put(R.id.rl_content, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_now_time, 8);
        sViewsWithIds.put(R.id.tv_finish_time, 9);
        sViewsWithIds.put(R.id.seek_bar, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.view_shadow, 12);
        sViewsWithIds.put(R.id.ll_fragment, 13);
        sViewsWithIds.put(R.id.btn_drag, 14);
        sViewsWithIds.put(R.id.tv_current_num, 15);
        sViewsWithIds.put(R.id.tv_total_num, 16);
        sViewsWithIds.put(R.id.vp_question, 17);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mInstanceOnClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first bind with a non-null instance and then reused,
     * with only its target replaced.
     */
    private OnClickListenerImpl1 mInstancePlayAudioAndroidViewViewOnClickListener;

    public ActivityListeningQuestionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: index 0 is the root layout, 1–3 are the tagged image views and
        // 4–17 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityListeningQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; nothing here is observable, which is why
        // onFieldChange returns false. The arguments follow the parent constructor's order, not
        // slot order, so the Button from slot 14 comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Chronometer) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[13]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[5]
            , (britetec.com.xinghuo_daying.widget.AutoScrollView) bindings[6]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (britetec.com.xinghuo_daying.widget.MyViewPager) bindings[17]
            );
        // The tags only served to locate these views during mapBindings, so they are reset to null
        // once the views are held in fields.
        this.ivBack.setTag(null);
        this.ivCard.setTag(null);
        this.ivPlayPause.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings; with no instance set
        // yet, that pass installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits; this loses nothing because
                // executeBindings tests the mask 0x3, which covers both 0x1 and 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit set by setInstance or invalidateAll has not yet
            // been cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 195 is the same variable id that setInstance passes to notifyPropertyChanged; any other
        // id is ignored and reported as not set by returning false.
        if (195 == variableId) {
            setInstance((britetec.com.xinghuo_daying.ui.giftpack.homework.listening.ListeningActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInstance(@Nullable britetec.com.xinghuo_daying.ui.giftpack.homework.listening.ListeningActivity Instance) {
        // Null is accepted and, after the rebind, removes all three click listeners.
        this.mInstance = Instance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(195);
        // requestRebind schedules executeBindings rather than running it at once, so repeated
        // calls before that pass are handled together with the latest mInstance.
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
            // Copying and zeroing the flags under the lock lets setInstance mark new work while
            // bindings run; that work is picked up on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.ui.giftpack.homework.listening.ListeningActivity instance = mInstance;
        OnClickListenerImpl instanceOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 instancePlayAudioAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null instance both locals stay null, so the block below removes the
                // listeners. For example, setInstance(null) sets 0x1, 0x1 & 0x3 is non-zero, and
                // all three views get setOnClickListener(null).
                if (instance != null) {
                    // read instance.onClick
                    if (mInstanceOnClickAndroidViewViewOnClickListener == null) {
                        mInstanceOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                    // setValue returns the cached listener itself here because instance is
                    // non-null; ivBack and ivCard share this one object.
                    instanceOnClickAndroidViewViewOnClickListener = mInstanceOnClickAndroidViewViewOnClickListener.setValue(instance);

                    // read instance.playAudio
                    if (mInstancePlayAudioAndroidViewViewOnClickListener == null) {
                        mInstancePlayAudioAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                    instancePlayAudioAndroidViewViewOnClickListener = mInstancePlayAudioAndroidViewViewOnClickListener.setValue(instance);
                }


        }
        // Uses the same mask as the block above, so listeners are applied exactly when they were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
            this.ivCard.setOnClickListener(instanceOnClickAndroidViewViewOnClickListener);
            this.ivPlayPause.setOnClickListener(instancePlayAudioAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        /**
         * Target of the click; set by setValue and read on each click.
         */
        private ListeningActivity value;

        static {
            // Builds the static join point once, when the class loads, before any onClick can use
            // it.
            ajc$preClinit();
        }

        // Join point used by the click-tracking aspect
        private static void ajc$preClinit() {
            Factory factory = new Factory("ActivityListeningQuestionBindingImpl.java", OnClickListenerImpl1.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "britetec.com.xinghuo_daying.databinding.ActivityListeningQuestionBindingImpl$OnClickListenerImpl1",
                    "android.view.View", "arg0", "", "void"), 172);
        }

        public OnClickListenerImpl1 setValue(ListeningActivity value) {
            this.value = value;
            // Returning null for a null target lets callers pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            try {
                // The tracking agent is told of the click before the activity handles it.
                VdsAgent.onClick(this, arg0);
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, arg0);
                try {
                    value.playAudio(arg0);
                } finally {
                    // Placed in finally so the aspect hook still runs when playAudio throws.
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable throwable) {
                // Any throwable from the hooks or from playAudio, checked or not, leaves onClick
                // unchanged by way of rethrow.
                throw rethrow(throwable);
            }
        }

        // Rethrows the throwable unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to the type variable T is unchecked, so the throwable is thrown as-is and
            // no throws clause is needed; the RuntimeException return type only lets callers write
            // throw rethrow(...).
            throw (T) thrown;
        }
    }
    /**
     * Same structure as OnClickListenerImpl1, but the click goes to the activity's onClick; this
     * one listener serves both the back and the card icons.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        private ListeningActivity value;

        static {
            ajc$preClinit();
        }

        // Join point used by the click-tracking aspect
        private static void ajc$preClinit() {
            Factory factory = new Factory("ActivityListeningQuestionBindingImpl.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "britetec.com.xinghuo_daying.databinding.ActivityListeningQuestionBindingImpl$OnClickListenerImpl",
                    "android.view.View", "arg0", "", "void"), 161);
        }

        public OnClickListenerImpl setValue(ListeningActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            try {
                VdsAgent.onClick(this, arg0);
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, arg0);
                try {
                    // The clicked View is passed through; it is the only thing that tells an
                    // ivBack click from an ivCard click here.
                    value.onClick(arg0);
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows the throwable unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): instance
        flag 1 (0x2L): null
    flag mapping end*/
}
