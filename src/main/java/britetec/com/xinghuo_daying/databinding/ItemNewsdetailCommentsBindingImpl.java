/*
 * Binds one news-detail comment row: a Comment model, a styled content string, a Boolean
 * visibility flag and two click listeners are pushed into the row's views. Each setter stores its
 * value, sets one bit in mDirtyFlags under the lock and requests a rebind. executeBindings later
 * takes and clears those bits, then updates only the views whose inputs changed. Two inverse
 * listeners run the other way and copy edited text from the favor-count and likes TextViews back
 * into the current Comment. The constructor ends with invalidateAll, so the first pass sets every
 * view and attaches the text watchers.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemNewsdetailCommentsBindingImpl extends ItemNewsdetailCommentsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expression get the slots after the bound ones: 0 to 7
        // are views with expressions and 8 to 10 are these three, for 11 slots in all.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sdv_comment_icon, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_comment_favorNum, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_nd_comment, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener tvCommentFavorNumandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of comment.praiseNum
            //         is comment.setPraiseNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvCommentFavorNum);
            // localize variables for thread safety
            // comment
            britetec.com.xinghuo_daying.model.Comment comment = mComment;
            // comment != null
            boolean commentJavaLangObjectNull = false;



            commentJavaLangObjectNull = (comment) != (null);
            if (commentJavaLangObjectNull) {


                comment.setPraiseNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the favor listener, but it copies the likes TextView's text into the
     * Comment's replyNum.
     */
    private android.databinding.InverseBindingListener tvCommentLikesandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of comment.replyNum
            //         is comment.setReplyNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvCommentLikes);
            // localize variables for thread safety
            // comment
            britetec.com.xinghuo_daying.model.Comment comment = mComment;
            // comment != null
            boolean commentJavaLangObjectNull = false;



            commentJavaLangObjectNull = (comment) != (null);
            if (commentJavaLangObjectNull) {


                comment.setReplyNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ItemNewsdetailCommentsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the view array that mapBindings fills, indexed 0 to 10 as in the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemNewsdetailCommentsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false. The order of the casts must match the parameter order of the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags the layout uses to find bound views leaves setTag free for other code
        // on these views.
        this.ivCommentLike.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCommentContent.setTag(null);
        this.tvCommentFavorNum.setTag(null);
        this.tvCommentLikes.setTag(null);
        this.tvCommentTime.setTag(null);
        this.tvCommentUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any pending bits are replaced by 0x20, and since
                // every mask in executeBindings includes 0x20, the next pass refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding has no nested bindings, so any remaining dirty bit is the only pending
        // work.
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
        if (59 == variableId) {
            setContentClick((android.view.View.OnClickListener) variable);
        }
        else if (99 == variableId) {
            setContent((android.text.SpannableString) variable);
        }
        else if (119 == variableId) {
            setIsShow((java.lang.Boolean) variable);
        }
        else if (123 == variableId) {
            setComment((britetec.com.xinghuo_daying.model.Comment) variable);
        }
        else if (118 == variableId) {
            setPraise((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentClick(@Nullable android.view.View.OnClickListener ContentClick) {
        // Each setter follows the same steps: store the field, set its bit (0x1 contentClick, 0x2
        // content, 0x4 isShow, 0x8 comment, 0x10 praise), notify listeners with the same id that
        // setVariable uses, then schedule executeBindings.
        this.mContentClick = ContentClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable android.text.SpannableString Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setIsShow(@Nullable java.lang.Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable britetec.com.xinghuo_daying.model.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setPraise(@Nullable android.view.View.OnClickListener Praise) {
        this.mPraise = Praise;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits inside one lock means that a setter called while binding is
        // in progress sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // contentClick
        android.view.View.OnClickListener contentClick = mContentClick;
        // isShow
        java.lang.Boolean isShow = mIsShow;
        // praise
        android.view.View.OnClickListener praise = mPraise;
        // comment
        britetec.com.xinghuo_daying.model.Comment comment = mComment;
        // content
        android.text.SpannableString content = mContent;
        // isShow ? View.VISIBLE : View.GONE
        int isShowViewVISIBLEViewGONE = 0;
        // comment.replyNum
        java.lang.String commentReplyNum = null;
        // comment.nickname
        java.lang.String commentNickname = null;
        // comment.praiseNum
        java.lang.String commentPraiseNum = null;
        // comment.createDate
        java.lang.String commentCreateDate = null;


        // Mask 0x24 is isShow or a full refresh. safeUnbox turns null into false, so a null isShow
        // hides the like icon and likes text with GONE.
        if ((dirtyFlags & 0x24L) != 0) {
            // read safeUnbox(isShow)
            boolean isShowUnboxed = android.databinding.ViewDataBinding.safeUnbox(isShow);
            if ((dirtyFlags & 0x24L) != 0) {
                if (isShowUnboxed) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read isShow ? View.VISIBLE : View.GONE
            isShowViewVISIBLEViewGONE = ((isShowUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // read comment != null
        boolean commentJavaLangObjectNull = false;
        // Mask 0x28 is comment or a full refresh. When the comment is null, all four strings stay
        // null and the four TextViews are set to null text.
        if ((dirtyFlags & 0x28L) != 0) {
            commentJavaLangObjectNull = (comment) != (null);
            if (commentJavaLangObjectNull) {



                // read comment.replyNum
                commentReplyNum = comment.getReplyNum();
                // read comment.nickname
                commentNickname = comment.getNickname();
                // read comment.praiseNum
                commentPraiseNum = comment.getPraiseNum();
                // read comment.createDate
                commentCreateDate = comment.getCreateDate();
            }
        }

        if ((dirtyFlags & 0x24L) != 0) {

            this.ivCommentLike.setVisibility(isShowViewVISIBLEViewGONE);
            this.tvCommentLikes.setVisibility(isShowViewVISIBLEViewGONE);
        }
        // Example: after setContentClick alone the bits are 0x1. Here 0x1 & 0x21 is nonzero, so
        // the root gets the listener, and every other block is skipped.
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView0.setOnClickListener(contentClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The praise listener is set on the untagged-id TextView at slot 4, not on the like
            // icon.
            this.mboundView4.setOnClickListener(praise);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentContent, content);
        }
        // Example: setComment alone gives bits 0x8. 0x8 & 0x28 is nonzero, so the four texts
        // refresh. 0x8 & 0x20 is zero, so the watchers below are not attached again.
        if ((dirtyFlags & 0x28L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentFavorNum, commentPraiseNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentLikes, commentReplyNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentTime, commentCreateDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentUserName, commentNickname);
        }
        // Bit 0x20 is set only by invalidateAll, so the two-way text watchers are attached on a
        // full refresh and not on ordinary updates.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCommentFavorNum, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCommentFavorNumandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCommentLikes, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCommentLikesandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
