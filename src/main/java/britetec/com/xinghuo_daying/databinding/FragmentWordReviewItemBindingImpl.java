/*
 * Binds a word-review item layout to one SPWord and two click listeners, keeping the bound views
 * and a bit set of pending changes. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock, then updates
 * only the views tied to the bits that were set. Bit 0x1 is the sound listener, 0x2 the dont-know
 * listener, 0x4 the word and 0x8 a full refresh, so invalidateAll makes every group rebind. The
 * word's name, phonetic, reference, paraphrase and sentence go to text views, and the listeners go
 * to click targets.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SPWord;

public class FragmentWordReviewItemBindingImpl extends FragmentWordReviewItemBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no binding expression are found by id and placed in slots 10 to 13 of the
     * array that mapBindings builds.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_word_topic, 10);
        sViewsWithIds.put(R.id.sweepview, 11);
        sViewsWithIds.put(R.id.rv_word_options, 12);
        sViewsWithIds.put(R.id.ll_word_detail, 13);
    }

    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView4;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentWordReviewItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds 14 slots (0 to 13), and the private constructor below picks each view
        // out by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentWordReviewItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zhy.autolayout.AutoLinearLayout) bindings[1]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[13]
                , (com.zhy.autolayout.AutoLinearLayout) bindings[10]
                , (android.support.v7.widget.RecyclerView) bindings[12]
                , (britetec.com.xinghuo_daying.widget.SweepView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        // Clear the view tags that mapBindings used to find the bound views, then tag the root and
        // request the first full bind.
        this.llSound.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.zhy.autolayout.AutoLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvExample.setTag(null);
        this.tvExampleEx.setTag(null);
        this.tvProperty.setTag(null);
        this.tvVariety.setTag(null);
        this.tvWordReviewVpWord.setTag(null);
        this.tvWordShowVpWord.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with just the full-refresh bit before
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x8 alone passes every mask tested
            // in executeBindings (0xc, 0x9 and 0xa).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a setter or invalidateAll ran since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids are matched by value. Any other id leaves the binding unchanged and returns false,
        // and a value of the wrong type fails the cast with a ClassCastException.
        if (199 == variableId) {
            setSound((android.view.View.OnClickListener) variable);
        } else if (220 == variableId) {
            setDontKnow((android.view.View.OnClickListener) variable);
        } else if (157 == variableId) {
            setWord((SPWord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSound(@Nullable android.view.View.OnClickListener Sound) {
        this.mSound = Sound;
        synchronized (this) {
            // Only this bit is added and the others stay set, so several setter calls before one
            // rebind are all applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setDontKnow(@Nullable android.view.View.OnClickListener DontKnow) {
        this.mDontKnow = DontKnow;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setWord(@Nullable SPWord Word) {
        this.mWord = Word;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and zero the flags under the lock, so a setter that runs during binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Sound = mSound;
        android.view.View.OnClickListener DontKnow = mDontKnow;
        britetec.com.xinghuo_daying.model.SPWord Word = mWord;
        java.lang.String tvWordReviewVpWordWordName = null;
        java.lang.String tvExampleExClassifyWordReference = null;
        java.lang.String tvPropertyClassifyWordParaphrase = null;
        java.lang.String tvVarietyClassifyWordPhonetic = null;
        java.lang.String tvExampleJavaLangStringWordSentence = null;

        // Mask 0xc is the word bit or the full-refresh bit. Example: after only setWord the flags
        // are 0x4, so 0x4 & 0xc is non-zero and the texts update, while 0x4 & 0x9 and 0x4 & 0xa
        // are zero and the listeners are left as they were.
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null word all five strings stay null, and the text views below are given
            // null.
            if (Word != null) {
                // read Word.name
                tvWordReviewVpWordWordName = Word.getName();
                // read Word.phonetic
                tvVarietyClassifyWordPhonetic = Word.getPhonetic();
                // read Word.reference
                tvExampleExClassifyWordReference = Word.getReference();
                // read Word.paraphrase
                tvPropertyClassifyWordParaphrase = Word.getParaphrase();
                // read Word.sentence
                tvExampleJavaLangStringWordSentence = Word.getSentence();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The same sound listener goes on two views, so tapping either one runs it.
            this.llSound.setOnClickListener(Sound);
            this.mboundView4.setOnClickListener(Sound);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView3.setOnClickListener(DontKnow);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExample, tvExampleJavaLangStringWordSentence);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExampleEx, tvExampleExClassifyWordReference);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProperty, tvPropertyClassifyWordParaphrase);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVariety, tvVarietyClassifyWordPhonetic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWordReviewVpWord, tvWordReviewVpWordWordName);
            // The name is shown in two text views, both updated from the same string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWordShowVpWord, tvWordReviewVpWordWordName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields, so no observable is registered and no
        // field change can trigger a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
