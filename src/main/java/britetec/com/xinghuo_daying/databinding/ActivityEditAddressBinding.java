/*
 * Abstract data-binding class for the activity_edit_address layout. It holds its views as final
 * fields: three input fields, several label text views, a header with back and save areas, and an
 * area-selection row. It also holds three bindable click listeners for save, back and address
 * selection. A generated subclass implements the setters, and each listener reaches its view only
 * on the next binding pass. The static inflate and bind overloads go through DataBindingUtil with
 * this layout's resource id.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityEditAddressBinding extends ViewDataBinding {
  @NonNull public final EditText etAddressDetail;
  @NonNull public final EditText etReceiver;
  @NonNull public final EditText etTel;
  /**
   * Filled only through the abstract setSave. Each getter here returns the stored listener, or
   * null before its setter is called.
   */
  @Bindable
  protected View.OnClickListener mSave;
  @Bindable
  protected View.OnClickListener mBack;
  @Bindable
  protected View.OnClickListener mSelectAddress;
  @NonNull public final RelativeLayout rlArea;
  @NonNull public final RelativeLayout rlBack;
  @NonNull public final RelativeLayout rlHeader;
  @NonNull public final RelativeLayout rlSave;
  /**
   * This is the layout's root LinearLayout, the same view that getRoot() returns for this binding.
   */
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView shouhuoren;
  @NonNull public final TextView shoujihao;
  @NonNull public final TextView suozaidiqu;
  @NonNull public final TextView tvArea;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView xiangxidizhi;

  protected ActivityEditAddressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etAddressDetail, EditText etReceiver, EditText etTel, RelativeLayout rlArea,
      RelativeLayout rlBack, RelativeLayout rlHeader, RelativeLayout rlSave, LinearLayout rootView,
      TextView shouhuoren, TextView shoujihao, TextView suozaidiqu, TextView tvArea,
      TextView tvTitle, TextView xiangxidizhi) {
    // The base class keeps the binding component and root. Every field below is assigned once here
    // and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddressDetail = etAddressDetail;
    this.etReceiver = etReceiver;
    this.etTel = etTel;
    this.rlArea = rlArea;
    this.rlBack = rlBack;
    this.rlHeader = rlHeader;
    this.rlSave = rlSave;
    this.rootView = rootView;
    this.shouhuoren = shouhuoren;
    this.shoujihao = shoujihao;
    this.suozaidiqu = suozaidiqu;
    this.tvArea = tvArea;
    this.tvTitle = tvTitle;
    this.xiangxidizhi = xiangxidizhi;
  }
  /**
   * The implementation attaches this listener to rlSave.
   */
  public abstract void setSave(@Nullable View.OnClickListener save);
  @Nullable
  public View.OnClickListener getSave() {
    return mSave;
  }
  /**
   * The implementation attaches this listener to rlBack.
   */
  public abstract void setBack(@Nullable View.OnClickListener back);
  @Nullable
  public View.OnClickListener getBack() {
    return mBack;
  }
  /**
   * The implementation attaches this listener to the rlArea row.
   */
  public abstract void setSelectAddress(@Nullable View.OnClickListener selectAddress);
  @Nullable
  public View.OnClickListener getSelectAddress() {
    return mSelectAddress;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent; the other convenience overloads do the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the caller must add the view.
    return (ActivityEditAddressBinding)DataBindingUtil.<ActivityEditAddressBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_edit_address, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, leaving placement of getRoot() to the caller.
    return (ActivityEditAddressBinding)DataBindingUtil.<ActivityEditAddressBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_edit_address, null, false, bindingComponent);
  }
  public static ActivityEditAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityEditAddressBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from activity_edit_address, since the base bind resolves the binding by
    // that layout id.
    return (ActivityEditAddressBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_edit_address);
  }
}
