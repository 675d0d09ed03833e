/*
 * Concrete binding for one product comment row. The constructor takes ten views from the layout by
 * binding tag: the root, head image, nickname, rating bar, date, text, image row and three images.
 * It clears their tags and marks everything dirty. setData can be called directly or through
 * setVariable with id 196; it stores the evaluation, sets 0x1, announces the change and requests a
 * rebind. Each binding pass swaps out the flags under the lock and reads every value from the
 * evaluation once. It then works out the image row's visibility from getImgs and writes the nine
 * child views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a ProductEvaluation to one comment row of the product detail: the commenter's head image and
 * nickname, the score, the date, the text and up to three images (the image row is hidden when there
 * are none). Dirty bits: 0x1 means the data was replaced, 0x2 means every view must be redrawn.
 */
public class ItemProductCommentBindingImpl extends ItemProductCommentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so every view is found by its binding tag, by index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RatingBar mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView7;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView8;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView9;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemProductCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The ten slots are indexes 0 to 9, the root plus nine child views, matching the numbers
        // in the field names.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemProductCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) removes the tag that located the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RatingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.mboundView9.setTag(null);
        // Registers this binding on the root so that a later bind on the same view finds it.
        setRootTag(root);
        // Runs after every field is assigned, since the pass it schedules touches all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone makes the next pass refresh every view, so a
                // pending 0x1 is not needed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 196 is accepted; any other id returns false and stores nothing.
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.ProductEvaluation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.ProductEvaluation Data) {
        this.mData = Data;
        synchronized(this) {
            // ORing keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the change before the views are updated.
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass uses the same evaluation even if setData runs
        // during it.
        britetec.com.xinghuo_daying.model.ProductEvaluation Data = mData;
        java.lang.String dataHeaderImg = null;
        java.lang.String dataNickname = null;
        // These defaults apply when Data is null: score 0, imgs false and all strings null.
        float dataScore = 0f;
        java.lang.String dataCreateDate = null;
        java.lang.String dataContent = null;
        boolean dataImgs = false;
        int dataImgsViewGONEViewVISIBLE = 0;
        java.lang.String dataImg1 = null;
        java.lang.String dataImg2 = null;
        java.lang.String dataImg3 = null;

        // 0x3 is 0x1 or 0x2; setData gives 0x1, and 0x1 & 0x3 is 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Data != null) {
                    dataHeaderImg = Data.getHeaderImg();
                    dataNickname = Data.getNickname();
                    dataScore = Data.getScore();
                    dataCreateDate = Data.getCreateDate();
                    dataContent = Data.getContent();
                    // read Data.imgs (true when there are no images)
                    dataImgs = Data.getImgs();
                    dataImg1 = Data.getImg1();
                    dataImg2 = Data.getImg2();
                    dataImg3 = Data.getImg3();
                }
                // read Data.imgs ? View.GONE : View.VISIBLE
                dataImgsViewGONEViewVISIBLE = ((dataImgs) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setImageURI(dataHeaderImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataNickname);
            // A null evaluation sets the rating to 0.
            this.mboundView3.setRating(dataScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataCreateDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataContent);
            this.mboundView6.setVisibility(dataImgsViewGONEViewVISIBLE);
            // The three images are written whether or not their row is shown.
            this.mboundView7.setImageURI(dataImg1);
            this.mboundView8.setImageURI(dataImg2);
            this.mboundView9.setImageURI(dataImg3);
        }
    }
}
