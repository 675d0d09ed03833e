/*
 * Binds the home screen layout to four inputs: an observable gift status, a line-visibility flag,
 * a HomeFragment that receives clicks, and a total-score string. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. The gift status is also watched after it
 * is set: onFieldChange marks the same bit when it changes. Clicks reach the fragment through two
 * reusable listener classes, which call VdsAgent before the fragment and a
 * ViewOnClickListenerAspectj aspect after it.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import britetec.com.xinghuo_daying.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 16 through 47 of the array that mapBindings fills. The lower
     * slots hold views reached through layout tags, and the constructor clears the tags of the
     * views it keeps.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.all_home, 16);
        sViewsWithIds.put(R.id.rl_homehead, 17);
        sViewsWithIds.put(R.id.tv_level_type, 18);
        sViewsWithIds.put(R.id.iv_level, 19);
        sViewsWithIds.put(R.id.tv_reportTitle, 20);
        sViewsWithIds.put(R.id.tv_wrongWord, 21);
        sViewsWithIds.put(R.id.llRightContent, 22);
        sViewsWithIds.put(R.id.tvRightText, 23);
        sViewsWithIds.put(R.id.tvRightHit, 24);
        sViewsWithIds.put(R.id.tv_collectQuestion, 25);
        sViewsWithIds.put(R.id.tv_wrongQuestion, 26);
        sViewsWithIds.put(R.id.tv_trainingHistory, 27);
        sViewsWithIds.put(R.id.iv_combo_prefecture_ic, 28);
        sViewsWithIds.put(R.id.tv_zhuanqu, 29);
        sViewsWithIds.put(R.id.rl_recommend, 30);
        sViewsWithIds.put(R.id.iv_recomend, 31);
        sViewsWithIds.put(R.id.tv_recommend, 32);
        sViewsWithIds.put(R.id.sdv_hotlogo, 33);
        sViewsWithIds.put(R.id.rl_special, 34);
        sViewsWithIds.put(R.id.iv_zhuanXian_exercise, 35);
        sViewsWithIds.put(R.id.tv_zhuanXiang_exercise, 36);
        sViewsWithIds.put(R.id.tv_zhuangXian_right, 37);
        sViewsWithIds.put(R.id.rv_special_list, 38);
        sViewsWithIds.put(R.id.rl_tag1, 39);
        sViewsWithIds.put(R.id.iv_giftpack, 40);
        sViewsWithIds.put(R.id.tv_giftpack, 41);
        sViewsWithIds.put(R.id.sdv_newgiftlogo, 42);
        sViewsWithIds.put(R.id.tv_gift_right, 43);
        sViewsWithIds.put(R.id.rv_giftList, 44);
        sViewsWithIds.put(R.id.iv_new_listening_ic, 45);
        sViewsWithIds.put(R.id.tv_listening, 46);
        sViewsWithIds.put(R.id.home_banner, 47);
    }
    // views
    @NonNull
    private final android.view.View mboundView13;
    /**
     * mboundView13 and this view are the two whose visibility follows lineShow; mboundView4 below
     * shows totalScro.
     */
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mHandlerLoggedClickListener;
    /**
     * Both listeners are created on the first bind that has a non-null handler. Later binds reuse
     * them and only repoint them through setValue.
     */
    private OnClickListenerImpl1 mHandlerClickListener;
    /**
     * Bits: 0x1 giftStatus, 0x2 lineShow, 0x4 handler, 0x8 totalScro, 0x10 full invalidation. The
     * all-ones start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree under root and fills a 48-element array, one slot per
     * bound view. The private constructor then casts each slot.
     */
    public FragmentHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed as localFieldCount reserves the single observable slot, index 0, which
     * setGiftStatus registers with updateRegistration.
     */
    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zhy.autolayout.AutoLinearLayout) bindings[16]
            , (britetec.com.xinghuo_daying.widget.FlyBanner) bindings[47]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[10]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[35]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[8]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[7]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[22]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[6]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            , (britetec.com.xinghuo_daying.widget.RadarView) bindings[3]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[1]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[9]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[12]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[17]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[15]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[30]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[34]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[39]
            , (android.support.v7.widget.RecyclerView) bindings[44]
            , (android.support.v7.widget.RecyclerView) bindings[38]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[33]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[42]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[29]
            );
        this.homoRecommend.setTag(null);
        this.homoSpecialProject.setTag(null);
        this.ivScanCode.setTag(null);
        this.llExerciseHistory.setTag(null);
        this.llMyWrongTopic.setTag(null);
        this.llTopicCollect.setTag(null);
        this.llWrongBook.setTag(null);
        // These three views are not handed to the base constructor, so this class keeps them as
        // fields.
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.radarView.setTag(null);
        this.rlChangeLevel.setTag(null);
        this.rlComboPrefecture.setTag(null);
        this.rlGiftpack.setTag(null);
        this.rlNewTopicListening.setTag(null);
        this.svHome.setTag(null);
        setRootTag(root);
        // Sets the 0x10 bit and requests the first bind. Every section of executeBindings then
        // runs once with the initial null inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing into them. 0x10 is part of every mask
                // tested in executeBindings (0x11, 0x12, 0x14, 0x18), so this one bit redoes all
                // views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any input bit or the full-invalidation bit still waits for
            // executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here is the same one the matching setter passes to notifyPropertyChanged. An
        // unknown id leaves all state untouched and returns false. A variable of the wrong type
        // fails the cast.
        if (65 == variableId) {
            setGiftStatus((android.databinding.ObservableInt) variable);
        }
        else if (231 == variableId) {
            setLineShow((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setHandler((britetec.com.xinghuo_daying.ui.home.HomeFragment) variable);
        }
        else if (46 == variableId) {
            setTotalScro((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGiftStatus(@Nullable android.databinding.ObservableInt GiftStatus) {
        // Registers the observable in local slot 0 so that its later changes arrive in
        // onFieldChange; this happens before the field is stored.
        updateRegistration(0, GiftStatus);
        this.mGiftStatus = GiftStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setLineShow(@Nullable java.lang.Boolean LineShow) {
        // A plain Boolean is not observed, so unlike setGiftStatus nothing is registered; only a
        // call to this setter marks bit 0x2.
        this.mLineShow = LineShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable britetec.com.xinghuo_daying.ui.home.HomeFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTotalScro(@Nullable java.lang.String TotalScro) {
        this.mTotalScro = TotalScro;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGiftStatus((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGiftStatus(android.databinding.ObservableInt GiftStatus, int fieldId) {
        // Field id 0 counts as a change of the whole ObservableInt and marks bit 0x1, the same bit
        // setGiftStatus sets. Any other id returns false and schedules nothing.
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
            // The flags are copied and cleared under the lock. A setter that runs while the views
            // are updating sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidDatabindingBaseUtilVisibilityGoneShowElseGone = 0;
        // The inputs are read once into locals, so one pass uses a single consistent set of
        // values.
        android.databinding.ObservableInt giftStatus = mGiftStatus;
        java.lang.Boolean lineShow = mLineShow;
        int androidDatabindingBaseUtilVisibilityGoneShowElseGone1 = 0;
        britetec.com.xinghuo_daying.ui.home.HomeFragment handler = mHandler;
        java.lang.String totalScro = mTotalScro;
        OnClickListenerImpl androidViewViewOnClickListenerHandlerLoggedClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerLoggedClickNullHandlerLoggedClick = null;
        OnClickListenerImpl1 androidViewViewOnClickListenerHandlerClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerClickNullHandlerClick = null;

        int androidxDatabindingViewDataBindingSafeUnboxGiftStatus = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxGiftStatus1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLineShow = false;

        // Runs when giftStatus changed or on a full invalidation (0x11 = 0x1 | 0x10).
        if ((dirtyFlags & 0x11L) != 0) {


                // With no ObservableInt set, the status stays 0 and the gift pack row is hidden.
                // For example, status 1 gives VISIBLE, while 0 or 2 give GONE.
                if (giftStatus != null) {
                    // read giftStatus.get()
                    androidxDatabindingViewDataBindingSafeUnboxGiftStatus = giftStatus.get();
                }
            // Records in the local copy which branch was chosen: 0x100 for status 1 and 0x80
            // otherwise. The view updates below test only the lower five bits.
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxGiftStatus==1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read giftStatus.get() == 1
                androidxDatabindingViewDataBindingSafeUnboxGiftStatus1 = (androidxDatabindingViewDataBindingSafeUnboxGiftStatus) == (1);
                // read giftStatus.get()==1?android.view.View.VISIBLE:android.view.View.GONE
                androidDatabindingBaseUtilVisibilityGoneShowElseGone = ((androidxDatabindingViewDataBindingSafeUnboxGiftStatus1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {


                // read android.databinding.ViewDataBinding.safeUnbox(lineShow)
                androidxDatabindingViewDataBindingSafeUnboxLineShow = android.databinding.ViewDataBinding.safeUnbox(lineShow);
            if((dirtyFlags & 0x12L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLineShow) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read android.databinding.ViewDataBinding.safeUnbox(lineShow)?android.view.View.VISIBLE:android.view.View.GONE
                androidDatabindingBaseUtilVisibilityGoneShowElseGone1 = ((androidxDatabindingViewDataBindingSafeUnboxLineShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setHandler alone sets 0x4. Since 0x4 & 0x14 is nonzero, the listeners are
        // rebuilt. Since 0x4 & 0x11, 0x12 and 0x18 are all zero, visibility and text are left
        // untouched.
        if ((dirtyFlags & 0x14L) != 0) {


                // When the handler is null, both listener locals stay null, so the block below
                // removes the click listeners from all twelve views.
                if (handler != null) {
                    // read (handler)::loggedClick
                    androidViewViewOnClickListenerHandlerLoggedClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerLoggedClickNullHandlerLoggedClick = (((mHandlerLoggedClickListener == null) ? (mHandlerLoggedClickListener = new OnClickListenerImpl()) : mHandlerLoggedClickListener).setValue(handler));
                    // read (handler)::onClick
                    androidViewViewOnClickListenerHandlerClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerClickNullHandlerClick = (((mHandlerClickListener == null) ? (mHandlerClickListener = new OnClickListenerImpl1()) : mHandlerClickListener).setValue(handler));
                }
        }

        // Five views route to the handler's loggedClick and the other seven to its onClick.
        if ((dirtyFlags & 0x14L) != 0) {
                this.llExerciseHistory.setOnClickListener(androidViewViewOnClickListenerHandlerLoggedClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerLoggedClickNullHandlerLoggedClick);
                this.llMyWrongTopic.setOnClickListener(androidViewViewOnClickListenerHandlerLoggedClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerLoggedClickNullHandlerLoggedClick);
                this.llTopicCollect.setOnClickListener(androidViewViewOnClickListenerHandlerLoggedClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerLoggedClickNullHandlerLoggedClick);
                this.llWrongBook.setOnClickListener(androidViewViewOnClickListenerHandlerLoggedClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerLoggedClickNullHandlerLoggedClick);
                this.radarView.setOnClickListener(androidViewViewOnClickListenerHandlerLoggedClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerLoggedClickNullHandlerLoggedClick);
                this.homoRecommend.setOnClickListener(androidViewViewOnClickListenerHandlerClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerClickNullHandlerClick);
                this.homoSpecialProject.setOnClickListener(androidViewViewOnClickListenerHandlerClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerClickNullHandlerClick);
                this.ivScanCode.setOnClickListener(androidViewViewOnClickListenerHandlerClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerClickNullHandlerClick);
                this.rlChangeLevel.setOnClickListener(androidViewViewOnClickListenerHandlerClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerClickNullHandlerClick);
                this.rlComboPrefecture.setOnClickListener(androidViewViewOnClickListenerHandlerClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerClickNullHandlerClick);
                this.rlGiftpack.setOnClickListener(androidViewViewOnClickListenerHandlerClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerClickNullHandlerClick);
                this.rlNewTopicListening.setOnClickListener(androidViewViewOnClickListenerHandlerClickIntegerGiftStatusAndroidDatabindingViewDataBindingSafeUnboxHandlerClickNullHandlerClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                this.mboundView13.setVisibility(androidDatabindingBaseUtilVisibilityGoneShowElseGone1);
                this.mboundView14.setVisibility(androidDatabindingBaseUtilVisibilityGoneShowElseGone1);
        }
        // Runs on bit 0x8 or a full invalidation. The string, null included, goes to the text
        // adapter as is.
        if ((dirtyFlags & 0x18L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, totalScro);
        }
        // Uses the visibility computed in the giftStatus block, which ran under the same 0x11
        // mask.
        if ((dirtyFlags & 0x11L) != 0) {
                this.rlGiftpack.setVisibility(androidDatabindingBaseUtilVisibilityGoneShowElseGone);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to; setValue replaces it on each bind that has a
         * handler.
         */
        private britetec.com.xinghuo_daying.ui.home.HomeFragment value;
        /**
         * Returning null for a null handler lets executeBindings pass the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(britetec.com.xinghuo_daying.ui.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Static join point that describes this onClick; ajc$preClinit builds it once, when the
         * class is initialised.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
        static {
            ajc$preClinit();
        }
        @Override
    @Instrumented
        public void onClick(android.view.View arg0) {
            // VdsAgent.onClick sees the click first, and then a join point is made for this call.
            // Next the fragment's loggedClick runs. The finally block hands the join point to
            // ViewOnClickListenerAspectj even when loggedClick throws.
            try {
                VdsAgent.onClick(this,arg0);
                org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0,this,this,arg0);
                try {

                    this.value.loggedClick(arg0);
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable thrown) {
                // The outer catch also covers VdsAgent and the aspect call, so a failure in either
                // leaves onClick through rethrow as well.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable unchanged without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Builds the static part of a method-execution join point whose signature names this
         * class's onClick, taking a View and returning void.
         */
        private static void ajc$preClinit() {
            org.aspectj.runtime.reflect.Factory factory =
                    new org.aspectj.runtime.reflect.Factory("FragmentHomeBindingImpl.java",
                            OnClickListenerImpl.class);
            ajc$tjp_0 =
                    factory.makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "1",
                                    "onClick",
                                    "britetec.com.xinghuo_daying.databinding.FragmentHomeBindingImpl$OnClickListenerImpl",
                                    "android.view.View",
                                    "arg0",
                                    "",
                                    "void"),
                            349);
        }
    }
    /**
     * Forwards clicks the same way as OnClickListenerImpl, except that each click ends in the
     * fragment's onClick. The seven views wired to it share one instance.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private britetec.com.xinghuo_daying.ui.home.HomeFragment value;
        public OnClickListenerImpl1 setValue(britetec.com.xinghuo_daying.ui.home.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
        static {
            ajc$preClinit();
        }
        @Override
    @Instrumented
        public void onClick(android.view.View arg0) {
            try {
                VdsAgent.onClick(this,arg0);
                org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0,this,this,arg0);
                try {

                    // Same order as in OnClickListenerImpl: VdsAgent first, then the fragment,
                    // then the aspect in the finally block.
                    this.value.onClick(arg0);
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable unchanged without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private static void ajc$preClinit() {
            org.aspectj.runtime.reflect.Factory factory =
                    new org.aspectj.runtime.reflect.Factory("FragmentHomeBindingImpl.java",
                            OnClickListenerImpl1.class);
            ajc$tjp_0 =
                    factory.makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "1",
                                    "onClick",
                                    "britetec.com.xinghuo_daying.databinding.FragmentHomeBindingImpl$OnClickListenerImpl1",
                                    "android.view.View",
                                    "arg0",
                                    "",
                                    "void"),
                            360);
        }
    }
}
