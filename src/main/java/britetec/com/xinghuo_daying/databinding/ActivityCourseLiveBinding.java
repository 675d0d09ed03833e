/*
 * Binds the live-course screen's layout to code: it holds a final reference to each of the
 * layout's views that has an id, and eight bindable values (four click listeners and four strings)
 * that the layout's expressions read. A concrete subclass supplies the views through the
 * constructor and implements the abstract setters, so that storing a value also schedules the
 * views to be updated. The getters simply return the last stored value. The static inflate and
 * bind helpers all end in DataBindingUtil with the activity_course_live layout, and they fall back
 * to the default binding component when the caller passes none.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityCourseLiveBinding extends android.databinding.ViewDataBinding {
    /**
     * Each view field is assigned exactly once, by the constructor, from the object the subclass
     * passes in. Being final, a field keeps pointing at that same view for the binding's whole
     * life, so callers can cache it.
     */
    @NonNull
    public final android.widget.CheckBox chbCameraH;
    @NonNull
    public final android.widget.CheckBox chbCameraV;
    @NonNull
    public final android.widget.CheckBox chbWord;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.ImageView imgFloatClose;
    @NonNull
    public final android.widget.TextView liveChangeLine;
    @NonNull
    public final android.widget.TextView liveChangeLine1;
    @NonNull
    public final android.widget.RelativeLayout liveChat;
    @NonNull
    public final android.widget.RelativeLayout liveContent;
    @NonNull
    public final britetec.com.xinghuo_daying.ui.netclass.live.other.BarrageLayout liveDanMu;
    @NonNull
    public final android.widget.ImageView liveEmej;
    @NonNull
    public final android.widget.GridView liveEmejList;
    @NonNull
    public final android.widget.GridView liveEmejMain;
    @NonNull
    public final android.widget.ImageView liveEmejShow;
    @NonNull
    public final android.widget.EditText liveInput;
    @NonNull
    public final android.widget.EditText liveInputMain;
    @NonNull
    public final android.support.v7.widget.RecyclerView liveMessage;
    @NonNull
    public final android.widget.RelativeLayout liveOption;
    @NonNull
    public final android.widget.RelativeLayout liveOption1;
    @NonNull
    public final android.widget.ImageView livePaint;
    @NonNull
    public final android.widget.ImageView livePaintMain;
    @NonNull
    public final android.widget.TextView liveSend;
    @NonNull
    public final android.widget.TextView liveSendMain;
    @NonNull
    public final android.widget.TextView liveState;
    @NonNull
    public final android.widget.RelativeLayout liveTag;
    @NonNull
    public final android.widget.RelativeLayout liveTagMain;
    @NonNull
    public final android.widget.RelativeLayout rlChat;
    @NonNull
    public final android.widget.RelativeLayout rlFloat;
    @NonNull
    public final android.view.View rlFloatClick;
    @NonNull
    public final android.widget.RelativeLayout rlFloatContent;
    /**
     * The bindable values are protected so the subclass setters can write them directly. They stay
     * null until a setter runs, and reading them through a getter never triggers a view update.
     */
    @Bindable
    protected android.view.View.OnClickListener mBack;
    @Bindable
    protected android.view.View.OnClickListener mChangeLine;
    @Bindable
    protected android.view.View.OnClickListener mChangeSize;
    @Bindable
    protected java.lang.String mLine;
    @Bindable
    protected android.view.View.OnClickListener mShowOption;
    @Bindable
    protected java.lang.String mTitle;
    @Bindable
    protected java.lang.String mState;
    @Bindable
    protected java.lang.String mInterval;

    /**
     * Every view arrives by position, and several neighbours share a type (CheckBox, ImageView,
     * RelativeLayout, TextView). If two arguments of the same type are swapped at the call site,
     * the code still compiles but the fields point at the wrong views, so the subclass's argument
     * order must match this list exactly.
     */
    protected ActivityCourseLiveBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.CheckBox chbCameraH
        , android.widget.CheckBox chbCameraV
        , android.widget.CheckBox chbWord
        , android.widget.ImageView imgBack
        , android.widget.ImageView imgFloatClose
        , android.widget.TextView liveChangeLine
        , android.widget.TextView liveChangeLine1
        , android.widget.RelativeLayout liveChat
        , android.widget.RelativeLayout liveContent
        , britetec.com.xinghuo_daying.ui.netclass.live.other.BarrageLayout liveDanMu
        , android.widget.ImageView liveEmej
        , android.widget.GridView liveEmejList
        , android.widget.GridView liveEmejMain
        , android.widget.ImageView liveEmejShow
        , android.widget.EditText liveInput
        , android.widget.EditText liveInputMain
        , android.support.v7.widget.RecyclerView liveMessage
        , android.widget.RelativeLayout liveOption
        , android.widget.RelativeLayout liveOption1
        , android.widget.ImageView livePaint
        , android.widget.ImageView livePaintMain
        , android.widget.TextView liveSend
        , android.widget.TextView liveSendMain
        , android.widget.TextView liveState
        , android.widget.RelativeLayout liveTag
        , android.widget.RelativeLayout liveTagMain
        , android.widget.RelativeLayout rlChat
        , android.widget.RelativeLayout rlFloat
        , android.view.View rlFloatClick
        , android.widget.RelativeLayout rlFloatContent
    ) {
        // The base class must be set up first: it stores the component and root, and
        // _localFieldCount sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.chbCameraH = chbCameraH;
        this.chbCameraV = chbCameraV;
        this.chbWord = chbWord;
        this.imgBack = imgBack;
        this.imgFloatClose = imgFloatClose;
        this.liveChangeLine = liveChangeLine;
        this.liveChangeLine1 = liveChangeLine1;
        this.liveChat = liveChat;
        this.liveContent = liveContent;
        this.liveDanMu = liveDanMu;
        this.liveEmej = liveEmej;
        this.liveEmejList = liveEmejList;
        this.liveEmejMain = liveEmejMain;
        this.liveEmejShow = liveEmejShow;
        this.liveInput = liveInput;
        this.liveInputMain = liveInputMain;
        this.liveMessage = liveMessage;
        this.liveOption = liveOption;
        this.liveOption1 = liveOption1;
        this.livePaint = livePaint;
        this.livePaintMain = livePaintMain;
        this.liveSend = liveSend;
        this.liveSendMain = liveSendMain;
        this.liveState = liveState;
        this.liveTag = liveTag;
        this.liveTagMain = liveTagMain;
        this.rlChat = rlChat;
        this.rlFloat = rlFloat;
        this.rlFloatClick = rlFloatClick;
        this.rlFloatContent = rlFloatContent;
    }
    /**
     * Setters are abstract so the subclass can pair storing the value with marking it changed. The
     * getter can therefore return a new value before the views have been updated to show it.
     */
    public abstract void setBack(@Nullable android.view.View.OnClickListener Back);
    @Nullable
    public android.view.View.OnClickListener getBack() {
        return mBack;
    }
    public abstract void setChangeLine(@Nullable android.view.View.OnClickListener ChangeLine);
    @Nullable
    public android.view.View.OnClickListener getChangeLine() {
        return mChangeLine;
    }
    public abstract void setChangeSize(@Nullable android.view.View.OnClickListener ChangeSize);
    @Nullable
    public android.view.View.OnClickListener getChangeSize() {
        return mChangeSize;
    }
    /**
     * Line, Title, State and Interval are plain strings that the layout shows as text, whereas the
     * other four values are click listeners.
     */
    public abstract void setLine(@Nullable java.lang.String Line);
    @Nullable
    public java.lang.String getLine() {
        return mLine;
    }
    public abstract void setShowOption(@Nullable android.view.View.OnClickListener ShowOption);
    @Nullable
    public android.view.View.OnClickListener getShowOption() {
        return mShowOption;
    }
    public abstract void setTitle(@Nullable java.lang.String Title);
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
    public abstract void setState(@Nullable java.lang.String State);
    @Nullable
    public java.lang.String getState() {
        return mState;
    }
    public abstract void setInterval(@Nullable java.lang.String interval);
    @Nullable
    public java.lang.String getInterval() {
        return mInterval;
    }
    /**
     * Convenience form that uses DataBindingUtil's default component, the usual choice when no
     * custom binding adapters need an instance.
     */
    @NonNull
    public static ActivityCourseLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The generic call returns a binding for the named layout. With attachToRoot true, the
        // inflated view is also added to root, following LayoutInflater's rules; with false, root
        // is only used for layout parameters.
        return (ActivityCourseLiveBinding)android.databinding.DataBindingUtil.<ActivityCourseLiveBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_course_live, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, for callers that attach the view themselves, for example through
     * setContentView(getRoot()).
     */
    @NonNull
    public static ActivityCourseLiveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null root and false means no parent supplies layout parameters, so the view
        // stays detached until the caller adds it somewhere.
        return (ActivityCourseLiveBinding)android.databinding.DataBindingUtil.<ActivityCourseLiveBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_course_live, null, false, bindingComponent);
    }
    /**
     * Use this on a view already inflated from activity_course_live; the layout id passed below
     * ties the view to this layout.
     */
    public static ActivityCourseLiveBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCourseLiveBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base bind looks up the binding class for the given layout id, which is why the
        // result can be cast to this type.
        return (ActivityCourseLiveBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_course_live);
    }
}
