/*
 * Connects activity_download's two click listeners to its views. Each setter stores its listener,
 * sets one dirty bit and asks for a rebind. executeBindings later copies each flagged listener
 * onto its TextView, then rebinds the included title bar held in rlHeader. The dirty bits in
 * mDirtyFlags are the only shared state, and they are set and cleared under the object lock. The
 * constructor ends with invalidateAll so that the first pass applies both listeners.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.BR;
import britetec.com.xinghuo_daying.R;

/** Sets each variable's value on its view when the variable changes; nothing is observed. */
public class ActivityDownloadBindingImpl extends ActivityDownloadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five binding slots are used: the include takes slot 1 and sits inside the root view at slot
    // 0, and the three views with ids take slots 2 to 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"layout_title_base"},
        new int[] {1},
        new int[] {R.layout.layout_title_base});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lv_netClass_download, 2);
    sViewsWithIds.put(R.id.tv_allselected, 3);
    sViewsWithIds.put(R.id.tv_download, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvDownload;

  public ActivityDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LayoutTitleBaseBinding) bindings[1]
        , (android.widget.ListView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvDownload = (android.widget.TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits 0x1 and 0x2 cover the two listeners, so setting all three bits makes the next
      // executeBindings apply both; the included header is invalidated along with this binding.
      mDirtyFlags = 0x7L;
    }
    rlHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (rlHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.allSelect == variableId) {
      setAllSelect((android.view.View.OnClickListener) variable);
      return true;
    }
    if (BR.download == variableId) {
      setDownload((android.view.View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setAllSelect(@Nullable android.view.View.OnClickListener allSelect) {
    this.mAllSelect = allSelect;
    synchronized(this) {
      // ORing in 0x1 keeps any bit another setter left pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.allSelect);
    super.requestRebind();
  }

  @Override
  public void setDownload(@Nullable android.view.View.OnClickListener download) {
    this.mDownload = download;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.download);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The bits are read and zeroed in one locked block, so a setter that runs afterwards sets
      // its bit again and its listener is applied on the next pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after setDownload alone the bits are 0x2, so only tvDownload gets a listener and
    // tvAllselected keeps the one it had.
    if ((dirtyFlags & 0x1L) != 0) {
      this.tvAllselected.setOnClickListener(mAllSelect);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.tvDownload.setOnClickListener(mDownload);
    }
    // The header's pending bindings run in the same pass, after this binding's own.
    executeBindingsOn(rlHeader);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
