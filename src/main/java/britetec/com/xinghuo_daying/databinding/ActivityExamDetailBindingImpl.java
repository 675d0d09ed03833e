/*
 * Fills in the exam-detail binding by mapping the layout into twelve slots and keeping the views
 * the abstract class exposes. It applies eight variables, a name string and seven click listeners,
 * to their views. Each variable owns one bit of mDirtyFlags, and bit 0x200 stands for a full
 * refresh. Setters set their bit under a lock and request a rebind; executeBindings then takes and
 * clears all bits at once and updates only the views whose variable bit or refresh bit is set.
 * Invalidation, pending checks, the lifecycle owner and execution are also passed on to the
 * included title binding tlExamDetail.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityExamDetailBindingImpl extends ActivityExamDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all. The title-base include sits under the root and is stored at slot 9.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {9},
            new int[] {R.layout.layout_title_base});
        // Slots 10 and 11 are found by id. Slots 0 to 8 carry binding tags because expressions or
        // the root use them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlExamName, 10);
        sViewsWithIds.put(R.id.sdv_exam_detail, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExamDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityExamDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the superclass constructor's parameters; for example,
        // slot 4 is rlChooseSubject and slot 1 is tvExamRight.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Root container, kept privately because the abstract class exposes no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags used during mapping on every expression-bound view.
        this.rlChooseSubject.setTag(null);
        this.tvExamRight.setTag(null);
        this.tvExamStart.setTag(null);
        this.tvListen.setTag(null);
        this.tvPaperName.setTag(null);
        this.tvRead.setTag(null);
        this.tvTranslate.setTag(null);
        this.tvWrite.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the refresh bit, so every block in
                // executeBindings runs.
                mDirtyFlags = 0x200L;
        }
        // The child is invalidated separately because its views have their own binding.
        tlExamDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the title binding has changes.
        if (tlExamDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are the generated variable ids. A matched id casts the value, so a value of the
        // wrong type throws ClassCastException; an unknown id returns false without touching
        // state.
        if (249 == variableId) {
            setWriter((android.view.View.OnClickListener) variable);
        }
        else        if (58 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else        if (113 == variableId) {
            setStart((android.view.View.OnClickListener) variable);
        }
        else        if (57 == variableId) {
            setReader((android.view.View.OnClickListener) variable);
        }
        else        if (121 == variableId) {
            setTranslation((android.view.View.OnClickListener) variable);
        }
        else        if (63 == variableId) {
            setEmpty((android.view.View.OnClickListener) variable);
        }
        else        if (97 == variableId) {
            setChoose((android.view.View.OnClickListener) variable);
        }
        else        if (86 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWriter(@Nullable View.OnClickListener writer) {
        this.mWriter = writer;
        synchronized(this) {
            // Bits per variable: writer 0x2, listener 0x4, start 0x8, reader 0x10, translation
            // 0x20, empty 0x40, choose 0x80 and name 0x100.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding before the rebind is requested.
        notifyPropertyChanged(249);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setStart(@Nullable View.OnClickListener start) {
        this.mStart = start;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setReader(@Nullable View.OnClickListener reader) {
        this.mReader = reader;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setTranslation(@Nullable View.OnClickListener translation) {
        this.mTranslation = translation;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setEmpty(@Nullable View.OnClickListener empty) {
        this.mEmpty = empty;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setChoose(@Nullable View.OnClickListener Choose) {
        this.mChoose = Choose;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        tlExamDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is tlExamDetail. Other ids are ignored.
                return onChangeTlExamDetail((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlExamDetail(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlExamDetail, int fieldId) {
        // Field id 0 means the whole child changed, so this sets 0x1. No mask in executeBindings
        // includes 0x1, so only the child's own bindings run again.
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
            // Taking and clearing the bits under the lock means a setter called while views update
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so every block uses the same value even if a setter runs
        // meanwhile.
        android.view.View.OnClickListener writer = mWriter;
        android.view.View.OnClickListener listener = mListener;
        android.view.View.OnClickListener start = mStart;
        android.view.View.OnClickListener reader = mReader;
        android.view.View.OnClickListener translation = mTranslation;
        android.view.View.OnClickListener empty = mEmpty;
        android.view.View.OnClickListener choose = mChoose;
        String name = mName;

        // Each mask is one variable bit plus 0x200; here it is 0x40 | 0x200. For example, after
        // setEmpty alone the flags are 0x40 and only this block runs, while after invalidateAll
        // they are 0x200 and all eight blocks run.
        if ((dirtyFlags & 0x240L) != 0) {
            this.rlChooseSubject.setOnClickListener(empty);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.tvExamRight.setOnClickListener(choose);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.tvExamStart.setOnClickListener(start);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.tvListen.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The adapter skips the update when the text is unchanged, and a null name leaves the
            // view empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperName, name);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.tvRead.setOnClickListener(reader);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.tvTranslate.setOnClickListener(translation);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.tvWrite.setOnClickListener(writer);
        }
        // Runs the title binding's pending work after this layout's own views are updated.
        executeBindingsOn(tlExamDetail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlExamDetail
        flag 1 (0x2L): writer
        flag 2 (0x4L): listener
        flag 3 (0x8L): start
        flag 4 (0x10L): reader
        flag 5 (0x20L): translation
        flag 6 (0x40L): empty
        flag 7 (0x80L): choose
        flag 8 (0x100L): name
        flag 9 (0x200L): null
    flag mapping end*/
}
