/*
 * Declares the typed handle for the layout_title_base layout: four views as final fields, seven
 * bindable values with getters, and abstract setters that a subclass implements to push those
 * values into the views. The static inflate overloads create the layout through DataBindingUtil,
 * and the bind overloads attach to a view that is already inflated. Overloads without a component
 * pass DataBindingUtil's default component.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class LayoutTitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView markRight;
    @NonNull
    public final ImageView tvExit;
    @NonNull
    public final TextView tvRight;
    /**
     * The subclass treats true as "hide the right-side image and text".
     */
    @Bindable
    protected Boolean mIsHind;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mRightText;
    @Bindable
    protected View.OnClickListener mExit;
    @Bindable
    protected View.OnClickListener mRightClick;
    @Bindable
    protected Drawable mRightImg;
    /**
     * This is an observable rather than a plain Boolean, so flipping its value later updates the
     * mark without calling setShowMark again.
     */
    @Bindable
    protected ObservableBoolean mShowMark;

    /**
     * localFieldCount tells the base class how many observable slots to reserve; the views arrive
     * already resolved by the subclass.
     */
    protected LayoutTitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivRight, ImageView markRight, ImageView tvExit, TextView tvRight) {
        super(bindingComponent, root, localFieldCount);
        this.ivRight = ivRight;
        this.markRight = markRight;
        this.tvExit = tvExit;
        this.tvRight = tvRight;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind; getIsHind returns the
     * stored object as is, including null.
     */
    public abstract void setIsHind(@Nullable Boolean isHind);

    @Nullable
    public Boolean getIsHind() {
        return mIsHind;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setRightText(@Nullable String rightText);

    @Nullable
    public String getRightText() {
        return mRightText;
    }

    public abstract void setExit(@Nullable View.OnClickListener exit);

    @Nullable
    public View.OnClickListener getExit() {
        return mExit;
    }

    public abstract void setRightClick(@Nullable View.OnClickListener rightClick);

    @Nullable
    public View.OnClickListener getRightClick() {
        return mRightClick;
    }

    public abstract void setRightImg(@Nullable Drawable rightImg);

    @Nullable
    public Drawable getRightImg() {
        return mRightImg;
    }

    public abstract void setShowMark(@Nullable ObservableBoolean showMark);

    @Nullable
    public ObservableBoolean getShowMark() {
        return mShowMark;
    }

    @NonNull
    public static LayoutTitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because DataBindingUtil returns a general ViewDataBinding; the layout
        // id decides which binding is built.
        return (LayoutTitleBaseBinding)DataBindingUtil.inflate(inflater, R.layout.layout_title_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // view tree itself.
        return (LayoutTitleBaseBinding)DataBindingUtil.inflate(inflater, R.layout.layout_title_base, null, false, bindingComponent);
    }
    public static LayoutTitleBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses the static bind helper inherited from ViewDataBinding with this layout's id.
        return (LayoutTitleBaseBinding)bind(bindingComponent, view, R.layout.layout_title_base);
    }
}
