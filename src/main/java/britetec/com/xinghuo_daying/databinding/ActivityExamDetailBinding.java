/*
 * Declares the typed view holder for the exam-detail layout. Its final fields cover two
 * containers, the image view, the included title binding and seven text views, and its bindable
 * fields hold a name string and seven click listeners. The generated subclass shows the name as
 * the text of tvPaperName and attaches each listener to one view, so the abstract setters are how
 * callers change what those views show or do. The static inflate and bind factories create
 * instances through DataBindingUtil with the activity_exam_detail layout.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityExamDetailBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected String mName;
    @Bindable
    protected View.OnClickListener mChoose;
    @Bindable
    protected View.OnClickListener mTranslation;
    @Bindable
    protected View.OnClickListener mListener;
    @Bindable
    protected View.OnClickListener mReader;
    @Bindable
    protected View.OnClickListener mWriter;
    @Bindable
    protected View.OnClickListener mStart;
    @Bindable
    protected View.OnClickListener mEmpty;
    // setters
    public abstract void setChoose(@Nullable View.OnClickListener Choose);
    /**
     * In the generated subclass, each setter stores the value, sets its own dirty bit and requests
     * a rebind. The view therefore changes on the next binding pass, not at once.
     */
    public abstract void setTranslation(@Nullable View.OnClickListener translation);
    public abstract void setListener(@Nullable View.OnClickListener listener);
    public abstract void setReader(@Nullable View.OnClickListener reader);
    public abstract void setWriter(@Nullable View.OnClickListener writer);
    public abstract void setStart(@Nullable View.OnClickListener start);
    public abstract void setEmpty(@Nullable View.OnClickListener empty);
    public abstract void setName(@Nullable String Name);
    // getters
    @Nullable
    public String getName() { return mName; }
    @Nullable
    public View.OnClickListener getChoose() { return mChoose; }
    @Nullable
    public View.OnClickListener getTranslation() { return mTranslation; }
    @Nullable
    public View.OnClickListener getListener() { return mListener; }
    @Nullable
    public View.OnClickListener getReader() { return mReader; }
    @Nullable
    public View.OnClickListener getWriter() { return mWriter; }
    @Nullable
    public View.OnClickListener getStart() { return mStart; }
    @Nullable
    public View.OnClickListener getEmpty() { return mEmpty; }
    /**
     * This constructor is protected to allow the stub class to call it.
     */
    protected ActivityExamDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
        RelativeLayout rlChooseSubject, RelativeLayout rlExamName, SimpleDraweeView sdvExamDetail, LayoutTitleBaseBinding tlExamDetail, TextView tvExamRight, TextView tvExamStart, TextView tvListen, TextView tvPaperName, TextView tvRead, TextView tvTranslate, TextView tvWrite) {
        // The subclass passes localFieldCount 1, covering the included title binding.
        super(bindingComponent, root, localFieldCount);
        this.rlChooseSubject = rlChooseSubject;
        this.rlExamName = rlExamName;
        this.sdvExamDetail = sdvExamDetail;
        this.tlExamDetail = tlExamDetail;
        // Makes tlExamDetail a child, so lifecycle and pending-binding checks reach it.
        setContainedBinding(this.tlExamDetail);
        this.tvExamRight = tvExamRight;
        this.tvExamStart = tvExamStart;
        this.tvListen = tvListen;
        this.tvPaperName = tvPaperName;
        this.tvRead = tvRead;
        this.tvTranslate = tvTranslate;
        this.tvWrite = tvWrite;
    }
    @NonNull
    public final RelativeLayout rlChooseSubject;
    /**
     * rlExamName and sdvExamDetail are found only by id, and no expression binds them.
     */
    @NonNull
    public final RelativeLayout rlExamName;
    @NonNull
    public final SimpleDraweeView sdvExamDetail;
    @NonNull
    public final LayoutTitleBaseBinding tlExamDetail;
    @NonNull
    public final TextView tvExamRight;
    @NonNull
    public final TextView tvExamStart;
    @NonNull
    public final TextView tvListen;
    @NonNull
    public final TextView tvPaperName;
    @NonNull
    public final TextView tvRead;
    @NonNull
    public final TextView tvTranslate;
    @NonNull
    public final TextView tvWrite;
    // methods
    @NonNull
    public static ActivityExamDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityExamDetailBinding)android.databinding.DataBindingUtil.<ActivityExamDetailBinding>inflate(inflater, R.layout.activity_exam_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExamDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ActivityExamDetailBinding)android.databinding.DataBindingUtil.<ActivityExamDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_exam_detail, null, false, bindingComponent);
    }
    public static ActivityExamDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExamDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_exam_detail layout.
        return (ActivityExamDetailBinding)bind(bindingComponent, view, R.layout.activity_exam_detail);
    }
}
