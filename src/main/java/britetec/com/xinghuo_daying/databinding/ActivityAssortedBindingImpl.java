/*
 * Concrete binding for activity_assorted that puts ten click listeners onto layout views and keeps
 * an included title binding in step with its own state. Construction maps the view tree into a
 * 20-slot array, keeps the id-less views as private fields, and ends with invalidateAll. Each
 * listener setter stores its value, sets one bit in mDirtyFlags under the object lock and requests
 * a rebind. executeBindings later takes and clears the bits and calls setOnClickListener only on
 * views whose own bit, or the invalidate-all bit 0x1000, is set. The included title binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed alongside this
 * one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityAssortedBindingImpl extends ActivityAssortedBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 20 slots are: 0 for the root, 1 to 10 for id-less views found by their binding tags,
        // 11 for the included title binding, and 12 to 19 for views looked up by id. Slot 0
        // contains one include, layout_title_base, whose binding goes into slot 11.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {11},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Maps each view id to its slot; executeBindings never touches these views, and they are
        // only exposed as public fields of the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sdv_assorted_paper, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_assorted_title, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_assorted_tag1, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_assorted_tag2, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_assorted_tag3, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvPapperDescription3, 17);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_assorted_tag1, 18);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_assorted_tag2, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The number in each mboundView name is that view's slot in the bindings array; the root in
     * slot 0 gets no listener, while slots 2 to 10 each get one in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public ActivityAssortedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 20-entry Object array using sIncludes and
        // sViewsWithIds; the private constructor then reads every view and the included binding
        // from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAssortedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 covers the one observed local field, the included title
        // binding, handled as id 0 in onFieldChange. Slot 1 becomes tvAssortedSelected, the one
        // public view that also gets a listener.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this id-less view, freeing the view's tag;
        // the same is done for every id-less view below.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAssortedSelected.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil bind call on that view
        // returns this instance instead of mapping the tree again.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings applies every listener, null
        // ones included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x1000 alone is enough: every mask tested in
                // executeBindings includes it. For example 0x1000 & 0x1010 is nonzero, so
                // mboundView10 gets acClick.
                mDirtyFlags = 0x1000L;
        }
        tlAssortedTitle.invalidateAll();
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, so a caller waiting for pending bindings
        // also waits for the title.
        if (tlAssortedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id maps to exactly one setter; an unknown id changes nothing and returns false. A
        // value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (49 == variableId) {
            setArClick((android.view.View.OnClickListener) variable);
        }
        else if (105 == variableId) {
            setAwClick((android.view.View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setNwClick((android.view.View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setAcClick((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setAvClick((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setPaperSelected((android.view.View.OnClickListener) variable);
        }
        else if (88 == variableId) {
            setAeClick((android.view.View.OnClickListener) variable);
        }
        else if (86 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setAtClick((android.view.View.OnClickListener) variable);
        }
        else if (193 == variableId) {
            setAlClick((android.view.View.OnClickListener) variable);
        }
        else if (177 == variableId) {
            setWbClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArClick(@Nullable android.view.View.OnClickListener ArClick) {
        // All ten listener setters follow the same order: store the value, set this listener's bit
        // under the lock shared with executeBindings, notify observers of the property id, then
        // schedule a rebind. Here the bit is 0x2, and the mask 0x1002 in executeBindings means
        // only mboundView4 is updated.
        this.mArClick = ArClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setAwClick(@Nullable android.view.View.OnClickListener AwClick) {
        this.mAwClick = AwClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public void setNwClick(@Nullable android.view.View.OnClickListener NwClick) {
        this.mNwClick = NwClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setAcClick(@Nullable android.view.View.OnClickListener AcClick) {
        this.mAcClick = AcClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setAvClick(@Nullable android.view.View.OnClickListener AvClick) {
        this.mAvClick = AvClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPaperSelected(@Nullable android.view.View.OnClickListener PaperSelected) {
        this.mPaperSelected = PaperSelected;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setAeClick(@Nullable android.view.View.OnClickListener AeClick) {
        this.mAeClick = AeClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
    }
    @Override
    public void setAtClick(@Nullable android.view.View.OnClickListener AtClick) {
        this.mAtClick = AtClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAlClick(@Nullable android.view.View.OnClickListener AlClick) {
        this.mAlClick = AlClick;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    @Override
    public void setWbClick(@Nullable android.view.View.OnClickListener WbClick) {
        this.mWbClick = WbClick;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included title runs under this binding's lifecycle.
        tlAssortedTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title, the only one covered by the localFieldCount of 1;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTlAssortedTitle((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlAssortedTitle(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlAssortedTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty and returns true, which triggers a rebind. Bit 0x1
        // appears in none of the masks in executeBindings, so that pass only reaches
        // executeBindingsOn for the title.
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
            // Copying and clearing under the lock means a setter running during this pass sets its
            // bit for the next pass instead of having it wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each field is read into a local once, so every view below gets the value read here even
        // if a setter changes the field partway through.
        android.view.View.OnClickListener arClick = mArClick;
        android.view.View.OnClickListener awClick = mAwClick;
        android.view.View.OnClickListener nwClick = mNwClick;
        android.view.View.OnClickListener acClick = mAcClick;
        android.view.View.OnClickListener avClick = mAvClick;
        android.view.View.OnClickListener paperSelected = mPaperSelected;
        android.view.View.OnClickListener aeClick = mAeClick;
        android.view.View.OnClickListener atClick = mAtClick;
        android.view.View.OnClickListener alClick = mAlClick;
        android.view.View.OnClickListener wbClick = mWbClick;
        // Each test pairs one listener's bit with the 0x1000 set by invalidateAll; a null listener
        // is applied too, which removes the view's click handler.
        if ((dirtyFlags & 0x1010L) != 0) {
            this.mboundView10.setOnClickListener(acClick);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            this.mboundView2.setOnClickListener(nwClick);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.mboundView3.setOnClickListener(wbClick);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            this.mboundView4.setOnClickListener(arClick);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.mboundView5.setOnClickListener(alClick);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            this.mboundView6.setOnClickListener(aeClick);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.mboundView7.setOnClickListener(avClick);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            this.mboundView8.setOnClickListener(awClick);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.mboundView9.setOnClickListener(atClick);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.tvAssortedSelected.setOnClickListener(paperSelected);
        }
        // Runs the included title's pending bindings after this layout's own listeners are set.
        executeBindingsOn(tlAssortedTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlAssortedTitle
        flag 1 (0x2L): arClick
        flag 2 (0x4L): awClick
        flag 3 (0x8L): nwClick
        flag 4 (0x10L): acClick
        flag 5 (0x20L): avClick
        flag 6 (0x40L): paperSelected
        flag 7 (0x80L): aeClick
        flag 9 (0x200L): atClick
        flag 10 (0x400L): alClick
        flag 11 (0x800L): wbClick
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
