/*
 * Concrete binding for the net-class home layout. The constructor gathers thirteen view slots,
 * passes eleven of them to the parent, keeps the root and one text view for itself, and schedules
 * a first pass with reset bit 0x80. Setters, called directly or through setVariable, store their
 * value. The click setters also set their own dirty bit, notify property observers and request a
 * rebind. executeBindings copies and clears the bits under the object lock, then attaches each
 * listener to its view when that listener's bit or the reset bit is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class FragmentNetclassBindingImpl extends FragmentNetclassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 6 to 12 are found by id. Slots 1 to 5 have no id entry here and are found by their
    // binding tags: the level row, the text view kept as mboundView2, and the three option texts.
    sViewsWithIds.put(R.id.rlHeader, 6);
    sViewsWithIds.put(R.id.tv_level_type, 7);
    sViewsWithIds.put(R.id.iv_level, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
    sViewsWithIds.put(R.id.llRightContent, 10);
    sViewsWithIds.put(R.id.srl_netClass_home, 11);
    sViewsWithIds.put(R.id.rcv_netClass_home, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public FragmentNetclassBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentNetclassBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, matching the single observable slot that onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (android.support.v7.widget.RecyclerView) bindings[12]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.support.v4.widget.SwipeRefreshLayout) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.rlChangeLevel.setTag(null);
    this.tvCet4.setTag(null);
    this.tvCet6.setTag(null);
    this.tvPe.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x80 is the reset bit. Every mask in executeBindings includes it, so a full pass
        // reapplies all five listeners.
        mDirtyFlags = 0x80L;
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
    // Ids are matched one at a time. An unknown id returns false, and a value of the wrong type
    // throws ClassCastException at its cast.
    boolean variableSet = true;
    if (221 == variableId) {
      setCet4Click((android.view.View.OnClickListener) variable);
    }
    else if (154 == variableId) {
      setSectionclick((android.view.View.OnClickListener) variable);
    }
    else if (19 == variableId) {
      setClick((android.view.View.OnClickListener) variable);
    }
    else if (186 == variableId) {
      setCet6Click((android.view.View.OnClickListener) variable);
    }
    else if (32 == variableId) {
      setScan((android.view.View.OnClickListener) variable);
    }
    else if (45 == variableId) {
      setPeClick((android.view.View.OnClickListener) variable);
    }
    else if (10 == variableId) {
      setSectioncode((android.databinding.ObservableInt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCet4Click(@Nullable android.view.View.OnClickListener Cet4Click) {
    this.mCet4Click = Cet4Click;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }
  public void setSectionclick(@Nullable android.view.View.OnClickListener Sectionclick) {
    this.mSectionclick = Sectionclick;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(154);
    super.requestRebind();
  }
  public void setClick(@Nullable android.view.View.OnClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  public void setCet6Click(@Nullable android.view.View.OnClickListener Cet6Click) {
    this.mCet6Click = Cet6Click;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(186);
    super.requestRebind();
  }
  public void setScan(@Nullable android.view.View.OnClickListener Scan) {
    this.mScan = Scan;
  }
  public void setPeClick(@Nullable android.view.View.OnClickListener PeClick) {
    this.mPeClick = PeClick;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  public void setSectioncode(@Nullable android.databinding.ObservableInt Sectioncode) {
    this.mSectioncode = Sectioncode;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Local field 0 is the only one. Its changes go to onChangeSectioncode, and any other id
        // reports no change.
        case 0 :
            return onChangeSectioncode((android.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSectioncode(android.databinding.ObservableInt Sectioncode, int fieldId) {
    // fieldId 0 means the whole observable changed. The method sets bit 0x1 and returns true,
    // which tells the parent a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listeners are read into locals after the bits are taken. A setter that runs during this
    // pass sets its bit again and requests a later pass.
    android.view.View.OnClickListener cet4Click = mCet4Click;
    android.view.View.OnClickListener sectionclick = mSectionclick;
    android.view.View.OnClickListener click = mClick;
    android.view.View.OnClickListener cet6Click = mCet6Click;
    android.view.View.OnClickListener peClick = mPeClick;

    // Each mask is one listener's bit plus 0x80. For example, setClick alone leaves 0x8, and 0x8 &
    // 0x88 = 0x8, so only mboundView2 gets a new listener while the other four tests give zero.
    if ((dirtyFlags & 0x88L) != 0) {
      this.mboundView2.setOnClickListener(click);
    }
    if ((dirtyFlags & 0x84L) != 0) {
      this.rlChangeLevel.setOnClickListener(sectionclick);
    }
    if ((dirtyFlags & 0x82L) != 0) {
      this.tvCet4.setOnClickListener(cet4Click);
    }
    if ((dirtyFlags & 0x90L) != 0) {
      this.tvCet6.setOnClickListener(cet6Click);
    }
    // 0xc0 is 0x40 for peClick plus 0x80 for the reset bit.
    if ((dirtyFlags & 0xc0L) != 0) {
      this.tvPe.setOnClickListener(peClick);
    }
  }
  /**
   * This initializer runs before the constructor body, whose invalidateAll replaces it with 0x80.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): sectioncode
      flag 1 (0x2L): cet4Click
      flag 2 (0x4L): sectionclick
      flag 3 (0x8L): click
      flag 4 (0x10L): cet6Click
      flag 5 (0x20L): scan
      flag 6 (0x40L): peClick
      flag 7 (0x80L): null
    flag mapping end*/
}
