/*
 * Declares the typed binding for activity_caption_detail: public final references to six views, a
 * bindable exit listener, and static factories. The factories inflate the layout or attach to an
 * already inflated view through DataBindingUtil, then cast the result to this type. A concrete
 * subclass supplies the views to the constructor and implements setExit.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_caption_detail. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityCaptionDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView isHasNewMsg;
    @NonNull
    public final ImageView ivAudioPlay;
    @NonNull
    public final RadioButton rbCaptionAudio;
    @NonNull
    public final RadioButton rbCaptionVideo;
    @NonNull
    public final RelativeLayout rlCaptionTitle;
    @NonNull
    public final ViewPager vpCaptionDetail;
    /**
     * Written only by the subclass's setExit and read back through getExit. It starts as null.
     */
    @Bindable
    protected View.OnClickListener mExit;

    /**
     * localFieldCount tells the base class how many observed fields the subclass tracks. The views
     * arrive already looked up from the inflated layout.
     */
    protected ActivityCaptionDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView isHasNewMsg, ImageView ivAudioPlay, RadioButton rbCaptionAudio, RadioButton rbCaptionVideo, RelativeLayout rlCaptionTitle, ViewPager vpCaptionDetail) {
        super(bindingComponent, root, localFieldCount);
        this.isHasNewMsg = isHasNewMsg;
        this.ivAudioPlay = ivAudioPlay;
        this.rbCaptionAudio = rbCaptionAudio;
        this.rbCaptionVideo = rbCaptionVideo;
        this.rlCaptionTitle = rlCaptionTitle;
        this.vpCaptionDetail = vpCaptionDetail;
    }

    public abstract void setExit(@Nullable View.OnClickListener exit);

    @Nullable
    public View.OnClickListener getExit() {
        return mExit;
    }

    @NonNull
    public static ActivityCaptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCaptionDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_caption_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCaptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the layout is inflated detached and its root's layout parameters
        // are not resolved against a parent.
        return (ActivityCaptionDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_caption_detail, null, false, bindingComponent);
    }
    public static ActivityCaptionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCaptionDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which generated binding is built for the view, and the result is
        // cast to this type.
        return (ActivityCaptionDetailBinding)bind(bindingComponent, view, R.layout.activity_caption_detail);
    }
}
