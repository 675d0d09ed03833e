/*
 * Declares the typed handle for the layout_special_exercise_title_hr title bar: four public final
 * views and four bindable click listeners, with getters and abstract setters for the listeners.
 * Each factory without a component argument fetches DataBindingUtil.getDefaultComponent() and
 * delegates to the overload that takes one. That overload inflates or binds this layout through
 * the data binding library and casts the result. The setters are abstract, so a subclass decides
 * how a stored listener reaches its view and when the rebind happens.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import britetec.com.xinghuo_daying.R;

public abstract class LayoutSpecialExerciseTitleHrBinding extends ViewDataBinding {
  /**
   * Listener fields are protected so that the subclass can read them during its binding pass; each
   * starts null until its setter is called.
   */
  @Bindable
  protected View.OnClickListener mAnswerCard;

  @Bindable
  protected View.OnClickListener mCatalog;

  @Bindable
  protected View.OnClickListener mExit;

  @Bindable
  protected View.OnClickListener mMoreMenu;

  /**
   * The only non-listener view exposed, available to callers for direct control.
   */
  @NonNull
  public final Chronometer chCurrentTime;

  @NonNull
  public final ImageView ivAnswerCard;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivMore;

  /**
   * The local field count is passed through unchanged; the views are stored once and never
   * reassigned.
   */
  protected LayoutSpecialExerciseTitleHrBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Chronometer chCurrentTime, ImageView ivAnswerCard, ImageView ivCatalog,
      ImageView ivMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chCurrentTime = chCurrentTime;
    this.ivAnswerCard = ivAnswerCard;
    this.ivCatalog = ivCatalog;
    this.ivMore = ivMore;
  }

  /**
   * Returns the last listener given to setExit, or null if none has been set.
   */
  @Nullable
  public View.OnClickListener getExit() {
    return mExit;
  }

  @Nullable
  public View.OnClickListener getCatalog() {
    return mCatalog;
  }

  @Nullable
  public View.OnClickListener getAnswerCard() {
    return mAnswerCard;
  }

  @Nullable
  public View.OnClickListener getMoreMenu() {
    return mMoreMenu;
  }

  @NonNull
  public static LayoutSpecialExerciseTitleHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpecialExerciseTitleHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if the binding created for this layout id does not extend
    // this class.
    return (LayoutSpecialExerciseTitleHrBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_special_exercise_title_hr, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSpecialExerciseTitleHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpecialExerciseTitleHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The parent is null and attachToRoot is false, so the caller must attach the returned root.
    return (LayoutSpecialExerciseTitleHrBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_special_exercise_title_hr, null, false, component);
  }

  public static LayoutSpecialExerciseTitleHrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSpecialExerciseTitleHrBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Attaches a binding to a view that is already inflated from this layout.
    return (LayoutSpecialExerciseTitleHrBinding)bind(component, view, R.layout.layout_special_exercise_title_hr);
  }

  /**
   * Each setter is expected to store its listener in the matching field and schedule a rebind;
   * callers may pass null.
   */
  public abstract void setExit(@Nullable View.OnClickListener exit);

  public abstract void setCatalog(@Nullable View.OnClickListener catalog);

  public abstract void setAnswerCard(@Nullable View.OnClickListener answerCard);

  public abstract void setMoreMenu(@Nullable View.OnClickListener moreMenu);
}
