/*
 * Binds six tagged views: a root LinearLayout and five TextViews. The word's name, phonetic and
 * paraphrase go to texts 1, 2 and 4; the read listener goes to text 3 and the coll listener to
 * text 5. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. Later,
 * executeBindings takes and clears the bits and touches only the views whose bit, or the
 * full-refresh bit 0x8, is set. No id map and no included layouts are declared, so every view
 * comes from a binding tag.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds layout_caption_word. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class LayoutCaptionWordBindingImpl extends LayoutCaptionWordBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutCaptionWordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views fill slots 0 to 5 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCaptionWordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so edits made inside a ListenWorld show only after setWord or
        // invalidateAll.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is enough on its own because each mask in executeBindings (0xc, 0xa, 0x9)
                // contains it.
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
        // Ids are matched one by one; an unknown id returns false, and a value of the wrong type
        // makes the cast throw ClassCastException.
        if (274 == variableId) {
            setColl((android.view.View.OnClickListener) variable);
        }
        else if (276 == variableId) {
            setRead((android.view.View.OnClickListener) variable);
        }
        else if (157 == variableId) {
            setWord((britetec.com.xinghuo_daying.model.ListenWorld) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColl(@Nullable android.view.View.OnClickListener Coll) {
        this.mColl = Coll;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(274);
        super.requestRebind();
    }
    public void setRead(@Nullable android.view.View.OnClickListener Read) {
        this.mRead = Read;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(276);
        super.requestRebind();
    }
    public void setWord(@Nullable britetec.com.xinghuo_daying.model.ListenWorld Word) {
        this.mWord = Word;
        synchronized(this) {
            // One bit per variable lets executeBindings skip views that depend only on other
            // variables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock keeps bits set by a setter during binding for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener coll = mColl;
        android.view.View.OnClickListener read = mRead;
        britetec.com.xinghuo_daying.model.ListenWorld word = mWord;
        java.lang.String wordName = null;
        java.lang.String wordPhonetic = null;
        java.lang.String wordParaphrase = null;

        // 0xc is word (0x4) or full refresh (0x8). With a null word the three strings stay null
        // and the texts are set to null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (word != null) {
                    // read word.name
                    wordName = word.name;
                    // read word.phonetic
                    wordPhonetic = word.phonetic;
                    // read word.paraphrase
                    wordParaphrase = word.paraphrase;
                }
        }
        // The same mask is tested again, so the strings read above are written only on passes
        // where they were computed.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, wordName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, wordPhonetic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, wordParaphrase);
        }
        // 0xa is read (0x2) or full refresh. For example, setRead alone gives 0x2, so only this
        // listener is set and the texts are left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView3.setOnClickListener(read);
        }
        // 0x9 is coll (0x1) or full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView5.setOnClickListener(coll);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coll
        flag 1 (0x2L): read
        flag 2 (0x4L): word
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
