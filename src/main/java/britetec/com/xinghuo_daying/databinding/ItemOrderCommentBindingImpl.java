/*
 * Keeps the EditText of item_order_comment and the content of the RequestOrderComment in mData in
 * step, in both directions. setData sets bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags.
 * Later, executeBindings takes and clears the flags under the object lock and writes content into
 * the EditText when either bit is set; only bit 0x2 attaches the text watcher. After that, each
 * edit runs the inverse listener, which writes the typed text back with setContent. The other six
 * views are reached by id and handed to the parent type, and no value is set on them here.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_order_comment: the comment's text is two-way bound to data.content.
 */
public class ItemOrderCommentBindingImpl extends ItemOrderCommentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_add_pic, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_item_img, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sb_rating0, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sb_rating1, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sb_rating2, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_book_name, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView7;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on every text change the watcher reports: it reads the field's current text and
        // stores it in the comment held at that moment.
        @Override
        public void onChange() {
            // Inverse of data.content
            //         is data.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // Reads mData at call time, so edits go to whichever comment is currently set; when no
            // comment is set, the edit is not stored.
            britetec.com.xinghuo_daying.model.RequestOrderComment data = mData;
            if ((data) != (null)) {
                data.setContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ItemOrderCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the root, 1 to 6 the id-mapped views, and 7 the EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOrderCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 follow the order of the sViewsWithIds entries and are passed to the parent
        // type in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (britetec.com.xinghuo_daying.widget.StarBar) bindings[3]
            , (britetec.com.xinghuo_daying.widget.StarBar) bindings[4]
            , (britetec.com.xinghuo_daying.widget.StarBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        // The tags served only to find the views while mapping; clearing them leaves the views'
        // tags free.
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which both rewrites the text and attaches the
                // watcher again on the next pass.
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
        // Only variable id 196 is accepted, the same id setData reports through
        // notifyPropertyChanged; any other id returns false.
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.RequestOrderComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.RequestOrderComment Data) {
        // The field is stored before the flag is set, so the pass that clears the flag and the
        // inverse listener both see this comment.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields are tracked, so it always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent setData's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.RequestOrderComment data = mData;
        java.lang.String dataContent = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null comment leaves dataContent null, so the field is cleared for a new or missing
            // comment.
            if (data != null) {
                dataContent = data.getContent();
            }
            // TextViewBindingAdapter.setText skips a write when the text already matches, so the
            // text that setContent just stored does not trigger another edit loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataContent);
        }
        // On the first pass the text is set above before the watcher is attached, so filling the
        // field does not echo back through setContent.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the after-change listener is supplied; the three null callbacks mean nothing
            // else runs on each change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
